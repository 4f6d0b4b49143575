/*
 * Maps the Parse class "Cidade" and resolves which active city contains a location. The companion
 * caches one city id and the last queried location in shared static state, and both lookups are
 * @Synchronized on the companion, so they share one lock. A lookup queries again only when nothing
 * is cached, force is set, the requested id differs, or the point moved over 15 km. The instance
 * getters read the name and the driver document list from the row.
 */
package com.quaderio.data

import android.util.Log
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Locale
import org.json.JSONObject

@ParseClassName(City.PARSE_CLASS_NAME)
class City: ParseObject() {
    companion object {
        const val TAG = "City"
        private const val PARSE_CLASS_NAME = "Cidade"
        /**
         * Shared by both lookups: after a connection failure it holds "", which is non-null and so
         * counts as cached; after any other failure it holds null.
         */
        private var cityId: String? = null
        /**
         * Set before each query runs, so even a failed query moves the 15 km baseline.
         */
        private var lastLocation: ParseGeoPoint? = null
        /**
         * Public and cleared only after a successful query, so a failed attempt keeps forcing a
         * refresh.
         */
        var force: Boolean = false
        @Synchronized
        fun getCityIdByLocation(
            lat: Double,
            lng: Double
        ): String? {
            Log.d(TAG, "getCityIdByLocation:")
            // With no earlier location the distance is 0.0, so the first call queries only because
            // cityId is null.
            val distance = lastLocation?.distanceInKilometersTo(ParseGeoPoint(lat, lng)) ?: 0.0
            // Query again only when nothing is cached, a refresh is forced or the location moved more than 15 km
            if (cityId == null || force || distance > 15) {
                lastLocation = ParseGeoPoint(lat, lng)
                try {
                    val query = ParseQuery.getQuery<City>(PARSE_CLASS_NAME)
                    query.wherePolygonContains("shape", ParseGeoPoint(lat, lng))
                    query.whereEqualTo("status", true)
                    query.selectKeys(
                        listOf(
                            "objectId",
                            "nome"
                        )
                    )
                    val city = query.first
                    force = false
                    cityId = city?.objectId
                } catch (e: Exception) {
                    // No matching polygon makes query.first fail, and that failure lands in the
                    // else branch and clears the id.
                    if (e is ParseException && e.code == ParseException.CONNECTION_FAILED) {
                        cityId = ""
                    } else {
                        cityId = null
                    }
                    e.printStackTrace()
                }
            }
            Log.d(TAG, "CityId:$cityId")
            return cityId
        }

        /**
         * Holds the last row fetched by getCityById; getCityIdByLocation never sets it, and a
         * failed query leaves the old value.
         */
        var city: City? = null
        @Synchronized
        fun getCityById(
            id: String,
            lat: Double? = null,
            lng: Double? = null,
            selectKeys: List<String>? = null
        ): String? {
            Log.d(TAG, "getCityById:")
            // Missing coordinates are measured as the point (0.0, 0.0), so a call without them is
            // compared against that point.
            val distance = lastLocation?.distanceInKilometersTo(ParseGeoPoint(lat ?: 0.0, lng ?: 0.0)) ?: 0.0
            if (cityId == null || cityId != id || force || distance > 15) {
                lastLocation = ParseGeoPoint(lat ?: 0.0, lng ?: 0.0)
                try {
                    val query = ParseQuery.getQuery<City>(PARSE_CLASS_NAME)
                    // A wrong id or a point outside that city's shape both make the query fail and
                    // reach the catch block.
                    query.whereEqualTo("objectId", id)
                    if (lat != null && lng != null) {
                        query.wherePolygonContains("shape", ParseGeoPoint(lat, lng))
                    }
                    // Callers may widen the fetched keys; by default only objectId and nome come
                    // back.
                    query.selectKeys(
                        selectKeys ?: listOf(
                            "objectId",
                            "nome"
                        )
                    )
                    city = query.first
                    force = false
                    cityId = city?.objectId
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (lat != null && lng != null) {
                        // On failure with coordinates, falls back to a location lookup, which
                        // queries again because the cached id is cleared first.
                        cityId = null
                        // This nested call takes the same companion lock again, which JVM monitors
                        // allow, and its result replaces the cleared id.
                        cityId = getCityIdByLocation(lat, lng)
                    } else {
                        cityId = null
                    }
                }
            }
            Log.d(TAG, "CityId:$cityId")
            return cityId
        }
    }

    /**
     * The string template turns a missing "nome" into the text "null" rather than returning null.
     */
    val name: String get() = "${get("nome")}"

    /**
     * An empty object stands in when "configsDriver" is missing, so the documents getter can call
     * has() safely.
     */
    fun getConfigsDriver() = getJSONObject("configsDriver") ?: JSONObject()

    /**
     * Each entry is uppercased with the device's default locale. The list is empty when
     * "documentos_motorista" is absent.
     */
    val documents: ArrayList<String> get() {
        val documents = ArrayList<String>()
        if (getConfigsDriver().has("documentos_motorista")) {
            val array = getConfigsDriver().getJSONArray("documentos_motorista")
            for (i in 0..array.length()-1) {
                documents.add(array.getString(i).uppercase(Locale.getDefault()))
            }
        }
        return documents
    }
}
