/*
 * Builds parameters from the current ride's origin, estimated destination, payment method and
 * service, adds the city id when one is set, and calls the fareEstimateOffline cloud function,
 * returning its map result.
 */
package com.quaderio.core

import com.parse.ParseCloud

fun fareEstimateOfflineRequest(): HashMap<*, *> {
    val latOrigin = RideManager.getCurrentRide()?.addressOriginPoint?.latitude?.toFloat()
    val lngOrigin = RideManager.getCurrentRide()?.addressOriginPoint?.longitude?.toFloat()
    val latDestiny = RideManager.getCurrentRide()?.estimatedDestiny?.latitude?.toFloat()
    val lngDestiny = RideManager.getCurrentRide()?.estimatedDestiny?.longitude?.toFloat()
    val paymentMethodId = RideManager.getCurrentRide()?.paymentMethod?.objectId
    val serviceId = RideManager.getCurrentRide()?.service?.objectId
    val params = mutableMapOf<String, Any?>(
        "latOrigin" to latOrigin,
        "lngOrigin" to lngOrigin,
        "latDestiny" to latDestiny,
        "lngDestiny" to lngDestiny,
        "paymentMethodId" to paymentMethodId,
        "serviceId" to serviceId
    )
    // cityId is left out of the parameters, rather than sent as null, when the ride has no city or
    // its id is empty or blank.
    if (RideManager.getCurrentRide()?.cityObject != null && !RideManager.getCurrentRide()?.cityObject?.objectId.isNullOrBlank())
        params["cityId"] = RideManager.getCurrentRide()?.cityObject?.objectId

    return ParseCloud.callFunction<HashMap<*, *>>(
        "fareEstimateOffline",
        params
    )
}
