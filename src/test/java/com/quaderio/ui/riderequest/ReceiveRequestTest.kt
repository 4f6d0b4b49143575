package com.quaderio.ui.riderequest

import android.view.View
import android.widget.TextView
import com.quaderio.R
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

    /** Job 18: a pushed request shows with its price; rejected, its card leaves and home returns. */
    @Test
    fun pushedRequestShowsAndIsRejected() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val rideId = Requests.create()
        Requests.push(mapOf("rideId" to rideId, "status" to "NewRequest"))

        val main = Host.launched(MainActivity::class.java).get()
        val request = Session.screen<RideRequestFragment>(main).requireView()
        Host.waitUntil("the ride's price") { request.findViewById<TextView>(R.id.ride_payment_value).text.contains("18.50") }
        request.findViewById<View>(R.id.btn_reject_ride).performClick()
        Session.screen<HomeFragment>(main)
        Host.waitUntil("the reject counted") { SessionManager.getInstance().numberOfRejectedRideInSequence == 1 }
        assertEquals("NewRequest", Backend.get("Corrida", rideId).getJSONObject("status").getString("objectId"))
    }
}
