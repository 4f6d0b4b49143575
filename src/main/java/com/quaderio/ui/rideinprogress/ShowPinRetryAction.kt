/*
 * Shows the second pin error dialog, which confirmPinCode uses when loading the ride or its pin
 * fails.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

internal class ShowPinRetryAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.ride_in_progress_pin_error_dialog_2, simpleRideButton)
    }
}
