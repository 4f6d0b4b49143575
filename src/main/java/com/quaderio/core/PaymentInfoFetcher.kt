/*
 * Prices the current ride and stores the breakdown. When track analytics are enabled, it first
 * reads the ride's "track2" points for an outlier flag and an average speed. It then sends these
 * to the "calculatePriceNew" cloud function. If that call fails and the failure is not rethrown,
 * the price is computed locally with OfflinePriceCalculator. Either result map is turned into
 * RideFinancials, and the ride's paymentValue is set. The breakdown is then saved in the session
 * under the ride id.
 */
package com.quaderio.core

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.Track
import com.quaderio.utils.TrackAnalyzer
import com.quaderio.utils.parseFloatOrZero
import com.parse.ParseCloud
import com.parse.ParseException

suspend fun getPaymentInfo(): RideManager.RideFinancials {
    Log.d(TAG, "getPaymentInfo")

    var ajusteDebito: Double? = null
    var creditosAplicados = 0.0
    var taxaApp = 0.0

    var result: Map<String, Any?>? = null

    try {

        // Checagem de erros
        val appConfig = AppConfigManager.getConfig()
        var hasOutliers = false
        var averageSpeed = -1.0
        // With analytics off, the function receives false and -1.0. Example: speeds "10", "20" and
        // "30" average to 60 / 3 = 20.0. An empty track gives 0.0 / 0, which is NaN.
        if (appConfig.isEnableTrackAnalytic) {
            val track2Data: List<Track> =  AppRoomDatabase.get().trackDAO().getTrackRouteByRaceId(mCurrentRide?.id, "track2")
            val totalSpeed = track2Data.map { it.speed.parseFloatOrZero().toDouble() }.sum()
            averageSpeed = totalSpeed / track2Data.size
            hasOutliers = run {
                TrackAnalyzer.hasOutliers(track2Data)
            }
        }

        val params = mapOf(
            "raceID" to mCurrentRide?.id,
            "distance" to getTotalDistance(),
            "cityID" to DriverRepository.ensureInitialized().cityId,
            "hasOutliers" to hasOutliers,
            "averageSpeed" to averageSpeed
        )
        // Chama a função de precificar a corrida.

        result = ParseCloud.callFunction("calculatePriceNew", params) as HashMap<String, Any?>?

        val paymentVariation = result?.get("paymentVariation")
        if (paymentVariation is HashMap<*, *>) {
            // A missing debit leaves ajusteDebito null, while missing credits or appFee keep 0.0.
            // A non-numeric value throws here and is handled in the catch like a failed call.
            ajusteDebito = paymentVariation["debit"]?.toString()?.toDouble()
            paymentVariation["credits"]?.toString()?.toDouble()?.let { creditosAplicados = it }
            paymentVariation["appFee"]?.toString()?.toDouble()?.let { taxaApp = it }
        }

    } catch (e: Exception) {

        e.printStackTrace()
        Log.d(TAG, "getPaymentInfo Fail error:" + e.message)
        // Repassa o erro até a terceira falha, ou sempre no código 668.
        errorCount++
        if (errorCount < 3 || e is ParseException && e.code == 668 ) {
            throw e
        }

        // Logica de realizar um orçamento caso haja falha.
        // Id do serviço solicitado
        val serviceId = mCurrentRide?.service?.objectId
        val configPriceRide = SessionManager.getInstance().run { if (mCurrentRide?.isTaximeter == true) configPriceTaximeter else configPriceRide }
        Log.d(TAG, "Offline Calculus: serviceId:$serviceId config:$configPriceRide")
        // Calcula o preço localmente
        val track2Data: List<Track> = AppRoomDatabase.get().trackDAO().getTrackRouteByRaceId(mCurrentRide?.id, "track2")
        val duration =  calculateDuration(track2Data)
        // A null endPoint makes the !! throw out of this catch block.
        result = OfflinePriceCalculator.calculatePrice(
            LatLng(mCurrentRide?.endPoint!![0], mCurrentRide?.endPoint!![1]),
            mCurrentRide?.destinationPoint,
            getTotalDistance(),
            duration,
            mCurrentRide?.rideEstimatedPrice?.toDoubleOrNull(),
            configPriceRide,
            AppConfigManager.getConfig().corridaLongaDistancia
        )

    }

    // Runs after either pricing path.
    saveRideStatus(
        "currentRide",
        mCurrentRide?.id,
        mCurrentRide?.status?.objectId
    )


    Log.d(TAG, "Price Ride final: " + result?.get("valor_final"))
    // Falls back to 0.0 when valor_final is missing.
    mCurrentRide?.paymentValue = mapDouble(result, "valor_final") ?: 0.0

    // Monta o object para guardar em memoria
    val priceCalculation = result.let {
        RideManager.RideFinancials(
            mapDouble(it, "preco_corrida"),
            mapDouble(it, "desconto_promocao") ?: 0.0,
            creditosAplicados,
            mapDouble(it, "taxa"),
            mapDouble(it, "tempo"),
            mapDouble(it, "valor_final"),
            mCurrentRide?.paymentMethodText,
            ajusteDebito,
            mapDouble(it, "tollValue"),
            taxaApp,
            mapDouble(it, "taxa_por_parada"))
    }

    // Salva esta informação na sessão
    mCurrentRide?.id?.let {
        SessionManager.getInstance().setPaymentDetails(it, priceCalculation)
    }


    return priceCalculation

}

/**
 * A null map, a missing key or a null value gives null. For example, Int 12 becomes "12" and then
 * 12.0. A non-numeric string throws to the caller.
 */
fun mapDouble(map: Map<String, Any?>?, key: String): Double? {
    return map?.get(key)?.toString()?.toDouble()
}
