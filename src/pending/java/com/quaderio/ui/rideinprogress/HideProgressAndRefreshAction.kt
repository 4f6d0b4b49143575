package com.quaderio.ui.rideinprogress

/**
 * Hides the progress indicator before the refresh so the refreshed screen is not covered.
 */
internal class HideProgressAndRefreshAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.hideProgress()
        presenter.view.refreshScreen()
    }
}
