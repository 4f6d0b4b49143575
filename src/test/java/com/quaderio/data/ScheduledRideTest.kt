/*
 * Checks which of a booked ride's reminders remain, measured back from the ride's time. All three
 * remain 48 hours ahead, only the 15-minute one 2 hours ahead, none 10 minutes ahead, and none
 * when the ride has no date.
 */
package com.quaderio.data

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The reminders of a booked ride: a day, three hours and fifteen minutes before it, those still ahead. */
class ScheduledRideTest {

    private fun before(inMs: Long): List<Long> {
        val at = System.currentTimeMillis() + inMs
        return ScheduledRide("r", Date(at), "", "", 0.0).reminders.map { at - it.whenToCallInMillis }
    }

    @Test
    fun remindersAreTheOnesStillAhead() {
        val hour = 3_600_000L
        assertEquals(listOf(24 * hour, 3 * hour, hour / 4), before(48 * hour))
        assertEquals(listOf(hour / 4), before(2 * hour))
        assertEquals(emptyList<Long>(), before(10 * 60_000))
        assertEquals(emptyList<ScheduledRideReminderItem>(), ScheduledRide("r", null, "", "", 0.0).reminders)
    }
}
