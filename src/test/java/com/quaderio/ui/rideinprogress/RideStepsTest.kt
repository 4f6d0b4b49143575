/*
 * Runs an accepted ride to Completed through the shared Ride helpers and checks where the back end
 * says it ended.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideStepsTest {

    /** The driver goes to the pickup, arrives, starts, and finishes where the GPS says. */
    @Test
    fun driverRunsTheRideToTheEnd() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        Ride.driveToPrice(main)
        Ride.slide(main)
        Host.waitUntil("the ride completed") { Ride.status() == "Completed" }
        // The first value in endPoint is the latitude and must match -23.561 within 1e-4.
        assertEquals(-23.561, Backend.get("Corrida", Ride.id).getJSONArray("endPoint").getDouble(0), 1e-4)
    }
}
