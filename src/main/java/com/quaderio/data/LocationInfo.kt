/*
 * Immutable record of one position reading, with rotation, accuracy, speed, age and creation time.
 */
package com.quaderio.data

import java.util.Date

data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val rotation: Float,
    val accuracy: Float,
    val speed: Float,
    val age: Long,
    val createdAt: Date
)
