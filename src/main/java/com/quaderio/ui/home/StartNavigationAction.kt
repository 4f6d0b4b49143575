/*
 * Invoking it calls onReady on the presenter's view and nothing else.
 */
package com.quaderio.ui.home

internal class StartNavigationAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.onReady()
    }
}
