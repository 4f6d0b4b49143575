/*
 * Reads origin, destination, client and payment method from the current ride and calls the
 * fareEstimateNew cloud function, returning the map it responds with.
 */
package com.quaderio.core

import com.parse.ParseCloud

fun fareEstimateNewRequest(): HashMap<*, *> {
    // Each value is null when there is no current ride or that field is missing, and nulls are
    // sent to the cloud function unchanged.
    val lat1 = RideManager.getCurrentRide()?.addressOriginPoint?.latitude?.toFloat()
    val lng1 = RideManager.getCurrentRide()?.addressOriginPoint?.longitude?.toFloat()
    val lat2 = RideManager.getCurrentRide()?.destinationPoint?.latitude?.toFloat()
    val lng2 = RideManager.getCurrentRide()?.destinationPoint?.longitude?.toFloat()
    val clienteId = RideManager.getCurrentRide()?.client?.objectId
    val metodoPagamentoID = RideManager.getCurrentRide()?.paymentMethod?.objectId

    return ParseCloud.callFunction<HashMap<*, *>>(
        "fareEstimateNew",
        mutableMapOf(
            "lat1" to lat1,
            "lng1" to lng1,
            "lat2" to lat2,
            "lng2" to lng2,
            "clienteId" to clienteId,
            "mathodPaymentID" to metodoPagamentoID
        )
    )
}
