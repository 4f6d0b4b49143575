/*
 * Invoking it clears the route on the presenter's view, nothing more.
 */
package com.quaderio.ui.home

internal class OpenHistoryAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.clearRoute()
    }
}
