/*
 * Records a passenger cancellation of the given ride as a new driver log status.
 */
package com.quaderio.core

import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.DriverLog

suspend fun notifyCancelByPassenger(rideId: String) {
    DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.CANCELED_BY_PASSENGER, rideId)
}
