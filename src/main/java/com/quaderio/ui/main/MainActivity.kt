/*
 * Hosts a MapView whose lifecycle calls are forwarded from each activity callback, and swaps one
 * fragment container between the home, request, ride, delivery, taximeter, chat, detail and cancel
 * screens. MainPresenter, created in onCreate, drives the activity through the MainView methods,
 * while the hosted fragments report back through the listener interfaces. Those listeners mostly
 * hand the choice of screen to presenter.checkState. Intents built by the companion factories
 * carry an action that handle routes both on creation and on each new intent. The map, the looping
 * alarm player, the pending search listener and the location-settings flag are the state kept here
 * between these calls.
 */
package com.quaderio.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderio.R
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.PermissionManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.Place
import com.quaderio.data.ParseRide
import com.quaderio.data.Service
import com.quaderio.data.Waypoint
import com.quaderio.ui.campaigns.CampaignsActivity
import com.quaderio.ui.campaignsdetails.CampaignDetailsActivity
import com.quaderio.ui.chat.ChatFragment
import com.quaderio.ui.credits.CreditsFragment
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.permissions.PermissionActivity
import com.quaderio.ui.radar.RidesRadarFragment
import com.quaderio.ui.rideCancel.RideCancelFragment
import com.quaderio.ui.ridedetail.RideDetailFragment
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import com.quaderio.ui.riderequest.RideRequestFragment
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.ui.taximeter.TaximeterFragment
import com.quaderio.utils.MapOverlays
import javax.inject.Inject
import com.quaderio.ui.ridedelivery.DeliveryFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Hosts the main map and, over it, the home, request, ride, delivery, taximeter and chat screens in
 * one container, picking the screen from the current ride each time the activity is opened or
 * re-opened, or from the purpose its intent carries.
 */
