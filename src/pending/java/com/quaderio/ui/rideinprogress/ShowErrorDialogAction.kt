package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * Same dialog slot as the PIN dialogs, but with the third error message.
 */
internal class ShowErrorDialogAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideProgress(R.string.ride_in_progress_pin_error_dialog_3, simpleRideButton)
    }
}
