/*
 * Holds one route stop with coordinates, display name, arrival flag and time, mapped to JSON by
 * Gson under the serialized names. time defaults to the moment of construction passed through
 * toUtcDate.
 */
package com.quaderio.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quaderio.utils.toUtcDate
import java.util.Date

data class Waypoint(
    @Expose
    @SerializedName("name")
    val addressName: String? = null,
    @Expose
    @SerializedName("latitude")
    val lat: Double = 0.0,
    @Expose
    @SerializedName("longitude")
    val lng: Double = 0.0,
    @Expose
    @SerializedName("hasArrived")
    var hasArrived: Boolean = false,
    @Expose
    @SerializedName("time")
    var time: Date = Date().toUtcDate(),
    @Expose
    @SerializedName("description")
    val description: String = ""
)
