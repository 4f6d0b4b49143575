/*
 * Signs in, goes online, creates a ride and pushes it as NewRequest. It then completes the
 * slide-to-accept control on the request screen and checks the Corrida record on the back end.
 * Session.screen finds the request fragment and also waits for the ride-in-progress fragment, so
 * the back-end reads happen only after the screen has changed.
 */
package com.quaderio.ui.riderequest

import com.ncorti.slidetoact.SlideToActView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Session
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AcceptRequestTest {

    /** The driver slides to accept; the ride is the driver's on the back end and its screen opens. */
    @Test
    fun driverAcceptsTheRequest() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val rideId = Requests.create()
        Requests.push(mapOf("rideId" to rideId, "status" to "NewRequest"))

        val main = Host.launched(MainActivity::class.java).get()
        val slide = Session.screen<RideRequestFragment>(main).requireView().findViewById<SlideToActView>(R.id.btn_swipe_accept_ride)
        Host.waitUntil("the request on screen") { slide.isShown }
        // The listener is called directly instead of simulating a drag, and the !! fails the test
        // if no listener is set.
        slide.onSlideCompleteListener!!.onSlideComplete(slide)

        Session.screen<RideInProgressFragment>(main)
        val ride = Backend.get("Corrida", rideId)
        // status and taxista are pointers, so their objectId holds the status name and the
        // driver's id.
        assertEquals("Accepted", ride.getJSONObject("status").getString("objectId"))
        assertEquals(Session.driverId, ride.getJSONObject("taxista").getString("objectId"))
    }
}
