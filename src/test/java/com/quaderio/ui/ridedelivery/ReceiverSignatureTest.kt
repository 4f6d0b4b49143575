/*
 * Checks the receiver's confirmation on a delivery. A city set to need receiver info and a
 * signature makes sliding at the destination open SignatureActivity, with the ride already
 * Delivered. The receiver's name, document type and number are filled, a stroke is drawn on the
 * pad, and the result goes back to the main activity before the price and final slide. The stored
 * receiverSignal and one BucketFile for the ride prove both were sent.
 */
package com.quaderio.ui.ridedelivery

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.signature.SignatureActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceiverSignatureTest {

    /** Where deliveries need the receiver's confirmation, the receiver signs with name and document before the price. */
    @Test
    fun receiverSignsTheDelivery() {
        // Both flags are needed, receiver info and signature, for the form and the pad to be asked
        // for.
        val confirm = JSONObject().put("needReceiverInfo", true).put("needSignatureDelivery", true)
        val city = Ride.city(JSONObject().put("configsDriver", confirm), "entrega")
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        Session.goOnline(Session.startApp())
        val main = Ride.accept(JSONObject().put("orderDetails", JSONObject().put("idOrder", "A-1")))
        Ride.start(main)
        // Moves the driver to these coordinates before sliding at arrival.
        Session.drive(-23.561, -46.641)
        Ride.slide(main)

        val sign = Host.launched(SignatureActivity::class.java).get()
        // The status is already Delivered while the signature screen is open.
        assertEquals("Delivered", Ride.status())
        sign.findViewById<EditText>(R.id.tietName).setText("Rita Souza")
        sign.findViewById<View>(R.id.rbRG).performClick()
        sign.findViewById<EditText>(R.id.tietDoc).setText("12345678")
        sign.findViewById<View>(R.id.button_open_signature_board).performClick()
        val pad = sign.findViewById<View>(R.id.signaturePad)
        // The pad needs a real size, or the touch points below would fall outside it.
        Host.waitUntil("the signature board") { pad.isShown && pad.width > 0 }
        // One stroke: down at 10, moves to 60 and 120, up at 150, with event times t, t+20, t+40,
        // t+60.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 150f)
            .forEachIndexed { i, (action, at) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, at, at, 0)) }
        sign.findViewById<View>(R.id.btnContinue).performClick()
        sign.findViewById<View>(R.id.btnFormContinue).performClick()
        Host.waitUntil("the signature sent") { sign.isFinishing }
        // Hands the finished activity's result to main, which Robolectric does not do by itself.
        Host.returnResult(sign, main)

        Ride.slide(main)
        Host.waitUntil("the price") { main.findViewById<View>(R.id.ride_final_price_container)?.isShown == true }
        Ride.slide(main)
        Session.screen<HomeFragment>(main)
        val signal = Backend.get("Corrida", Ride.id).getJSONObject("orderDetails").getJSONObject("receiverSignal")
        // Joined into one string, so one assertion checks name, document and signed.
        assertEquals("Rita Souza 12345678 true", "${signal.getString("name")} ${signal.getString("document")} ${signal.getBoolean("signed")}")
        // Exactly one BucketFile points at this ride.
        assertEquals(1, Backend.query("BucketFile", "ride", Backend.pointer("Corrida", Ride.id)).length())
    }
}
