package com.quaderio.ui.radar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric test of the rides radar. It creates a service, signs in a driver who offers it, goes
 * online and creates ride requests for that service. It opens the radar from home with openRadar
 * and taps rows obtained through row. Rides cancelled after they are listed must be refused and
 * then leave the list, and a new ride tapped later must end up assigned to the driver on the back
 * end.
 */
@RunWith(RobolectricTestRunner::class)
class RadarTest {

    /**
     * The radar lists the open rides nearby for the driver's services. Two that their passengers cancel meanwhile
     * are refused when picked and leave the list in turn; a ride picked from the radar later is taken.
     */
    @Test
    fun driverTakesARideFromTheRadar() {
        val service = Backend.create("Servicos", JSONObject().put("nome", "Car").put("tipo", JSONObject().put("tipo", "classic").put("veiculo", "carro")).put("ativo", true))
        // The driver lists the service, which is what the requests below ask for.
        Session.signIn(JSONObject().put("servicos_prestados", JSONArray().put(service)))
        val main = Session.startApp()
        Session.goOnline(main)
        // Both requests exist before the radar opens so both are listed, and they are cancelled
        // only afterwards.
        val cancelled = List(2) { Requests.create(JSONObject().put("servico", Backend.pointer("Servicos", service))) }

        var list = openRadar(main)
        Host.waitUntil("the rides on the radar") { list.adapter?.itemCount == 2 }
        // The cancellation happens on the back end after listing, so the radar still shows both
        // rides and finds out only when one is picked.
        cancelled.forEach { Backend.call("PUT", "/classes/Corrida/$it", JSONObject().put("status", Backend.pointer("StatusCorrida", "CanceledByClient"))) }
        row(list, 0).performClick()
        // After the tap, the first row remains and shows its fail layout.
        Host.waitUntil("the first ride refused") { row(list, 0).findViewById<View>(R.id.layoutStatusFail).visibility == View.VISIBLE }
        row(list, 1).performClick()
        // A count of 0 after picking the second row shows that both refused rides were removed.
        Host.waitUntil("both refused rides gone") { list.adapter?.itemCount == 0 }

        val rideId = Requests.create(JSONObject().put("servico", Backend.pointer("Servicos", service)))
        // Going back leaves the radar, so openRadar reopens it and loads the new ride.
        main.onBackPressedDispatcher.onBackPressed()
        list = openRadar(main)
        Host.waitUntil("the ride on the radar") { list.adapter?.itemCount == 1 }
        row(list, 0).performClick()

        Session.screen<RideInProgressFragment>(main)
        assertEquals(Session.driverId, Backend.get("Corrida", rideId).getJSONObject("taxista").getString("objectId"))
    }

    /** The radar, opened from home. */
    private fun openRadar(main: MainActivity): RecyclerView {
        Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.button_rides_radar).performClick()
        return Session.screen<RidesRadarFragment>(main).requireView().findViewById(R.id.recycler_view_ride_list)
    }

    /** The list's row at [position], laid out. */
    private fun row(list: RecyclerView, position: Int): View {
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its view holders;
        // without this, findViewHolderForAdapterPosition can return null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
