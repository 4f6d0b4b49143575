/*
 * Loads a ride's stored GPS points from the local database and splits them into the
 * driver-to-client segment (track1) and the with-client segment (track2). Each non-empty segment
 * is uploaded through the createRideTrack cloud function as an encoded polyline with its first
 * timestamp and average speed. The ride id comes from the argument or, if that is null, from the
 * current ride. Any exception is logged and returned as ERROR instead of propagating.
 */
package com.quaderio.core

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.quaderio.data.ParseRide
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.services.logging.LoggingManager
import com.quaderio.utils.TrackAnalyzer
import com.quaderio.utils.parseFloatOrZero
import com.parse.ParseCloud
import org.json.JSONArray
import org.json.JSONObject

suspend fun saveTrackingLog(isOfflineRide: Boolean, rideId: String?): ParseRide.SaveResult {
    try {
        Log.d("RideManager", "saveTrackingLog:  isOfflineRide:$isOfflineRide")
        val id = rideId ?: RideManager.getCurrentRide()?.id
        val track = AppRoomDatabase.get().trackDAO().getAllPoints(id)
        val trackDriver = JSONArray()
        val trackDriverToClientPoint = mutableListOf<LatLng>()
        val trackDriverWithClientPoint = mutableListOf<LatLng>()
        val trackDriverToClient = track.filter { it.trackId == "track1" }
        val trackDriverWithClient = track.filter { it.trackId == "track2" }
        // A missing segment is only logged, and the upload still goes ahead with whichever
        // segments exist, possibly none.
        if (trackDriverToClient.isEmpty() || trackDriverWithClient.isEmpty())
            LoggingManager.getInstance().log(
                "RideManager",
                "saveTrackingLog(isOfflineRide=$isOfflineRide,rideId=$rideId) -> Track is Empty : track1:${trackDriverToClient.size} track2:${trackDriverWithClient.size} "
            )
        var totalSpeed = 0f
        // Average speed is the sum over the segment's points divided by their count, e.g. speeds
        // 10, 20 and 30 give 20.
        for (trackPoint in trackDriverToClient.iterator()) {
            totalSpeed += trackPoint.speed.parseFloatOrZero()
            trackDriverToClientPoint.add(LatLng(trackPoint.lat, trackPoint.lon))
        }
        // With no track1 points this is 0f/0, which is NaN, but the value is only written below
        // when points exist.
        val averageSpeedDriverToClient = totalSpeed / trackDriverToClientPoint.size
        totalSpeed = 0f
        for (trackPoint in trackDriverWithClient.iterator()) {
            totalSpeed += trackPoint.speed.parseFloatOrZero()
            trackDriverWithClientPoint.add(LatLng(trackPoint.lat, trackPoint.lon))
        }
        // When this config flag is on, each segment also records whether TrackAnalyzer finds
        // outliers in its raw points.
        val enableTrackAnalytic = AppConfigManager.getConfig().isEnableTrackAnalytic
        val averageSpeedDriverWithClient = totalSpeed / trackDriverWithClientPoint.size
        if (trackDriverToClientPoint.isNotEmpty())
            trackDriver.put(JSONObject().also {
                it.put("type", "routeToClient")
                // createdAt is taken from the first point in the order the DAO returned them.
                it.put("createdAt", trackDriverToClient[0].createdAt)
                it.put("averageSpeed", averageSpeedDriverToClient)
                it.put("polyline", PolyUtil.encode(trackDriverToClientPoint))
                if (enableTrackAnalytic)
                    it.put("hasOutliers", TrackAnalyzer.hasOutliers(trackDriverToClient))
            })
        if (trackDriverWithClientPoint.isNotEmpty())
            trackDriver.put(JSONObject().also {
                it.put("type", "routeWithClient")
                it.put("createdAt", trackDriverWithClient[0].createdAt)
                it.put("averageSpeed", averageSpeedDriverWithClient)
                it.put("polyline", PolyUtil.encode(trackDriverWithClientPoint))
                if (enableTrackAnalytic)
                    it.put("hasOutliers", TrackAnalyzer.hasOutliers(trackDriverWithClient))
            })
        // The segment array is sent as a JSON string holding zero, one or two entries.
        ParseCloud.callFunction<Any>(
            "createRideTrack",
            mapOf(
                "rideId" to id,
                "trackDriver" to trackDriver.toString(),
                "isOfflineRide" to isOfflineRide
            )
        )
        return ParseRide.SaveResult.SUCCESS
    } catch (e: Exception) {
        LoggingManager.getInstance().log(
            "RideManager",
            "saveTrackingLog(isOfflineRide=$isOfflineRide, rideId=$rideId",
            e
        )
        Log.d("RideManager", "saveTrackingLog ERROR:${e.message}")
        e.printStackTrace()
        return ParseRide.SaveResult.ERROR
    }
}
