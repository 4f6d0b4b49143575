/*
 * Sets the current ride's status to Accepted, and does nothing when there is no current ride.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.core.RideManager
import com.quaderio.data.ParseRide

object AcceptRideAction : () -> Unit {
    override fun invoke() {
        RideManager.currentRide()?.status = ParseRide.Status.Accepted()
    }
}
