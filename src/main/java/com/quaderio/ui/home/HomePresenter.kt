/*
 * Runs the home screen's loading work in coroutines on the presenter's scope. Each result goes to
 * the main thread as an action object built with this presenter, so the actions read the public
 * fields here after the background step has written them. Settings, banners and the online-driver
 * count each wait for DriverRepository.ensureInitialized before touching the driver. A missing
 * city ends a load with nothing posted, and a thrown exception posts an error or retry action
 * instead. The synchronous methods pick one action from SessionManager values and run it at once
 * on the caller's thread.
 */
package com.quaderio.ui.home

import com.google.android.gms.maps.model.LatLng
import com.parse.ParseObject
import com.parse.ParseQuery
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.LocationInfo
import com.quaderio.data.Publicity
import com.quaderio.utils.MapOverlays
import com.quaderio.utils.runOnMainDispatcher
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import base.BasePresenter

/**
 * Drives the home screen through the ui/home action classes, which read the lists and counters
 * below when they run on the main thread.
 */
class HomePresenter(
    val view: HomeView,
    val locationManager: LocationRepository
) : BasePresenter() {

    val sessionManager: SessionManager = SessionManager.getInstance()
    var heatZones: List<MapOverlays.Dynamic>? = null
    var latLngs: List<LatLng>? = null
    var cityFee: MapOverlays.DynamicCity? = null
    /**
     * This class replaces the list as a whole rather than editing it, so an action still holding
     * the old list keeps a consistent snapshot while a new load assigns the next one.
     */
    var listAds = CopyOnWriteArrayList<Publicity>()
    /**
     * Stays 0 until the first successful count; a failed or city-less load keeps the last value.
     */
    var driversOnline = 0

    /** Reads the stored config and applies the home toggles it carries. */
    fun loadSettings() {
        launch {
            val config = ConfigProvider()
            val driver = DriverRepository.ensureInitialized()
            // The three actions are posted in this order, so the home toggles are applied before
            // the ride state is refreshed and its status shown.
            runOnMainDispatcher(ApplyHomeSettingsAction(this@HomePresenter, config, driver.isTemporarilyBlocked))
            runOnMainDispatcher(RefreshRideStateAction(this@HomePresenter, driver, driver.isOnline))
            runOnMainDispatcher(ShowRideStatusAction(driver, this@HomePresenter, false))
        }
    }

    fun toggleStatus() {
        launch { ToggleStatusCoroutine(this@HomePresenter, Ref.BooleanRef()).toggleStatus() }
    }

    fun syncGpsTime(info: LocationInfo) {
        launch { SyncGpsTimeCoroutine(info, this@HomePresenter).syncGpsTime() }
    }

    /** Today's earnings, or a hidden zero when the driver chose to hide them. */
    fun showTodayEarning(animate: Boolean) {
        // The flag is read on every call, so a change takes effect the next time earnings are
        // shown.
        if (sessionManager.isHideTodayEarnings) ResetScrollAction(this)()
        else OpenRideAction(this, sessionManager, animate)()
    }

    /** Offers the update notice stored by the forceUpdate push, when one is pending. */
    fun checkUpdate(versionCode: Int) {
        // The comparison is strict: with a stored 42, version 41 gets the notice, while 42 or 43
        // does not.
        if (sessionManager.newerVersionCode > versionCode) UpdatePickupAction(this, sessionManager)()
    }

    /** Loads the banners of the driver's city (Publicidade); a failed load shows what is held. */
    fun loadPublicities() {
        launch {
            try {
                val cityId = DriverRepository.ensureInitialized().cityId ?: return@launch
                // Assigned only after the query returns, so a failed load keeps the previous
                // banners for the retry action to show.
                listAds = CopyOnWriteArrayList(Publicity().findAllPublicityByCity(cityId))
                runOnMainDispatcher(SubmitAdsAction(this@HomePresenter))
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher(SubmitAdsRetryAction(this@HomePresenter))
            }
        }
    }

    /** The year's retrospective is offered only in January, before the new year's rides count. */
    fun runIsBeforeCutoff(): Boolean = Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY

    /** Hiding the heat map clears the map; otherwise the zones and points held are drawn. */
    fun updateHeatMap(hide: Boolean) {
        if (hide) ShowMapAction(this)() else ApplyListsAction(this, false, true)()
    }

    /** The bookings made since the driver last opened the schedule, as the count worker stored them. */
    fun showNewScheduledRides() {
        UpdateCounterAction(this, sessionManager.newScheduledRides)()
    }

    /** Counts the online drivers (Taxista `status_condutor` Online) of the driver's city. */
    fun runLoadDriversOnline() {
        launch {
            try {
                val city = DriverRepository.ensureInitialized().getCity() ?: return@launch
                // Only a successful count is stored, and the action is posted after the
                // assignment, so the main thread sees the new value.
                driversOnline = ParseQuery.getQuery<ParseObject>("Taxista")
                    .whereEqualTo("cidade", city)
                    .whereEqualTo("status_condutor", DriverRepository.DriverStatus.OnlineStatus().parseObject)
                    .count()
                runOnMainDispatcher(SyncPublicityAction(this@HomePresenter))
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher(ShowLoadErrorAction(this@HomePresenter))
            }
        }
    }
}
