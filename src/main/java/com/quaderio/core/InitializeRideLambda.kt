/*
 * Rebuilds the RideManager state at startup. With no current ride in memory, it loads the stored
 * one and keeps it only if it is in progress and assigned to the loaded driver, or if one of its
 * related rides is. Otherwise it clears the stored entry and tries a stored taximeter ride
 * instead. Next rides are then loaded if the list is empty, filtered, deduplicated and scheduled,
 * and promoteNextRide fills an empty current slot. Finally the refresh callback is removed when
 * there is no ride; otherwise the ride's status is saved.
 */
package com.quaderio.core

import android.util.Log
import com.quaderio.data.ParseRide
import com.quaderio.utils.runOnMainDispatcher

suspend fun initialize(): Int{
    Log.d("RideManager", "initialize: " )
    val manager = RideManager
    if (manager.currentRide == null) {
        Log.d("RideManager", "initialize:  currentRide is null")
        // A null result leaves currentRide null, so the checks below are skipped and the taximeter
        // recovery runs.
        val retrieved = manager.loadCurrentRide()
        if (retrieved != null) {
            manager.currentRide = retrieved
        }

        // Corrida válida: em andamento e atribuída ao motorista atual
        suspend fun driverIdMatches(ride: ParseRide): Boolean =
            ride.isInProgress && ride.driver?.objectId == DriverRepository.loadInstance()?.objectId

        var validRide: ParseRide? = null
        manager.currentRide?.let { cr ->
            Log.d("RideManager", "initialize: isInProgress:${cr.isInProgress} currentRide=${manager.currentRide}")
            // When a multiple ride fails the check, the first related ride that passes becomes
            // current in its place, not cr itself.
            if (!driverIdMatches(cr)) {
                if (cr.isMultipleRide) {
                    validRide = cr.relatedRides.firstOrNull { driverIdMatches(it) }
                }
                if (validRide == null) {
                    // The key follows the ride type. A stale taximeter ride clears
                    // "currentTaximeterRide" from the session and the ride's local store, and its
                    // id is kept in primaryRideCheck.
                    val key = if (cr.isTaximeter) "currentTaximeterRide" else "currentRide"
                    val session = SessionManager.getInstance()
                    session.removeRide(key)
                    session.primaryRideCheck = cr.id
                    cr.removeLocal(key)
                }
            } else {
                validRide = cr
            }
        }

        // This runs both when nothing was stored and when the stored ride was discarded above.
        if (validRide == null) {
            Log.d("RideManager", "initialize: try recovery taximeter")
            val recovered = manager.loadTaximeterRide()
            if (recovered != null) {
                Log.d("RideManager", "initialize: [CURRENT_TAXIMETER] isInProgress:${recovered.isInProgress} currentRide=${manager.currentRide}")
                // Only the in-progress check applies to the recovered ride. It is not matched
                // against the driver.
                if (!recovered.isInProgress) {
                    val key = if (recovered.isTaximeter) "currentTaximeterRide" else "currentRide"
                    SessionManager.getInstance().removeRide(key)
                    recovered.removeLocal(key)
                    validRide = null
                } else {
                    validRide = recovered
                }
            }
        }

        // Define currentRide
        manager.currentRide = validRide
    }

    // Carregar próximas corridas se necessário
    if (manager.nextRides.isEmpty()) {
        val loaded = manager.loadNextRides()
        manager.nextRides = ArrayList(loaded)
    }

    // Processar nextRides
    if (!manager.nextRides.isEmpty()) {
        // A ride for which isRideStillValid returns false is dropped and removed from the session;
        // the others are saved to the session and kept.
        val stillValid = manager.nextRides.mapNotNull { ride ->
            if (!manager.isRideStillValid(ride)) {
                SessionManager.getInstance().removeNextRide(ride.id)
                null
            } else {
                SessionManager.getInstance().saveNextRide(SessionManager.RideLocal(ride.id, ride.status.objectId))
                ride
            }
        }.toSet().toList() // garante unicidade
        manager.nextRides = ArrayList(stillValid)
        manager.scheduleNextRides(manager.nextRides)
    }

    // With no current ride, the first next ride takes its place, as when a ride closes.
    if (manager.currentRide == null) manager.promoteNextRide()

    // Ajustar futuro baseado em currentRide
    if (manager.currentRide == null) {
        // The handler's callbacks are removed on the main dispatcher.
        runOnMainDispatcher {
            RideManager.getHandler()?.removeCallbacks(RideManager.refreshRunnable())
        }
    } else {
        val cr = manager.currentRide
        if (cr != null) {
            val key = if (cr.isTaximeter) "currentTaximeterRide" else "currentRide"
            saveRideStatus(key, cr.id, cr.status.objectId)

            if (!cr.isTaximeter && cr.isMultipleRide) {
                manager.loadRelatedRides(cr)
            }
        }
    }

    // The function returns whatever Log.d returns.
    return Log.d("RideManager", "initialize: currentRide=${manager.currentRide} nextRaces=${manager.nextRides.size}")

}
