/*
 * Fetches bookable rides from a Parse cloud function, hides those whose ids are in the session's
 * rejected set, and hands the rest to the view. Rejecting a ride adds its id to that set and
 * refilters the list it was given. Claiming a ride calls a second cloud function and then reloads.
 * Stale rejected ids are pruned once, after a load has recorded which ids exist.
 */
package com.quaderio.ui.schedule.availablerides

import base.BasePresenter
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.BookedRaces
import com.quaderio.data.ScheduledRide
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import kotlinx.coroutines.launch

class AvailableRidesPresenter(
    private val view: AvailableRidesView
) : BasePresenter() {

    private val store by lazy { SessionManager.getInstance() }

    /**
     * Cleared by the first cleanup and never set back, so pruning happens at most once per
     * presenter.
     */
    private var isFirstLoad = true

    /**
     * Stays null until a load succeeds, so pruning waits until there is a list to compare against.
     */
    private var loadedRideIds: List<String>? = null

    /**
     * Runs only on the first reject after this presenter has loaded rides. It drops stored ids that are
     * not in the last loaded list, so rides that no longer appear stop piling up in the rejected set.
     */
    private fun cleanRejectedBookedRidesIdsList(ridesList: List<ScheduledRide>, rejectedBookedRidesIds: MutableSet<String>) {
        val ridesListIds = loadedRideIds
        if (isFirstLoad && ridesListIds != null) {
            isFirstLoad = false
            // Example: with loaded ids [a, b] and stored {a, c}, the set becomes {a}, and
            // rejecting b then stores {a, b}.
            rejectedBookedRidesIds.removeAll { id ->
                ridesListIds.contains(id).not()
            }
        }
    }

    /**
     * Every ride is kept when the rejected set is null; otherwise a ride is dropped when its id is
     * in the set.
     */
    private fun showFilteredRides(ridesList: List<ScheduledRide>) {
        val ridesListFiltered = mutableListOf<ScheduledRide>()

        ridesList.forEach { ride ->
            if (store.rejectedBookedRides?.contains(ride.id) == true) {
                // ignore
            } else {
                ridesListFiltered.add(ride)
            }
        }

        view.showRides(ridesListFiltered)
    }

    fun loadRides(onlyToday: Boolean = false, onComplete: () -> Unit = { }) {
        launch {
            // The outer finally calls onComplete on the main dispatcher whether the fetch
            // succeeded or failed.
            try {
                try {
                    val ridesList = mutableListOf<ScheduledRide>()
                    ParseCloud.callFunction<ArrayList<BookedRaces>>(
                        "showAllBookedRaces",
                        mapOf(
                            "onlyTodayRaces" to onlyToday
                        )
                    ).forEach {
                        // Entries whose toModel returns null are left out of the list.
                        it.toModel()?.let { ride -> ridesList.add(ride) }
                    }
                    runOnMainDispatcher {
                        // The ids are recorded before filtering so a later reject can prune
                        // against this list.
                        loadedRideIds = ridesList.map { it.id }
                        showFilteredRides(ridesList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnMainDispatcher {
                        view.showLoadError()
                    }
                }
            } finally {
                runOnMainDispatcher {
                    onComplete()
                }
            }
        }
    }

    fun rejectRide(rides: List<ScheduledRide>, rejectedRideId: String) {
        if (store.rejectedBookedRides == null) {
            store.rejectedBookedRides = mutableSetOf()
        }
        store.rejectedBookedRides?.let { rejectedBookedRides ->
            cleanRejectedBookedRidesIdsList(rides, rejectedBookedRides)
            // The store is handed a new set object instead of the one it returned, holding the
            // pruned ids plus the new one.
            val newSet = mutableSetOf<String>()
            newSet.addAll(rejectedBookedRides)
            newSet.add(rejectedRideId)
            store.rejectedBookedRides = newSet
            showFilteredRides(rides)
        }
    }

    fun assignDriver(id: String, onFinish: () -> Unit) {
        launch {
            try {
                val driver = DriverRepository.awaitInstance()
                ParseCloud.callFunction<Any>(
                    "relateDriverAndBookedRace",
                    mapOf("driverId" to driver.objectId, "bookedRaceId" to id)
                )
                // The reload gets onFinish as its completion, so onFinish runs only after a
                // successful claim, once that reload ends.
                runOnMainDispatcher {
                    loadRides(onComplete = onFinish)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A ride the back end refused is not the driver's: the list is reloaded, and onFinish,
                // which stores the ride and arms its reminders, does not run.
                loadRides()
            }
        }
    }

    companion object {
        private const val TAG = "AvailableRidesPresenter"
    }
}
