package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * Shows the generic short error, and the flag passes through to showRideActionError.
 */
class ShowErrorAction(
    private val presenter: RideInProgressPresenter,
    private val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.error_try_later_short, flag)
    }
}
