/*
 * Shows a chosen place's primary text as the destination, with a price taken from the ride rather
 * than from the place.
 */
package com.quaderio.ui.taximeter

import com.quaderio.data.ParseRide
import com.quaderio.data.Place
import com.quaderio.utils.DistanceFormatter

internal class ShowPlaceDestinationAction(
    private val presenter: TaximeterPresenter,
    private val place: Place,
    private val ride: ParseRide
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // The price is the ride's offline estimate formatted in the currency from the
            // preferences' country config, and the map point is the ride's estimatedDestiny, not a
            // position read from the place.
            showDestinyAddress(
                place.primaryText,
                DistanceFormatter.formatPrice(
                    ride.estimatedPriceOffline,
                    presenter.preferences.countryConfig.currency
                ),
                ride.estimatedDestiny
            )
        }
    }
}
