/*
 * Callable action that shows an accepted ride on the view, using RideManager's current ride id and
 * service type. A null ride or service type falls back to CLASSIC, and the InDrive path also
 * passes showInDriveManualPrice, which defaults to false.
 */
package com.quaderio.ui.riderequest

import com.quaderio.core.RideManager
import com.quaderio.data.Service

internal class RequestAcceptAction(
    private val inDrive: Boolean,
    private val presenter: Presenter,
    private val rideManager: RideManager
) : () -> Unit {
    override fun invoke() {
        if (inDrive) {
            presenter.view.showInDriveAccepted(
                rideManager.currentRide?.id,
                rideManager.currentRide?.serviceType
                    ?: Service.ServiceType.CLASSIC,
                rideManager.currentRide?.inDriveConfig?.showInDriveManualPrice
                    ?: false
            )
        } else {
            presenter.view.showRideAccepted(rideManager.currentRide?.id, rideManager.currentRide?.serviceType
                ?: Service.ServiceType.CLASSIC)
        }
    }
}
