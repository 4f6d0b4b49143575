/*
 * A () -> Unit callback that calls the view's showStartScheduledRideMessage with the hasNextRide
 * value fixed at construction.
 */
package com.quaderio.ui.rideinprogress

/**
 * Passes whether next rides are queued straight through to the scheduled-ride message.
 */
internal class ShowRatingDialogAction(
    private val presenter: RideInProgressPresenter,
    private val hasNextRide: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showStartScheduledRideMessage(hasNextRide)
    }
}
