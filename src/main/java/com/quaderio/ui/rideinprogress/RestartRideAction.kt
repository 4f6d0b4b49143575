/*
 * Function object that, when invoked, calls the presenter's onAcceptedRide.
 */
package com.quaderio.ui.rideinprogress

internal class RestartRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onAcceptedRide()
    }
}
