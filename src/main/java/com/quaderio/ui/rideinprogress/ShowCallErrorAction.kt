/*
 * Prints the stored exception's stack trace, then has the view show its call error.
 */
package com.quaderio.ui.rideinprogress

internal class ShowCallErrorAction(
    private val exception: Exception,
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        exception.printStackTrace()
        presenter.view.showCallError()
    }
}
