/*
 * Holds a ride proposal between a driver and a client, with value, action, time, distance, sender
 * type and driver, and Gson converts it to JSON and back using the keys in the SerializedName
 * annotations.
 */
package com.quaderio.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class InDriveProposal(
    @SerializedName("id") val id: String,
    @SerializedName("rideId") val rideId: String,
    @SerializedName("driverId") val driverId: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("value") val value: Double = -1.0,
    @SerializedName("action") val action: InDriveActions,
    @SerializedName("time") val time: Double,
    @SerializedName("distance") val distance: Double,
    @SerializedName("from") val from: UserType = UserType.DRIVER,
    @SerializedName("driver") val driver: Driver,
) {
    fun toJson(): String = Gson().toJson(this)

    companion object {
        // A new Gson is built on each call, and malformed JSON makes Gson throw a
        // JsonSyntaxException.
        fun fromJson(json: String): InDriveProposal = Gson().fromJson(json, InDriveProposal::class.java)
    }
}
