package com.quaderio.ui.taximeter

import com.quaderio.data.ParseRide

private class ShowWaypointCountAction(
    private val presenter: TaximeterPresenter,
    private val ride: ParseRide
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Resets the waypoints first so that only the new count is shown.
            resetWaypoints()
            // A ride with null waypoints shows a count of zero.
            showWaypointCount(ride.waypoints?.size ?: 0)
        }
    }
}
