/*
 * Presents an incoming ride request to the driver and handles the driver's accept or reject
 * answer. setupRideRequest reads the incoming ride from RideManager. If the ride is not yet on
 * view, it fills the overlay pieces: accept, seat timer, payment, price, route, message and
 * rating. Otherwise it dismisses or cancels the overlay. loadAddressInfo fills in missing address
 * texts and the pickup distance before the route is shown. All work runs in coroutines started by
 * the presenter, and every view call is wrapped in runOnMainDispatcher.
 */
package com.quaderio.ui.riderequest.overlay

import base.BasePresenter
import android.location.Geocoder
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.ParseRide
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.toLatLng
import com.parse.ParseGeoPoint
import java.io.IOException
import kotlinx.coroutines.launch

class RideRequestOverlayPresenter(
    private val view: RideRequestOverlayView,
    private val locationManager: LocationRepository,
) : BasePresenter() {

    companion object {
        const val TAG = "RideRequestOverlayPresenter"
    }

    /**
     * Each flag is set when its action starts and cleared when its coroutine ends. Both actions
     * check both flags, so a tap during either action is ignored rather than queued.
     */
    private var acceptProcessing = false
    private var rejectProcessing = false

    fun acceptRide() {
        Log.d(
            TAG,
            "acceptRide: rejectProcessing:$rejectProcessing "
        )
        if (!rejectProcessing && !acceptProcessing) {
            acceptProcessing = true
            launch {
                val sessionManager = SessionManager.getInstance()
                // Both sequence counters are reset to 0 as soon as accepting starts, before the
                // save, so they stay reset even when the save fails.
                sessionManager.numberOfRejectedRideInSequence = 0
                sessionManager.numberOfExpiredRideInSequence = 0
                try {
                    try {
                        val result = RideManager.initialize().saveRide()
                        // SUCCESS moves on to the search overlay. Any other result first reloads
                        // the driver instance, which is awaited, and then shows the overlay for
                        // that result.
                        if (result == ParseRide.SaveResult.SUCCESS) {
                            runOnMainDispatcher {
                                view.showSearchOverlay()
                            }
                        } else {
                            DriverRepository.ensureInitialized().loadInstance()
                            runOnMainDispatcher {
                                view.showSaveResultOverlay(result)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "acceptRide Exception")
                        e.printStackTrace()
                        runOnMainDispatcher {
                            view.showSaveResultOverlay(ParseRide.SaveResult.ERROR)
                        }
                        // Leaving the coroutine here still runs the finally block, so
                        // acceptProcessing is cleared on this path too.
                        return@launch
                    }
                } finally {
                    Log.d(TAG, "acceptRide processing is Finish ")
                    // Runs on every path out of the try, including exceptions, so a later accept
                    // or reject is allowed again.
                    acceptProcessing = false
                }
            }
        }
    }

    /**
     * Rejeita a corrida atual.
     */
    fun rejectRide(isForced: Boolean = false) {
        Log.d(TAG, "rejectRide: rideAcceptProcessing:${acceptProcessing} ")
        if (!acceptProcessing && !rejectProcessing) {
            rejectProcessing = true
            launch {
                // The first argument is always null here; isForced is passed through unchanged.
                RideManager.rejectRide(null, isForced)
                runOnMainDispatcher {
                    view.hideOverlay()
                }
                Log.d(TAG, "rejectRide processing is Finish")
                rejectProcessing = false
                AnalyticsLogger.logEvent("ride_request", mapOf("status" to "rejected"))
            }
        }
    }

    fun setupRideRequest(geoCoder: Geocoder) {
        Log.d(TAG, "setupRideRequest: ")
        launch {
            try {
                val rideManager = RideManager.initialize()
                // A missing incoming ride is treated like a cancelled one.
                val ride = rideManager.incomingRide
                if (ride == null) {
                    runOnMainDispatcher {
                        view.showCancelOverlay()
                    }
                } else {
                    Log.d(TAG, "setupRideRequest: isOnView:${ride?.isOnView}")
                    val isOnViewLocal = SessionManager.getInstance().isOnViewLocal
                    // The overlay is filled only when neither the ride's isOnView nor the
                    // session's isOnViewLocal is set; otherwise it is dismissed.
                    if (!ride.isOnView && !isOnViewLocal) {
                        runOnMainDispatcher {
                            view.showAcceptOverlay()
                        }
                        // Despite its name, this holds the whole app config: timeAccept for the
                        // seat overlay and the flags for the payment and price overlays.
                        val isEsconderMetodoPagamento = AppConfigManager.getConfig()
                        runOnMainDispatcher {
                            view.showSeatOverlay(isEsconderMetodoPagamento.timeAccept)
                            if (!isEsconderMetodoPagamento.isEsconderMetodoPagamento) {
                                view.showPaymentOverlay(ride.paymentMethodObj)
                            }
                            if (isEsconderMetodoPagamento.isExibirPrecoAntes) {
                                // A blank price becomes -1.0, for example "" gives -1.0 and "23.5"
                                // gives 23.5. Non-numeric text throws, and the outer catch then
                                // shows the cancel overlay.
                                val estimatedPrice =
                                    if (ride.rideEstimatedPrice.isBlank()) -1.0 else ride.rideEstimatedPrice.toDouble()
                                view.showDistanceOverlay(estimatedPrice)
                            }
                        }
                        // This suspends until the route overlay has been posted, so the message
                        // and rating overlays come after the route overlay.
                        loadAddressInfo(
                            geoCoder,
                            ride,
                            rideManager.getDistance(),
                            rideManager.getDuration()
                        )
                        runOnMainDispatcher {
                            ride.serviceName?.let { view.showMessageOverlay(it) }
                            view.showRatingOverlay(ride.clientRating)
                        }
                    } else {
                        runOnMainDispatcher {
                            view.dismissOverlay()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showCancelOverlay()
                }
            }
        }
    }


    /**
     * Fills missing address texts on the ride, works out the pickup distance and time if needed,
     * stores distanceAccepted on the ride and shows the route overlay.
     */
    private suspend fun loadAddressInfo(
        geocoder: Geocoder,
        ride: ParseRide,
        distance: Double?,
        duration: Double?
    ) {
        var distance = distance
        var duration = duration
        Log.d(
            TAG,
            "loadAddressInfo: distance:$distance duration:$duration"
        )

        // The literal text "null" counts as missing. The geocoded text is thoroughfare + ", " +
        // subLocality with absent parts left empty, so no match gives ", ". Only an IOException is
        // caught; other exceptions reach setupRideRequest.
        if (ride.addressOriginText == "null" || ride.addressOriginText.isEmpty()) {
            try {
                val list =
                    geocoder.getFromLocation(ride.addressOriginPoint.latitude, ride.addressOriginPoint.longitude, 1)
                ride.addressOriginText = (list?.firstOrNull()?.thoroughfare.orEmpty() + ", " + list?.firstOrNull()?.subLocality.orEmpty())
            } catch (e: IOException) {
                e.printStackTrace()
                ride.addressOriginText = "Endereço indefinido"
            }
        }

        if (ride.addressDestinationText == "null" || ride.addressDestinationText.isEmpty()) {
            try {
                // A ride with no destination point keeps its current destination text.
                ride.destinationPoint?.let {
                    val list = geocoder.getFromLocation(it.latitude, it.longitude, 1)
                    ride.addressDestinationText = (list?.firstOrNull()?.thoroughfare.orEmpty() + ", " + list?.firstOrNull()?.subLocality.orEmpty())
                }
            } catch (e: IOException) {
                ride.addressDestinationText = "Endereço indefinido"
            }
        }

        val appConfig = AppConfigManager.getConfig()
        val displayDestiny = appConfig.isExibirDestinoAntes
        val hideTimeAndDistance = appConfig.hideTimeAndDistanceOrigin
        val showEstimatedDistance = appConfig.showEstimatedDistance

        val addressOrigin = Address(ride.addressOriginPoint.toLatLng(), ride.addressOriginText)


        // This is null when there is no destination point, when showing the destination early is
        // off, or when the text is blank. The estimated distance is added only when it is enabled
        // and greater than 0.
        val addressDestination =
            ride.destinationPoint?.let {
                if (displayDestiny && !ride.addressDestinationText.isNullOrBlank()) {
                    Address(
                        LatLng(it.latitude, it.longitude),
                        ride.addressDestinationText,
                        if (showEstimatedDistance && ride.rideDistanceEstimated > 0) ride.rideDistanceEstimated else null
                    )
                } else {
                    null
                }
            }

        // A null or 0.0 distance is computed again from the cached driver location to the pickup
        // point. Both distance and duration are replaced by the directions result. When no
        // location is cached, both keep their incoming values.
        if(distance == null || distance == 0.0) {
            if(!hideTimeAndDistance) {
                locationManager.getCachedLocation()?.let { location ->
                    val locationCache = ParseGeoPoint(location.latitude, location.longitude)
                    val driver =
                        com.quaderio.core.directions.DirectionsClient.asProvider().getDirections(
                            locationCache,
                            ride.addressOriginPoint
                        )
                    distance = driver?.distance
                    duration = driver?.duration
                }
            }
        }
        // This is stored even when time and distance are hidden; a null distance becomes 0.0.
        ride.distanceAccepted = distance ?: 0.0
        // When hidden, the origin address keeps no distance or time, but the ride still records
        // distanceAccepted.
        if (!hideTimeAndDistance) {
            addressOrigin.distance = distance
            addressOrigin.time = duration
        }

        runOnMainDispatcher {
            view.showRouteOverlay(addressOrigin, addressDestination)
        }
    }
}
