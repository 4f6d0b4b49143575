/*
 * Invoking it shows the presenter's driversOnline value on its view.
 */
package com.quaderio.ui.home

internal class SyncPublicityAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showDriversOnline(presenter.driversOnline)
    }
}
