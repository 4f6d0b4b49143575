/*
 * Function object that calls the presenter's onAcceptedRide when invoked.
 */
package com.quaderio.ui.rideinprogress

internal class RefreshRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onAcceptedRide()
    }
}
