/*
 * Holds one ride's data: origin and destination coordinates, client, chat, status, payment,
 * promotion, trackJsonInfo and measured durations and distances.
 */
package com.quaderio.data.db.models

import androidx.room.PrimaryKey

/**
 * Numeric fields default to zero and total defaults to null, so only createdAt and the nullable
 * strings must be passed.
 */
data class Ride(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val createdAt: Long,
    val originLat: Double = 0.0,
    val originLng: Double = 0.0,
    val destinationLat: Double = 0.0,
    val destinationLng: Double = 0.0,
    val destination: String?,
    val clientId: String?,
    val clientName: String?,
    val chat: String?,
    val status: String?,
    val duration: Long = 0,
    val distance: Double = 0.0,
    val boardingDuration: Long = 0,
    val boardingDistance: Double = 0.0,
    val paymentMethodText: String?,
    val paymentMethodId: String?,
    val trackJsonInfo: String?,
    val promotion: String?,
    val total: Double? = null,
)
