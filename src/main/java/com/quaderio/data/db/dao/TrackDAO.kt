/*
 * Reads and writes rows of the track table, where ascending id serves as recording order. The
 * idRace and track_id columns group rows into routes, and every method blocks the calling thread.
 */
package com.quaderio.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.quaderio.data.db.models.Track

@Dao
interface TrackDAO {
    /**
     * A null raceId matches no row, because idRace = NULL is never true in SQL.
     */
    @Query("SELECT * FROM track  WHERE idRace=:raceId ORDER BY id ASC")
    fun getAllPoints(raceId: String?): List<Track>

    @Query("SELECT * FROM track WHERE idRace=:raceId AND track_id = :trackId ORDER BY id ASC")
    fun getTrackRouteByRaceId(raceId: String?, trackId: String): List<Track>

    @Query("SELECT * FROM track ORDER BY id ASC")
    fun getAllPoints(): List<Track>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM track ORDER BY id ASC LIMIT 1")
    fun getFirst(): Track?
    @Query("SELECT * FROM track ORDER BY id DESC LIMIT 1")
    fun getLast(): Track?

    /**
     * Takes the newest point tagged 'track1', not the first one; null when there is none.
     */
    @Query("SELECT * FROM track WHERE track_id = 'track1' ORDER BY id DESC LIMIT 1")
    fun getEmbarkPoint(): Track?

    @Insert
    fun insert(track:Track): Long

    @Query("SELECT COUNT(*) FROM track")
    fun count():Long

    @Query("DELETE FROM track WHERE 1=1")
    fun clear()

    @Delete
    fun delete(track: Track)

    /**
     * Unlike getTrackRouteByRaceId, this returns the rows of every race that shares the track_id.
     */
    @Query("SELECT * FROM track WHERE track_id = :trackId ORDER BY id ASC")
    fun getTrackRouteByTrackId(trackId: String): List<Track>
}
