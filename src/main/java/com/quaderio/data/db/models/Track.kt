/*
 * Room entity for the track table. Each row holds a latitude/longitude point, a creation time and
 * optional string fields.
 */
package com.quaderio.data.db.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "track")
data class Track(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @Expose
    @ColumnInfo(name = "lat")
    var lat: Double = 0.0,

    @Expose
    @ColumnInfo(name = "lon")
    var lon: Double = 0.0,

    @Expose
    @ColumnInfo(name = "created_at")
    var createdAt: Long = 0,

    @ColumnInfo(name = "track_id")
    var trackId: String? = null,

    @Expose
    @ColumnInfo(name = "idRace")
    var idRace: String? = null,

    @Expose
    @ColumnInfo(name = "waypoint")
    var waypoint: String? = null,

    @Expose
    @ColumnInfo(name = "accuracy")
    var accuracy: String? = null,

    @Expose
    @ColumnInfo(name = "speed")
    var speed: String? = null,

    @Expose
    @ColumnInfo(name = "age")
    var age: String? = null
)
