/*
 * Adds a waypoint at the device's current position to a ride and saves the ride, all on the IO
 * dispatcher. Location and place name come from the repository, and the point is appended only if
 * no waypoint has the same coordinates. If the save fails, the appended point is removed before an
 * exception is thrown.
 */
package com.quaderio.data

import com.quaderio.core.location.LocationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParseRide.createWaypointHere(
    locationManager: LocationRepository
) {
    withContext(Dispatchers.IO) {
        with(locationManager) {
            // A missing or failed location throws before the ride is touched, while a missing
            // place name falls back to a fixed label.
            val currentLocation = getCurrentLocation()?.getOrNull() ?: throw Exception("Location invalid!")
            val address = getLocationName()?.getOrNull() ?: "Endereço indefinido"
            val newWaypoint = Waypoint(
                addressName = address,
                lat = currentLocation.latitude,
                lng = currentLocation.longitude,
                true,
                description = address
            )
            val currentWaypoints = ArrayList(waypoints ?: emptyList())
            val existingWaypoint = currentWaypoints.find {
                // Uses exact Double equality, so a point that differs only in the last digit still
                // counts as new.
                it.lat == newWaypoint.lat && it.lng == newWaypoint.lng
            }
            if (existingWaypoint == null) {
                currentWaypoints.add(newWaypoint)
                waypoints = currentWaypoints
            }
            // Save runs even when nothing was appended.
            save().also {
                if (it != ParseRide.SaveResult.SUCCESS) {
                    if (waypoints != null && existingWaypoint == null) {
                        waypoints = ArrayList(currentWaypoints.dropLast(1))
                    }
                    throw Exception("save fail!")
                }
            }
        }
    }
}
