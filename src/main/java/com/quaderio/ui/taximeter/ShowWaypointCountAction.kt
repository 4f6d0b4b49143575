package com.quaderio.ui.taximeter

import com.quaderio.data.ParseRide

internal class ShowWaypointCountAction(
    private val presenter: TaximeterPresenter,
    private val ride: ParseRide
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Confirms the added stop first, then shows the new count.
            showStopAddedDialog()
            // A ride with null waypoints shows a count of zero.
            showWaypointCount(ride.waypoints?.size ?: 0)
        }
    }
}
