package com.quaderio.ui.rideinprogress

/**
 * The view switches to the end-ride step; it asks for a signature only when the button is
 * enabled and not locked.
 */
class SetButtonEnabledAction(
    private val presenter: RideInProgressPresenter,
    private val enabled: Boolean,
    private val locked: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showEndRideStep(enabled && !locked)
    }
}
