/*
 * Driver name, vehicle, photo link, rating and ride count, mapped by Gson from same-named JSON
 * keys; only rides is mutable.
 */
package com.quaderio.data

import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("name") val name: String,
    @SerializedName("plate") val plate: String,
    @SerializedName("photoUrl") val photoUrl: String,
    @SerializedName("model") val model: String,
    @SerializedName("rating") val rating: Double,
    @SerializedName("rides") var rides: Int
)
