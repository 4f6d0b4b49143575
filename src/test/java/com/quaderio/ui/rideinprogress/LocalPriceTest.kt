/*
 * Leaves the back end unable to price the finished ride by deleting the ride's price row after the
 * start. It then steps through the refusals until the app shows a price of its own. The refusal
 * dialog is awaited twice. Each time it is confirmed, and the slider is completed again once it
 * has reset. The price screen is expected only after the second retry.
 */
package com.quaderio.ui.rideinprogress

import android.app.AlertDialog
import android.widget.TextView
import com.ncorti.slidetoact.SlideToActView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LocalPriceTest {

    /** The back end can't price the ride three times over: the app prices it by the city's row it kept at the accept. */
    @Test
    fun priceFallsBackToTheRowKeptAtTheAccept() {
        val city = Ride.city()
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        Session.goOnline(Session.startApp())
        // An estimate below the fare, which would otherwise stand for a ride ended at its destination.
        val main = Ride.accept(JSONObject().put("estimatedPrice", "3"))
        Ride.start(main)
        Session.drive(-23.561, -46.641)
        // Deleting the row only now, after the accept and the start, leaves the back end nothing
        // to price with when the ride ends.
        Backend.call("DELETE", "/classes/ConfiguracoesPreco/${Ride.priceId}", JSONObject())
        Ride.slide(main)
        repeat(2) {
            Host.waitUntil("the price refused") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val slide = main.findViewById<SlideToActView>(R.id.btn_ride_in_progress_next_action)
            // A new slide is made only once the slider has reset after the refusal.
            Host.waitUntil("the slider back") { !slide.isCompleted() }
            slide.completeSlider()
        }
        Host.waitUntil("the price") { main.findViewById<TextView>(R.id.ride_final_value_text_view)?.isShown == true }
        // Either decimal separator is accepted, since the shown text may use a comma.
        val price = Regex("[0-9]+[.,][0-9]{2}").find(main.findViewById<TextView>(R.id.ride_final_value_text_view).text)!!.value
        // 5 plus 2 a km, for the 1 to 1.3 km driven with the passenger.
        assertTrue("priced $price", price.replace(',', '.').toDouble() in 7.0..7.6)
    }
}
