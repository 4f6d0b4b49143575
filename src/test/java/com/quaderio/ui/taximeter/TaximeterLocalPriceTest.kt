/*
 * Drives the taximeter in Robolectric through a finish the back end cannot price. The ride is
 * started and moved, and its price row is deleted on the server. The screen is then slid to finish
 * three times. The shown total and the synced CorridaOffline total must both equal the ride's own
 * paymentValue.
 */
package com.quaderio.ui.taximeter

import android.app.AlertDialog
import android.widget.TextView
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.utils.DistanceFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaximeterLocalPriceTest {

    /** When the back end can't price the ride three times, the price row fetched at the start prices it here. */
    @Test
    fun thirdFailedPriceFallsBackToTheFetchedPriceRow() {
        val screen = Taximeter.open()
        Taximeter.slide(screen)
        val id = Taximeter.start().getString("objectId")
        Session.drive(-23.5415, -46.6333)
        // The row is removed only after the start, so the server has no copy while the ride
        // already holds the one it fetched.
        Backend.call("DELETE", "/classes/ConfiguracoesPreco/${Taximeter.priceId}")

        // Each of the first two slides ends in a message dialog whose positive button must be
        // pressed before the next slide.
        repeat(2) {
            Taximeter.slide(screen)
            Taximeter.dialogWith(android.R.id.message).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        Taximeter.slide(screen)
        val payment = Taximeter.dialogWith(R.id.paymentTotal)
        // The expected text is built from the ride's own paymentValue rather than a fixed price,
        // so the display and the sync are checked against one value.
        val total = RideManager.currentRide()!!.paymentValue
        val shown = DistanceFormatter.formatPrice(total, SessionManager.getInstance().countryConfig.currency)
        assertEquals(shown, payment.findViewById<TextView>(R.id.paymentTotal).text.toString())
        payment.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitUntil("the ride synced") { Backend.get("CorridaOffline", id).getJSONObject("status").getString("objectId") == "Completed" }
        assertEquals(total, Backend.get("CorridaOffline", id).getDouble("total"), 0.001)
    }
}
