package com.quaderio.ui.rideinprogress

import com.quaderio.data.ParseRide
import com.quaderio.data.Place

/**
 * Shows the place's primary text as the destination, with the ride's destination point as its map target.
 */
class SetDestinationAction(
    private val presenter: RideInProgressPresenter,
    private val place: Place,
    private val ride: ParseRide
) : () -> Unit {
    override fun invoke() {
        presenter.view.showDestination(place.primaryText, ride.destinationPoint)
    }
}
