package com.quaderio.utils

import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.util.Log

/**
 * One-dimensional Kalman filter with a single variance shared by latitude and longitude; a
 * negative variance means no fix has been seen yet.
 */
class LocationKalmanFilter(private var speedNoise: Float) {

    companion object {
        const val TAG = "KalmanFilter"
    }

    private val minAccuracy = 1f
    private var lastLocation: Location? = null
    private var lastUpdateTime: Long = 0
    private var lastSpeed = 0f

    private var estimatedLatitude = 0.0
    private var estimatedLongitude = 0.0
    private var variance = -1f

    private var startTimeMs = SystemClock.elapsedRealtimeNanos() / 1000000
    private var invalidCount = 0

    enum class FilterResult {
        VALID, // the location is valid
        INVALID, // the location isn't correct
        RESET // the filter should be reset
    }

    /**
     * Runs the given location through the Kalman filter and keeps a new location built from the
     * filtered latitude and longitude.
     */
    private fun processLocation(location: Location): FilterResult {
        val timestampInMs = getTimestampMs(location)
        val runtimeInMs = (timestampInMs - startTimeMs)

        // Before any valid fix, 3 is assumed as the speed noise for the process.
        val speed = if (lastSpeed == 0f) 3f else lastSpeed

        updateEstimate(
            location.latitude,
            location.longitude,
            location.accuracy,
            runtimeInMs,
            speed
        )

        val filteredLatitude = getEstimatedLatitude()
        val filteredLongitude = getEstimatedLongitude()
        // Accept the update only if the Kalman estimate is within a reasonable distance from the received location
        val newLocation = Location("")
        newLocation.latitude = filteredLatitude
        newLocation.longitude = filteredLongitude
        newLocation.accuracy = location.accuracy
        newLocation.speed = location.speed
        newLocation.elapsedRealtimeNanos = location.elapsedRealtimeNanos

        val distance = newLocation.distanceTo(location)

        // A filtered point more than 60 m from the raw fix is rejected; the fourth rejection in a
        // row asks the caller to reset.
        if (distance > 60) {
            Log.d(TAG, "Kalman Filter detects mal GPS, we should probably remove this from track")

            return if (++invalidCount > 3) {
                FilterResult.RESET
            } else {
                FilterResult.INVALID
            }
        }

        invalidCount = 0

        lastLocation = newLocation
        // A NaN speed would turn the variance into NaN, so 3 is used instead.
        lastSpeed = if (!location.speed.isNaN()) location.speed else 3f
        Log.d(TAG, "onLocationResult: $newLocation time:$lastUpdateTime")
        Log.d(TAG, "Location quality is good enough.")

        return FilterResult.VALID
    }

    /**
     * The age of the given location in milliseconds.
     */
    private fun getLocationAgeMs(location: Location): Long {
        return (SystemClock.elapsedRealtimeNanos() / 1000000) - (location.elapsedRealtimeNanos / 1000000)
    }

    private fun getTimestampMs(location: Location): Long {
        return location.elapsedRealtimeNanos / 1000000
    }

    private fun getEstimatedLatitude(): Double {
        return estimatedLatitude
    }

    private fun getEstimatedLongitude(): Double {
        return estimatedLongitude
    }

    private fun updateEstimate(
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        timestampInMs: Long,
        speedNoise: Float
    ) {
        this.speedNoise = speedNoise
        var accuracy = accuracy

        // Accuracy is clamped to at least 1 so the gain's denominator can't reach zero once the
        // variance has shrunk.
        if (accuracy < minAccuracy) {
            accuracy = minAccuracy
        }
        if (variance < 0) {
            // if variance < 0, object is unitialised, so initialise with current values
            lastUpdateTime = timestampInMs
            estimatedLatitude = latitude
            estimatedLongitude = longitude
            variance = accuracy * accuracy
        } else {
            // else apply Kalman filter methodology
            val timeInc = (timestampInMs - lastUpdateTime)
            if (timeInc > 0) {
                // time has moved on, so the uncertainty in the current position increases
                variance += timeInc * speedNoise * speedNoise / 1000

                lastUpdateTime = timestampInMs
            }

            // Kalman gain matrix K = Covarariance * Inverse(Covariance + MeasurementVariance)
            // NB: because K is dimensionless, it doesn't matter that variance has different units to lat and lng
            val kalmanGain = variance / (variance + accuracy * accuracy)

            estimatedLatitude += kalmanGain * (latitude - estimatedLatitude)
            estimatedLongitude += kalmanGain * (longitude - estimatedLongitude)
            // Update covariance matrix.
            variance *= (1 - kalmanGain)
        }
        Log.d(TAG, "variance:$variance")
    }

    fun filter(location: Location): FilterResult {
        // we receive an outdated location
        if (getLocationAgeMs(location) > 7_000) {
            Log.d(TAG, "Location is old")
            return FilterResult.INVALID
        }

        // Mock locations skip the accuracy bounds, so test fixes with zero accuracy still get
        // through.
        if (!isMockLocation(location)) {
            // If the values are outside the bounds - do nothing
            if (location.accuracy <= 0) {
                Log.d(TAG, "Latitude  and longitude values are invalid.")
                return FilterResult.INVALID
            }

            if (location.accuracy > 1000f) {
                Log.d(TAG, "Accuracy is too low.")
                return FilterResult.INVALID
            }
        }

        return processLocation(location)
    }

    /**
     * Each accepted location is handed out once; a second call returns null until a new fix is
     * accepted.
     */
    fun consumeLocation(): Location? {
        val location = lastLocation
        lastLocation = null
        return location
    }

    fun isMockLocation(location: Location): Boolean {
        // isMock exists from API 31; older releases only have isFromMockProvider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            location.isFromMockProvider
        }
    }
}
