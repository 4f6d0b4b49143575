/*
 * A () -> Unit callback that reruns the presenter's onAcceptedRide, the same hook that
 * ShowWaypointAction calls.
 */
package com.quaderio.ui.rideinprogress

/**
 * The ride moved on to its next status: the screen is set up again for that step, and each step
 * view clears the button's progress.
 */
internal class ShowSuccessAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onAcceptedRide()
    }
}
