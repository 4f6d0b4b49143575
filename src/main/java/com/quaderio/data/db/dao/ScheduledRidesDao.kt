/*
 * Blocking Room access to scheduled_rides for listing, adding, removing and looking up rides by
 * id.
 */
package com.quaderio.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.quaderio.data.db.models.ScheduledRideEntity

@Dao
interface ScheduledRidesDao {

    @Query("SELECT * FROM scheduled_rides")
    fun getAll(): List<ScheduledRideEntity>

    /**
     * Inserting an id that already exists throws, because Room's default conflict strategy aborts
     * on the primary key.
     */
    @Insert
    fun insert(ride: ScheduledRideEntity)

    /**
     * Room matches the row by primary key, so only the id of the given entity matters.
     */
    @Delete
    fun delete(ride: ScheduledRideEntity)

    /**
     * Returns null for an id that is not stored.
     */
    @Query("SELECT * FROM scheduled_rides WHERE id=:rideId ")
    fun getById(rideId: String): ScheduledRideEntity?
}
