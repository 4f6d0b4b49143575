/*
 * Turns system events, ride state and session settings into calls on MainView for the main screen.
 * Handlers that need ride or driver data start a coroutine, load it from RideManager,
 * DriverRepository or the location repository, and switch to the main dispatcher with
 * runOnMainDispatcher before touching the view. The other handlers call the view directly on the
 * calling thread. Settings shared with other screens live in the SessionManager singleton: the map
 * theme, the ride-cancelled dialog flag and the postponed campaign alert.
 */
package com.quaderio.ui.main

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.core.CapabilityManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.LocationInfo
import com.quaderio.data.ParseRide
import com.quaderio.data.Service
import com.quaderio.data.get
import com.quaderio.data.getTaximeter
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.ui.credits.CreditsFragment
import com.quaderio.utils.runOnMainDispatcher
import java.util.Calendar
import kotlinx.coroutines.launch
import base.BasePresenter

class MainPresenter(
    private val view: MainView,
    private val locationManager: LocationRepository
) : BasePresenter() {

    companion object {
        private const val TAG = "MainPresenter"
        /**
         * Stored as the postponed alert whenever the list of postponed campaign ids does not hold
         * exactly one entry.
         */
        const val MULTI_CAMPAIGNS = "MULTI_CAMPAIGNS_KEY"
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean, isInitialNet: Boolean) {
        Log.d(TAG, "onNetworkConnectionChanged isConnected:$isConnected")
        super.onNetworkConnectionChanged(isConnected, isInitialNet)
        // The view is updated only after the ride has loaded; if loading throws, the notice keeps
        // its previous state.
        launch {
            try {
                val ride = RideManager.ensureLoaded().getCurrentRide()
                // While a taximeter ride runs, network changes leave the no-network notice untouched.
                if (ride?.isTaximeter == true) return@launch // ignora enquanto o Taxímetro estiver em andamento
                runOnMainDispatcher { view.setNetworkConnected(isConnected) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAirplaneModeChanged(isAirplaneMode: Boolean) {
        Log.d(TAG, "onAirplaneModeChanged: ")
        // Called straight through on the current thread, with no ride check, unlike the network
        // handler.
        view.showAirplaneModeNotice(isAirplaneMode)
    }

    override fun onLocationModeChanged(isLocationEnabled: Boolean, isLocationHighAccuracyEnabled: Boolean) {
        super.onLocationModeChanged(isLocationEnabled, isLocationHighAccuracyEnabled)
        Log.d(TAG, "onLocationModeChanged: ")
        view.refresh()
    }

    override fun onResume() {
        super.onResume()
        // The theme chosen in Settings is applied on each return; "default" follows the hour.
        applyMapTheme(SessionManager.getInstance().optionsTheme)
    }

    fun showDriverInfo() {
        // Reads connectivity synchronously and sets it even during a taximeter ride, which
        // onNetworkConnectionChanged would skip.
        view.setNetworkConnected(CapabilityManager.getInstance().isNetworkConnected())
    }

    fun checkDefaultDriver() {
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                // The map is cleared for every driver except the one whose objectId is
                // "DRIVERDEFAULT".
                if (driver.objectId != "DRIVERDEFAULT") {
                    runOnMainDispatcher { view.clearMap() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkState() {
        Log.d(TAG, "checkState: ")
        launch {
            try {
                // There are three outcomes: a current ride shows its service; no current ride but
                // a last ride only hides loading; neither resets the channels and shows either the
                // cancel notice or the empty state.
                val currentRide = RideManager.ensureLoaded().getCurrentRide()
                if (currentRide != null) {
                    // A street ride's service is an ordinary one: the taximeter is chosen by the ride's class.
                    val type = if (currentRide.isTaximeter) Service.ServiceType.TAXIMETER else currentRide.serviceType
                    runOnMainDispatcher { view.showService(type) }
                } else if (RideManager.getLastRide() != null) {
                    runOnMainDispatcher { view.hideLoading() }
                } else {
                    RealTimeService.getService().closeChannels()
                    runOnMainDispatcher {
                        // The flag is read but not cleared here; resetAlertShown clears it.
                        if (SessionManager.getInstance().isShowRideCancelDialog) view.showRideCancelled()
                        else view.showEmpty()
                    }
                }
            } catch (e: Exception) {
                // The channels are also closed when loading the ride throws, so the realtime
                // channels are still closed on error.
                RealTimeService.getService().closeChannels()
                e.printStackTrace()
                runOnMainDispatcher {
                    // An empty message is passed, and the view then falls back to the empty state.
                    view.showLoadError("")
                    view.showEmpty()
                }
            }
        }
    }

    fun onLocationUpdated(location: LatLng) {
        // The camera follows location updates only while RideManager reports the map as enabled.
        if (RideManager.isMapEnabled()) view.moveCamera(location)
    }

    fun resetAlertShown() {
        SessionManager.getInstance().isShowRideCancelDialog = false
    }

    fun refreshLocation() {
        launch {
            var location: LocationInfo? = null
            try {
                // Failure from the location call and an exception both leave location null, which
                // makes the view show the no-location notice below.
                location = locationManager.getLocationUpdate()?.getOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // hideNoLocationNotice always runs, whether or not a location was obtained.
            runOnMainDispatcher {
                view.hideNoLocationNotice()
                if (location == null) {
                    view.showNoLocationNotice()
                }
            }
        }
    }

    /**
     * Any theme other than "default" and "dark", for example "light", gives a light map.
     */
    fun applyMapTheme(theme: String) {
        Log.d(TAG, "getMapTheme:")
        if (theme == "default") {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Dark from 18:00 to 05:59. Hour 19 gives dark, 3 gives dark, 6 and 17 give light.
            view.setDarkMap(hour >= 18 || hour in 0..5)
        } else {
            view.setDarkMap(theme == "dark")
        }
    }

    fun onCreditOfferSelected(item: CreditsFragment.CreditUsageItem) {
        launch {
            // The item's flag string decides the lookup. "Sim" loads the ride through the
            // taximeter query, and any other value uses the regular ride query.
            val ride = if (item.isOfflineRide == "Sim") {
                ParseRide.getTaximeter(item.rideId)
            } else {
                ParseRide.get(item.rideId)
            }
            runOnMainDispatcher {
                // A lookup that returns null is shown as the "NO_DETAILS_FOUND" error instead of a
                // ride.
                if (ride != null) view.showRide(ride)
                else view.showLoadError("NO_DETAILS_FOUND")
            }
        }
    }

    fun clearCampaignAlertLater() {
        Log.d(TAG, "removeCampaignAlertSetToLater:")
        SessionManager.getInstance().campaignAlertToLater = null
    }

    fun setCampaignAlertToLater(campaignIds: ArrayList<String?>) {
        Log.d(TAG, "setCampaignAlertToLater:")
        // ["a"] stores "a", while ["a","b"] or an empty list store MULTI_CAMPAIGNS. A single null
        // id stores null, the same result as clearCampaignAlertLater.
        val alertsId = if (campaignIds.size == 1) campaignIds[0] else MULTI_CAMPAIGNS
        SessionManager.getInstance().campaignAlertToLater = alertsId
    }
}
