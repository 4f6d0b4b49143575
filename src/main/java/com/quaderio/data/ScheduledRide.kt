/*
 * Holds one scheduled ride and derives its display text and reminder times from its optional date.
 * Each derived value reads date again on every access, so reassigning the var changes later
 * results. A null date gives empty strings and an empty reminder list. Each reminder item carries
 * this ride's id alongside its time.
 */
package com.quaderio.data

import android.content.Context
import com.quaderio.R
import com.quaderio.utils.isAfterOffset
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class ScheduledRide(
    var id: String,
    var date: Date?,
    var origin: String,
    var destiny: String,
    var value: Double
) {
    /**
     * Builds zero-padded day, hour (24-hour) and minute, a full localized month name with its
     * first letter capitalized, and the year, then fills the date_time_template resource; for
     * example, day 5 at 9:07 passes "05", "09" and "07".
     */
    fun getDateAndTimeAsString(context: Context): String = date?.let {
        val cal = Calendar.getInstance()
        cal.time = it
        val data = "${cal[Calendar.DAY_OF_MONTH].toString().padStart(2, '0')}"
        val mes = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            ?.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase() else c.toString() }
        val ano = "${cal[Calendar.YEAR]}"
        val hora = "${cal[Calendar.HOUR_OF_DAY].toString().padStart(2, '0')}"
        val minuto = "${cal[Calendar.MINUTE].toString().padStart(2, '0')}"
        context.resources.getString(R.string.date_time_template, data, mes, ano, hora, minuto)
    }.orEmpty()

    val dateString: String get() = date?.let {
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(it)
    }.orEmpty()

    // Reminders one day, three hours and fifteen minutes before the ride, when still ahead
    val reminders: List<ScheduledRideReminderItem> get() = date?.let {
        val reminders = mutableListOf<ScheduledRideReminderItem>()
        // Checks run from the longest offset down, so any included items are ordered by ascending
        // time.
        if (it.isAfterOffset(24 * 60 * 60 * 1000L)) {
            reminders.add(ScheduledRideReminderItem(id, it.time - (24 * 60 * 60 * 1000L)))
        }
        if (it.isAfterOffset(3 * 60 * 60 * 1000L)) {
            reminders.add(ScheduledRideReminderItem(id, it.time - (3 * 60 * 60 * 1000L)))
        }
        if (it.isAfterOffset(15 * 60 * 1000L)) {
            reminders.add(ScheduledRideReminderItem(id, it.time - (15 * 60 * 1000L)))
        }
        reminders
    } ?: emptyList()

    val timeString: String get() = date?.let {
        DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(it)
    }.orEmpty()
}
