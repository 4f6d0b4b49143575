/*
 * Computes a ride fare offline from a cached JSON price configuration and keeps that configuration
 * in step with the server. calculatePrice measures the straight-line gap between two points. It
 * passes that gap, the distance, the duration and the parsed config to calculatePriceFromConfig,
 * which picks a tariff by hour and weekday and then applies base, per-km, time, minimum and
 * maximum rules. checkPriceConfig and checkTaximeterPriceConfig read the cached config from
 * SessionManager and ask isConfigCurrent whether its objectId matches the price id the service
 * list names. Only on a mismatch do they fetch a new config through getOfflineConfigPrice, which
 * flattens the Parse object into a JSON string.
 */
package com.quaderio.core

import android.location.Location
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import java.util.Calendar
import kotlin.comparisons.compareValues
import org.json.JSONArray
import org.json.JSONObject

object OfflinePriceCalculator {
    const val TAG = "OfflineCalculation"

    /**
     * distance is in meters and duration in milliseconds, since the pricing math divides both by
     * 1000. configPrice must be valid JSON or the JSONObject constructor throws. When either point
     * is null, distanceTwoPoints stays null and the predicted price is ignored.
     */
    fun calculatePrice(
        endPoint: LatLng?,
        destination: LatLng?,
        distance: Double,
        duration: Long,
        pricePredicted: Double?,
        configPrice: String?,
        longRideDistance: Double?
    ): HashMap<String, Any> {
        Log.d(TAG, "calculatePrice:")
        val configObj = if(configPrice!=null) JSONObject(configPrice) else null
        var distanceTwoPoints: Float? = null
        if(destination!=null && endPoint!=null) {
            val results = FloatArray(1)
            // results[0] receives the straight-line distance in meters.
            Location.distanceBetween(endPoint.latitude, endPoint.longitude, destination.latitude, destination.longitude, results)
            distanceTwoPoints = results[0]
        }
        return calculatePriceFromConfig(distance, duration, configObj, longRideDistance,
            pricePredicted, distanceTwoPoints)
    }

    /**
     * Gson fills these fields from one tariff object of the config. Because the class has a
     * no-argument constructor, type keeps 1 when "tipo" is absent. minutes is used as a rate: it
     * is multiplied by elapsed minutes, not compared with the clock.
     */
    class Tariff {
        @SerializedName("preco_max")
        var maxPrice: Double? = null

        @SerializedName("minutos")
        var minutes: Double? = null

        @SerializedName("preco_km")
        var pricePerKm: Double? = null

        @SerializedName("preco_base")
        var basePrice: Double? = null

        @SerializedName("minimo")
        var minimum: Double? = null

        @SerializedName("horario")
        var hour: Double? = null

        @SerializedName("precoKmLongaCorrida")
        var longDistancePricePerKm: Double? = null

        @SerializedName("tipo")
        var type = 1
    }

