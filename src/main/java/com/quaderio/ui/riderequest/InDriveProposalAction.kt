package com.quaderio.ui.riderequest

import com.quaderio.data.InDriveActions
import com.quaderio.data.InDriveProposal
import com.quaderio.data.ParseRide
import com.quaderio.utils.AnalyticsLogger

internal class InDriveProposalAction(
    private val inDriveProposal: InDriveProposal,
    private val presenter: Presenter,
    private val ride: ParseRide
) : () -> Unit {
    override fun invoke() {
        // Any action other than a passenger accept dismisses the request and shows the promo.
        if (inDriveProposal.action == InDriveActions.ACTION_PASSENGER_ACCEPT) {
            presenter.view.hideKeyboard()
            presenter.cancelInDriveProposalFor(false)

            AnalyticsLogger.logEvent("in_drive_driver_proposal_accepted")

            // The proposal value is stored as the ride's in-drive price before the accept call.
            ride.inDrivePrice = inDriveProposal.value

            presenter.callAcceptRide()
        } else {
            presenter.view.dismiss()
            presenter.view.showPromo(null, false)
        }
    }
}
