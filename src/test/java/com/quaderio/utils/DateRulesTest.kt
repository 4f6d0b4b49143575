/*
 * Checks the date extensions against the device's default zone and the current clock, so the
 * expectations hold wherever the test runs.
 */
package com.quaderio.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Dates read from the server and the 15-minute window of booked rides. */
class DateRulesTest {

    @Test
    fun serverDatesParseInTheDeviceZoneAndShiftToUtc() {
        // The trailing Z is not taken as UTC: the clock time is read in the device's zone, so it
        // comes back as 14:30 locally.
        val parsed = "2024-03-05T14:30:00.000Z".toDate()
        val calendar = Calendar.getInstance().apply { time = parsed }
        assertEquals(14, calendar[Calendar.HOUR_OF_DAY])
        assertEquals(30, calendar[Calendar.MINUTE])

        val offset = TimeZone.getDefault().getOffset(parsed.time)
        // toUtcDate subtracts the zone's offset at that instant, so in a zone at UTC−3 the time
        // moves three hours later.
        assertEquals(parsed.time - offset, parsed.toUtcDate().time)
    }

    @Test
    fun bookedRideIsAfterTheOffsetOnlyWhileFurtherAway() {
        val fifteen = TimeUnit.MINUTES.toMillis(15)
        assertTrue(Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(20)).isAfterOffset(fifteen))
        // Only 20 and 10 minutes are tried; exactly 15 is left unchecked.
        assertFalse(Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10)).isAfterOffset(fifteen))
    }
}
