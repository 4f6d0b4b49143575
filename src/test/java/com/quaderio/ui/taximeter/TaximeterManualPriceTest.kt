/*
 * Runs a taximeter ride whose price row has mototaximetro_ativo false, so finishing asks the
 * driver for a price instead of metering one. The test checks that the input dialog rejects a bad
 * entry and that the typed price is the synced total.
 */
package com.quaderio.ui.taximeter

import android.app.AlertDialog
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaximeterManualPriceTest {

    /** With the meter off in the price row the back end answers 668: the driver types the price (a lone decimal point isn't one), and the ride ends at it. */
    @Test
    fun rideEndsAtThePriceTheDriverTypes() {
        val screen = Taximeter.open(price = JSONObject().put("mototaximetro_ativo", false))
        Taximeter.slide(screen)
        val id = Taximeter.start().getString("objectId")
        Taximeter.slide(screen)
        val input = Taximeter.dialogWith(R.id.priceInput)
        // A lone decimal point is no price: the dialog stays open for one.
        input.findViewById<EditText>(R.id.priceInput).setText(".")
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog still showing after the click is the only sign that "." was rejected.
        assertTrue(input.isShowing)
        input.findViewById<EditText>(R.id.priceInput).setText("25")
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The ride's status is a pointer whose objectId is the status name, Completed once the
        // ride has synced.
        Host.waitUntil("the ride synced") { Backend.get("CorridaOffline", id).getJSONObject("status").getString("objectId") == "Completed" }
        // Zero tolerance: the typed 25 must reach the server unchanged.
        assertEquals(25.0, Backend.get("CorridaOffline", id).getDouble("total"), 0.0)
    }
}
