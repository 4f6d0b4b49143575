package com.quaderio.core

import android.util.Log
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.DriverLog
import com.quaderio.data.LocationInfo
import com.quaderio.data.ParseRide
import com.quaderio.utils.AnalyticsLogger
import com.parse.ParseGeoPoint

object RideManager {

    class NewRequestHandler(
        private val rideId: String,
        private val isNewRequest: Boolean,
        private val onShown: () -> Unit
    ) {
        suspend operator fun invoke(): Int {
            val currentRide = ParseRide.get(rideId)

            val priceEstimate = currentRide?.rideEstimatedPrice?.let { price ->
                price.takeIf { it.isNotBlank() }?.toDouble()
            } ?: -1.0

            // This path always passes driverNearPickup = true, unlike RideArrivalHandler, which
            // computes it from the driver's location.
            val shouldSkipResult = fetchRideResult(
                rideId = rideId,
                isNewRequest = isNewRequest,
                driverNearPickup = true,
                priceEstimate = priceEstimate
            )

            if (shouldSkipResult.isSkipped()) {
                DriverLogManagerImpl.getInstance()
                    .onNewRideStatus(shouldSkipResult.getStatus(), rideId)
            } else {
                // The driver log gets the request's id plus the ids of its related rides, so every
                // ride in the group is marked ARRIVED_SHOWED together.
                val driverLogRideIds = mutableListOf(rideId)

                // The request must be set before reading relatedRides, because getCurrentRequest()
                // is what supplies them.
                setCurrentRequest(currentRide)

                getCurrentRequest()?.relatedRides?.let { relatedRides ->
                    driverLogRideIds.addAll(relatedRides.map { it.id })
                }

                DriverLogManagerImpl.getInstance()
                    .onNewRideStatus(
                        DriverLog.Status.ARRIVED_SHOWED,
                        *driverLogRideIds.toTypedArray()
                    )

                Log.d("RideManager", "currentRequest: ${getCurrentRequest()?.id}")

                onShown()
            }

            val skip = shouldSkipResult.isSkipped()
            val ridePin = getCurrentRide()?.id
            val requestPin = getCurrentRequest()?.id
            // The return value is Log.d's own result, not a ride outcome; callers get no
            // information about skip or display from it.
            return Log.d("RideManager", "onNewRequest: skip=$skip currentRide=$ridePin currentRequest=$requestPin ")
        }
    }

    class RideArrivalHandler(
        private val rideId: String,
        private val location: LocationInfo,
        private val originAddress: String,
        private val destinationAddress: String,
        private val isNewRequest: Boolean,
        private val setDestination: Boolean,
        private val onShown: () -> Unit
    ) {
        suspend operator fun invoke(): Int {
            val currentRide = ParseRide.get(rideId)

            val parseGeoPoint = ParseGeoPoint(location.latitude, location.longitude)
            val nearPickup =
                isDriverNearPickup(parseGeoPoint, currentRide?.addressOriginPoint, originAddress, destinationAddress)

            val priceEstimate = currentRide?.rideEstimatedPrice?.let { price ->
                price.takeIf { it.isNotBlank() }?.toDouble()
            } ?: -1.0

            val shouldSkipResult = fetchRideResult(
                rideId = rideId,
                isNewRequest = isNewRequest,
                driverNearPickup = nearPickup,
                priceEstimate = priceEstimate
            )
            // ARRIVED is logged for every arrival, skipped or not, before any skip or display
            // status is added.
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.ARRIVED, rideId)

            AnalyticsLogger.logEvent("ride", mapOf("status" to "received"))

            if (shouldSkipResult.isSkipped()) {
                DriverLogManagerImpl.getInstance()
                    .onNewRideStatus(shouldSkipResult.getStatus(), rideId)
            } else {
                if (setDestination) {
                    DriverSessionManager.getInstance().setSpecificDestination(rideId)
                }

                Log.d("RideManager", "onNewRequest: ride $currentRide")

                // A ride that failed to load is logged as RIDE_LOADING_FAILED and then also as
                // ARRIVED_NOT_SHOWED, because a null status fails the NewRequest check below.
                if (currentRide == null) {
                    DriverLogManagerImpl.getInstance()
                        .onNewRideStatus(DriverLog.Status.RIDE_LOADING_FAILED, rideId)
                }

                // Only rides still in NewRequest status are shown; any other status is logged as
                // not shown and leaves the current request untouched.
                if (currentRide?.status !is ParseRide.Status.NewRequest) {
                    DriverLogManagerImpl.getInstance()
                        .onNewRideStatus(DriverLog.Status.ARRIVED_NOT_SHOWED, rideId)
                } else {
                    DriverLogManagerImpl.getInstance()
                        .onNewRideStatus(DriverLog.Status.ARRIVED_SHOWED, rideId)

                    // The current request is set before onShown, so the callback can read it.
                    setCurrentRequest(currentRide)

                    AnalyticsLogger.logEvent("ride", mapOf("status" to "received_displayed"))

                    onShown()
                }

            }

            val skip = shouldSkipResult.isSkipped()
            val ridePin = getCurrentRide()?.id
            val requestPin = getCurrentRequest()?.id
            return Log.d("RideManager", "onNewRequest: skip=$skip currentRide=$ridePin currentRequest=$requestPin ")
        }
    }

    class DriverLocationInvalidLog(private val rideId: String) {
        suspend operator fun invoke() {
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.DRIVER_LOCATION_INVALID, rideId)
        }
    }

    class ClassicRideInProgressLog(private val rideId: String) {
        suspend operator fun invoke() {
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.CLASSIC_RIDE_IN_PROGRESS, rideId)
        }
    }

    /**
     * Logs the same CLASSIC_RIDE_IN_PROGRESS status as ClassicRideInProgressLog.
     */
    class ClassicRideInProgressLogSecond(private val rideId: String) {
        suspend operator fun invoke() {
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.CLASSIC_RIDE_IN_PROGRESS, rideId)
        }
    }
}
