package com.quaderio.ui.rideinprogress

/**
 * Shows the completed-ride summary view.
 */
class ShowRideSummaryAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showCompleted()
    }
}
