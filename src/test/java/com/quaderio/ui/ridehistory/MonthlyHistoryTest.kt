/*
 * Seeds four rides and calls ParseRide.findRidesInMonthlyHistoric directly, with no screen, for
 * the current month under five filter pairs. Each result is reduced to its ride count and
 * totalMonth. This checks both which rides pass a filter and that the total sums only those rides.
 */
package com.quaderio.ui.ridehistory

import com.quaderio.data.ParseRide
import com.quaderio.data.ParseRide.RidePaymentMethod
import com.quaderio.data.findRidesInMonthlyHistoric
import com.quaderio.testing.Backend
import com.quaderio.testing.Session
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MonthlyHistoryTest {

    /** A month's history holds the driver's finished rides of both kinds; the filters pick by kind and payment, the total follows. */
    @Test
    fun monthlyHistoryFiltersByKindAndPaymentAndSums() {
        Session.signIn()
        val cash = JSONObject().put("metodo_pagamento", Backend.pointer("MetodosPagamento", "KKmNHsKvow"))
        // A copy parsed from cash's text, so this ride and the offline ride below don't share one
        // JSONObject.
        Backend.ride(Session.driverId, 10.0, JSONObject(cash.toString()))
        Backend.ride(Session.driverId, 25.0, JSONObject().put("metodo_pagamento", Backend.pointer("MetodosPagamento", "VD5cfPDBvE")))
        Backend.ride(Session.driverId, 7.5, cash, offline = true)
        // The canceled ride is left out of every result: with it, the first total would be 82.5
        // rather than 42.5.
        Backend.ride(Session.driverId, 40.0, status = "CanceledByDriver")
        val month = arrayListOf(SimpleDateFormat("MM/yyyy").format(Date()))
        // Blocks until the search returns, then pairs the size of the "rides" list with
        // "totalMonth".
        val found = { offline: Boolean?, method: RidePaymentMethod? ->
            runBlocking { ParseRide.findRidesInMonthlyHistoric(month, offline, method) }.let { (it.get("rides") as List<*>).size to it.getDouble("totalMonth") }
        }

        // Null filters keep every finished ride: 10 + 25 + 7.5 = 42.5.
        assertEquals(3 to 42.5, found(null, null))
        // Offline false drops the 7.5 ride: 10 + 25 = 35.
        assertEquals(2 to 35.0, found(false, null))
        // Money with offline false keeps only the 10.0 ride, the online one carrying cash's
        // pointer.
        assertEquals(1 to 10.0, found(false, RidePaymentMethod.Money()))
        assertEquals(1 to 7.5, found(true, RidePaymentMethod.Money()))
        // No offline ride carries the other pointer, so the list is empty and the total is 0.
        assertEquals(0 to 0.0, found(true, RidePaymentMethod.PayInApp()))
    }
}
