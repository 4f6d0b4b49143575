/*
 * Callable action whose only step is closeRequest on the view.
 */
package com.quaderio.ui.riderequest

internal class ShowRequestPanelAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.view.closeRequest()
    }
}
