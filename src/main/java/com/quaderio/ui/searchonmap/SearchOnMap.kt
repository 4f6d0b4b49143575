/*
 * Lets the user pick an address by moving a map: each time the camera stops, its centre goes to
 * the presenter for reverse geocoding, and the answer comes back through showPlaceMarker or
 * showNoResults. onCreate builds the view and the presenter and asks for the map. onMapReady moves
 * an unpositioned map to the cached location and then registers the camera-idle listener. The last
 * Place received is kept in a field and returned to the caller as the "address" extra with
 * RESULT_OK when the continue button is pressed.
 */
package com.quaderio.ui.searchonmap

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.quaderio.R
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Place
import com.quaderio.databinding.AddressSearchBinding
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SearchOnMap : SearchOnMapBaseActivity(), SearchOnMapView, OnMapReadyCallback {

    @Inject
    lateinit var locationManager: LocationRepository

    /**
     * Starts as a Place of empty strings, so pressing continue before any lookup succeeds returns
     * these empty fields.
     */
    private var address = Place("", "", "", "")
    /**
     * Kept so showNoResults can tell whether its dialog is still on screen and avoid stacking a
     * second one.
     */
    private var result: AlertDialog? = null
    private var googleMap: GoogleMap? = null
    private lateinit var presenter: SearchPresenter
    private lateinit var binding: AddressSearchBinding

    companion object {
        const val TAG = "SearchOnMap"
    }

    private fun onConfirmButtonClick(view: View) {
        returnSelectedAddress()
    }

    /**
     * Every camera stop puts the address area into its loading state until the presenter answers
     * with a result or with no result.
     */
    private fun onCameraIdle(googleMap: GoogleMap) {
        showLoading()
        presenter.updateAddress(googleMap.cameraPosition.target)
    }

    /**
     * Sends back whichever Place the last showPlaceMarker stored, under the key "address", and
     * closes the screen.
     */
    private fun returnSelectedAddress() {
        Log.d(TAG, "setResult address:$address")
        val resultIntent = Intent()
        resultIntent.putExtra("address", address)

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Swaps the search text for the spinner and the loading message; hideLoading swaps them back
     * when a Place arrives.
     */
    private fun showLoading() {
        with(binding) {
            textAddress.text = getString(R.string.str_GettingAddressLoading)
            show(searchLoading)
            hide(searchText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsLogger.logEvent("search_on_map", mapOf())
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(this)
        presenter = SearchPresenter(this, Geocoder(this, Locale.getDefault()))

        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.str_YourAddress)
        }

        with(binding) {
            btnContinue.setOnClickListener { onConfirmButtonClick(it) }
        }
    }

    /**
     * Home (up) acts as back; every item is reported as handled by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    fun hideLoading() {
        with(binding) {
            hide(searchLoading)
            show(searchText)
        }
    }

    override fun showNoResults() {
        // A new dialog is built only while the activity is alive and no earlier one is showing, so
        // repeated failed lookups from successive camera stops give at most one dialog at a time.
        if (isActivityAlive() && (result == null || (result != null && result!!.isShowing.not()))) {
            result = AlertDialog
                .Builder(this)
                .setTitle(R.string.str_NoResult)
                .setMessage(R.string.str_NoResultSorry)
                .setPositiveButton(getString(R.string.ok), null)
                .setCancelable(false)
                .create()

            result?.show()
        }
    }

    /**
     * Stores the geocoded Place as the value to return and replaces the loading text with its
     * description.
     */
    override fun showPlaceMarker(address: Place) {
        hideLoading()
        this.address = address
        with(binding) {
            textAddress.text = address.description
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Log.d(TAG, "onMapReady")
        this.googleMap = googleMap
        val currentTarget = this.googleMap?.cameraPosition?.target
        // A target of exactly 0,0 is taken as the map's unpositioned start. Only then is the
        // camera moved to the cached location at zoom 15.5 and a lookup started directly. With no
        // cached location, the map stays at 0,0.
        if ((currentTarget?.latitude == 0.0) && (currentTarget?.longitude == 0.0)) {
            locationManager.getCachedLocation()?.let {
                val pos = LatLng(it.latitude, it.longitude)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 15.5f))
                showLoading()
                presenter.updateAddress(pos)
            }
        }
        // From here on, each camera stop, including those from user pans, starts a lookup through
        // onCameraIdle.
        googleMap.setOnCameraIdleListener { onCameraIdle(googleMap) }
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
    }

}
