package com.quaderio.data

import android.util.Log
import com.parse.ParseCloud
import com.parse.ParseObject

/**
 * Loads a single ride through the Cloud Code function `getRace`;
 * returns null for a blank id or when the call fails.
 */
suspend fun ParseRide.Companion.get(
    rideId: String
):ParseRide?  {
    Log.d("ParseRide", "get: rideId=$rideId")
    if (rideId.isNotBlank()) {
        try {
            val obj = ParseCloud.callFunction<ParseObject>("getRace", mapOf("raceID" to rideId))
            // A null result from the cloud function is reported as null, just like a failure.
            return if (obj != null) ParseRide(obj) else null
        } catch (e: Exception) {
            // Any exception is swallowed here, so callers only ever see null on failure.
            e.printStackTrace()
        }
    }
    return null
}
