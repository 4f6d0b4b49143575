/*
 * Compares an entered pin with the current ride's pin code; on a match it records the ride id and
 * clears loading, otherwise it shows one of two pin error dialogs.
 */
package com.quaderio.ui.rideinprogress

import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.RideManager
import com.quaderio.utils.runOnMainDispatcher

internal suspend fun confirmPinCode(
    presenter: RideInProgressPresenter,
    pin: String,
) {
    val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
    try {
        val ride = RideManager.RideStoreHolder.getCurrentRide()
        // A missing ride or pin throws here, so the catch shows the retry dialog instead of the
        // mismatch dialog.
        val pinCode = ride?.pinCode ?: throw Exception("Pin code not found")
        Log.d("RideInProgressPresenter", "confirmPinCode: ridePinCode loaded")

        if (pinCode == pin) {
            RideManager.pinConfirmedRideId = ride.id
            runOnMainDispatcher(SetLoadingAction(presenter, false))
            presenter.onDataReady()
        } else {
            runOnMainDispatcher(ShowPinErrorAction(presenter, simpleRideButton))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        runOnMainDispatcher(ShowPinRetryAction(presenter, simpleRideButton))
    }
}
