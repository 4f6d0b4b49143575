/*
 * Checks that a destination picked during a ride is priced by the back end and that this price is
 * shown on the taximeter. A ride is started through the Taximeter helper, and the search screen is
 * built from the intent the taximeter started. The test picks a place there, returns the result,
 * and compares the saved ride row with the text on the screen.
 */
package com.quaderio.ui.taximeter

import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.data.Place
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.utils.DistanceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaximeterDestinationTest {

    /** The destination picked on the search screen is priced by the back end and shown. */
    @Test
    fun pickedDestinationIsPricedAndShown() {
        val screen = Taximeter.open()
        Taximeter.slide(screen)
        Taximeter.start()
        screen.requireView().findViewById<View>(R.id.searchDestinyButton).performClick()
        // The destination button starts the search for a result; its intent is used to build the
        // search screen as the system would.
        val request = shadowOf(Taximeter.main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SimpleSearchActivity::class.java, request.intent).setup().get()
        search.selectPlace(Place("park", "Park, Centre", "Park", "Centre").apply { location = LatLng(-23.5305, -46.6333) })
        // Delivers the search result back to the main activity that asked for it.
        Host.returnResult(search, Taximeter.main)

        val ride = RideManager.currentRide()!!.id
        // The ride row is polled until the back end has written an estimatedPrice.
        Host.waitUntil("the priced destination saved") { Backend.get("CorridaOffline", ride).has("estimatedPrice") }
        val saved = Backend.get("CorridaOffline", ride)
        assertEquals("Park", saved.getString("destino"))
        assertTrue(saved.getDouble("estimatedDistance") > 2000)
        // The expected text is the saved price in the country's currency, so the screen must show
        // the back end's figure, not one worked out locally.
        val price = DistanceFormatter.formatPrice(saved.getDouble("estimatedPrice"), SessionManager.getInstance().countryConfig.currency)
        val box = screen.requireView().findViewById<TextView>(R.id.destinyBoxPrice)
        Host.waitUntil("the price on the screen") { box.text.contains(price) }
    }
}
