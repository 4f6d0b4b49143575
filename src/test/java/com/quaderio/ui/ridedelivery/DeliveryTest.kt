/*
 * Checks a delivery of two orders. A second ride is requested and linked through relatedRides to
 * the ride the driver accepts. The orders dialog must list both, accepted order first; the driver
 * then drives to the price, slides to finish, and the ride ends Completed.
 */
package com.quaderio.ui.ridedelivery

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeliveryTest {

    /** A delivery of two orders: the driver sees the orders, collects, delivers at the price, and goes home. */
    @Test
    fun driverRunsADeliveryOfTwoOrders() {
        // Makes a city whose rides are of type entrega, so acceptance leads to the delivery
        // screen.
        Ride.city(type = "entrega")
        // This ride is only ever reached through the accepted ride's relatedRides.
        val other = Ride.request(JSONObject().put("orderDetails", JSONObject().put("idOrder", "B-2").put("clientName", "Bruno")))
        Session.signIn()
        Session.goOnline(Session.startApp())
        // isMultipleRide plus the pointer to the other ride is what shows the orders button.
        val main = Ride.accept(JSONObject().put("isMultipleRide", true).put("relatedRides", JSONArray().put(Backend.pointer("Corrida", other)))
            .put("orderDetails", JSONObject().put("idOrder", "A-1").put("clientName", "Ana").put("productPrice", "12.5")))
        val orders = Session.screen<DeliveryFragment>(main).requireView().findViewById<View>(R.id.btn_multiple_rides)
        Host.waitUntil("the orders button") { orders.isShown }
        orders.performClick()
        // The dialog's list fills asynchronously, so the wait checks for both rows.
        Host.waitUntil("the orders listed") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.deliveries_recycler)?.childCount == 2 }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.deliveries_recycler)
        // Expects the accepted order first, then the related one.
        assertEquals("A-1 B-2", (0..1).joinToString(" ") { list.getChildAt(it).findViewById<TextView>(R.id.order_id).text })
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        Ride.driveToPrice(main)
        Ride.slide(main)
        Session.screen<HomeFragment>(main)
        // Ride.status reads the ride's status after the slide.
        assertEquals("Completed", Ride.status())
    }
}
