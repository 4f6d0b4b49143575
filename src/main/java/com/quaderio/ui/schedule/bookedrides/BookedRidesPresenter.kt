/*
 * Backs the booked-rides screen by fetching a driver's booked races through Parse cloud functions,
 * removing the driver from a booking, and starting a booked race. Each action does its network
 * work inside a launched coroutine and hands results or errors to BookedRidesView through
 * runOnMainDispatcher. A successful removal, and a start refused because the booking is missing or
 * not acceptable, both end by reloading the list with loadAcceptedRides. The busy flag is the only
 * shared state and keeps startRide from running twice at once.
 */
package com.quaderio.ui.schedule.bookedrides

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.data.BookedRaces
import com.quaderio.data.ParseRide
import com.quaderio.data.ScheduledRide
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseException
import kotlinx.coroutines.launch
import base.BasePresenter

class BookedRidesPresenter(private val view: BookedRidesView) : BasePresenter() {

    companion object {
        private const val TAG = "BookedRidesPresenter"
    }

    /**
     * Set when startRide begins and cleared in its finally block, so taps while a start is pending
     * are ignored.
     */
    private var busy = false

    /**
     * onlyTodayRaces goes straight to the cloud function, and onComplete runs on the main
     * dispatcher after success or failure because it sits in finally.
     */
    fun loadAcceptedRides(onlyTodayRaces: Boolean = false, onComplete: () -> Unit = {}) {
        launch {
            Log.d(TAG, "getAcceptedRides:")
            try {
                // A null driver throws here. The catch below then shows the failed load instead of
                // rides.
                val driver = DriverRepository.awaitInstance()!!
                val driverId = driver.objectId
                val rides = ArrayList<ScheduledRide>()
                val bookedRiders = ParseCloud.callFunction<ArrayList<BookedRaces>>(
                    "getDriverBookedRaces",
                    mapOf("driverId" to driverId, "onlyTodayRaces" to onlyTodayRaces)
                )
                // Entries whose toModel returns null are dropped, so the view can get fewer rides
                // than the server sent, or an empty list.
                bookedRiders.forEach { bookedRider ->
                    bookedRider.toModel()?.let(rides::add)
                }
                runOnMainDispatcher {
                    view.showBookedRides(rides)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                runOnMainDispatcher {
                    view.showLoadError()
                }
            } finally {
                runOnMainDispatcher {
                    onComplete()
                }
            }
        }
    }

    /**
     * On success onFinish runs before the cancelled message and the list is then reloaded; on
     * failure only the error is shown and onFinish is never called.
     */
    fun removeFromBookedRace(bookedRideId: String, onFinish: () -> Unit = {}) {
        launch {
            try {
                ParseCloud.callFunction<Any>(
                    "removeDriverFromBookedRace",
                    mapOf("bookedRaceId" to bookedRideId)
                )
                runOnMainDispatcher {
                    onFinish()
                    view.showRideCancelled()
                }
                loadAcceptedRides()
            } catch (ex: Exception) {
                ex.printStackTrace()
                runOnMainDispatcher { view.showRemoveBookingError() }
            }
        }
    }

    fun startRide(bookedRideId: String) {
        // Checked and set on the calling thread before launch, so a second call made while one is
        // in flight returns at once.
        if (busy) return else busy = true
        view.showLoadingDialog()
        launch {
            try {
                val bookedRides = BookedRaces.get(bookedRideId)
                // A missing or not acceptable booking reloads the list instead of calling
                // startBookedRace.
                if (bookedRides == null || !bookedRides.isAcceptable()) {
                    busy = false
                    loadAcceptedRides()
                    runOnMainDispatcher {
                        view.showEmptyBookings()
                        view.hideLoadingDialog()
                    }
                } else {
                    val data = ParseCloud.callFunction<HashMap<String, Any?>?>(
                        "startBookedRace",
                        mapOf("bookedRaceId" to bookedRideId)
                    )

                    // toString on a null reply or a missing key gives "null", which toBoolean
                    // reads as false, so any unclear reply ends the start with nothing more done.
                    val success = data?.get("success").toString().toBoolean()

                    if (success) {

                        @Suppress("UNCHECKED_CAST")
                        val parseRide = data?.get("race") as HashMap<String, Any?>?
                        val objectId = parseRide!!["id"].toString()

                        // Any result other than SUCCESS reloads the driver and asks the view to
                        // refresh.
                        when (RideManager.saveRide(objectId)) {
                            ParseRide.SaveResult.SUCCESS -> {
                                runOnMainDispatcher {
                                    // If there is no current ride or it has no serviceType, the
                                    // started ride screen is not opened.
                                    RideManager.currentRide?.serviceType?.let {
                                        view.openStartedRide(objectId, it)
                                    }
                                }
                            }
                            else -> {
                                DriverRepository.loadInstance()
                                runOnMainDispatcher {
                                    view.onRefresh()
                                }
                            }
                        }
                    }
                }
            } catch (ex: ParseException) {
                ex.printStackTrace()
                runOnMainDispatcher {
                    // Server error codes are matched as plain numbers: 5503 shows no bookings and
                    // removes the driver from this booking, and 5504 reads the error message as
                    // the countdown value, using 1 when the message is null.
                    when (ex.code) {
                        5503 -> {
                            view.showNoBookings()
                            removeFromBookedRace(bookedRideId)
                        }
                        5504 -> {
                            view.showCountdown(ex.localizedMessage?.toLong() ?: 1L)
                        }
                        else -> {
                            view.onRefresh()
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Cleared for every outcome, so a failed start never leaves startRide locked.
                busy = false
                runOnMainDispatcher {
                    view.hideLoadingDialog()
                }
            }
        }
    }

}
