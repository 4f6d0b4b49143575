/*
 * Starts a ride and drives to a point, then marks the ride Completed on the back end and sends the
 * matching push. The app must return to HomeFragment and put the driver back ONLINE. It must also
 * store the last point as the ride's endPoint and save one RideTrack row for the ride.
 */
package com.quaderio.ui.main

import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompletedElsewhereTest {

    /** The back office finishes the ride under way; told by push, the app ends it here, sends its track and goes home. */
    @Test
    fun rideFinishedElsewhereEndsHere() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        Ride.start(main)
        Session.drive(-23.556, -46.637)

        // The back end changes before the push, so anything the app reads on receiving it already
        // says Completed.
        Backend.call("PUT", "/classes/Corrida/${Ride.id}", JSONObject().put("status", Backend.pointer("StatusCorrida", "Completed")))
        Ride.push("Completed")
        Session.screen<HomeFragment>(Host.launched(MainActivity::class.java).get())
        Host.waitUntil("the driver online again") { Session.status() == Session.ONLINE }
        // endPoint index 0 must hold the latitude given to drive, within 1e-4.
        assertEquals(-23.556, Backend.get("Corrida", Ride.id).getJSONArray("endPoint").getDouble(0), 1e-4)
        // Exactly one RideTrack row, so the track was sent once.
        assertEquals(1, Backend.query("RideTrack", "rideId", Ride.id).length())
    }
}
