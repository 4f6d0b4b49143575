/*
 * A () -> Unit callback that shows the pin_error_dialog_3 message through showRideActionError,
 * forwarding the simpleRideButton flag captured at construction unchanged.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * Shown when the driver closes the PIN dialog: same dialog slot as the PIN errors, with the third
 * message.
 */
internal class DismissPinCodeAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.ride_in_progress_pin_error_dialog_3, simpleRideButton)
    }
}
