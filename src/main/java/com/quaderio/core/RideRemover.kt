package com.quaderio.core

import com.quaderio.core.DriverRepository.DriverStatus.PausedStatus
import com.quaderio.data.ParseRide

suspend fun removeRide(
    idRide: String,
    callback: (Boolean, String) -> Unit
) {

    // Remove
    // Reajusta a lista local
    if (nextRides.isEmpty()) {
        // Refills from local storage first, so removal still works when the in-memory list was
        // lost.
        val rides = ParseRide.getAllLocal("NEXT_RIDES_KEY")
        nextRides = ArrayList<ParseRide>(rides)
    }
    nextRides = ArrayList(nextRides.filter { it.id != idRide })
    SessionManager.getInstance().removeNextRide(idRide)

    // Sincroniza a lista de rides
    syncNextRides(nextRides)

    // Verifica se ainda tem corridas.
    if (nextRides.isNotEmpty()) {
        // When other rides remain, the driver keeps the current status.
        callback.invoke(true, "")
        return
    }

    // Desliga o motorista
    DriverRepository.ensureInitialized().driverStatus = PausedStatus()
    DriverRepository.save()
    callback.invoke(true, "")
}
