/*
 * Maps the Parse class "DriverCampaignLog" to a typed record of one driver's progress in one
 * campaign. The companion lookup runs its blocking query on the IO dispatcher and matches a driver
 * and a campaign by their object ids. The instance getters expose the completion time and a status
 * object that falls back to an empty one.
 */
package com.quaderio.data

import android.util.Log
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

@ParseClassName("DriverCampaignLog")
class CampaignProgress : ParseObject() {
    companion object {
        private const val TAG = "CampaignProgress"

        suspend fun getDriverProgressByCampaign(
            driverId: String,
            campaignId: String
        ): CampaignProgress? = withContext(Dispatchers.IO) {
            Log.d(TAG, "getDriverProgressByCampaign")
            return@withContext try {
                val query = ParseQuery.getQuery<CampaignProgress>(CampaignProgress::class.java)
                // Both filters are pointer matches built from bare ids, so the Taxista and
                // DriverCampaign rows are never fetched here.
                query.whereEqualTo("driver", ParseObject.createWithoutData("Taxista", driverId))
                query.whereEqualTo("campaign", ParseObject.createWithoutData("DriverCampaign", campaignId))
                return@withContext query.first
            } catch (e: ParseException) {
                Log.d(TAG, "getDriverProgressByCampaign error: ${e.message}")
                e.printStackTrace()
                // Only OBJECT_NOT_FOUND becomes null; any other Parse error code is rethrown, and
                // exceptions that are not ParseException are never caught.
                when (e.code) {
                    ParseException.OBJECT_NOT_FOUND -> {
                        return@withContext null
                    }
                    else -> throw e
                }
            }
        }
    }
    val completedAt: Date? get() = getDate("completedAt")

    /**
     * A missing status yields a new empty object, so callers never see null.
     */
    val status: JSONObject get() = getJSONObject("status") ?: JSONObject()
}
