package com.quaderio.ui.rideinprogress

/**
 * Opens the payment prompt once the ride is completed.
 */
class OnRideCompletedAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showPaymentPrompt()
    }
}
