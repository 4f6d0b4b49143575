package com.quaderio.ui.rideinprogress

/**
 * Despite its name, this action only shows the rate-client form.
 */
internal class ReloadRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRateClientForm()
    }
}
