package com.quaderio.ui.riderequest

/**
 * Unlike CancelReasonAction, this always shows the promo whatever the config says.
 */
internal class CancelWithoutReasonAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showPromo(null, false)
    }
}
