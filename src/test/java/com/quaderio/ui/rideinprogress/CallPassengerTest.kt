/*
 * Accepts a ride, presses the call button on the passenger card, and checks the dialer intent
 * against the MaskedCall row the back end wrote for the driver's phone. The number dialed is that
 * row's proxyNumber. The passenger's own number appears only as the row's toNumber.
 */
package com.quaderio.ui.rideinprogress

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallPassengerTest {

    /** The call button dials the masked number the back end leased for the driver and the passenger. */
    @Test
    fun callDialsTheMaskedNumber() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        // The passenger's name on the card shows the accepted ride is on screen, so the call
        // button belongs to it.
        Host.waitUntil("the passenger's card") { main.findViewById<TextView>(R.id.client_name_text_view)?.text == Requests.passengerName }
        main.findViewById<View>(R.id.btn_call).performClick()

        var dial: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in dial as soon
        // as one appears.
        Host.waitUntil("the dialer") { dial = shadowOf(Host.app).nextStartedActivity; dial != null }
        val leased = Backend.query("MaskedCall", "fromNumber", "+55" + Session.phone).getJSONObject(0)
        assertEquals("+55" + Ride.PASSENGER_PHONE, leased.getString("toNumber"))
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        assertEquals("tel:" + leased.getString("proxyNumber"), dial!!.dataString)
    }
}
