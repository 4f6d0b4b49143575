/*
 * Presses the map button while the accepted ride heads to the pickup, and inspects the single
 * chooser intent it starts. The chooser's main intent is a google.navigation query. Its first
 * initial intent targets the com.waze package. Both aim at -23.552, -46.634, the point other tests
 * drive to before arriving at the pickup.
 */
package com.quaderio.ui.rideinprogress

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quaderio.R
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
class NavigationAppTest {

    /** The map button offers Google Maps and Waze, each navigating to the pickup. */
    @Test
    fun mapButtonOffersTheNavigationApps() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        Host.waitUntil("the passenger's card") { main.findViewById<TextView>(R.id.client_name_text_view)?.text == Requests.passengerName }
        main.findViewById<View>(R.id.btn_open_map).performClick()

        // Read with no wait: the chooser is expected to be started by the click itself.
        val chooser = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val maps = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("google.navigation:q=-23.552,-46.634", maps.dataString)
        val waze = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        assertEquals("com.waze", waze.`package`)
        // In the Waze link, the comma between latitude and longitude is percent-encoded as %2C.
        assertEquals("https://waze.com/ul?ll=-23.552%2C-46.634&navigate=yes&zoom=17", waze.dataString)
    }
}
