/*
 * Handles a real-time message for the incoming ride. With no incoming ride it registers the
 * presenter as a real-time observer and returns. Otherwise it drops messages whose ride id does
 * not contain the incoming ride's id or that lack a type, and turns only IN_DRIVE messages into an
 * InDriveProposalAction passed to runOnMainDispatcher.
 */
package com.quaderio.ui.riderequest

import android.util.Log
import com.quaderio.core.RideManager
import com.quaderio.data.InDriveProposal
import com.quaderio.data.UserType
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.utils.runOnMainDispatcher
import org.json.JSONObject

internal suspend fun Presenter.onReceived(rideId: String, message: JSONObject) {
    val incomingRide = RideManager.getInstance().incomingRide

    if (incomingRide == null) {
        RealTimeService.addRealTimeObserver(this)
        return
    }

    // INFO: Ride [<ID>] routing
    if (rideId.contains(incomingRide.id).not() || message.has("type").not()) {
        Log.d("RideRequestPresenter", "onReceived: routing invalid!")
        return
    }

    // INFO: Handle in drive
    if (message.getString("type") == "IN_DRIVE") {
        val model = InDriveProposal.fromJson(message.getString("data"))

        // Drops a proposal that is not the presenter's current one, or one that the driver sent.
        if (getInDriveProposal()?.id != model.id || model.from == UserType.DRIVER) {
            Log.d("RideRequestPresenter", "onReceived: proposal invalid!")
            return
        }

        runOnMainDispatcher(InDriveProposalAction(model, this, incomingRide))
    }
}
