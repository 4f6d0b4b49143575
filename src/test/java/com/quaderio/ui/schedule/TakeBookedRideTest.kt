package com.quaderio.ui.schedule

import android.app.AlarmManager
import androidx.viewpager2.widget.ViewPager2
import com.quaderio.R
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric test of the schedule's open bookings: three bookings two days ahead, ten minutes
 * apart, of which one is rejected, one is assigned to another driver before being accepted, and
 * one is accepted. Each Bookings.list call is given the row count expected after the last action,
 * and the checks then read the back end, the Room database, the scheduled alarms and the session's
 * rejected set.
 */
@RunWith(RobolectricTestRunner::class)
class TakeBookedRideTest {

    /** Of the open bookings, one is hidden, one another driver took first, one is taken with its reminders. */
    @Test
    fun driverHidesOneBookingAndTakesAnother() {
        Bookings.signIn()
        // The offsets are in minutes: 2 * 24 * 60 is 2880, or two days, and +10 and +20 space out
        // the others; the test taps row 0 each time, so it relies on this order.
        val hidden = Bookings.book(2 * 24 * 60)
        val takenFirst = Bookings.book(2 * 24 * 60 + 10)
        val mine = Bookings.book(2 * 24 * 60 + 20)
        val schedule = Bookings.open(Session.startApp())
        var list = Bookings.list(schedule, R.id.rvScheduleRides, 3)

        // Rejecting row 0 hides the earliest booking, hidden.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rideRejectButton).performClick()
        list = Bookings.list(schedule, R.id.rvScheduleRides, 2)
        // takenFirst is given directly to a newly created driver, so accepting row 0 next hits a
        // booking that is already taken.
        Backend.call("PUT", "/classes/BookedRaces/$takenFirst", JSONObject().put("taxista", Backend.pointer("Taxista", Backend.createDriver(Backend.newPhone(), "other"))))
        Bookings.tapAndConfirm(list, 0, R.id.rideAcceptButton)
        list = Bookings.list(schedule, R.id.rvScheduleRides, 1)
        // The booking taken by the other driver is not stored in the local database.
        assertNull(AppRoomDatabase.get().scheduledRidesDao().getById(takenFirst))

        // Row 0 is now mine.
        Bookings.tapAndConfirm(list, 0, R.id.rideAcceptButton)
        val pager = schedule.requireView().findViewById<ViewPager2>(R.id.pager_schedule)
        Host.waitUntil("the booked rides tab") { pager.currentItem == 1 }
        assertEquals(Session.driverId, Backend.get("BookedRaces", mine).getJSONObject("taxista").getString("objectId"))
        assertEquals(mine, AppRoomDatabase.get().scheduledRidesDao().getById(mine)?.id)
        // After the accept, three alarms are scheduled.
        assertEquals(3, shadowOf(Host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
        // The rejected set holds only the hidden booking.
        assertEquals(hidden, com.quaderio.core.SessionManager.getInstance().rejectedBookedRides!!.single())
    }
}
