/*
 * Computes driving distance, duration and, where available, a route polyline between two geo
 * points. getDirections picks a source from the config's matrixMode. The three listed modes call a
 * cloud function that returns only distance and time. Any other mode queries an HTTP route server
 * through queryRouteServer and decodes the first route's encoded geometry. Any exception in either
 * path falls back to a straight-line estimate with no polyline.
 */
package com.quaderio.core.directions

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.PolyUtil
import com.quaderio.core.AppConfigManager
import com.quaderio.utils.AnalyticsLogger
import com.parse.ParseCloud
import com.parse.ParseGeoPoint
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object DirectionsClient : DirectionsService {
    private const val TAG = "Directions"

    /**
     * Gson target for the route server's JSON; only the first element of routes is ever read.
     */
    data class RouteServerResponse(
        val code: String?,
        val routes: ArrayList<RouteSummary>
    ) {
        override fun toString(): String =
            "RouteHubMapResponse(code=$code, routes=$routes)"
    }

    data class RouteSummary(
        val distance: Double,
        val duration: Double,
        val geometry: String?,
    ) {
        override fun toString() =
            "Route(distance=$distance, duration=$duration, geometry=$geometry)"
    }

    /**
     * distance and duration can be null only when the cloud result lacks those keys, and polyline
     * is filled only by the route-server path.
     */
    data class DirectionsResult(
        val distance: Double?,
        val duration: Double?,
        val polyline: ArrayList<LatLng>?,
    ) {
        override fun toString() =
            "Response(distance=$distance, duration=$duration, polyline=$polyline)"
    }

    /**
     * Makes a blocking network call, so it is called only from getDirections inside the IO
     * dispatcher.
     */
    @Throws(IOException::class)
    private fun queryRouteServer(origin: ParseGeoPoint, destination: ParseGeoPoint): RouteServerResponse? {

        Log.d(
            TAG,
            "getOnRouteHubRoutes: origin=$origin destination=$destination"
        )
        val api = "https://routes.routehub.example"
        // Each point is written longitude first, then latitude, and the two points are joined by a
        // semicolon.
        val url = "/route/v1/driving/" +
                origin.longitude + "," + origin.latitude +
                ";" +
                destination.longitude + "," + destination.latitude +
                "?overview=full"

        val client = OkHttpClient()
        val request = Request.Builder()
            .url(api + url)
            .build()

        val response = client.newCall(request).execute();

        // A null body gives null, which getDirections turns into a "no results" exception and so
        // into the straight-line fallback.
        val b = response.body?.string();
        if (b != null) {
            return Gson().fromJson(
                b,
                RouteServerResponse::class.java
            )
        }

        return null
    }

    override suspend fun getDirections(origin: ParseGeoPoint, destination: ParseGeoPoint, ): DirectionsResult =
        withContext(Dispatchers.IO) {
            Log.d(TAG, "getRouteInfo: origin=$origin destination=$destination")
            // These start at 0.0, so a null cloud result leaves zero distance and duration rather
            // than null.
            var distance: Double? = 0.0;
            var duration: Double? = 0.0;
            var polyline: ArrayList<LatLng>? = null

            try {
                val cfg = AppConfigManager.getConfig()

                when (cfg.matrixMode) {
                    "google", "mapbox", "tomtom" -> {
                        val params =
                            mapOf(
                                "lat1" to origin.latitude,
                                "lng1" to origin.longitude,
                                "lat2" to destination.latitude,
                                "lng2" to destination.longitude
                            )
                        val result = ParseCloud.callFunction<HashMap<String, Any?>>("routeEstimateDriver", params)
                        if (result != null) {
                            Log.d(
                                TAG,
                                "routeEstimate result:$result"
                            )
                            // Each value is turned into a string and then parsed, so any numeric
                            // type is accepted; a non-numeric value throws and lands in the catch
                            // fallback.
                            distance = if (result.containsKey("distance") && result["distance"] != null) result["distance"].toString().toDouble() else null
                            duration = if (result.containsKey("time") && result["time"] != null) result["time"].toString().toDouble() else null
                        }
                    }
                    else -> {
                        val routeInfo = queryRouteServer(origin, destination)
                        // A missing or empty routes list is treated as an error so the fallback
                        // runs.
                        val route = routeInfo?.routes?.firstOrNull() ?: throw Exception("no results")
                        val points = PolyUtil.decode(route.geometry)
                        distance = route.distance
                        duration = route.duration
                        polyline = ArrayList(points)
                    }
                }
            } catch (e: Exception) {
                Log.d(
                    TAG,
                    "Error:" + e.message
                )
                // Runs on every failure in either branch, recording that the distance was
                // estimated manually.
                AnalyticsLogger.logEvent(
                    "ride_request",
                    mapOf(
                        "type" to "manual_distance",
                    )
                )
                // Fallback: straight-line distance in meters, duration at 13.88 m/s
                distance = origin.distanceInKilometersTo(destination) * 1000
                // For example, 2 km in a straight line gives a distance of 2000 and a duration of
                // 2000 / 13.88 ≈ 144.1, with the polyline left null.
                duration = distance / 13.88
            }

            Log.d(
                TAG,
                "Result: distance:$distance  duration:$duration"
            )

            return@withContext DirectionsResult(
                distance, duration, polyline
            )
        }

    /**
     * Returns this same object, typed as the interface.
     */
    fun asProvider(): DirectionsService = this
}
