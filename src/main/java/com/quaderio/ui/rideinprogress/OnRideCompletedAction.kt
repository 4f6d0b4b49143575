package com.quaderio.ui.rideinprogress

/**
 * Shows the add-stop button once the ride is completed.
 */
class OnRideCompletedAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showAddStopButton()
    }
}
