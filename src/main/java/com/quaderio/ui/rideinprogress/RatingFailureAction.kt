/*
 * A () -> Unit callback that shows the short try-later error through showRideActionError; same
 * call and message as FallbackPaymentAction.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * The rating could not be saved: the button is reset so the driver can send it again.
 */
internal class RatingFailureAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.error_try_later_short, simpleRideButton)
    }
}
