/*
 * Fetches company data by calling Parse Cloud Code functions on the IO dispatcher and turns the
 * results into the nested data classes. getCompaniesByCity expects a list of string maps and
 * builds one Company from each map. getCompanyInfo gets back a single generic map and converts it
 * into CompanyInfo by serializing it to JSON with Gson and parsing that JSON again. The two calls
 * handle failure differently: the city search catches every exception and returns an empty list,
 * while the info lookup lets exceptions reach the caller and returns null only when the cloud
 * result is null.
 */
package com.quaderio.services.models

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.parse.ParseCloud
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompanyModels {
    companion object {
        private const val COMPANY_TAG = "Company"
        private const val SEARCH_COMPANY_FUNCTION = "searchCompany"
        private const val SEARCH_COMPANIES_BY_CITY_FUNCTION = "searchCompaniesByCity"
        const val COMPANY_CODE = 653

        suspend fun getCompaniesByCity(cityId: String): List<Company> =
            withContext(Dispatchers.IO) {
                Log.d(COMPANY_TAG, "getCompaniesByCity: cityId=$cityId")
                try {
                    // ParseCloud.callFunction is a blocking network call, which is why it runs
                    // inside withContext(Dispatchers.IO); a null result becomes an empty list
                    // instead of an error.
                    val result = ParseCloud.callFunction<ArrayList<HashMap<String, String?>>>(
                        SEARCH_COMPANIES_BY_CITY_FUNCTION,
                        mapOf("cityId" to cityId)
                    ) ?: emptyList()
                    // A map with no "id" or "name" key, or a null value for it, still produces a
                    // Company, with that field set to an empty string.
                    result.map { Company(it["id"] ?: "", it["name"] ?: "") }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }
            }

        suspend fun getCompanyInfo(searchName: String): CompanyInfo? =
            withContext(Dispatchers.IO) {
                Log.d(COMPANY_TAG, "getCompanyInfo: params=$searchName")
                val result = ParseCloud.callFunction<HashMap<String, Any>>(
                    SEARCH_COMPANY_FUNCTION,
                    mapOf("searchName" to searchName)
                )
                if (result != null) {
                    // Round-trip through JSON to map the cloud result onto CompanyInfo
                    val companyInfoJson = Gson().toJsonTree(result).toString()
                    // The result map's keys must match the @SerializedName values; a key that is
                    // missing leaves that CompanyInfo field null.
                    val companyInfo = Gson().fromJson(companyInfoJson, CompanyInfo::class.java)
                    if (companyInfo != null) {
                        return@withContext companyInfo
                    }
                }
                null
            }
    }

    data class Company(val id: String, val name: String)

    data class CompanyInfo(
        @SerializedName("id") val id: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?,
        @SerializedName("name") val name: String?,
    )
}
