/*
 * Checks the ride radar. A driver offering one active service goes online, a ride is requested for
 * that service, the radar from home lists it, and tapping it assigns the ride to the driver on the
 * back end. The driver must be online before the request is created.
 */
package com.quaderio.ui.radar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadarTest {

    /** The radar lists an open ride nearby for the driver's services; picking it takes it. */
    @Test
    fun driverTakesARideFromTheRadar() {
        // ativo true and the driver's link to this service let the ride's service match.
        val service = Backend.create("Servicos", JSONObject().put("nome", "Car").put("tipo", JSONObject().put("tipo", "classic").put("veiculo", "carro")).put("ativo", true))
        Session.signIn(JSONObject().put("servicos_prestados", JSONArray().put(service)))
        val main = Session.startApp()
        Session.goOnline(main)
        // The ride names the same service, so it belongs on this driver's radar.
        val rideId = Requests.create(JSONObject().put("servico", Backend.pointer("Servicos", service)))

        Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.button_rides_radar).performClick()
        val list = Session.screen<RidesRadarFragment>(main).requireView().findViewById<RecyclerView>(R.id.recycler_view_ride_list)
        Host.waitUntil("the ride on the radar") { list.adapter?.itemCount == 1 }
        // Robolectric does no layout here, and findViewHolderForAdapterPosition returns null for
        // rows not laid out, so the list is measured and laid out by hand.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        Session.screen<RideInProgressFragment>(main)
        // The ride's taxista pointer now names this driver.
        assertEquals(Session.driverId, Backend.get("Corrida", rideId).getJSONObject("taxista").getString("objectId"))
    }
}
