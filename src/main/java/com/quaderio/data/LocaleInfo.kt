/*
 * Holds a phone country code and ISO two-letter country code, both empty by default.
 */
package com.quaderio.data

import com.google.gson.annotations.SerializedName

data class LocaleInfo(
    @SerializedName("countryPhoneCode") var countryPhoneCode: String = "",
    @SerializedName("countryIso2Code") var countryIso2Code: String = ""
)
