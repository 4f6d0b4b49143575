/*
 * Passes isSecond to getRidesInProgress and returns its list unchanged, null included.
 */
package com.quaderio.data

import android.util.Log

suspend fun ParseRide.Companion.getAllRidesInProgress(isSecond: Boolean):List<ParseRide>? {
    Log.d("ParseRide", "getAllRidesInProgress:")
    return this.getRidesInProgress(isSecond)
}
