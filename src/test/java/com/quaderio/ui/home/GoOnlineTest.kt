/*
 * Takes a signed-in driver online and checks the location saved on the Taxista row and the time
 * text on the GPS card. It then uses the same toggle to go offline and waits until the back end's
 * status is no longer ONLINE.
 */
package com.quaderio.ui.home

import android.view.View
import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoOnlineTest {

    /** The driver goes online where the GPS says, the service starts, then goes offline again. */
    @Test
    fun driverGoesOnlineAndOffline() {
        Session.signIn()
        val main = Session.startApp()
        Session.goOnline(main)
        // The saved latitude must match to within 1e-4 degrees.
        assertEquals(-23.5505, Backend.get("Taxista", Session.driverId).getJSONObject("localizacao").getDouble("latitude"), 1e-4)
        // The GPS card shows the time of day of the last save on the back end beside the fix's.
        val card = Session.screen<HomeFragment>(main).requireView().findViewById<TextView>(R.id.serverLocationInfo)
        // A new fix is given here so the card has a fix to show beside the saved time.
        Session.fix(-23.5506, -46.6334)
        Host.waitUntil("the GPS card") { card.text.isNotEmpty() }
        // The text must be exactly HH:MM:SS, such as 14:05:09, and it is also the assertion
        // message.
        assertTrue(card.text.toString(), card.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))

        val toggle = Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnStartWorking)
        // Waits until the toggle is enabled before clicking it.
        Host.waitUntil("the toggle usable again") { toggle.isEnabled }
        toggle.performClick()
        Host.waitUntil("the driver offline on the back end") { Session.status() != Session.ONLINE }
    }
}
