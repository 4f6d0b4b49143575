package com.quaderio.ui.rideinprogress

/**
 * Switches the ride loading indicator on or off.
 */
class SetStatusBarAction(
    private val presenter: RideInProgressPresenter,
    private val loading: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.setRideLoading(loading)
    }
}
