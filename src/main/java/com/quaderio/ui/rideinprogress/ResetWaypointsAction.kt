package com.quaderio.ui.rideinprogress

import com.quaderio.data.ParseRide

/**
 * Shows the waypoint-added dialog, then the stop count. Null waypoints count as zero steps.
 */
class ResetWaypointsAction(
    private val presenter: RideInProgressPresenter,
    private val ride: ParseRide
) : () -> Unit {
    override fun invoke() {
        presenter.view.showWaypointAddedDialog()
        presenter.view.showStopCount(ride.waypoints?.size ?: 0)
    }
}
