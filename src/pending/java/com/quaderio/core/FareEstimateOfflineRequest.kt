package com.quaderio.core

import com.parse.ParseCloud

/**
 * Uses estimatedDestiny instead of destinationPoint, because the offline request works from an
 * estimated destination.
 */
fun fareEstimateOfflineRequest(): HashMap<*, *> {
    val latOrigin = RideManager.getRide()?.addressOriginPoint?.latitude?.toFloat()
    val lngOrigin = RideManager.getRide()?.addressOriginPoint?.longitude?.toFloat()
    val latDestiny = RideManager.getRide()?.estimatedDestiny?.latitude?.toFloat()
    val lngDestiny = RideManager.getRide()?.estimatedDestiny?.longitude?.toFloat()
    val paymentMethodId = RideManager.getRide()?.paymentMethod?.objectId
    val serviceId = RideManager.getRide()?.service?.objectId
    val params = mutableMapOf<String, Any?>(
        "latOrigin" to latOrigin,
        "lngOrigin" to lngOrigin,
        "latDestiny" to latDestiny,
        "lngDestiny" to lngDestiny,
        "paymentMethodId" to paymentMethodId,
        "serviceId" to serviceId
    )
    // cityId is sent only when the city has a non-blank objectId; otherwise the key is left out
    // instead of being null.
    if (RideManager.getRide()?.cityObject != null && !RideManager.getRide()?.cityObject?.objectId.isNullOrBlank())
        params["cityId"] = RideManager.getRide()?.cityObject?.objectId

    // Blocking call; a failed request throws to the caller because nothing here catches it.
    val map = ParseCloud.callFunction<HashMap<*, *>>(
        "fareEstimateOffline",
        params
    )

    return map
}
