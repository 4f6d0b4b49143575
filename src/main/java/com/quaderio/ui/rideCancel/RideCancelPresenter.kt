/*
 * Drives the ride-cancellation screen by saving a cancellation for the active ride, or by checking
 * whether an active ride remains and showing a cancel form for it. Both paths run their work in a
 * coroutine started by launch and wrap every view call in runOnMainDispatcher. The cancelling flag
 * makes a repeated cancelRide call return at once while a save is still running.
 */
package com.quaderio.ui.rideCancel

import base.BasePresenter
import com.quaderio.core.ChatManager
import com.quaderio.core.RideManager
import com.quaderio.data.ParseRide
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseUser
import kotlinx.coroutines.launch

class RideCancelPresenter(private val view: RideCancelView) : BasePresenter() {

    /**
     * The flag is set before the coroutine starts and cleared in finally, so a failed save or a
     * thrown exception still lets the user retry.
     */
    private var cancelling = false

    /**
     * Cancel currently in progress ride
     */
    fun cancelRide() {
        if (cancelling) {
            return
        }

        cancelling = true
        launch {

            runOnMainDispatcher {
                view.showLoadingOverlay()
            }

            try {
                // The ride is read before the save, so its id can still be broadcast after the
                // cancellation has been stored.
                val ride = RideManager.getStore().activeRide
                val saveResult = RideManager.saveCancellation()

                runOnMainDispatcher {
                    when {
                        // ERROR_RIDE_CANCELED is handled like SUCCESS, because the ride is
                        // cancelled in both cases and the cancelled state is shown instead of a
                        // retry.
                        saveResult == ParseRide.SaveResult.SUCCESS
                        || saveResult == ParseRide.SaveResult.ERROR_RIDE_CANCELED -> {
                            ride?.let {
                                view.broadcastRideCancelled(it.id)
                            }
                            view.showCancelled()
                        }
                        else ->  view.showRetryDialog()
                    }
                }
            } catch (exception: Exception) {
                // Any exception leads to the same retry dialog as an unsuccessful save result.
                exception.printStackTrace()
                runOnMainDispatcher {
                    view.showRetryDialog()
                }
            } finally {
                cancelling = false
            }
        }
    }

    fun syncActiveRide() {
        launch {

            try {
                ChatManager.reconnectIfNeeded()
                RealTimeService.getService().closeChannels()

                // This stays false when there is no session token or no active ride, and both
                // cases show the message followed by the cancelled state.
                var confirm = false
                val sessionToken = ParseUser.getCurrentUser().sessionToken
                if (sessionToken != null) {
                    val ride = RideManager.getStore().activeRide
                    if (ride != null) {
                        runOnMainDispatcher {
                            view.showCancelForm(sessionToken, ride.id)
                        }
                        confirm = true
                    }
                }
                if (!confirm) {
                    runOnMainDispatcher {
                        // string resource id
                        view.showMessage(2131952453)
                        view.showCancelled()
                    }
                }

            } catch (e: Exception) {
                // Any failure in the refresh, the channel close or the ride lookup shows the
                // reason list instead.
                runOnMainDispatcher {
                    view.showCancelReasons()
                }
            }
        }
    }
}
