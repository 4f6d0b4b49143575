package com.quaderio.data

import android.util.Log
import com.quaderio.core.DriverRepository
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date

/**
 * Finds the current driver's rides with the given [status]
 * created on or after [startDate], oldest first.
 */
suspend fun ParseRide.Companion.findRidesFromStartDate(
    startDate: Date,
    status: ParseRide.Status,
    isOfflineRidesQuery: Boolean
): List<ParseRide> {
    Log.d("ParseRide", "findRidesFromStartDate: $startDate - $isOfflineRidesQuery")

    // load the proper parse class
    val className = if (isOfflineRidesQuery) "CorridaOffline" else "Corrida"
    val query = ParseQuery.getQuery<ParseObject>(className)
    // Ascending order means the 100-row limit keeps the oldest rides from startDate and drops
    // later ones.
    query.orderByAscending("createdAt")

    // filter by "me"
    val taxista = DriverRepository.ensureInitialized().awaitInstance()
    query.whereEqualTo("taxista", taxista)


    // Matching compares against the status's Parse object, not a string label.
    query.whereEqualTo("status", status.parseObject)

    // filter by createdAt begin
    query.whereGreaterThanOrEqualTo("createdAt", startDate)

    // only select the columns that are needed
    query.selectKeys(listOf("total","status"))
        // selectKeys fetches only total and status, so other fields of the returned rides are not
        // loaded.
        query.limit = 100

    return query.find().map { ParseRide[it] }

}
