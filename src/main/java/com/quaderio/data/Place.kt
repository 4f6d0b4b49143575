/*
 * A parcelable place suggestion whose four text fields map to JSON through Gson names, with an
 * optional location carried alongside.
 */
package com.quaderio.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class Place(
    @SerializedName("placeId")          val placeId: String,
    @SerializedName("description")      val description: String,
    @SerializedName("primaryText")      val primaryText: String,
    @SerializedName("secondaryText")    val secondaryText: String
) : Parcelable {

    /**
     * It is declared outside the primary constructor, so equals, hashCode, toString and copy
     * ignore it.
     */
    var location: LatLng? = null

    /**
     * Null strings read from the parcel become empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // Reads must follow writeToParcel's order. A null location was written as 0.0, 0.0, so it
        // comes back as LatLng(0.0, 0.0) and never as null.
        location = LatLng(parcel.readDouble(), parcel.readDouble())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeId)
        parcel.writeString(description)
        parcel.writeString(primaryText)
        parcel.writeString(secondaryText)
        parcel.writeDouble(location?.latitude ?: 0.0)
        parcel.writeDouble(location?.longitude ?: 0.0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            return Place(parcel)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
