/*
 * Turns a ride's reminder items into alarms and back. scheduleReminders registers one exact
 * wake-up alarm per item, and cancelReminders rebuilds the same PendingIntent to remove it. Both
 * go through pendingIntent, whose request code is the item's hashCode, so an item must hash the
 * same when cancelled as when it was scheduled.
 */
package com.quaderio.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.quaderio.data.ScheduledRideReminderItem
import com.quaderio.utils.PendingIntentFlags

/**
 * Local reminders for a booked ride, as exact alarms (the schedule screen asks for the exact-alarm
 * permission). Each alarm fires [AppBroadcastReceiver], which shows the reminder notification.
 */
class ScheduledRideReminder(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * date and time are the ride's own, shown in the notification text; each item's time is when
     * its alarm goes off.
     */
    fun scheduleReminders(date: String, time: String, reminders: List<ScheduledRideReminderItem>) {
        // An empty list schedules nothing. An item scheduled again replaces its earlier alarm,
        // since the same PendingIntent is reused and FLAG_UPDATE_CURRENT refreshes its extras.
        reminders.forEach { item ->
            val intent = reminderIntent()
                .putExtra(EXTRA_DATE, date)
                .putExtra(EXTRA_TIME, time)
            // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device; the idle
            // variant still fires in Doze.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                item.whenToCallInMillis,
                pendingIntent(item, intent)
            )
        }
    }

    /**
     * The items need only the same ride id and time as when scheduled: the alarm is found by its
     * request code, built from both.
     */
    fun cancelReminders(reminders: List<ScheduledRideReminderItem>) {
        reminders.forEach { item ->
            val pendingIntent = pendingIntent(item, reminderIntent())
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
    }

    private fun reminderIntent() =
        Intent(context, AppBroadcastReceiver::class.java).setAction(ACTION_SCHEDULED_RIDE_REMINDER)

    private fun pendingIntent(item: ScheduledRideReminderItem, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            item.hashCode(),
            intent,
            PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

    companion object {
        const val ACTION_SCHEDULED_RIDE_REMINDER = "scheduled_ride_reminder"
        const val EXTRA_DATE = "date"
        const val EXTRA_TIME = "time"
    }
}
