/*
 * A () -> Unit callback that shows the short try-later error through showRideActionError, with the
 * simpleRideButton flag captured at construction.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * The payment info could not be loaded: the button is reset so the driver can retry the price step.
 */
internal class FallbackPaymentAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.error_try_later_short, simpleRideButton)
    }
}
