/*
 * Pairs a map location and description with optional, mutable distance and time values.
 */
package com.quaderio.data

import com.google.android.gms.maps.model.LatLng

data class Address(
    val location: LatLng,
    val description: String,
    var distance: Double? = null,
    var time: Double? = null
)
