/*
 * A Gson-mapped ride preference: an address with coordinates, start and end hours as Long values,
 * a count and a used flag.
 */
package com.quaderio.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RidePreference {

    @Expose
    @SerializedName("address")
    var address = ""

    @Expose
    @SerializedName("latitude")
    var lat = 0.0

    @Expose
    @SerializedName("longitude")
    var lng = 0.0

    @Expose
    @SerializedName("startHour")
    var startHour: Long = 0

    @Expose
    @SerializedName("endHour")
    var endHour: Long = 0

    @Expose
    @SerializedName("count")
    var count = 0

    @Expose
    @SerializedName("used")
    var used = false

}
