/*
 * Shows the pin mismatch dialog, passing the simpleRideButton setting that confirmPinCode read
 * before checking the pin.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

internal class ShowPinErrorAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.ride_in_progress_pin_error_dialog, simpleRideButton)
    }
}
