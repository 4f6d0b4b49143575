package com.quaderio.ui.rideinprogress

/**
 * Closes the ride-in-progress view and does not change the ride.
 */
class ClearRideAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.dismissView()
    }
}