    /**
     * compareValues orders null hours before any number, so tariffs without an hour sort to the
     * front and are skipped by the hour scan. Such a tariff can be the fallback last element only
     * when every tariff lacks an hour.
     */
    private class HourComparator : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return  compareValues((a as Tariff?)?.hour, (b as Tariff?)?.hour)
        }
    }

    private fun calculatePriceFromConfig(
        distance: Double,
        duration: Long,
        configPrice: JSONObject?,
        longRideDistance: Double?,
        pricePredicted: Double?,
        distanceTwoPoints: Float?
    ): HashMap<String, Any> {
        Log.d(TAG, "calculatePrice distance:$distance time:$duration configPrice:$configPrice longDistanceRide:$longRideDistance estimatedPrice:$pricePredicted distanceTwoPoints:$distanceTwoPoints")
        val result = hashMapOf<String, Any>()
        val durationSeconds = duration / 1000
        try {
            if (configPrice == null)
                throw Exception("Config price is invalid")
            // Throws only when the flag exists and is false; a missing flag leaves offline
            // calculation enabled.
            if (configPrice.has("mototaximetro_ativo") && !configPrice.getBoolean("mototaximetro_ativo"))
                throw ParseException(668, "Manual Price is Active")

            val tariffs = mutableListOf<Tariff?>()
            val tariffEnabled = if(configPrice.has("habilitar_bandeiras")) configPrice.getBoolean("habilitar_bandeiras") else false
            val tariffFdsEnabled = if(configPrice.has("bandeira2_fds")) configPrice.getBoolean("bandeira2_fds") else false
            val fixedPriceEnabled = if(configPrice.has("valor_fixo")) configPrice.getBoolean("valor_fixo") else false
            // tariff1 is the tariff finally priced. It starts as bandeira1Obj; with bands enabled
            // it is replaced by bandeira2Obj (or null) and then possibly by the hour-selected
            // tariff.
            var tariff1: Tariff? = null
            if(configPrice.has("bandeira1Obj")) {
                tariff1 = Gson().fromJson(configPrice.getJSONObject("bandeira1Obj").toString(), Tariff::class.java)
                tariffs.add(tariff1)
            }
            if (tariffEnabled) {
                if(configPrice.has("bandeira2Obj")) {
                    tariff1 = Gson().fromJson(
                        configPrice.getJSONObject("bandeira2Obj").toString(),
                        Tariff::class.java
                    )
                    tariffs.add(tariff1)
                } else {
                    // Without bandeira2Obj, a weekend with the weekend option on and a non-type-3
                    // selection leaves tariff1 null, so the fare computes to 0 before the
                    // predicted-price rule.
                    tariff1 = null
                }
                if(configPrice.has("bandeira3")) {
                    tariffs.add(
                        Gson().fromJson(
                            configPrice.getJSONObject("bandeira3").toString(),
                            Tariff::class.java
                        )
                    )
                }

                val sortedTariffs = ArrayList(tariffs.sortedWith(HourComparator()))
                val calendar = Calendar.getInstance()
                val day = calendar[Calendar.DAY_OF_WEEK]
                val hour = calendar[Calendar.HOUR_OF_DAY]
                // h ends as the index of the last sorted tariff whose hour is at or before the
                // current hour. Example with hours 6 and 22: at 23:00 the 22 tariff is chosen, at
                // 10:00 the 6 tariff. At 03:00 none qualifies, so the last tariff (22) is used,
                // carrying the night band past midnight.
                var h = -1
                for (i in sortedTariffs.indices) {
                    val t = sortedTariffs[i]
                    if (t?.hour != null && (t.hour ?: 0.0) <= hour)
                        h = i
                }

                val selectedTariff = if (h != -1) sortedTariffs[h] else sortedTariffs[sortedTariffs.size - 1]
                // With the weekend option on, the second tariff is kept on weekends unless the scheduled one is of type 3
                if ((day != Calendar.SUNDAY && day != Calendar.SATURDAY) || !tariffFdsEnabled || (selectedTariff != null && selectedTariff.type == 3))
                    tariff1 = selectedTariff
            }

            var additionalFeePrice = 0.0
            if (tariff1 != null && tariff1.minutes != null)
                // Example: a duration of 600000 ms gives 600 s; with minutes 0.5 the fee is 600 *
                // 0.5 / 60 = 5.0. The integer division on the line that sets durationSeconds drops
                // partial seconds.
                additionalFeePrice = durationSeconds * ((tariff1.minutes?:0.0) / 60)
            var finalPrice: Double
            // A fixed price ignores distance and time: the tariff's minimum becomes the fare,
            // still subject to the predicted-price rule below.
            if (fixedPriceEnabled && tariff1 != null && tariff1.minimum != null) {
                finalPrice = tariff1.minimum ?: 0.0
            } else {
                var pricePerKm = tariff1?.pricePerKm ?: 0.0
                // The threshold is in km and defaults to 30. Example: 32000 m is 32 km, which is
                // at least 30, so longDistancePricePerKm prices the whole distance, not only the
                // part beyond 30 km. At 1.8 per km that gives 57.6.
                if (distance / 1000 >= (longRideDistance ?: 30.0) && tariff1?.longDistancePricePerKm != null)
                    pricePerKm = tariff1.longDistancePricePerKm?:0.0
                val distancePrice = (distance / 1000) * pricePerKm
                finalPrice = (tariff1?.basePrice ?: 0.0) + distancePrice + additionalFeePrice
                // The minimum is applied before the maximum, so when a tariff's maximum is below
                // its minimum, the maximum wins.
                if (tariff1 != null && finalPrice < (tariff1.minimum ?: 0.0))
                    finalPrice = tariff1.minimum ?: 0.0
                if (tariff1 != null && tariff1.maxPrice != null && finalPrice > (tariff1.maxPrice?:0.0))
                    finalPrice = tariff1.maxPrice ?: 0.0
            }
            // A predicted price only raises the fare, and only when endPoint and destination are
            // within 1000 m in a straight line, so a short displacement cannot undercut the
            // estimate.
            if (pricePredicted != null && distanceTwoPoints != null && distanceTwoPoints <= 1000 && pricePredicted > finalPrice)
                finalPrice = pricePredicted
            // Both fare keys carry the same value, and the discount and fee entries are always the
            // string "0".
            result["valor_final"] = finalPrice
            result["preco_corrida"] = finalPrice
            result["desconto_promocao"] = "0"
            result["taxa"] = "0"
        } catch (e: Exception) {
            throw e
        }
        Log.d(TAG, "calculatePrice result:$result")
        return result
    }

    /**
     * The price id comes from the entry of SessionManager.cityServices whose idServico equals
     * serviceId, with a null serviceId compared as "". For the taximeter a non-blank
     * idPrecoOffline is used, otherwise idPreco. With no list, an empty list or no match, the
     * config marked "padrao" true is fetched instead. These Parse calls block the calling thread.
     * Any exception, including no result, is printed and null is returned.
     */
    private fun getOfflineConfigPrice(serviceId: String?, isTaximeter: Boolean = false): String?{
        Log.d(TAG, "getOfflineConfigPrice: serviceId:$serviceId isTaximeter:$isTaximeter")
        try {
            val userSettings = SessionManager.getInstance()
            val otherServices = if(userSettings.cityServices!=null) JSONArray(userSettings.cityServices) else null
            val columnPriceId = if(isTaximeter) "idPrecoOffline" else "idPreco"

            val query = ParseQuery.getQuery<ParseObject>("ConfiguracoesPreco")
            var configPriceObj = if(otherServices!=null && otherServices.length()>0){
                var priceConfigObjId = ""
                for (i in 0 until otherServices.length()){
                    val otherServiceObj = otherServices.getJSONObject(i)
                    if(otherServiceObj?.getString("idServico")==(serviceId ?: "")){
                        val ps = if(otherServiceObj.has(columnPriceId)) otherServiceObj.getString(columnPriceId) else null
                        priceConfigObjId = if(ps!=null && !ps.isBlank()) otherServiceObj.getString(columnPriceId) else otherServiceObj.getString("idPreco")
                        break
                    }
                }
                if(priceConfigObjId.isBlank()) query.whereEqualTo("padrao", true).first else query.get(priceConfigObjId)
            }else query.whereEqualTo("padrao", true).first

            val result = JSONObject()
            // Nested map values are turned into JSONObjects through Gson, so later getJSONObject
            // calls on the tariff keys succeed; other values are copied as they are.
            for (key in configPriceObj.keySet()) {
                if (configPriceObj.get(key) is java.util.HashMap<*, *>)
                    result.put(key, JSONObject(Gson().toJson(configPriceObj.get(key))))
                else
                    result.put(key, configPriceObj.get(key))
            }
            result.put("objectId", configPriceObj.getObjectId())
            // Each tariff's hour is rewritten as an int; a tariff without "horario" keeps no hour.
            if(result.has("bandeira3")){
                val obj = result.getJSONObject("bandeira3")
                if (obj.has("horario")) obj.put("horario", obj.getInt("horario"))
                result.put("bandeira3", obj)
            }
            if(result.has("bandeira2Obj")){
                val obj = result.getJSONObject("bandeira2Obj")
                if (obj.has("horario")) obj.put("horario", obj.getInt("horario"))
                result.put("bandeira2Obj", obj)
            }
            if(result.has("bandeira1Obj")){
                val obj = result.getJSONObject("bandeira1Obj")
                if (obj.has("horario")) obj.put("horario", obj.getInt("horario"))
                result.put("bandeira1Obj", obj)
            }

            Log.d(TAG, "getOfflineConfigPrice: result:$result")
            return result.toString()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns true only when config has an objectId equal to the price id that a matching service
     * entry resolves to. A null config, a missing objectId, an empty service list or no match all
     * return false, so the caller refetches. A config obtained through the "padrao" fallback
     * matches only if a matching entry names the same id.
     */
    private fun isConfigCurrent(config: String?, serviceId: String, isTaximeter: Boolean = false): Boolean {
        if(config!=null) {
            val userSettings = SessionManager.getInstance()
            val otherServices = if(userSettings.cityServices!=null) JSONArray(userSettings.cityServices) else null
            val columnPriceId = if (isTaximeter) "idPrecoOffline" else "idPreco"
            var priceConfigObjId = ""
            val configObj = JSONObject(config)
            for (i in 0 until (otherServices?.length() ?: 0)) {
                val otherService = otherServices?.getJSONObject(i)
                if (configObj.has("objectId") && otherService != null && otherService.getString("idServico") == serviceId) {
                    val ps =
                        if (otherService.has(columnPriceId)) otherService.getString(columnPriceId) else null
                    priceConfigObjId =
                        if (ps != null && !ps.isBlank()) otherService.getString(
                            columnPriceId
                        ) else otherService.getString("idPreco")
                    if (priceConfigObjId == configObj.getString("objectId"))
                        return true
                }
            }
        }
        return false
    }

    fun checkPriceConfig(serviceConfig: ParseObject?){
        val userSettings = SessionManager.getInstance()
        val configPrice = userSettings.configPriceRide
        // A null service is checked against the id "" and fetched with a null id, which
        // getOfflineConfigPrice also compares as "".
        if(!isConfigCurrent(configPrice, serviceConfig?.objectId?:""))
            // If the fetch fails, the cached ride config is overwritten with null.
            userSettings.configPriceRide = getOfflineConfigPrice(serviceConfig?.objectId)
        Log.d(TAG, "checkPriceConfig  serviceId:${serviceConfig?.objectId} config:${userSettings.configPriceRide}")
    }

    /**
     * Same flow for the taximeter cache, resolving idPrecoOffline before idPreco.
     */
    fun checkTaximeterPriceConfig(service: ParseObject){
        val userSettings = SessionManager.getInstance()
        val configPrice = userSettings.configPriceTaximeter
        if(!isConfigCurrent(configPrice, service.objectId, true))
            userSettings.configPriceTaximeter = getOfflineConfigPrice(service.objectId, true)
        Log.d(TAG, "checkTaximeterPriceConfig  serviceId:${service.objectId} config:${userSettings.configPriceRide}")
    }
}
