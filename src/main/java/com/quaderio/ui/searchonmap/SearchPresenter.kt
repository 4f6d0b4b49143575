/*
 * Turns a map position into a Place by reverse geocoding inside a coroutine launched from
 * BasePresenter, then reports back to the view on the main dispatcher. A found address becomes a
 * showPlaceMarker call. A missing address or any exception becomes a showNoResults call.
 */
package com.quaderio.ui.searchonmap

import android.location.Geocoder
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.data.Place
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter

class SearchPresenter(
    private val view: SearchOnMapView, private val geocoder:
    Geocoder,
) : BasePresenter() {

    /**
     * Compared with each requested position, and a match skips the lookup; it starts at 0,0.
     */
    private var lastLocation: LatLng = LatLng(0.0, 0.0)

    companion object {
        private const val TAG: String = "SearchOnMapPresenter"
    }

    fun updateAddress(local: LatLng) {
        if (lastLocation.latitude == local.latitude && lastLocation.longitude == local.longitude) {
            // Skip search address unnessary
        } else {
            Log.d("SearchOnMap", "updateAddress local:$local")
            launch {
                try {
                    // Asks for at most one result. A null or empty list is turned into an
                    // exception, so both cases share the error path below.
                    val item =
                        geocoder.getFromLocation(local.latitude, local.longitude, 1)?.firstOrNull()
                            ?: throw Exception("Address is null")
                    // The first address line fills both the second and fourth fields, and the
                    // thoroughfare fills the third; the first field stays empty.
                    val placeModel = Place(
                        "",
                        item.getAddressLine(0),
                        item.thoroughfare,
                        item.getAddressLine(0)
                    )
                    placeModel.location = local
                    Log.d(TAG, "updateAddress success:$placeModel")
                    // View methods update widgets, so they are run on the main dispatcher rather
                    // than on the coroutine's own context.
                    runOnMainDispatcher { view.showPlaceMarker(placeModel) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "updateAddress error:${e.message}")
                    runOnMainDispatcher { view.showNoResults() }
                }
            }
        }
    }
}
