package com.quaderio.data

import android.util.Log
import com.quaderio.core.DriverRepository
import com.parse.ParseObject
import com.parse.ParseQuery
import org.json.JSONObject

/**
 * Sums the paymentValue of the monthly-historic rides for the given dateKey values, after
 * filtering by payment method and offline flag.
 */
suspend fun ParseRide.Companion.findRidesInMonthlyHistoric(
    dates: ArrayList<String>,
    isOfflineRidesQuery: Boolean?,
    paymentMethod: ParseRide.RidePaymentMethod?
): JSONObject {
    Log.d("ParseRide", "findRidesInMonthlyHistoric: dates:$dates - off:$isOfflineRidesQuery")
    val query: ParseQuery<ParseObject> = ParseQuery.getQuery("DriverMonthlyHistoric")
    query.selectKeys(listOf("rides", "totalMonth"))
    // The rides are pointers; their payment method and class are needed to filter them.
    query.include("rides")

    // filter by "me"
    val taxista = DriverRepository.ensureInitialized().awaitInstance()
    query.whereEqualTo("driver", taxista)
    // Only documents whose dateKey is one of the given strings match; an empty list matches
    // nothing.
    query.whereContainedIn("dateKey", dates)

    val rides = ArrayList<ParseRide>()

    val monthly = mutableListOf<ParseObject>()
    query.find().map { monthly.add(it) }
    for (item in monthly) {
        val r = item.getList<ParseObject>("rides")
        // A month document without a rides list contributes nothing.
        if (r != null) {
            rides.addAll(filterRidesMonth(r, paymentMethod, isOfflineRidesQuery))
        }
    }

    // The total is recomputed from the filtered rides; the stored totalMonth column is fetched but
    // not used.
    var totalCorrida = 0.0
    for (ride in rides) {
        totalCorrida += ride.paymentValue
    }

    val result = JSONObject()
    result.put("totalMonth", totalCorrida)
    result.put("rides",rides)

    return result

}

/**
 * Keeps the month's rides of the asked kind: offline (taximeter) or not, when [isOfflineRidesQuery]
 * is given, and paid with [paymentMethod], when given.
 */
private fun filterRidesMonth(
    rides: List<ParseObject>,
    paymentMethod: ParseRide.RidePaymentMethod?,
    isOfflineRidesQuery: Boolean?
): List<ParseRide> = rides.map { ParseRide[it] }.filter { ride ->
    (isOfflineRidesQuery == null || ride.isTaximeter == isOfflineRidesQuery) &&
        (paymentMethod == null || ride.paymentMethod?.objectId == paymentMethod.parseObject.objectId)
}
