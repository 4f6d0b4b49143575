/*
 * Runs a ride marked hasToll with the meter switched off on its price row, so ending the ride asks
 * first for the toll and then for the fare. The toll is saved as tollValue. A lone "." is refused
 * and its dialog stays open. Typing 30 then completes the ride with a total of 30.0, so the 4.5
 * toll is not added into the total.
 */
package com.quaderio.ui.rideinprogress

import android.app.AlertDialog
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TollAndManualPriceTest {

    /** The driver types the toll paid, and where the city prices by hand, the fare (a lone decimal point isn't one). */
    @Test
    fun tollAndManualPriceAreTyped() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept(JSONObject().put("hasToll", true))
        // Setting mototaximetro_ativo to false on this ride's price row leads to the manual price
        // dialog after the final slide.
        Backend.call("PUT", "/classes/ConfiguracoesPreco/${Ride.priceId}", JSONObject().put("mototaximetro_ativo", false))
        Ride.start(main)
        Session.drive(-23.561, -46.641)
        Ride.slide(main)

        type(R.id.edt_value, "4.5")
        Host.waitUntil("the toll saved") { Backend.get("Corrida", Ride.id).optDouble("tollValue") == 4.5 }
        type(R.id.manual_price_input, ".")
        // The refused value leaves the dialog up, so the next call to type finds the same field
        // again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        type(R.id.manual_price_input, "30")
        Host.waitUntil("the ride completed") { Ride.status() == "Completed" }
        assertEquals(30.0, Backend.get("Corrida", Ride.id).getDouble("total"), 0.0)
    }

    /**
     * Waits for an alert dialog showing the given field, types the value and presses its positive
     * button. The dialog is looked up again on each call, so the helper works whether the field
     * sits in the same dialog or a new one.
     */
    private fun type(field: Int, value: String) {
        Host.waitUntil("the dialog") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<EditText>(field)?.isShown == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(field).setText(value)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
}
