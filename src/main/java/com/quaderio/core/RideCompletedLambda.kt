/*
 * Closes the given ride only when it is the current one. It refetches the ride, marks it
 * Completed, adds a FINISHED driver-log entry with its payment value, records the end and saves
 * the ride. It then clears it as current, syncs next rides, stops the primary chat listener and
 * calls onDone. Any exception is logged and sent to Crashlytics, and onDone is not called.
 */
package com.quaderio.core

import android.util.Log
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.DriverLog
import com.quaderio.data.ParseRide
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

suspend fun handleRideCompleted(
    rideId: String,
    locationRepo: LocationRepository,
    onDone: () -> Unit
) {
    try {
        Log.d("RideManager", "handleRideCompleted: rideId=$rideId")
        val instance = RideManager
        val currentRide = instance.currentRide
        // A missing or different current ride returns early, and onDone is not called.
        if (currentRide?.id != rideId) {
            Log.d("RideManager", "handleRideCompleted: current ride isn't $rideId")
            return
        }

        // Refresh ride object
        val refreshedRide = instance.currentRide?.fetch()
        instance.currentRide = refreshedRide
        // If fetch gives null, currentRide stays null and the function returns without calling
        // onDone.
        val ride = instance.currentRide ?: return

        // Marca como finalizado
        ride.status = ParseRide.Status.Completed()

        // Regista no DriverLog
        DriverLogManagerImpl.getInstance().onNewRideStatus(
            DriverLog.Status.FINISHED, arrayOf(ride.id), null, -1.0, ride.paymentValue
        )

        // Grava fim da corrida
        instance.recordRideEnd(locationRepo)
        ride.save()

        // Atualiza chave local correta
        val key = "currentRide"
        // The key is always "currentRide", even for taximeter rides. The status is read before
        // clearCurrentRide, so it is Completed.
        saveRideStatus(key, ride.id, instance.currentRide?.status?.objectId)

        // Limpa corrida atual
        instance.clearCurrentRide()

        // Sincroniza próximas corridas
        instance.syncNextRides()

       ChatManager.stopPrimaryChatListener()

        onDone()

    } catch (ex: Exception) {
        Log.d("RideManager", "handleRideCompleted fail: error=${ex.message}")
        ex.printStackTrace()
       Firebase.crashlytics.recordException(ex)
    }
}
