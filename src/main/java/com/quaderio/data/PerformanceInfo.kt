/*
 * Keeps a performance score, its update time and a short queue of recent rides with their
 * statuses. update stamps the time, sets the score and merges ride ids into the queue. toJson and
 * fromJson map it to and from a JSONObject under the same three keys, and fromJson also accepts
 * ride entries that are bare strings.
 */
package com.quaderio.data

import com.quaderio.utils.DateUtils
import java.util.Date
import kotlin.collections.ArrayDeque
import org.json.JSONArray
import org.json.JSONObject

class PerformanceInfo {

    var performance = 0
    private var updatedAt = DateUtils.toJson(Date())
    /**
     * Holds the oldest ride at the front and the newest at the back. Whenever it already holds
     * five or more, addNewRide evicts one from the front before appending.
     */
    private var lastRides: ArrayDeque<Ride> = ArrayDeque()

    // Updates the status of known rides, otherwise keeps only the five most recent ones
    private fun addNewRide(status: DriverLog.Status, vararg ridesIds: String) {
        for(rideId in ridesIds) {
            val ride = lastRides.find { it.id == rideId }
            if(ride != null) {
                ride.status = status
            } else {
                // Known ids keep their position and only change status. With rides A, B, C, D, E
                // queued, update(..., "F") drops A and leaves B, C, D, E, F.
                if(lastRides.size >= 5) lastRides.removeFirst()
                lastRides.addLast(Ride(rideId, status))
            }
        }
    }

    fun toJson() = JSONObject().apply {
        put(PERFORMANCE_KEY, performance)
        put(UPDATED_AT_KEY, updatedAt)
        val jsonArs = JSONArray()
        for(ride in lastRides) {
            jsonArs.put(ride.toJson())
        }
        put(LAST_RIDES_KEY, jsonArs)
    }

    /**
     * The timestamp and score are replaced even when ridesIds is empty. An id repeated within one
     * call updates the ride that the same call added earlier.
     */
    fun update(performance: Int, status: DriverLog.Status, vararg ridesIds: String) {
        updatedAt = DateUtils.toJson(Date())
        this.performance = performance
        addNewRide(status, *ridesIds)
    }

    companion object {
        private const val PERFORMANCE_KEY = "performance"
        private const val UPDATED_AT_KEY = "updatedAt"
        private const val LAST_RIDES_KEY = "lastRides"

        fun fromJson(json: JSONObject) = PerformanceInfo().apply {
            // Keys absent from json leave the constructor defaults, including a fresh updatedAt
            // stamp.
            if(json.has(PERFORMANCE_KEY)) performance = json.getInt(PERFORMANCE_KEY)
            if(json.has(UPDATED_AT_KEY)) updatedAt = json.getJSONObject(UPDATED_AT_KEY)
            if(json.has(LAST_RIDES_KEY)) {
                val rides = ArrayDeque<Ride>()
                val jsonArs = json.getJSONArray(LAST_RIDES_KEY)
                for(i in 0 until jsonArs.length()) {
                    try {
                        val jsonObj = jsonArs.getJSONObject(i)
                        val rideId = jsonObj.getString("id")
                        val rideStatus = DriverLog.Status.valueOf(jsonObj.getString("status"))
                        rides.addLast(Ride(rideId, rideStatus))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Entries without a status are plain ride ids
                        rides.addLast(Ride(jsonArs.getString(i), DriverLog.Status.NONE))
                    }
                }
                lastRides = rides
            }
        }
    }

    data class Ride(val id: String,
                    var status: DriverLog.Status) {

        fun toJson() = JSONObject().apply {
            put("id", id)
            put("status", status.name)
        }
    }
}
