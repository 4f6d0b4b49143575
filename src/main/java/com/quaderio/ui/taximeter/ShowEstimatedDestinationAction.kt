/*
 * Opens GPS navigation toward the ride's estimated destination, passing along an optional text.
 */
package com.quaderio.ui.taximeter

import com.google.android.gms.maps.model.LatLng
import com.quaderio.data.ParseRide

internal class ShowEstimatedDestinationAction(
    private val presenter: TaximeterPresenter,
    private val ride: ParseRide,
    private val text: String?
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // When estimatedDestiny is null, the coordinates 0.0, 0.0 are passed instead, so
            // openGpsNavigation always receives a point.
            openGpsNavigation(ride.estimatedDestiny ?: LatLng(0.0, 0.0), text)
        }
    }
}
