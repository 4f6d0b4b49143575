package com.quaderio.core

import com.quaderio.data.ParseRide
import com.quaderio.data.db.models.Track

suspend fun cancelRide(track1Data: List<Track?>): Boolean {

    //valida
    val validCurrentRide = mCurrentRide
    if (validCurrentRide != null) {

        // Atualiza a distancia percorrida até então
        if (track1Data.isNotEmpty()) {
            // Only recalculated when there is track data, so an empty list keeps the previous
            // boarding distance.
            validCurrentRide.boardindDistance = calculateBoardingDistance(track1Data)
        }

        // Muda o status da corrida para cancelada
        validCurrentRide.status = ParseRide.Status.CanceledByClient()
        validCurrentRide.save()

        // Salva a referencia unica de uma corrida em memoria.
        saveRideStatus(
            "currentRide",
            validCurrentRide.id,
            mCurrentRide?.status?.objectId
        )
    }

    // Runs even when there is no current ride, so the result reflects whatever state the reload
    // gives.
    reloadRides()
    return isCancelled()
}
