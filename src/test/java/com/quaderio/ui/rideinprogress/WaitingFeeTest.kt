/*
 * Turns on the city's boardingFee with a time of 1 and brings the driver to the pickup. The
 * chronometer there must count down from under a minute. Advancing the main looper by 60 seconds
 * must stop it at 0:00 and leave an alert whose message is open_nav_message.
 */
package com.quaderio.ui.rideinprogress

import android.os.Looper
import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WaitingFeeTest {

    /** Where the city charges for waiting, the waiting time counts down at the pickup and the driver is told when it's over. */
    @Test
    fun waitingTimeCountsDownAtThePickup() {
        val fee = JSONObject().put("boardingFee", JSONObject().put("active", true).put("value", 3).put("time", 1))
        val city = Ride.city(JSONObject().put("configsDriver", fee))
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        Session.drive(-23.552, -46.634)
        Ride.slide(main)
        Host.waitUntil("the driver at the pickup") { Ride.status() == "WaitingClient" }

        val clock = main.findViewById<TextView>(R.id.time_boarding_chronometer)
        // A text starting with "0:5" means the countdown is running within its first ten seconds.
        Host.waitUntil("the countdown") { clock.isShown && clock.text.startsWith("0:5") }
        // Runs whatever the main looper would run over 60 seconds of clock, so the countdown
        // finishes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("0:00", clock.text.toString())
        assertEquals(main.getString(R.string.open_nav_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
