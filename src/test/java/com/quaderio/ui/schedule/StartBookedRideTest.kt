/*
 * Makes two bookings already taken by the driver, one 5 minutes out and one 3 hours out, and opens
 * the schedule tab that lists them. It removes the later booking through its confirmation dialog,
 * then calls the due one. The checks cover the removal toast, the later booking losing its
 * taxista, and the opened ride matching the corrida linked on the due booking.
 */
package com.quaderio.ui.schedule

import com.google.android.material.tabs.TabLayout
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartBookedRideTest {

    /** The driver gives up a later booking, then starts the one due in minutes and its ride opens. */
    @Test
    fun driverGivesUpOneBookingAndStartsTheDueOne() {
        Bookings.signIn()
        val due = Bookings.book(5, mine = true)
        val later = Bookings.book(3 * 60, mine = true)
        val main = Session.startApp()
        val schedule = Bookings.open(main)
        Host.waitUntil("the tabs") { schedule.requireView().findViewById<TabLayout>(R.id.tabs_schedule).tabCount == 2 }
        // Tab 1 holds the driver's own bookings, which are listed in rvBookedRides.
        schedule.requireView().findViewById<TabLayout>(R.id.tabs_schedule).getTabAt(1)!!.select()
        var list = Bookings.list(schedule, R.id.rvBookedRides, 2)

        // Row 1 is the three-hour booking, and the assertion on later below depends on that order.
        Bookings.tapAndConfirm(list, 1, R.id.btn_remove)
        list = Bookings.list(schedule, R.id.rvBookedRides, 1)
        assertEquals(schedule.getString(R.string.success_ride_canceled), ShadowToast.getTextOfLatestToast())
        assertFalse(Backend.get("BookedRaces", later).has("taxista"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_call).performClick()
        Session.screen<RideInProgressFragment>(main)
        // Calling the booking is expected to set a corrida pointer on it, and that pointer's
        // objectId must match the ride RideManager now holds.
        val ride = Backend.get("BookedRaces", due).getJSONObject("corrida").getString("objectId")
        assertEquals(ride, RideManager.currentRide()!!.id)
    }
}
