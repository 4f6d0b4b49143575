/*
 * Loads one ride by object id from the "CorridaOffline" class on the IO dispatcher, fetches the
 * related "servico" object, and wraps the result in a ParseRide. A blank id returns null without
 * querying, and any exception from the fetch is printed and also yields null.
 */
package com.quaderio.data

import android.util.Log

import com.parse.ParseObject
import com.parse.ParseQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParseRide.Companion.getTaximeter(rideId: String): ParseRide? = withContext(Dispatchers.IO) {
    Log.d("ParseRide", "get: rideId=$rideId")
    if (rideId.isBlank()) {
        null
    } else {
        try {
            ParseQuery.getQuery<ParseObject>("CorridaOffline").apply {
                include("servico")

                // Only these keys are fetched, including the nested service name and type; any
                // other field is left unloaded.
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
            }.get(rideId)?.let {
                ParseRide(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
