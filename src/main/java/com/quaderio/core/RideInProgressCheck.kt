/*
 * Throws if a ride is already current, otherwise fetches the ride by id through the taximeter or
 * regular lookup and stores the given ride as current only when the fetched copy is in progress.
 */
package com.quaderio.core

import com.quaderio.data.ParseRide
import com.quaderio.data.get
import com.quaderio.data.getTaximeter

internal suspend fun checkRideInProgress(ride: ParseRide): Boolean {
    if (RideManager.getCurrentRide() != null)
        throw Exception("Ride data is present")
    val onlineRide =
        if (!ride.isTaximeter) {
            ParseRide.get(ride.id)
        } else {
            ParseRide.getTaximeter(ride.id)
        }
    return if (onlineRide?.isInProgress == true) {
        RideManager.currentRide = ride
        true
    } else {
        false
    }
}
