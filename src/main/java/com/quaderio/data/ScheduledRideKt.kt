/*
 * Converts a ride to its database entity, storing a null date as 0L.
 */
package com.quaderio.data

import com.quaderio.data.db.models.ScheduledRideEntity

fun ScheduledRide.asEntity(): ScheduledRideEntity {
    return ScheduledRideEntity(id, date?.time ?: 0L)
}
