package com.quaderio.ui.rideinprogress

import com.quaderio.data.ParseRide

/**
 * Shows loading, then the step count. Null waypoints count as zero steps.
 */
class ResetWaypointsAction(
    private val presenter: RideInProgressPresenter,
    private val ride: ParseRide
) : () -> Unit {
    override fun invoke() {
        presenter.view.showLoading()
        presenter.view.showStep(ride.waypoints?.size ?: 0)
    }
}
