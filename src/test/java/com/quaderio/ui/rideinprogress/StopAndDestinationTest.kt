/*
 * Seeds a uniquely titled place and a city whose shape is a square around it, then accepts and
 * starts a ride with no destination. From a new GPS point the driver adds a stop, confirms it in a
 * dialog, and it is saved to the ride's waypoints. The destination search is then opened, the
 * place is picked, and its result is handed back to the ride screen. The ride must end up holding
 * the place as destino, along with a destination text and a new estimatedPrice.
 */
package com.quaderio.ui.rideinprogress

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.search.SimpleSearchActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StopAndDestinationTest {

    /** On a ride with no destination the driver adds a stop where he is, then searches the destination, priced anew. */
    @Test
    fun driverAddsAStopAndSetsTheDestination() {
        // The nanoTime suffix keeps each run's title distinct, while the search text is the shared
        // prefix.
        Backend.create("Place", JSONObject().put("title", "Praça da Sé ${System.nanoTime()}")
            .put("location", JSONObject().put("__type", "GeoPoint").put("latitude", -23.5503).put("longitude", -46.6342)))
        // Corners are given as [latitude, longitude], spanning -23.5 to -23.6 and -46.6 to -46.7.
        // That square holds both the place and the stop point.
        val area = JSONArray(listOf(listOf(-23.5, -46.7), listOf(-23.5, -46.6), listOf(-23.6, -46.6), listOf(-23.6, -46.7)))
        Ride.city(JSONObject().put("shape", JSONObject().put("__type", "Polygon").put("coordinates", area)))
        Session.signIn()
        Session.goOnline(Session.startApp())
        // Both destination fields are sent as JSON null, so the ride starts with no destination.
        val main = Ride.accept(JSONObject().put("destino", JSONObject.NULL).put("destino_texto", JSONObject.NULL))
        Ride.start(main)

        Session.drive(-23.555, -46.636)
        Host.waitUntil("the add-stop button") { main.findViewById<View>(R.id.btn_add_waypoint).isShown }
        main.findViewById<View>(R.id.btn_add_waypoint).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitUntil("the stop saved") { Backend.get("Corrida", Ride.id).has("waypoints") }
        // The stop is where the GPS was when the button was pressed, within 1e-3.
        assertEquals(-23.555, Backend.get("Corrida", Ride.id).getJSONArray("waypoints").getJSONObject(0).getDouble("latitude"), 1e-3)

        main.findViewById<View>(R.id.search_destiny_button).performClick()
        val search = Host.launched(SimpleSearchActivity::class.java).get()
        search.findViewById<EditText>(R.id.searchAddressInput).setText("Praça da Sé")
        search.findViewById<View>(R.id.searchButton).performClick()
        val list = search.findViewById<RecyclerView>(R.id.searchList)
        // The first row is tapped only once more than one row is both in the adapter and laid out.
        Host.waitUntil("the place found") { (list.adapter?.itemCount ?: 0) > 1 && list.childCount > 1 }
        list.getChildAt(0).performClick()
        Host.waitUntil("the place picked") { search.isFinishing }
        // The search has finished, and its result is passed back to main by hand.
        Host.returnResult(search, main)
        Host.waitUntil("the destination saved") { !Backend.get("Corrida", Ride.id).isNull("destino_texto") }
        val ride = Backend.get("Corrida", Ride.id)
        assertEquals(-23.5503, ride.getJSONArray("destino").getDouble(0), 1e-4)
        // estimatedPrice is stored as a string and must reflect the new destination, within 0.02.
        assertEquals(5.38, ride.getString("estimatedPrice").toDouble(), 0.02)
    }
}
