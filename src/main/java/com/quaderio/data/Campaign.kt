/*
 * Reads DriverCampaign Parse objects and queries them by city on the IO dispatcher. Both city
 * queries match a pointer to the given Cidade row, skip rows whose trash flag is true, and sort
 * oldest first. Only the active variant also requires an end date later than now.
 */
package com.quaderio.data

import com.quaderio.utils.toUtcDate
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

@ParseClassName("DriverCampaign")
class Campaign : ParseObject() {

    val name: String get() = getString("name") ?: ""
    val description: String? get() = getString("description")
    val reward: String? get() = getString("reward")
    /**
     * Missing start or end dates read as the current time, so such a campaign looks as if it
     * starts or ends now.
     */
    val startDate: Date get() = getDate("startDate") ?: Date()
    val endDate: Date get() = getDate("endDate") ?: Date()
    val criteria: JSONObject? get() = getJSONObject("criteria")

    companion object {

        suspend fun findAllActiveByCity(cityId: String?) = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Campaign>("DriverCampaign").apply {
                whereEqualTo("city", ParseObject.createWithoutData("Cidade", cityId))
                // Listing null alongside false keeps rows that never had the trash field set.
                whereContainedIn("trash", listOf(null, false))
                whereGreaterThan("endDate", Calendar.getInstance().time.toUtcDate())
                orderByAscending("createdAt")
            }.find()
        }

        suspend fun findAllByCity(cityId: String?) = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Campaign>("DriverCampaign").apply {
                whereEqualTo("city", ParseObject.createWithoutData("Cidade", cityId))
                whereContainedIn("trash", listOf(null, false))
                orderByAscending("createdAt")
            }.find()
        }

        // There is no catch here, so if no campaign has this id, the exception from first reaches
        // the caller.
        suspend fun get(id: String) = withContext(Dispatchers.IO) {
            ParseQuery.getQuery<Campaign>("DriverCampaign").apply {
                whereEqualTo("objectId", id)
            }.first
        }
    }
}
