/*
 * Holds only the presenter and makes a single view call when invoked, without reading any ride
 * data.
 */
package com.quaderio.ui.rideinprogress

/**
 * Shows the spotlight tutorial.
 */
class ShowRideSummaryAction(
    private val presenter: RideInProgressPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view.showSpotlightTutorial()
    }
}