class MainActivity : MainActivityBase(), MainView, RideInProgressBaseFragment.RideEventListener,
    TaximeterFragment.TaximeterCallbacks, RideRequestFragment.RideRequestListener,
    RidesRadarFragment.RidesRadarListener, RideCancelFragment.RideCancelListener,
    RideDetailFragment.CancelRideListener, CreditsFragment.OnItemClickedListener {

    /**
     * Read in onCreate when the presenter is built, so injection must have filled it by then.
     */
    @Inject
    lateinit var locationManager: LocationRepository

    private lateinit var presenter: MainPresenter
    private lateinit var mapView: MapView
    /**
     * Null until getMapAsync delivers it; every map call goes through a safe call or returns
     * early, so view callbacks that arrive first leave the map untouched.
     */
    private var map: GoogleMap? = null
    /**
     * Owned here: setAlarmPlayer takes the player and stopAlarm stops and releases it, so at most
     * one player is held at a time.
     */
    private var alarm: MediaPlayer? = null
    /**
     * Kept between requestDriver and onActivityResult; only the listener of the latest request
     * receives the picked place.
     */
    private var searchListener: SimpleSearchActivity.SearchListener? = null
    /**
     * Set by the settings dialog's result and cleared by the next onResume, so that single resume
     * skips requestLocation.
     */
    private var locationSettingsAnswered = false

    /** The location settings dialog of requestLocationSettings; fixes flow once the settings allow them. */
    private val locationSettings = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        // The answer is checked without asking again.
        locationSettingsAnswered = true
        locationManager.requestLocationSettings({}, {})
    }

    /** A campaign completed while the app is open is offered here instead of as a notification. */
    private val campaignCompleted = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra becomes an empty list; showCampaigns then picks the screen from how
            // many ids there are.
            showCampaigns(ArrayList<String?>(intent.getStringArrayListExtra("campaignIds") ?: emptyList()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mapView = findViewById(R.id.main_map)
        mapView.onCreate(savedInstanceState)
        // setDarkMap does nothing while map is null, so the stored theme is applied again here
        // once the map exists.
        mapView.getMapAsync { map = it; presenter.applyMapTheme(SessionManager.getInstance().optionsTheme) }
        presenter = MainPresenter(this, locationManager)
        // Undone in onDestroy before the presenter itself is destroyed.
        CapabilityManager.addObserver(presenter)
        // Only latitude and longitude of each fix are passed on to the presenter.
        locationManager.getLocationFlow().observe(this) { presenter.onLocationUpdated(LatLng(it.latitude, it.longitude)) }
        // The permission screen opens on top without finishing this one, so the rest of onCreate
        // still runs.
        if (PermissionManager.isAnyPermissionMissing(this)) startActivity(Intent(this, PermissionActivity::class.java))
        // A stored MULTI_CAMPAIGNS marker asks again with no ids, which leads to the campaign
        // list; any other stored value is treated as one campaign's id.
        SessionManager.getInstance().campaignAlertToLater?.let { showCampaigns(if (it == MainPresenter.MULTI_CAMPAIGNS) arrayListOf() else arrayListOf(it)) }
        // A request screen restored after a configuration change goes on with its request.
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(R.id.container) !is RideRequestFragment) handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A running instance reached through createIntent's SINGLE_TOP and CLEAR_TOP flags gets
        // the new action here instead of a new activity being created.
        handle(intent)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        // Registered only while started and unregistered in onStop, so a campaign completed while
        // the activity is stopped isn't offered here.
        LocalBroadcastManager.getInstance(this).registerReceiver(campaignCompleted, IntentFilter(AppNotificationManager.CAMPAIGN_COMPLETED_ACTION))
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        presenter.onResume()
        // The resume that follows the dialog's answer doesn't open it again; any later one does.
        if (locationSettingsAnswered) locationSettingsAnswered = false else requestLocation()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(campaignCompleted)
        mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        // The observer goes first, so no capability update reaches a presenter that is being torn
        // down; stopAlarm releases any player still held.
        CapabilityManager.removeObserver(presenter)
        presenter.onDestroy()
        stopAlarm()
        mapView.onDestroy()
        super.onDestroy()
    }

    /** Once the location permission is granted, asks for the settings that let fixes flow. */
    private fun requestLocation() {
        // Without the location permission no settings dialog is requested.
        if (PermissionManager.isLocationPermissionMissing(this)) return
        // The second callback gets the resolution request when there is one and opens it through
        // locationSettings, whose result sets locationSettingsAnswered.
        locationManager.requestLocationSettings({}, { request -> request?.let { locationSettings.launch(it) } })
    }

    /** Each intent's action says what it opens; any other intent shows the screen of the ride state. */
    private fun handle(intent: Intent?) {
        // A null intent, one with no action, or any other action, ACTION_RIDE_COMPLETED included,
        // falls through to checkState.
        when (intent?.action) {
            ACTION_CHAT -> show(ChatFragment.newInstance(intent.getBooleanExtra(EXTRA_CHAT_SECOND_RIDE, false)))
            ACTION_RIDE_REQUEST -> show(RideRequestFragment.newInstance())
            ACTION_RIDE_CANCELLED -> showRideCancelled()
            else -> presenter.checkState()
        }
    }

    private fun show(fragment: Fragment) {
        // No back stack entry is added, so Back leaves the screen instead of returning to the
        // previous one. commitAllowingStateLoss lets this run after onSaveInstanceState, where
        // commit would throw; a transaction made then can be lost if the activity is recreated.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    /** A screen opened over the current one, which Back returns to. */
    fun showOver(fragment: Fragment) {
        // The replace is recorded on the back stack, so Back, or the popBackStack in
        // onRideCancelFinished, restores the screen underneath.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /** "Check now" opens the one campaign, or the list of several; "later" offers them again at the next start. */
    private fun showCampaigns(ids: ArrayList<String?>) {
        AlertDialog.Builder(this).setTitle(R.string.new_campaigns).setMessage(R.string.check_out_cashbacks)
            .setPositiveButton(R.string.check_now) { _, _ ->
                presenter.clearCampaignAlertLater()
                // Exactly one id opens its details. Zero or several ids open the list, so the
                // multi-campaign marker with its empty list lands there.
                startActivity(if (ids.size == 1) Intent(this, CampaignDetailsActivity::class.java)
                    .putExtra(CampaignDetailsActivity.EXTRA_CAMPAIGN_ID, ids[0]) else Intent(this, CampaignsActivity::class.java))
            }
            .setNegativeButton(R.string.no_i_will_do_it_later) { _, _ -> presenter.setCampaignAlertToLater(ids) }
            .show()
    }

    private fun notice(id: Int, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden notice gives its space back to the layout.
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun clearMap() { map?.clear() }

    /** A ride was just closed: home comes back. */
    override fun hideLoading() { showEmpty() }

    override fun moveCamera(latLng: LatLng) {
        // Moves at once without animation and resets the zoom to MAP_ZOOM every time.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM))
    }

    override fun refresh() { presenter.refreshLocation() }

    /** No fix could be had: the notice stays until one arrives, and the location settings are asked again. */
    override fun showNoLocationNotice() {
        notice(R.id.notice_no_location, true)
        requestLocation()
    }

    override fun showAirplaneModeNotice(enable: Boolean) { notice(R.id.notice_airplane_mode, enable) }

    /**
     * Inverted: the no-network notice is visible exactly when isConnected is false.
     */
    override fun setNetworkConnected(isConnected: Boolean) { notice(R.id.notice_no_network, !isConnected) }

    /** The night map style from 18:00 to 06:00 or when the driver chose the dark theme. */
    override fun setDarkMap(dark: Boolean) {
        // A null style returns the map to its default look.
        map?.setMapStyle(if (dark) MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style) else null)
    }

    override fun showEmpty() { show(HomeFragment()) }

    /** The passenger cancelled the ride: the driver hears the cancel ringtone and sees why, then home. */
    override fun showRideCancelled() {
        presenter.resetAlertShown()
        val ringtone = SessionManager.getInstance().ringtoneRideCancel
        // An empty or missing stored ringtone falls back to the default notification sound; if
        // getRingtone returns null, nothing plays.
        RingtoneManager.getRingtone(this, if (ringtone.isNullOrEmpty()) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else Uri.parse(ringtone))?.play()
        // The dialog belongs to the activity, so it stays over the home screen that replaces the
        // container right after.
        AlertDialog.Builder(this).setTitle(R.string.ride_cancelled).setMessage(R.string.cancel_ride_sucess_message)
            .setPositiveButton(R.string.ok, null).show()
        showEmpty()
    }

    override fun hideNoLocationNotice() { notice(R.id.notice_no_location, false) }

    override fun showRide(ride: ParseRide) {
        showOver(RideDetailFragment.newInstance(ride, ride.isTaximeter, false, false))
    }

    override fun showLoadError(error: String) { showToast(R.string.server_error) }

    override fun showService(serviceType: Service.ServiceType) {
        // Taximeter and both delivery types have screens of their own; every other type goes to
        // the general ride screen along with its type.
        show(
            when (serviceType) {
                Service.ServiceType.TAXIMETER -> TaximeterFragment.newInstance()
                Service.ServiceType.DELIVERY, Service.ServiceType.DELIVERY_COMPANIES -> DeliveryFragment.newInstance()
                else -> RideInProgressFragment.newInstance(serviceType)
            }
        )
    }

    /** The ride's options: its details, from where the driver may cancel it. */
    override fun onDropoffReached() {
        lifecycleScope.launch {
            // Waits until RideManager has loaded; with no current ride nothing opens. The
            // coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            val ride = RideManager.ensureLoaded().getCurrentRide() ?: return@launch
            showRide(ride)
        }
    }

    /**
     * True only while the chat is the container's current screen, not when it sits lower in the
     * back stack.
     */
    override fun isChatOpen(): Boolean = supportFragmentManager.findFragmentById(R.id.container) is ChatFragment

    /** Opens the chat of the second ride. */
    override fun onPickupConfirmed() { showOver(ChatFragment.newInstance(true)) }

    override fun onRideEnded() { presenter.checkState() }

    override fun onRideCancelFinished() {
        // Pops every back-stack entry, so all screens opened with showOver are gone before
        // checkState picks the next screen.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        presenter.checkState()
    }

    /**
     * A null location leaves the camera where it is.
     */
    override fun onLocationPicked(location: LatLng?) { location?.let { moveCamera(it) } }

    override fun onSearchSelected(listener: SimpleSearchActivity.SearchListener) { requestDriver(listener) }

    /** Opens the chat of the ride. */
    override fun onStartNavigation() { showOver(ChatFragment.newInstance(false)) }

    override fun setDestination(address: Address?) {
        // Clears everything, including a route drawn by showRideRoute; a null address leaves the
        // map empty and the camera unmoved.
        map?.clear()
        address?.let {
            map?.addMarker(MarkerOptions().position(it.location).title(it.description))
            moveCamera(it.location)
        }
    }

    override fun onRideControlsReady() {}

    /** Opens the place search; the picked place goes back to the screen that asked. */
    override fun requestDriver(searchListener: SimpleSearchActivity.SearchListener) {
        this.searchListener = searchListener
        // The answer comes back in onActivityResult under REQUEST_CODE_PLACES.
        startActivityForResult(Intent(this, SimpleSearchActivity::class.java), SimpleSearchActivity.REQUEST_CODE_PLACES)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_PLACE_SELECTED must match. A cancelled search, or a
        // result without a place, leaves the listener uncalled.
        if (requestCode == SimpleSearchActivity.REQUEST_CODE_PLACES && resultCode == SimpleSearchActivity.RESULT_PLACE_SELECTED) {
            data?.getParcelableExtra<Place>("place")?.let { searchListener?.onPlacePicked(it) }
        }
    }

    override fun onRideCancelled() { presenter.checkState() }

    /** The request's alert sound, played in a loop until the driver answers. */
    override fun setAlarmPlayer(alarmNewRide: MediaPlayer?) {
        // Any earlier player is stopped and released first, so a second request doesn't leave the
        // first alarm looping.
        stopAlarm()
        alarm = alarmNewRide?.apply {
            isLooping = true
            start()
        }
    }

    override fun stopAlarm() {
        alarm?.apply {
            // stop runs only while playing, but release always runs. The field is then cleared, so
            // a second call does nothing.
            if (isPlaying) stop()
            release()
        }
        alarm = null
    }

    override fun reportAcceptError(saveResult: ParseRide.SaveResult) { presenter.checkState() }

    /** The request's pickup, destination and stops on the main map. */
    override fun showRideRoute(origin: Address, destination: Address?, waypoints: List<Waypoint>?) {
        val map = map ?: return
        map.clear()
        map.addMarker(MarkerOptions().position(origin.location).title(origin.description))
        // The bounds start at the pickup and grow with the destination and each stop, so the
        // camera frames all of them. Stops get no markers and only widen the view, and the route
        // line is drawn only when there is a destination.
        val bounds = LatLngBounds.builder().include(origin.location)
        destination?.let {
            map.addMarker(MarkerOptions().position(it.location).title(it.description))
            MapOverlays.drawRoute(this, map, origin.location, it.location)
            bounds.include(it.location)
        }
        waypoints?.forEach { bounds.include(LatLng(it.lat, it.lng)) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), MAP_PADDING))
    }

    /** While the request card covers the lower half, the map keeps what it shows in the upper half. */
    override fun setMapPadding(complete: Boolean) {
        // Example: on a map 1600 px high, true adds 800 px of bottom padding, so the camera
        // centres on the upper 800 px; false removes the padding.
        map?.setPadding(0, 0, 0, if (complete) mapView.height / 2 else 0)
    }

    /**
     * The screen is chosen from the service type alone, as in showService.
     */
    override fun onRideSelected(rideId: String?, serviceType: Service.ServiceType) { showService(serviceType) }

    /**
     * Replaces the screen without a back stack entry; onRideCancelFinished later clears the stack
     * and asks for the ride state.
     */
    override fun onCancelRide() { show(RideCancelFragment.newInstance()) }

    override fun onItemClicked(item: CreditsFragment.CreditUsageItem) { presenter.onCreditOfferSelected(item) }

    companion object {
        /**
         * Extra shared by getChatIntent and handle; when it is absent, handle reads false.
         */
        private const val EXTRA_CHAT_SECOND_RIDE = "isSecondRide"
        private const val MAP_ZOOM = 16f
        /**
         * Pixels of margin kept around the route bounds in showRideRoute.
         */
        private const val MAP_PADDING = 120
        /**
         * Intent actions routed by handle and set by the factories below.
         */
        const val ACTION_RIDE_REQUEST = "com.quaderio.action.RIDE_REQUEST"
        const val ACTION_RIDE_CANCELLED = "com.quaderio.action.RIDE_CANCELLED"
        const val ACTION_RIDE_COMPLETED = "com.quaderio.action.RIDE_COMPLETED"
        const val ACTION_CHAT = "com.quaderio.action.CHAT"

        /** NEW_TASK lets services and the bubble open it; CLEAR_TOP and SINGLE_TOP reuse a running one. */
        @JvmStatic
        fun createIntent(ctx: Context): Intent = Intent(ctx, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * These aliases, getRideStatusIntent included, build createIntent's intent with no action,
         * so handle sends them to checkState.
         */
        @JvmStatic fun newIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun createMainIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun createRideRequestIntent(ctx: Context) = createIntent(ctx).setAction(ACTION_RIDE_REQUEST)
        @JvmStatic fun createCancelledRideIntent(ctx: Context) = createIntent(ctx).setAction(ACTION_RIDE_CANCELLED)
        @JvmStatic fun createCompletedRideIntent(ctx: Context) = createIntent(ctx).setAction(ACTION_RIDE_COMPLETED)
        @JvmStatic fun getMainIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun getRideStatusIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun getRideRequestIntent(ctx: Context) = createRideRequestIntent(ctx)

        /**
         * The flag set here is what handle passes on to ChatFragment.newInstance.
         */
        @JvmStatic
        fun getChatIntent(ctx: Context, isSecondRide: Boolean) =
            createIntent(ctx).setAction(ACTION_CHAT).putExtra(EXTRA_CHAT_SECOND_RIDE, isSecondRide)
    }
}
