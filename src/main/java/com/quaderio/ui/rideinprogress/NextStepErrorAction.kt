package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * Shows the short "try later" error and keeps the simple-ride button mode.
 */
class NextStepErrorAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.error_try_later_short, simpleRideButton)
    }
}
