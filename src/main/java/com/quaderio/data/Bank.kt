/*
 * Models a bank by name and number. Gson reads and writes it under the keys bankName and number,
 * and it can be passed as an Android Parcel. The parcel constructor must read fields in the same
 * order that writeToParcel writes them: name, then number.
 */
package com.quaderio.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Bank(@SerializedName("bankName") val name: String, @SerializedName("number") val number: String) :
    Parcelable {

    /**
     * A null string read from the parcel becomes empty, so a bank never holds a null name or
     * number.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Shows the number before the name, so number 1 and name Foo give "1 - Foo".
     */
    override fun toString(): String {
        return "$number - $name"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(number)
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
