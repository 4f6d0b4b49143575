/*
 * Invoking it calls setRideEnabled(true) on the presenter's view.
 */
package com.quaderio.ui.home

internal class ShowLoadingAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.setRideEnabled(true)
    }
}
