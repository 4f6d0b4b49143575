/*
 * Callable action whose only effect is closing the request on the view.
 */
package com.quaderio.ui.riderequest

internal class ShowRequestScreenAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.view.closeRequest()

    }
}
