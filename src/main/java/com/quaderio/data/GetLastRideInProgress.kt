/*
 * Gives the id of the first ride that getRidesInProgress(false) returns; a null or empty list, or
 * any exception thrown along the way, yields null instead.
 */
package com.quaderio.data

import android.util.Log

suspend fun ParseRide.Companion.getLastRideInProgress():String? {
    return try {
        Log.d("ParseRide", "getLastRideInProgress:")
        val rides = this.getRidesInProgress(false)
        if (!rides.isNullOrEmpty()){
            rides[0].id
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


}
