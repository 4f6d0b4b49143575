package com.quaderio.ui.rideinprogress

/**
 * The view shows online only when the button is enabled and not locked.
 */
class SetButtonEnabledAction(
    private val presenter: RideInProgressPresenter,
    private val enabled: Boolean,
    private val locked: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.setOnlineState(enabled && !locked)
    }
}
