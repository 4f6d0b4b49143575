/*
 * Invoking it calls setRideEnabled(false) on the view; ShowLoadingAction passes true.
 */
package com.quaderio.ui.home

internal class HideLoadingAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.setRideEnabled(false)
    }
}
