/*
 * Finds the current driver's most recently created ride with Started status and turns it into a
 * ParseRide through ParseRide.get. It runs on the IO dispatcher and selects the same fields as the
 * single-ride lookup. When nothing matches, `first` throws. That error and any other failure are
 * printed and give null.
 */
package com.quaderio.data

import android.util.Log

import com.parse.ParseObject
import com.parse.ParseQuery
import com.quaderio.core.DriverRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getLastTaximeterRideInProgress(): ParseRide? = withContext(Dispatchers.IO) {
    Log.d("ParseRide", "getLastTaximeterRideInProgress:")
    try {
        ParseQuery.getQuery<ParseObject>("CorridaOffline"
        ).apply {
            include("servico")

            selectKeys(listOf(
                "servico.nome",
                "status",
                "servico.tipo",
                "origemGeoPoint",
                "destino",
                "cidade",
                "estimatedPrice",
                "distancia",
                "origem",
                "total",
                "taxista",
                "city",
                "duracao",
                "destino_coordenadas",
                "waypoints",
                "metodo_pagamento",
                "estimatedDestiny")
            )

            // Status is matched by pointer to the Started status object. The driver filter below
            // suspends until the repository yields its instance.
            whereEqualTo("status", ParseRide.Status.Started().parseObject)
            // This driver's newest started ride.
            whereEqualTo("taxista", DriverRepository.ensureInitialized().awaitInstance())
            orderByDescending("createdAt")
        }.first.let {
            ParseRide.get(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
