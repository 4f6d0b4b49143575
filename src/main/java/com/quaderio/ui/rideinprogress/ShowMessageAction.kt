/*
 * Shows the toll error message through showRideActionError and passes the simple-ride flag through
 * unchanged.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

class ShowMessageAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.toll_error, simpleRideButton)
    }
}
