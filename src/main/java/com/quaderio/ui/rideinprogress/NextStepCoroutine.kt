/*
 * Moves the current ride held by RideManager forward by one step and shows the result in the view.
 * Before changing the status it checks three cases in order: a simple ride waiting for a PIN, a
 * started ride with no toll value yet, and a started ride with an unvisited waypoint. The first
 * case that matches posts its view action on the main dispatcher and returns. Otherwise
 * advanceRideStatus moves the status on, and its save result chooses the action. An exception
 * leads either to cancelRide or to the generic error action.
 */
package com.quaderio.ui.rideinprogress

import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.RideManager
import com.quaderio.data.ParseRide
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException

suspend fun RideInProgressPresenter.nextStep() {
    // The simple-ride flag is read once, before the try block, so both the result branches and the
    // catch path can use it.
    val config = AppConfigManager.getConfig()
    val simpleRide = config.simpleRideButton
    try {
        with(RideManager) {
            // A simple ride that is waiting for the client and has a non-blank PIN shows the PIN
            // prompt instead of advancing, until the PIN was entered right.
            if (isSimpleRide() && currentRide()?.status is ParseRide.Status.WaitingClient) {
                val pinCode = currentRide()?.pinCode
                if (!pinCode.isNullOrBlank() && pinConfirmedRideId != currentRide()?.id) {
                    runOnMainDispatcher(ShowPinCodeAction(this@nextStep))
                    return
                }
            }

            // Only a null toll value triggers the toll prompt; a value of zero counts as already
            // entered.
            if (currentRide()?.status is ParseRide.Status.Started &&
                currentRide()?.hasToll == true &&
                currentRide()?.tollValue == null) {
                runOnMainDispatcher(AskTollAction(this@nextStep))
                return
            }

            currentRide()?.let { ride ->
                if (ride.status is ParseRide.Status.Started) {
                    val waypoints = ride.waypoints
                    // The first waypoint not yet arrived is the one marked, so each call marks at
                    // most one. For example, with arrivals [true, false, false], index 1 is marked
                    // and the status stays Started.
                    val toBeUpdated = waypoints?.firstOrNull { it.hasArrived.not() }

                    if (waypoints != null && toBeUpdated != null) {
                        val index = waypoints.indexOf(toBeUpdated)
                        waypoints[index].hasArrived = true
                        ride.waypoints = waypoints
                        // The track is saved only after the ride saves successfully; a failed save
                        // throws, so the catch block shows the error action.
                        if (ride.save() == ParseRide.SaveResult.SUCCESS) {
                            saveTrack(ride.id, toBeUpdated)
                            runOnMainDispatcher(ShowWaypointAction(this@nextStep))
                        } else {
                            throw Exception("waypoint update fail!")
                        }

                        // Returning here stops a waypoint arrival from also advancing the ride
                        // status in the same call.
                        return
                    }
                }
            }

            val status = advanceRideStatus(locationManager)
            val currentStatus = currentRide()?.status
            Log.d("RideInProgressPresenter", "nextStep: result=$status ride:\$$this.currentRide currentStatus=$currentStatus")

            // The save results are checked first, so the LocalStarted branch runs only when the
            // result matched none of them. Any other result shows nothing.
            when {
                status == ParseRide.SaveResult.SUCCESS -> {
                    runOnMainDispatcher(ShowSuccessAction(this@nextStep))
                }
                status == ParseRide.SaveResult.ERROR -> {
                    runOnMainDispatcher(ShowSaveErrorAction(this@nextStep, simpleRide))
                }
                status == ParseRide.SaveResult.ERROR_RIDE_CANCELED -> {
                    cancelRide(simpleRide)
                }
                status == ParseRide.SaveResult.INVALID_RIDE -> {
                    handleInvalidRide()
                }
                status == ParseRide.SaveResult.ERROR_REQUIRE_RECEIVER_SIGNATURE -> {
                    runOnMainDispatcher(ShowSignatureAction(this@nextStep))
                }
                currentRide()?.status is ParseRide.Status.LocalStarted -> {
                    runOnMainDispatcher(ShowLocalStartedAction(this@nextStep, simpleRide))
                }
            }
        }
    } catch (ex: Exception) {
        Log.d("RideInProgressPresenter", "nextStep Exception:${ex.message}")
        // A ParseException with code 267 takes the same cancel path as ERROR_RIDE_CANCELED. Every
        // other exception, including the waypoint save failure, shows the error action.
        if (ex is ParseException && ex.code == 267) {
            cancelRide(simpleRide)
        } else {
            runOnMainDispatcher(NextStepErrorAction(this@nextStep, simpleRide))
        }
    }
}
