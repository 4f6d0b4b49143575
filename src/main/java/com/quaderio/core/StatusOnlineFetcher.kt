/*
 * Reads only the status field of the current ride's "Corrida" object from the server. It copies
 * that status to the in-memory ride unless the ride holds a local step, and returns it. It returns
 * null when there is no current ride or when the query fails.
 */
package com.quaderio.core

import android.util.Log
import com.quaderio.data.ParseRide
import com.parse.ParseObject
import com.parse.ParseQuery

suspend fun getStatusOnlineCurrentRide(): ParseRide.Status? {
    Log.d(TAG, "getStatusOnlineCurrentRide:")
    val currentRide = mCurrentRide ?: return null

    try {

        val queryStatus = ParseQuery.getQuery<ParseObject>("Corrida")
        queryStatus.selectKeys(listOf("status"))
        val status = ParseRide.get(queryStatus[currentRide.id]).status
        // A step held on the device only (LocalStarted, ConfirmPriceLocal) isn't the server's yet.
        if (!currentRide.status.isLocal) currentRide.status = status
        return status

    } catch (e: Exception) {
        Log.d(TAG, "getStatusOnlineCurrentRide: Fail!")
        e.printStackTrace()
    }

    return null
}
