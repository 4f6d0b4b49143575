/*
 * A () -> Unit callback that shows the general ride-in-progress error through showRideActionError,
 * forwarding the simpleRideButton flag captured at construction.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R

/**
 * A locally started ride did not advance on the server: the button is reset and the error shown.
 */
internal class ShowLocalStartedAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.ride_in_progress_progress_error, simpleRideButton)
    }
}
