/*
 * Seeds two rides of 20.0 that differ only in origin text and payment pointer, then works the
 * history tab of the balance screen. That means the month, year and payment spinners, the search
 * button, the result list and the month total. The spinners must default to today's month and
 * year. Picking the last payment entry must leave only the second ride. The total line must then
 * show that ride's 20.00 alone, not the 40.00 of both rides.
 */
package com.quaderio.ui.ridehistory

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RideHistoryTest {

    /** This month's rides paid in the app, found by month, year and payment method, with their origin and total. */
    @Test
    fun historyFindsTheMonthsRidesByPaymentMethod() {
        Session.signIn()
        for ((text, method) in listOf("Rua do Cash, 1" to "KKmNHsKvow", "Rua do App, 2" to "VD5cfPDBvE")) {
            Backend.ride(Session.driverId, 20.0, JSONObject().put("origem_texto", text)
                .put("metodo_pagamento", Backend.pointer("MetodosPagamento", method)))
        }
        val balance = Session.openBalance(Session.startApp())
        val pager = balance.findViewById<ViewPager>(R.id.balance_pager)
        // The pager's adapter is set after the screen opens; tab 0 holds the history search.
        Host.waitUntil("the tabs") { pager.adapter != null }
        pager.currentItem = 0
        val history = balance.findViewById<View>(R.id.search_history_content)
        val year = history.findViewById<Spinner>(R.id.year_spinner)
        val payment = history.findViewById<Spinner>(R.id.paymentMethod_spinner)
        // The year and payment entries are filled later, so both adapters are awaited before any
        // check.
        Host.waitUntil("the years and payment methods") { year.adapter != null && payment.adapter != null }

        // The month spinner's position follows Calendar.MONTH, which counts from 0, so January is
        // position 0.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), history.findViewById<Spinner>(R.id.month_spinner).selectedItemPosition)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), year.selectedItem)
        // The last payment entry is expected to be the in-app one.
        payment.setSelection(payment.adapter.count - 1)
        assertEquals("In app", payment.selectedItem)
        history.findViewById<View>(R.id.search_rides_bt).performClick()
        val list = balance.findViewById<RecyclerView>(R.id.list_rides)
        // The list is filled after the search returns, so its adapter and first row are awaited.
        Host.waitUntil("the month's rides") { list.adapter != null && list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Rua do App, 2", list.getChildAt(0).findViewById<TextView>(R.id.rideOrigin).text.toString())
        assertEquals(balance.getString(R.string.history_month_total, "R$ 20.00"), balance.findViewById<TextView>(R.id.month_total).text.toString())
    }
}
