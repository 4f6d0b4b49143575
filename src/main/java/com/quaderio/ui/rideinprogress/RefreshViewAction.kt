/*
 * A no-argument callback that tells the presenter's view to show the end of the ride.
 */
package com.quaderio.ui.rideinprogress

class RefreshViewAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showEndOfRide()
    }
}
