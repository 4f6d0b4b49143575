/*
 * Seeds three rides for the signed-in driver: 20.0 online, 15.5 offline, and 9.0 cancelled by the
 * driver. It then opens the balance screen on today and checks the money total, the taximeter
 * count, the listed origins and the details dialog.
 */
package com.quaderio.ui.todaysummary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TodaySummaryTest {

    /** Today's finished rides of both kinds add up, listed with their origin, and the details list opens. */
    @Test
    fun todayAddsUpTheFinishedRidesAndListsThem() {
        Session.signIn()
        Backend.ride(Session.driverId, 20.0, JSONObject().put("origem_texto", "Rua Online, 1"))
        // Offline rides carry their origin under origem and online ones under origem_texto; both
        // must reach rideOrigin.
        Backend.ride(Session.driverId, 15.5, JSONObject().put("origem", "Rua Taximetro, 2"), offline = true)
        // The cancelled ride is listed but left out of the money: 20.0 + 15.5 = 35.50, not 44.50.
        Backend.ride(Session.driverId, 9.0, JSONObject().put("origem_texto", "Rua Cancelada, 3"), status = "CanceledByDriver")
        val today = Session.openBalance(Session.startApp())
        // Nothing is read until all three rows are bound, because getChildAt below walks children
        // 0 to 2.
        Host.waitUntil("today's rides") { today.findViewById<RecyclerView>(R.id.todayFragmentRidesList)?.childCount == 3 }
        val rides = today.findViewById<RecyclerView>(R.id.todayFragmentRidesList)
        assertEquals("R$ 35.50", today.findViewById<TextView>(R.id.todayFragmentMoneyTotal).text.toString())
        // Only the offline ride counts as a finished taximeter ride.
        assertEquals("1", today.findViewById<TextView>(R.id.taximeterFinishRides).text.toString())
        val origins = (0 until 3).map { rides.getChildAt(it).findViewById<TextView>(R.id.rideOrigin).text.toString() }.toSet()
        assertEquals(setOf("Rua Online, 1", "Rua Taximetro, 2", "Rua Cancelada, 3"), origins)
        today.findViewById<View>(R.id.iconDetailsButton).performClick()
        val details = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialog_summary_list)
        Host.waitUntil("the details") { details.childCount > 0 }
        assertEquals(8, details.adapter!!.itemCount)
    }
}
