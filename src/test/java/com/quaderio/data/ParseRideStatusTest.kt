/*
 * Checks that a ride's status comes back unchanged through the setter and getter. isInProgress is
 * true from Accepted through ConfirmPriceLocal and false before and after. Unknown or null status
 * ids, and a ride never given a status, read as Unknown and not in progress.
 */
package com.quaderio.data

import com.parse.ParseObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A ride's status is stored as a pointer and read back as the same step of the ride. */
@RunWith(RobolectricTestRunner::class)
class ParseRideStatusTest {

    @Test
    fun statusIsInProgressFromAcceptanceUntilTheRideEnds() {
        val ride = ParseRide(ParseObject(ParseRide.RIDE_CLASS))
        val steps = listOf(
            ParseRide.Status.NewRequest() to false,
            ParseRide.Status.Accepted() to true,
            ParseRide.Status.WaitingClient() to true,
            ParseRide.Status.Started() to true,
            ParseRide.Status.LocalStarted() to true,
            ParseRide.Status.Delivered() to true,
            ParseRide.Status.ConfirmPriceLocal() to true,
            ParseRide.Status.Completed() to false,
            ParseRide.Status.CanceledByClient() to false
        )
        for ((status, inProgress) in steps) {
            ride.status = status
            // The getter must return a status equal to the one just set, not just one of the same
            // type.
            assertEquals(status, ride.status)
            // The status's text is the failure message, so a failure names the step that broke.
            assertEquals(status.toString(), inProgress, ride.isInProgress)
        }
    }

    @Test
    fun unknownOrMissingStatusIdsReadAsUnknown() {
        assertTrue(ParseRide.Status.from("no-such-status") is ParseRide.Status.Unknown)
        assertTrue(ParseRide.Status.from(null) is ParseRide.Status.Unknown)
        assertFalse(ParseRide(ParseObject(ParseRide.RIDE_CLASS)).isInProgress)
    }
}
