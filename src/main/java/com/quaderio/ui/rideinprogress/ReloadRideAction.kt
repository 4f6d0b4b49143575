package com.quaderio.ui.rideinprogress

/**
 * Despite its name, this action only shows the arrived state.
 */
internal class ReloadRideAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showArrived()
    }
}
