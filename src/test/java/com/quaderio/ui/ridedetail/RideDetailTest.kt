/*
 * Creates one ride for the driver with an origin, a destination and three stops, opens it from
 * today's list, and checks the detail shown in balance_frame. The origin is sent as a GeoPoint
 * object and the destination as a bare [latitude, longitude] array, so both shapes must end up as
 * map markers. The stops are not markers: with three of them the map still holds exactly two. The
 * stops show only in the dialog opened from the address block.
 */
package com.quaderio.ui.ridedetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RideDetailTest {

    /** A ride tapped in today's list opens its detail over the tabs: route on the map, stops, total. */
    @Test
    fun rideDetailShowsTheRouteStopsAndTotal() {
        Session.signIn()
        val stops = JSONArray()
        // The stops sit at latitudes -23.551, -23.552 and -23.553, all at longitude -46.63.
        for (i in 1..3) stops.put(JSONObject().put("name", "Parada $i").put("latitude", -23.55 - i / 1000.0).put("longitude", -46.63))
        val id = Backend.ride(Session.driverId, 27.0, JSONObject().put("origem_texto", "Rua A, 10").put("destino_texto", "Rua B, 20")
            .put("origem", JSONObject().put("__type", "GeoPoint").put("latitude", -23.55).put("longitude", -46.63))
            .put("destino", JSONArray().put(-23.56).put(-46.64)).put("waypoints", stops))
        val balance = Session.openBalance(Session.startApp())
        Host.waitUntil("today's ride") { balance.findViewById<RecyclerView>(R.id.todayFragmentRidesList)?.childCount == 1 }
        balance.findViewById<RecyclerView>(R.id.todayFragmentRidesList).getChildAt(0).performClick()

        val detail = balance.findViewById<View>(R.id.balance_frame)
        // Waiting on the id text rather than on visibility makes sure the detail shows this ride.
        Host.waitUntil("the ride's detail") { detail.findViewById<TextView>(R.id.ride_id_value)?.text.toString() == id }
        assertEquals("R$ 27.00", detail.findViewById<TextView>(R.id.ride_total_value).text.toString())
        var map: GoogleMap? = null
        // The map comes back through a callback, so it is stored and then polled.
        detail.findViewById<MapView>(R.id.ride_detail_map).getMapAsync { map = it }
        Host.waitUntil("the origin and destination on the map") { map?.markers?.size == 2 }
        assertEquals("Rua A, 10", detail.findViewById<TextView>(R.id.ride_origin_value).text.toString())
        detail.findViewById<View>(R.id.ride_address_container).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.waypointsList)
        // Rows are laid out after the dialog opens. The count then comes from the adapter, which
        // holds every stop whether or not it is on screen.
        Host.waitUntil("the stops") { list.childCount > 0 }
        assertEquals(3, list.adapter!!.itemCount)
    }
}
