/*
 * A () -> Unit callback that calls the view's showSupport once per invocation.
 */
package com.quaderio.ui.rideinprogress

/**
 * The driver is still far from the pickup: offers to open the chat and send the client a message.
 */
internal class SuggestedMessageAlertAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showSupport()
    }
}
