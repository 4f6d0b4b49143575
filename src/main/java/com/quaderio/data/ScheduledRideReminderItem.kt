/*
 * Pairs a ride id with one reminder's time in milliseconds.
 */
package com.quaderio.data

data class ScheduledRideReminderItem(
    val rideId: String,
    val whenToCallInMillis: Long
)
