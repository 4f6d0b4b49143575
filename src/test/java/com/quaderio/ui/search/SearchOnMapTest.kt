/*
 * From the destination preference, the driver opens the address search and taps its first row to
 * reach SearchOnMap, then the map camera is moved. The geocoder is reached by reflection on
 * private fields and given a single Address, so any point resolves to it, and the pin's text shows
 * that line. Continue sends the result back through search to preference, and the place in
 * search's result carries the camera target as its location.
 */
package com.quaderio.ui.search

import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.data.Place
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.ridepreference.RidePreferenceActivity
import com.quaderio.ui.searchonmap.SearchOnMap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SearchOnMapTest {

    /** From the address search the driver picks a point on the map, which comes back as the place. */
    @Test
    fun driverPicksAnAddressOnTheMap() {
        Session.signIn()
        Session.menu(Session.startApp(), R.id.menu_destination_preference)
        val preference = Host.launched(RidePreferenceActivity::class.java).get()
        preference.findViewById<View>(R.id.txtInputAddress).performClick()
        val search = Host.launched(SimpleSearchActivity::class.java).get()
        // The first row is tapped before any query is typed, and it is the row that opens the map
        // screen.
        search.findViewById<RecyclerView>(R.id.searchList).getChildAt(0).performClick()
        val onMap = Host.launched(SearchOnMap::class.java).get()

        // The phone's geocoder names the point the driver drags the map to.
        val presenter = SearchOnMap::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(onMap)
        val geocoder = presenter.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(presenter) as Geocoder
        // setFromLocation makes the shadow geocoder answer every reverse lookup with this list,
        // whatever the coordinates.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.getDefault()).apply {
            setAddressLine(0, "Rua Augusta, 1500 - Sao Paulo"); thoroughfare = "Rua Augusta"
        }))
        val picked = LatLng(-23.5580, -46.6590)
        (onMap.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLngZoom(picked, 16f)) }
        val address = onMap.findViewById<TextView>(R.id.text_address)
        Host.waitUntil("the address under the pin") { address.text.toString() == "Rua Augusta, 1500 - Sao Paulo" }
        onMap.findViewById<View>(R.id.btn_continue).performClick()
        // Results must be passed back in order: from the map to search, then from search to
        // preference.
        Host.returnResult(onMap, search)
        Host.returnResult(search, preference)

        @Suppress("DEPRECATION")
        assertEquals(picked, shadowOf(search).resultIntent.getParcelableExtra<Place>("place")!!.location)
        assertEquals("Rua Augusta, 1500 - Sao Paulo", preference.findViewById<EditText>(R.id.txtInputAddress).text.toString())
    }
}
