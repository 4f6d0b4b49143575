/*
 * Ranks each ride's status by object id from 1 to 4 and compares the ranks, so all unrecognised
 * statuses tie at the end.
 */
package com.quaderio.data

import kotlin.comparisons.compareValues

// Orders rides as started, waiting for client, accepted, then everything else
private class RideStatusComparator: Comparator<ParseRide> {
    /**
     * Example: an Accepted ride against a Started one gives compareValues(3, 1) > 0, so the
     * Started ride sorts first.
     */
    override fun compare(a: ParseRide, b: ParseRide) = compareValues(
        when (a.status.objectId) {
            ParseRide.Status.Started().objectId -> 1
            ParseRide.Status.WaitingClient().objectId -> 2
            ParseRide.Status.Accepted().objectId -> 3
            else -> 4
        },
        when (b.status.objectId) {
            ParseRide.Status.Started().objectId -> 1
            ParseRide.Status.WaitingClient().objectId -> 2
            ParseRide.Status.Accepted().objectId -> 3
            else -> 4
        }
    )
}
