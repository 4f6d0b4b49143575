/*
 * Fills the taximeter with the ride's destination text, its formatted offline price and its
 * estimated position, then shows the ride controls. The waypoint count is shown only when the app
 * config enables adding waypoints on the taximeter.
 */
package com.quaderio.ui.taximeter

import com.quaderio.data.AppConfig
import com.quaderio.data.ParseRide
import com.quaderio.utils.DistanceFormatter

internal class ShowRideDestinationAltAction(
    private val presenter: TaximeterPresenter,
    private val ride: ParseRide,
    private val showAddWaypointFeatureOnTaximeter: Boolean,
    private val config: AppConfig
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            showAddressAndPrice(
                ride.addressDestinationText,
                DistanceFormatter.formatPrice(
                    ride.estimatedPriceOffline,
                    presenter.preferences.countryConfig.currency
                ),
                ride.estimatedDestiny
            )
            // The first flag comes from the caller and the second from AppConfig; both go to
            // showRideControls as given.
            showRideControls(showAddWaypointFeatureOnTaximeter, config.showAddWaypointOnTaximeter)

            if (config.showAddWaypointOnTaximeter) {
                // A ride whose waypoints list is null shows a count of 0 rather than skipping the
                // call.
                showWaypointCount(ride.waypoints?.size ?: 0)
            }
        }
    }
}
