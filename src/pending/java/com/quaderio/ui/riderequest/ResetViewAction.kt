package com.quaderio.ui.riderequest

internal class ResetViewAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        // Resetting here means showing the no-drivers state.
        presenter.view.showNoDrivers()
    }
}
