package com.quaderio.ui.riderequest

/**
 * Unlike CancelReasonAction, this always rejects the ride whatever the config says.
 */
internal class CancelWithoutReasonAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.view.rejectRide(null, false)
    }
}
