/*
 * Invoking it only hides the notice on the presenter's view.
 */
package com.quaderio.ui.home

internal class RefreshMapAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.hideNotice()
    }
}
