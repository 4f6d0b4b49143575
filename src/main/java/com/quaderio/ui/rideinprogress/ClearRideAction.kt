package com.quaderio.ui.rideinprogress

/**
 * Tells the driver the waypoint could not be added; the ride is not changed.
 */
class ClearRideAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showWaypointError()
    }
}
