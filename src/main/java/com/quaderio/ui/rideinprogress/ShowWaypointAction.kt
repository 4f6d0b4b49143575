/*
 * A () -> Unit callback that reruns the presenter's onAcceptedRide; identical in effect to
 * ShowSuccessAction.
 */
package com.quaderio.ui.rideinprogress

/**
 * A waypoint was marked as reached: the screen is set up again, showing the next waypoint or the
 * destination.
 */
internal class ShowWaypointAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onAcceptedRide()
    }
}
