/*
 * Drives the radar screen: loadNearestRides fetches new rides near the cached location for the
 * driver's services and hands them to the view, and selectRide tries to accept one ride and turns
 * the outcome into a view call. Two flags keep these calls apart: no load starts while an accept
 * is running, and a select made during a load only shows the no-rides state. Every view call goes
 * through runOnMainDispatcher.
 */
package com.quaderio.ui.radar

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.ParseRide
import com.quaderio.data.listNearestNewRides
import com.quaderio.core.acceptRadarRide
import com.quaderio.data.Service
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import kotlinx.coroutines.launch
import base.BasePresenter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class RidesRadarPresenter(
    private val view: RidesRadarView, private val locationManager: LocationRepository
) : BasePresenter() {

    private val repository by lazy { SessionManager.getInstance() }

    /**
     * Set for the whole load coroutine and cleared in finally, so it is cleared even when the
     * lookup throws.
     */
    private var isLoadingRides = false
    /**
     * Set before the accept coroutine is launched, not inside it, so a second tap that comes
     * before the coroutine starts is already turned away; it is cleared only at the end of that
     * coroutine.
     */
    private var isAcceptingRide = false

    fun loadNearestRides() {
        Log.d(TAG, "loadNearestRides:")

        if (isAcceptingRide) {
            Log.d(TAG, "loadNearestRides: accept in progress!")
            return
        }

        launch {
            isLoadingRides = true

            // Stays empty when there is no cached location, or when the lookup throws or returns
            // null, so in those cases the view still gets a call, with an empty list.
            var rides: List<ParseRide> = emptyList()

            try {
                val currentLocation = locationManager.cachedLocation
                    ?: throw Exception("Fail get current location")

                val serviceIds = DriverRepository.serviceList
                rides = ParseRide.listNearestNewRides(
                    serviceIds,
                    currentLocation.latitude,
                    currentLocation.longitude
                ) ?: throw Exception("Invalid ride list")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "loadNearestRides: fail:" + e.message)
            } finally {
                isLoadingRides = false

                // Each ride starts with status NONE; status is a var, so it can be changed later
                // on the same entry.
                rides.map { RideWithStatus(it, ParseRide.SaveResult.NONE) }
                    .also {
                        runOnMainDispatcher {
                            view.showRides(ArrayList(it), repository.countryConfig.currency)
                        }
                    }
            }
        }
    }

    fun selectRide(ride: ParseRide, index: Int) {
        Log.d(TAG, "selectRide: ride:$ride index:$index")

        // While a load runs, the tap gets the empty state and no accept is tried; isAcceptingRide
        // is left unchanged.
        if (isLoadingRides) {
            view.showNoRides()
            return
        }

        if (isAcceptingRide) {
            Log.d(TAG, "selectRide: accept in progress!")
            return
        }

        isAcceptingRide = true

        launch {
            try {
                val rideManager = RideManager.getInstance()
                // A ride already in progress is shown instead of accepting a new one
                if (rideManager.currentRide != null) {
                    runOnMainDispatcher {
                        view.showService(rideManager.currentRide?.id,
                            rideManager.currentRide?.serviceType ?: Service.ServiceType.CLASSIC
                        )
                    }
                } else {
                    // Reached only when there is no current ride; on SUCCESS the view reads the
                    // ride id and service type back from currentRide, and uses CLASSIC when the
                    // type is null.
                    val status = rideManager.acceptRadarRide(ride.id).also {
                        Log.d(TAG, "selectRide: onAcceptRadarRequest status:$it")
                    }

                    if (status == ParseRide.SaveResult.SUCCESS) {
                        runOnMainDispatcher {
                            view.showService(rideManager.currentRide?.id,
                                rideManager.currentRide?.serviceType ?: Service.ServiceType.CLASSIC
                            )
                        }
                    } else if (status === ParseRide.SaveResult.TIME_OUT_ERROR) {
                        runOnMainDispatcher {
                            view.showRideRequest(ride, index)
                        }
                    } else {
                        // Any other status, ERROR included, reloads the driver data before the
                        // result is shown for that index.
                        DriverRepository.loadInstance()
                        runOnMainDispatcher {
                            view.showSaveResult(status, index)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()

                Firebase.crashlytics.recordException(e)
                Log.d(TAG, "selectRide: acceptRide Exception:" + e.message)

                runOnMainDispatcher {
                    // Timeout (124) or connection failure (100): the request is shown again
                    if (e is ParseException && (e.code == ParseException.TIMEOUT || e.code == ParseException.CONNECTION_FAILED)) {
                        view.showRideRequest(ride, index)
                    } else {
                        // A ParseException with any other code, and any exception that is not a
                        // ParseException, is reported as SaveResult.ERROR.
                        view.showSaveResult(ParseRide.SaveResult.ERROR, index)
                    }
                }
            }

            // Runs after the try branch and after the catch branch alike, so a failed accept still
            // frees the presenter for the next load or select.
            isAcceptingRide = false
        }
    }

    /**
     * Pairs a ride with a save result for the entries of the list passed to showRides.
     */
    data class RideWithStatus(
        val ride: ParseRide, var status: ParseRide.SaveResult
    )

    companion object {
        private const val TAG = "RidesRadarPresenter"
    }
}
