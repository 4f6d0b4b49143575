/*
 * A () -> Unit callback that calls showPinDialog on the presenter's view on each invocation.
 */
package com.quaderio.ui.rideinprogress

/**
 * The ride asks for the client's PIN before it can advance: opens the PIN dialog.
 */
internal class ShowPinCodeAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showPinDialog()
    }
}
