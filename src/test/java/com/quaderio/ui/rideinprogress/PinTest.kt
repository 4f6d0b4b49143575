/*
 * Accepts a ride carrying pinCode 4321, drives to the pickup and slides twice: first to arrive,
 * then to start. The second slide brings up a PIN dialog of four one-digit fields. The test only
 * fills the fields and presses no button. The start must follow, and the dialog must still be the
 * latest one, which shows no second dialog was opened.
 */
package com.quaderio.ui.rideinprogress

import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PinTest {

    /** At the pickup the passenger's PIN is asked; typed right, the ride starts and it isn't asked again. */
    @Test
    fun rideStartsOnceThePinIsTypedRight() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept(JSONObject().put("pinCode", "4321"))
        // The pickup point; the first slide from here moves the ride to WaitingClient.
        Session.drive(-23.552, -46.634)
        Ride.slide(main)
        Host.waitUntil("the driver at the pickup") { Ride.status() == "WaitingClient" }
        Ride.slide(main)

        Host.waitUntil("the PIN asked") { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<EditText>(R.id.pin_enter_field_4) != null }
        val pin = ShadowAlertDialog.getLatestAlertDialog()
        listOf(R.id.pin_enter_field_1, R.id.pin_enter_field_2, R.id.pin_enter_field_3, R.id.pin_enter_field_4)
            .forEachIndexed { i, id -> pin.findViewById<EditText>(id).setText("4321"[i].toString()) }
        Host.waitUntil("the ride started") { Ride.status() == "Started" }
        // The next-action button's tag is null once the screen shows the started step.
        Host.waitUntil("the started screen") { main.findViewById<android.view.View>(R.id.btn_ride_in_progress_next_action).tag == null }
        assertSame(pin, ShadowAlertDialog.getLatestAlertDialog())
    }
}
