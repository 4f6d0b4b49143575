/*
 * Function object that tells the presenter's view to finish the ride.
 */
package com.quaderio.ui.rideinprogress

internal class FinishRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.finishRide()
    }
}
