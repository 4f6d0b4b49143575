package com.quaderio.ui.rideinprogress

import com.quaderio.data.ParseRide
import com.quaderio.data.Place

/**
 * Places a marker labelled with the place's primary text at the ride's destination point.
 */
class SetDestinationAction(
    private val presenter: RideInProgressPresenter,
    private val place: Place,
    private val ride: ParseRide
) : () -> Unit {
    override fun invoke() {
        presenter.view.showMarker(place.primaryText, ride.destinationPoint)
    }
}
