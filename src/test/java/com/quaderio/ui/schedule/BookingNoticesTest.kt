/*
 * Covers booked-ride notices that happen outside the schedule screen. Two open bookings a day
 * ahead and one taken booking two hours ahead are made. The taken one is written to Room and its
 * reminders are armed through ScheduledRideReminder. Home's new-bookings count reads 2 until the
 * schedule is opened and left, and 0 after that. Firing the single armed alarm posts the reminder.
 * A bookedRideCanceled message passed to NotificationService then removes the row, clears the
 * alarms and posts the cancellation notice.
 */
package com.quaderio.ui.schedule

import android.app.AlarmManager
import android.app.NotificationManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.R
import com.quaderio.core.ScheduledRideReminder
import com.quaderio.data.ScheduledRide
import com.quaderio.data.asEntity
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.services.NotificationService
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookingNoticesTest {

    /** Home counts the new bookings until the schedule is opened; a reminder, then the passenger cancels. */
    @Test
    fun newBookingsAreCountedAndATakenOneRemindsThenIsCancelled() {
        Bookings.signIn()
        // Bookings.book takes minutes, so 24 * 60 places each booking a day ahead.
        repeat(2) { Bookings.book(24 * 60) }
        // A booking taken on an earlier visit, as the schedule stored it and armed its reminders.
        val taken = ScheduledRide(Bookings.book(2 * 60, mine = true), Date(System.currentTimeMillis() + 7_200_000), "Rua A", "Rua B", 30.0)
        AppRoomDatabase.get().scheduledRidesDao().insert(taken.asEntity())
        ScheduledRideReminder(Host.app).scheduleReminders(taken.dateString, taken.timeString, taken.reminders)
        val main = Session.startApp()

        val count = Session.screen<HomeFragment>(main).requireView().findViewById<TextView>(R.id.tvNewRidesCount)
        Host.waitUntil("the count of new bookings") { count.text.toString() == "2" }
        Bookings.open(main)
        // Going back from the schedule returns to home, and the count view is looked up again
        // after that.
        main.onBackPressedDispatcher.onBackPressed()
        val again = Session.screen<HomeFragment>(main).requireView().findViewById<TextView>(R.id.tvNewRidesCount)
        Host.waitUntil("no new bookings") { again.text.toString() == "0" }

        val alarms = shadowOf(Host.app.getSystemService(AlarmManager::class.java))
        // single() fails the test unless exactly one alarm is scheduled at this point.
        alarms.scheduledAlarms.single().operation!!.send()
        val notifications = shadowOf(Host.app.getSystemService(NotificationManager::class.java))
        // "android.title" is the key of Notification.EXTRA_TITLE.
        Host.waitUntil("the reminder") { notifications.allNotifications.any { it.extras.getString("android.title") == "Corrida Agendada" } }

        // The service is built through Robolectric, and onMessageReceived is called directly with
        // the taken booking's id.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("x").setData(mapOf("action" to "bookedRideCanceled", "bookedRaceId" to taken.id)).build())
        assertNull(AppRoomDatabase.get().scheduledRidesDao().getById(taken.id))
        // The cancellation must clear every alarm as well as delete the row.
        assertEquals(0, alarms.scheduledAlarms.size)
        val cancelled = Host.app.getString(R.string.canceled_scheduled_ride_body)
        // "android.text" is the key of Notification.EXTRA_TEXT.
        assertTrue(notifications.allNotifications.any { it.extras.getString("android.text") == cancelled })
    }
}
