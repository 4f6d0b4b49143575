/*
 * A () -> Unit callback that calls the view's showEndRideStep with true on every invocation.
 */
package com.quaderio.ui.rideinprogress

/**
 * The server asks for the receiver's signature before the ride can end: opens the signature screen.
 */
internal class ShowSignatureAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showEndRideStep(true)
    }
}
