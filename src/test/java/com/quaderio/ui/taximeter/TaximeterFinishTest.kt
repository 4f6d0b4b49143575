/*
 * Runs a full taximeter ride: start, add a stop, re-check the ride, open navigation, drive, and
 * end with payment. Each step is checked on the CorridaOffline row in the back end or on the
 * screen. The Taximeter helper opens a city that allows stops on the taximeter and charges per
 * stop. Session.drive moves the device along a track before the final slide. The test then checks
 * that the ride's total matches the payment dialog and that the ride is closed.
 */
package com.quaderio.ui.taximeter

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.utils.DistanceFormatter
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaximeterFinishTest {

    /** A stop, navigation to the destination, then the ride ends at the back end's price for the driven track. */
    @Test
    fun rideWithAStopEndsAtTheBackEndsPriceAndSyncs() {
        // The first object is the city's driver settings, showing the add-stop button; the second
        // is extra fields for the price row.
        var screen = Taximeter.open(JSONObject().put("showAddWaypointOnTaximeter", true), JSONObject().put("taxa_por_parada", 3))
        Taximeter.slide(screen)
        val id = Taximeter.start().getString("objectId")
        screen.requireView().findViewById<View>(R.id.btnAddStop).performClick()
        // Adding a stop asks for confirmation in a message dialog.
        Taximeter.dialogWith(android.R.id.message).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitUntil("the stop saved") { Backend.get("CorridaOffline", id).optJSONArray("waypoints")?.length() == 1 }

        // The "my location" button checks the ride again: the taximeter stays.
        screen.requireView().findViewById<View>(R.id.btnMyLocation).performClick()
        // Checking the ride again replaces the fragment; the new instance is taken, since the old
        // one's views no longer belong to the screen.
        Host.waitUntil("the taximeter again") { Session.screen<TaximeterFragment>(Taximeter.main) !== screen }
        screen = Session.screen(Taximeter.main)

        // Setting estimatedDestiny on the back end gives the navigation button coordinates to
        // open.
        Backend.call("PUT", "/classes/CorridaOffline/$id", JSONObject().put("estimatedDestiny", JSONArray("[-23.53, -46.63]")))
        screen.requireView().findViewById<View>(R.id.btOpenNavigation).performClick()
        Host.waitUntil("the navigation app") { shadowOf(Host.app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // peekNextStartedActivity leaves the intent in place during the wait; nextStartedActivity
        // then takes it and checks its geo URI.
        assertEquals("geo:0,0?q=-23.53,-46.63", shadowOf(Host.app).nextStartedActivity.dataString)

        // Moves the device to a new point, giving the ride a driven track before the slide that
        // ends it.
        Session.drive(-23.5455, -46.6333)
        Taximeter.slide(screen)
        val payment = Taximeter.dialogWith(R.id.paymentTotal)
        val shown = payment.findViewById<TextView>(R.id.paymentTotal).text.toString()
        // The two total fields of the payment dialog show the same amount.
        assertEquals(shown, payment.findViewById<TextView>(R.id.total).text.toString())
        payment.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        Session.screen<HomeFragment>(Taximeter.main)
        val ride = Backend.get("CorridaOffline", id)
        assertEquals("Completed", ride.getJSONObject("status").getString("objectId"))
        // The amount shown is the saved total in the country's currency, so the dialog showed the
        // back end's price.
        assertEquals(DistanceFormatter.formatPrice(ride.getDouble("total"), SessionManager.getInstance().countryConfig.currency), shown)
        assertTrue(ride.getDouble("distancia") > 400)
        // endPoint holds two values, and the current ride is cleared after payment.
        assertEquals(2, ride.getJSONArray("endPoint").length())
        assertEquals(null, RideManager.currentRide())
    }
}
