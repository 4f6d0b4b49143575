package com.quaderio.core

import android.util.Log
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.DriverLog
import com.quaderio.data.ParseRide
import com.quaderio.data.get
import com.quaderio.utils.AnalyticsLogger
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.sync.withLock
import kotlin.collections.mapOf

/**
 * Holding the mutex for the whole accept serialises it against other code that locks the same
 * mutex. Each branch below returns a SaveResult code.
 */
internal suspend fun RideManager.acceptRadarRide(rideId: String): ParseRide.SaveResult {
    Log.d("RideManager", "onAcceptRadarRequest:")
    mutex.withLock {
        // Load the driver
        val driver = try {
            // Any exception while loading the driver ends the accept with ERROR_GET_DRIVER_DETAILS
            // before the ride is fetched.
            DriverRepository.ensureInitialized()
        } catch (e: Exception) {
            Log.d("RideManager", "onAcceptRadarRequest: driver get fail!")
            e.printStackTrace()
            return ParseRide.SaveResult.ERROR_GET_DRIVER_DETAILS
        }

        // Load the ride by id from Parse to ensure it's still pending
        val ride = ParseRide.get(rideId)
        val driverLog = DriverLogManagerImpl.getInstance()
        // Both ARRIVED and ARRIVED_SHOWED are logged before the null check, so they are recorded
        // even when the ride fails to load.
        driverLog.onNewRideStatus(DriverLog.Status.ARRIVED, rideId)
        driverLog.onNewRideStatus(DriverLog.Status.ARRIVED_SHOWED, rideId)
        if (ride == null) {
            Log.d("RideManager", "onAcceptRadarRequest: ride is null!")
            DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.RIDE_LOADING_FAILED, rideId)
            return ParseRide.SaveResult.ACCEPT_RIDE_INVALID
        }
        // Only a ride in NewRequest status reaches the save path below. Any other status ends
        // inside this block.
        if (ride.status !is ParseRide.Status.NewRequest) {
            Log.d("RideManager", "onAcceptRadarRequest: ride is not a NewRequest")
            // With no current ride, finish the accept when the ride is
            // already accepted by this driver.
            val allowAcceptFromRejected = ride.status is ParseRide.Status.Accepted &&
                currentRide == null &&
                ride.driver?.objectId == driver.objectId
            // For example, an Accepted ride whose driver objectId matches this driver, while
            // currentRide is null, completes through acceptRide. The same ride while another ride
            // is current returns INVALID_RIDE.
            if (allowAcceptFromRejected) {
                DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.ACCEPTED, ride.id)
                return acceptRide(ride, driver)
            }
            DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.REQUEST_WAS_NOT_NEW, rideId)
            return ParseRide.SaveResult.INVALID_RIDE
        }

        // Mark the ride as accepted from the radar and save it
        return try {
            ride.wasAcceptedByRadar = true
            // currentRide is set before saveRide is called. A non-SUCCESS result or a thrown
            // exception then calls resetRideRequest.
            currentRide = ride
            val result = saveRide()
            if (result != ParseRide.SaveResult.SUCCESS) {
                resetRideRequest()
            }
            result
        } catch (e: Exception) {
            Log.d("RideManager", "onAcceptRadarRequest: fail:" + e.message)
            Firebase.crashlytics.recordException(e)
            e.printStackTrace()
            resetRideRequest()
            ParseRide.SaveResult.ERROR
        }
    }
}

/**
 * Completes an accept for a ride already in Accepted state. It resets the stage to 0, keeps the
 * ride in pendingRide, marks the driver busy and logs an analytics event. It always returns
 * SUCCESS.
 */
private suspend fun RideManager.acceptRide(
    ride: ParseRide,
    driver: DriverRepository,
): ParseRide.SaveResult {
    updateStage(0)
    currentRide = null
    pendingRide = ride
    currentRide?.saveLocal("currentRide")

    // Notify driver accepted
    notifyDriverAccepted(driver)

    // Update driver status to busy and persist remote
    driver.driverStatus = DriverRepository.DriverStatus.BusyStatus()
    // The result of saveAsync is not checked, so the returned SUCCESS does not depend on this
    // save.
    driver.saveAsync()

    // Persist ride state
    val rideId = currentRide?.id
    val statusId = currentRide?.status?.objectId
    saveRideStatus("currentRide", rideId, statusId)

    AnalyticsLogger.logEvent("ride", mapOf("status" to "accepted"))

    return ParseRide.SaveResult.SUCCESS
}
