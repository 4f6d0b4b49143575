package com.quaderio.ui.rideinprogress

/**
 * Passes the flag straight through to the scheduled-ride message.
 */
internal class SetPaymentStatusAction(
    private val presenter: RideInProgressPresenter,
    private val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showStartScheduledRideMessage(flag)
    }
}
