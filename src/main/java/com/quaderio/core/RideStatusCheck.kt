/*
 * Fetches ride status and runs the callback on the main dispatcher only for Accepted or
 * WaitingClient, ignoring its result.
 */
package com.quaderio.core

import com.quaderio.data.ParseRide
import com.quaderio.utils.runOnMainDispatcher

internal suspend fun checkRideStatus(callback: () -> Boolean?) {
    val ride = RideManager.fetchRideStatus()
    if ((ride is ParseRide.Status.Accepted) || (ride is ParseRide.Status.WaitingClient)) {
        runOnMainDispatcher { callback.invoke() }
    }
}
