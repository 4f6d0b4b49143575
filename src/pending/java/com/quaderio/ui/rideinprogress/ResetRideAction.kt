package com.quaderio.ui.rideinprogress

/**
 * Deferred view call that resets the ride; holds no state of its own.
 */
internal class ResetRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.resetRide()
    }
}
