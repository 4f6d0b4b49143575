/*
 * A () -> Unit callback that redraws the ride buttons from the captured simpleRideButton flag and
 * whether the current ride, read at invoke time, is a delivery.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.core.RideManager

internal class ShowSaveErrorAction(
    private val presenter: RideInProgressPresenter,
    private val simpleRideButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        // With no current ride, this is treated as not a delivery.
        val ride = RideManager.RideStoreHolder.getCurrentRide()
        val isThisWasDelivery = ride?.isDelivery ?: false

        presenter.view.showRideButtons(
            simpleRideButton,
            isThisWasDelivery,
        )
    }
}
