/*
 * Invoking it clears the map on the presenter's view, nothing else.
 */
package com.quaderio.ui.home

internal class ShowMapAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.clearMap()
    }
}
