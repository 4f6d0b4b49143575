package com.quaderio.ui.rideinprogress

/**
 * Shows or hides the second-ride button.
 */
class SetStatusBarAction(
    private val presenter: RideInProgressPresenter,
    private val loading: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showSecondRideButton(loading)
    }
}
