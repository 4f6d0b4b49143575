/*
 * Holds only the presenter; every invoke repeats the same single view call.
 */
package com.quaderio.ui.home

/**
 * Runs presenter.view.startRadarAnimation().
 */
internal class StopTrackingAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.startRadarAnimation()
    }
}
