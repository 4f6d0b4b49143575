/*
 * Records the driver's InDrive satisfaction choice. It sets and saves the flag on RideManager's
 * current ride when one exists, still logs the matching event when none does, and prints any
 * exception rather than rethrowing it.
 */
package com.quaderio.ui.riderequest

import com.quaderio.core.RideManager
import com.quaderio.utils.AnalyticsLogger

internal suspend fun Presenter.onInDriveSatisfactionSelected(value: Boolean) {
    try {
        val currentRide = RideManager.getInstance().currentRide

        if (currentRide != null) {
            currentRide.satisfactoryInDriveValue = value
            currentRide.save()
        }

        AnalyticsLogger.logEvent(
            if (value) "in_drive_driver_proposal_is_satisfactory"
            else "in_drive_driver_proposal_not_satisfactory"
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
