/*
 * Stores the toll value on the current ride and saves it, then calls onDataReady on success or
 * shows the toll error on failure. It returns at once when there is no current ride.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.core.AppConfigManager
import com.quaderio.core.RideManager
import com.quaderio.data.ParseRide
import com.quaderio.utils.runOnMainDispatcher

suspend fun RideInProgressPresenter.setTollValue(value: Double) {
    val ride = RideManager.currentRide()?.also {
        it.tollValue = value
    } ?: return

    if (ride.save() == ParseRide.SaveResult.SUCCESS) {
        onDataReady()
    } else {
        AppConfigManager.getConfig().let {
            runOnMainDispatcher(ShowMessageAction(this@setTollValue, it.simpleRideButton))
        }
    }
}
