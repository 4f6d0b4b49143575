/*
 * Invoking it makes the presenter's view request location, nothing else.
 */
package com.quaderio.ui.home

internal class CloseOverlayAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.requestLocation()
    }
}
