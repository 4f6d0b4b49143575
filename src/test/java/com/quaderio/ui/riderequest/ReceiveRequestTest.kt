/*
 * Two tests share pushRequest, which signs in, goes online and pushes a NewRequest with
 * distanceRide 1500 and durationRide 240. The first test checks the card's price and time, rejects
 * the request, and sees SessionManager's rejection counter reach 1 while the back-end status stays
 * NewRequest. The second test recreates MainActivity and checks that the incoming ride and its
 * card survive, with the counter still at 0 until the driver rejects.
 */
package com.quaderio.ui.riderequest

import android.view.View
import android.widget.TextView
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReceiveRequestTest {

    /** An online driver's app gets a pushed request 1.5 km and 4 minutes from the pickup; returns the ride's id. */
    private fun pushRequest(): String {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val rideId = Requests.create()
        // The distance and duration go as strings in the push data, and the 240 seconds appear on
        // the card as 4:00.
        Requests.push(mapOf("rideId" to rideId, "status" to "NewRequest", "distanceRide" to "1500", "durationRide" to "240"))
        return rideId
    }

    /** A pushed request shows with its price and the time to the pickup; rejected, its card leaves and home returns. */
    @Test
    fun pushedRequestShowsAndIsRejected() {
        val rideId = pushRequest()

        val main = Host.launched(MainActivity::class.java).get()
        val request = Session.screen<RideRequestFragment>(main).requireView()
        // Only the substring "18.50" is matched, so any currency sign or formatting around it does
        // not affect the check.
        Host.waitUntil("the ride's price") { request.findViewById<TextView>(R.id.ride_payment_value).text.contains("18.50") }
        assertEquals("4:00", request.findViewById<TextView>(R.id.rideOriginTimeValue).text.toString())
        request.findViewById<View>(R.id.btn_reject_ride).performClick()
        Session.screen<HomeFragment>(main)
        Host.waitUntil("the reject counted") { SessionManager.getInstance().numberOfRejectedRideInSequence == 1 }
        // Rejecting stays on the phone: the Corrida status on the back end remains NewRequest.
        assertEquals("NewRequest", Backend.get("Corrida", rideId).getJSONObject("status").getString("objectId"))
    }

    /** A request on screen when the phone turns stays there, still to be taken. */
    @Test
    fun requestStaysOnScreenWhenThePhoneTurns() {
        val rideId = pushRequest()
        val main = Host.launched(MainActivity::class.java)
        // The view is looked up again on each call because recreate replaces the activity and its
        // fragments, and view can be null while the new fragment is being built.
        fun price() = Session.screen<RideRequestFragment>(main.get()).view?.findViewById<TextView>(R.id.ride_payment_value)?.text
        Host.waitUntil("the ride's price") { price()?.contains("18.50") == true }

        main.recreate()
        Host.waitUntil("the ride's price again") { price()?.contains("18.50") == true }
        // A counter of 0 shows that the recreate was not counted as a rejection.
        assertEquals(0, SessionManager.getInstance().numberOfRejectedRideInSequence)
        // RideManager.incomingRide still holds the same ride after the recreate.
        assertEquals(rideId, RideManager.incomingRide?.id)
        Session.screen<RideRequestFragment>(main.get()).requireView().findViewById<View>(R.id.btn_reject_ride).performClick()
        Host.waitUntil("the reject counted") { SessionManager.getInstance().numberOfRejectedRideInSequence == 1 }
    }
}
