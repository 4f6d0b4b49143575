/*
 * Calls the "listNearestNewRides" cloud function with the given coordinates and service ids on the
 * IO dispatcher, then wraps each returned object in a ParseRide. A null reply gives null, and
 * errors are not caught here.
 */
package com.quaderio.data

import android.util.Log

import com.parse.ParseCloud
import com.parse.ParseObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParseRide.Companion.listNearestNewRides(
    services: List<String>,
    lat: Double,
    lng: Double
): List<ParseRide>? = withContext(Dispatchers.IO) {
    Log.d(
        "ParseRide",
        "listNearestNewRides: lat=$lat lng:$lng"
    )
    ParseCloud.callFunction<List<ParseObject>>(
        "listNearestNewRides",
        mapOf(
            "coordinates" to mapOf(
                "lat" to lat,
                "lng" to lng
            ),
            "services" to services
        )
    )?.let {
        it.map {
            ParseRide(it)
        }
    }
}
