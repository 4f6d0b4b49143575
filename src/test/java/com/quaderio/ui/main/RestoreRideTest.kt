/*
 * Accepts and starts a ride, then ends the process: the activity finishes, Host.endProcess runs
 * and RideManager's in-memory ride is dropped. Starting again from the splash must land on
 * RideInProgressFragment at the same address. Sliding must then move the restored ride, with the
 * same id, to ConfirmPriceLocal.
 */
package com.quaderio.ui.main

import android.widget.TextView
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import com.quaderio.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestoreRideTest {

    /** The app's process ends during a ride; started again, it is back on the ride, where it was. */
    @Test
    fun rideUnderWayIsRestoredAfterARestart() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val before = Ride.accept()
        Ride.start(before)
        // The started ride shows this address, and the restored screen must show the same one.
        Host.waitUntil("the started screen") { before.findViewById<TextView>(R.id.address_text_view)?.text == "Rua B, 20" }

        // The process ends: its screens and what it held in memory go; what it stored stays.
        before.finish()
        Host.endProcess()
        // currentRide lives in this test process's memory, so it is set to null by hand. Only what
        // was stored can bring the ride back.
        RideManager.currentRide = null
        Host.open(SplashActivity::class.java)
        // Allows up to 30 seconds for the splash to reach MainActivity.
        val main = Host.launched(MainActivity::class.java, 30_000).get()
        Session.screen<RideInProgressFragment>(main)
        Host.waitUntil("the ride under way") { main.findViewById<TextView>(R.id.address_text_view)?.text == "Rua B, 20" }
        Ride.slide(main)
        // Reaching ConfirmPriceLocal shows that the slide acted on the restored ride.
        Host.waitUntil("the price") { RideManager.currentRide?.status?.objectId == "ConfirmPriceLocal" }
        assertEquals(Ride.id, RideManager.currentRide?.id)
    }
}
