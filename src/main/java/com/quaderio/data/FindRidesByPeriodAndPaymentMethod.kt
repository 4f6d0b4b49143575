package com.quaderio.data

import android.util.Log
import com.quaderio.core.DriverRepository
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date

/**
 * Finds the current driver's rides created between [startDate] and [endDate],
 * optionally restricted to the given payment method.
 */
suspend fun ParseRide.Companion.findRidesByPeriodAndPaymentMethod(
    isOfflineRidesQuery: Boolean,
    startDate: Date,
    endDate: Date,
    paymentMethod: ParseRide.RidePaymentMethod?
): Array<ParseRide> {
    Log.d("ParseRide", "findRidesByPeriod: ")

    // Offline rides live in a separate Parse class with the same column names, so one query shape
    // serves both.
    val className = if (isOfflineRidesQuery) "CorridaOffline" else "Corrida"
    val query = ParseQuery.getQuery<ParseObject>(className)

    // only filter by payment method
    paymentMethod?.let {
        query.whereEqualTo("metodo_pagamento", it.parseObject)
    }

    query.orderByDescending("createdAt")

    // filter by taxista
    val taxista = DriverRepository.ensureInitialized().awaitInstance()
    // Without this filter the query would return every driver's rides in the class.
    query.whereEqualTo("taxista", taxista)


    // filter by createdAt
    query.whereGreaterThanOrEqualTo("createdAt", startDate)
    // Both bounds are inclusive, so a ride created exactly at endDate is returned.
    query.whereLessThanOrEqualTo  ("createdAt", endDate)

    // only select the columns that are needed; the origin's text is `origem_texto` on Corrida and
    // `origem` on CorridaOffline (ParseRide.addressOriginText)
    query.selectKeys(
        listOf(
            "origem",
            "origem_texto",
            "destino",
            "destino_texto",
            "total",
            "status",
            "metodo_pagamento"
        )
    )

    // At most 500 rides come back, newest first; older rides in a busier period are silently
    // dropped.
    query.limit = 500

    // get all the rides that match the query
    val rides = query.find().map { ParseRide[it] }
    return rides.toTypedArray()
}
