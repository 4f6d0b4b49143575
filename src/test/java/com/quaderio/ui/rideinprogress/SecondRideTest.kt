/*
 * Turns on second rides for the city, then accepts and starts one ride. A second request is pushed
 * and taken while the first is under way. The first ride's id is kept in first, because
 * Ride.status() with no argument then reads the second ride. Three slides follow: arrival to the
 * price, the price to completion of the first ride, then one more that brings the second ride's
 * passenger card on screen while the second ride stays Accepted.
 */
package com.quaderio.ui.rideinprogress

import android.view.View
import android.widget.TextView
import com.ncorti.slidetoact.SlideToActView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.riderequest.RideRequestFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecondRideTest {

    /** During a ride the driver accepts a second one, which becomes the ride on screen once the first closes. */
    @Test
    fun secondRideFollowsTheFirst() {
        val city = Ride.city(JSONObject().put("configsDriver", JSONObject().put("disparo_segunda_corrida", true)))
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        val first = Ride.id
        Ride.start(main)

        Ride.request()
        Ride.push("NewRequest")
        // The push reopens MainActivity; the request screen is then looked up on main.
        Host.launched(MainActivity::class.java)
        val slide = Session.screen<RideRequestFragment>(main).requireView().findViewById<SlideToActView>(R.id.btn_swipe_accept_ride)
        Host.waitUntil("the second request on screen") { slide.isShown }
        slide.completeSlider()
        Host.waitUntil("the second ride accepted") { Ride.status() == "Accepted" }
        // The chat button for the second ride shows it is held alongside the first.
        Host.waitUntil("the second ride's chat button") { main.findViewById<View>(R.id.btn_open_second_ride_chat)?.isShown == true }

        Session.drive(-23.561, -46.641)
        Ride.slide(main)
        Host.waitUntil("the price") { main.findViewById<View>(R.id.ride_final_price_container)?.isShown == true }
        Ride.slide(main)
        Host.waitUntil("the first ride completed") { Ride.status(first) == "Completed" }
        Ride.slide(main)
        // The card now shows the passenger of the second ride, which has not been started.
        Host.waitUntil("the second ride on screen") { main.findViewById<TextView>(R.id.client_name_text_view)?.text == Requests.passengerName }
        assertEquals("Accepted", Ride.status())
    }
}
