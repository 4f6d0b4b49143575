/*
 * Keeps a scheduled ride as a Room row of an id and an epoch-millisecond date, and maps it back to
 * a ScheduledRide where 0 means no date.
 */
package com.quaderio.data.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaderio.data.ScheduledRide
import java.util.Date

@Entity(tableName = "scheduled_rides")
data class ScheduledRideEntity(@PrimaryKey var id: String, var dateInMillis: Long)

fun ScheduledRideEntity.toModel(): ScheduledRide {
    return ScheduledRide(
        id, if (dateInMillis == 0L) null else Date(dateInMillis), "", "", 0.0
    )
}
