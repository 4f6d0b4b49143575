/*
 * Invoking this function object calls the presenter's onAcceptedRide, nothing more.
 */
package com.quaderio.ui.rideinprogress

internal class ResumeRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onAcceptedRide()
    }
}
