/*
 * Builds a ride on the back end that this driver has already accepted, then reaches it only
 * through the balance screen: today's list, the ride's detail and its return button. Clicking that
 * button has to start MainActivity on the ride-in-progress screen. RideManager must then hold the
 * same ride the back end created.
 */
package com.quaderio.ui.ridedetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecoverRideTest {

    /** A ride under way that the phone lost opens from today's list; its button, labelled as going back, returns to it. */
    @Test
    fun lostRideReturnsFromItsDetail() {
        Session.signIn()
        // The ride points at this driver and is set straight to Accepted, so the app never went
        // through the accept and has to learn of the ride from the back end.
        Ride.request(JSONObject().put("taxista", Backend.pointer("Taxista", Session.driverId)).put("status", Backend.pointer("StatusCorrida", "Accepted")))
        val balance = Session.openBalance(Session.startApp())
        // Exactly one row is expected, since this is the only ride made today.
        Host.waitUntil("today's ride") { balance.findViewById<RecyclerView>(R.id.todayFragmentRidesList)?.childCount == 1 }
        balance.findViewById<RecyclerView>(R.id.todayFragmentRidesList).getChildAt(0).performClick()

        // The detail loads after the click, so the button is polled until it shows.
        Host.waitUntil("the way back to the ride") { balance.findViewById<View>(R.id.btn_return_to_ride)?.isShown == true }
        assertEquals(balance.getString(R.string.return_to_ride), balance.findViewById<TextView>(R.id.return_to_ride_label).text.toString())
        balance.findViewById<View>(R.id.btn_return_to_ride).performClick()
        // Host.launched picks up the MainActivity that the click started, and Session.screen is
        // asked for its RideInProgressFragment.
        Session.screen<RideInProgressFragment>(Host.launched(MainActivity::class.java).get())
        // The ride on screen is the one Ride.request created, not a new one.
        assertEquals(Ride.id, RideManager.currentRide?.id)
    }
}
