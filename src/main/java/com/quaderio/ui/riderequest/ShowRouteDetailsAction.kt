/*
 * Fills the request view with route and client details: an optional price-per-km figure, the route
 * with RideManager's duration, the service name, the client rating and, when config allows, the
 * client photo. Config is read from AppConfigManager each time the action is invoked rather than
 * passed in.
 */
package com.quaderio.ui.riderequest

import com.quaderio.core.AppConfigManager
import com.quaderio.core.RideManager
import com.quaderio.data.Address
import com.quaderio.data.ParseRide
import com.quaderio.data.Waypoint
import com.quaderio.utils.AnalyticsLogger

internal class ShowRouteDetailsAction(
    private val ride: ParseRide,
    private val presenter: Presenter,
    private val origin: Address,
    private val destination: Address?,
    private val waypoints: List<Waypoint>,
    private val rideManager: RideManager,
    private val inDrive: Boolean
) : () -> Unit {
    override fun invoke() {
        if (AppConfigManager.getConfig().showPriceByKM && ride.rideEstimatedPrice.isBlank().not()) {
            AnalyticsLogger.logEvent(
                "showPriceKM", mapOf("status" to "true")
            )

            // The parsed estimate and the sum of the estimated and accepted distances go to
            // calculateTravelTimeFor, and a blank estimate skips this whole step so it is never
            // parsed.
            val totalTime = presenter.calculateTravelTimeFor(
                ride.rideEstimatedPrice.toDouble(),
                ride.rideDistanceEstimated + ride.distanceAccepted
            )

            presenter.view.showPricePerKm(totalTime)
        }

        // The route is shown whether or not a price per km was computed.
        presenter.view.showRoute(
            origin, destination, waypoints,
            rideManager.getDuration(), inDrive
        )

        ride.serviceName?.let { message ->
            presenter.view.showServiceName(message)
        }

        presenter.view.showClientRating(ride.clientRating)

        if (ride.clientImageUrl != null && AppConfigManager.getConfig().showClientPhoto) {
            presenter.view.showClientImage(ride.clientImageUrl)
        }
    }
}
