/*
 * A () -> Unit callback whose only effect is the view's askManualPrice call, once per invocation.
 */
package com.quaderio.ui.rideinprogress

/**
 * The server could not price the ride (error 668): the driver types the price by hand.
 */
internal class ParseErrorAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.askManualPrice()
    }
}
