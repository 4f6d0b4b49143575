/*
 * Shows a place's primary text as the destination, with an empty price string and the position
 * supplied by the caller.
 */
package com.quaderio.ui.taximeter

import com.google.android.gms.maps.model.LatLng
import com.quaderio.data.Place

internal class ShowPlaceWithoutPriceAction(
    private val presenter: TaximeterPresenter,
    private val place: Place,
    private val latLng: LatLng?
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // The LatLng may be null; it is forwarded as given, with no fallback.
            showDestinyAddress(
                place.primaryText,
                "",
                latLng
            )
        }
    }
}
