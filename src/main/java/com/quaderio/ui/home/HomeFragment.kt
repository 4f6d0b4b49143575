/*
 * Runs the home panel on top of MainActivity's map through a HomePresenter that calls back via
 * HomeView. onCreateView builds the presenter with the injected LocationRepository. onViewCreated
 * wires the buttons and starts loading settings, banners, earnings, the update check and the
 * scheduled-rides worker. onDestroyView detaches the presenter from CapabilityManager and clears
 * the binding, so later callbacks reach no views. Map work goes to the host activity through the
 * host property and is skipped when the fragment sits in another activity.
 */
package com.quaderio.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.core.CapabilityManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Publicity
import com.quaderio.data.Service
import com.quaderio.databinding.HomeScreenBinding
import com.quaderio.services.ForegroundService
import com.quaderio.ui.balance.BalanceActivity
import com.quaderio.ui.campaigns.CampaignsActivity
import com.quaderio.ui.credits.CreditsFragment
import com.quaderio.ui.diagnostic.DiagnosticActivity
import com.quaderio.ui.driverpayment.DriverPaymentActivity
import com.quaderio.ui.gpshelp.GpsHelpActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.main.MainView
import com.quaderio.ui.notification.NotificationsActivity
import com.quaderio.ui.partnersession.PartnerSessionActivity
import com.quaderio.ui.performance.PerformanceActivity
import com.quaderio.ui.profile.ProfileActivity
import com.quaderio.ui.radar.RidesRadarFragment
import com.quaderio.ui.reportincident.ReportIncidentActivity
import com.quaderio.ui.retrospective.RetrospectiveActivity
import com.quaderio.ui.ridepreference.RidePreferenceActivity
import com.quaderio.ui.schedule.ScheduleFragment
import com.quaderio.ui.settings.SettingsActivity
import com.quaderio.ui.share.ShareActivity
import com.quaderio.utils.BrowserBindings
import com.quaderio.utils.MapOverlays
import com.quaderio.workers.FetchScheduledRidesCountConstants
import com.quaderio.workers.FetchScheduledRidesCountWorker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * Home panel over the main map: online button, earnings, banners, drivers online and GPS time.
 * Map drawing is left to the host, which owns the map.
 */
class HomeFragment : HomeFragmentBase(), HomeView {

    /**
     * Must be set before onCreateView runs, since the presenter is built from it there and
     * lateinit throws if it is unset.
     */
    @Inject
    lateinit var locationManager: LocationRepository

    private var binding: HomeScreenBinding? = null
    /**
     * Built anew in every onCreateView, so a recreated view gets a new presenter.
     */
    private lateinit var presenter: HomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = HomePresenter(this, locationManager)
        return HomeScreenBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnStartWorking.setOnClickListener {
                // The toggle is disabled and its loading animation shown until the presenter
                // answers through onReady, setButtons or setOnline, each of which re-enables it.
                setRideEnabled(false)
                presenter.toggleStatus()
            }
            btnMenu.setOnClickListener { openMenu(it) }
            btnBalance.setOnClickListener { open(BalanceActivity::class.java) }
            btnPerformance.setOnClickListener { open(PerformanceActivity::class.java) }
            btnRaceSchedule.setOnClickListener { host?.showOver(ScheduleFragment.create()) }
            btnOpenTaximeter.setOnClickListener { host?.showService(Service.ServiceType.TAXIMETER) }
            buttonRidesRadar.setOnClickListener { host?.showOver(RidesRadarFragment()) }
            btnMyLocation.setOnClickListener { requestLocation() }
            btnSelectHeatMap.setOnClickListener {
                // The flag flips here first and the presenter receives the new value; the flag
                // lives on the fragment and starts at false.
                heatMapHidden = !heatMapHidden
                presenter.updateHeatMap(heatMapHidden)
            }
            userImageView.setOnClickListener { open(ProfileActivity::class.java) }
        }
        // Each fix refreshes the GPS time card.
        locationManager.getLocationFlow().observe(viewLifecycleOwner) { presenter.syncGpsTime(it) }
        // Added here and removed in onDestroyView, so the presenter gets capability changes only
        // while the view exists.
        CapabilityManager.addObserver(presenter)
        presenter.loadSettings()
        presenter.loadPublicities()
        presenter.showTodayEarning(true)
        // getPackageInfo with flags 0 reads this app's own installed version code, which the
        // presenter receives.
        presenter.checkUpdate(requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionCode)
        // The worker stores the count of new bookings; each step of its run shows the stored count.
        FetchScheduledRidesCountWorker.enqueue(requireContext())
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed.
        WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData(FetchScheduledRidesCountConstants.WORK_NAME)
            .observe(viewLifecycleOwner) { presenter.showNewScheduledRides() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // Removed before presenter.onDestroy and before the binding is cleared, so no capability
        // change reaches a presenter being torn down.
        CapabilityManager.removeObserver(presenter)
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Null when the fragment is detached or hosted by another activity; every map and overlay call
     * then does nothing.
     */
    private val host: MainActivity? get() = activity as? MainActivity
    private var heatMapHidden = false

    /**
     * requireContext throws when the fragment is detached; the callers are click handlers on a
     * live view.
     */
    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    /** The screens that nothing else on the main screen opens. */
    private fun openMenu(anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            inflate(R.menu.home_menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_profile -> open(ProfileActivity::class.java)
                    R.id.menu_notifications -> open(NotificationsActivity::class.java)
                    // Two menu entries lead to the same balance screen.
                    R.id.menu_balance, R.id.menu_wallet -> open(BalanceActivity::class.java)
                    // Credits opens as an overlay fragment on the host rather than as an activity,
                    // and receives the payment page address from DriverPaymentActivity.pageUrl.
                    R.id.menu_credits -> host?.showOver(CreditsFragment.newInstance(DriverPaymentActivity.pageUrl()))
                    R.id.menu_campaigns -> open(CampaignsActivity::class.java)
                    R.id.menu_schedule -> host?.showOver(ScheduleFragment.create())
                    R.id.menu_destination_preference -> open(RidePreferenceActivity::class.java)
                    R.id.menu_share -> open(ShareActivity::class.java)
                    R.id.menu_partners -> open(PartnerSessionActivity::class.java)
                    R.id.menu_driver_payment -> open(DriverPaymentActivity::class.java)
                    R.id.menu_retrospective -> open(RetrospectiveActivity::class.java)
                    R.id.menu_report_incident -> open(ReportIncidentActivity::class.java)
                    R.id.menu_diagnostic -> open(DiagnosticActivity::class.java)
                    R.id.menu_gps_help -> open(GpsHelpActivity::class.java)
                    R.id.menu_settings -> open(SettingsActivity::class.java)
                }
                // Every item counts as handled, including ids not listed, so the menu closes after
                // any tap.
                true
            }
            show()
        }
    }

    override fun clearMap() { host?.clearMap() }

    override fun clearRoute() { host?.clearMap() }

    override fun drawRoute(show: Boolean, points: List<LatLng>?) {
        // Only the last point is used. For example, points A, B, C with show true move the camera
        // to C, while null, empty or show false do nothing; no line is drawn here.
        points?.lastOrNull()?.takeIf { show }?.let { host?.moveCamera(it) }
    }

    /**
     * Hides the same creditsWarning container that hideBlockedNotice hides.
     */
    override fun hideNotice() { binding?.creditsWarning?.visibility = View.GONE }

    /** The year's retrospective is due: offered once, from a prompt that opens it. */
    override fun showRetrospectiveDialog() {
        val ctx = context ?: return
        // Cleared before the dialog shows, so a cancel or a dismissal also counts as having
        // offered it.
        SessionManager.getInstance().isShowRetrospectiveDialog = false
        AlertDialog.Builder(ctx).setTitle(R.string.menu_retrospective).setMessage(R.string.retrospective_prompt)
            .setPositiveButton(R.string.check_now) { _, _ -> open(RetrospectiveActivity::class.java) }
            .setNegativeButton(R.string.cancel, null).show()
    }

    override fun onReady() { setRideEnabled(true) }

    override fun requestLocation() { host?.refresh() }

    override fun showScheduleButton() { binding?.btnRaceSchedule?.visibility = View.VISIBLE }

    /** A newer version ([versionCode]) is out: the driver may go to the store for it. */
    override fun showUpdateDialog(blockIntensity: String?, versionCode: Int) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx).setTitle(R.string.new_version_title).setMessage(R.string.update_needed)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                try {
                    // The market scheme is tried first; if no app handles it, startActivity throws
                    // and the web store page opens instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
                } catch (e: Exception) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")))
                }
            }
            .setNegativeButton(R.string.cancel, null).show()
    }

    override fun showCount(count: Int) {
        binding?.tvNewRidesCount?.apply {
            text = count.toString()
            // Zero or a negative count hides the badge; the text is set anyway, so it is current
            // when shown again. For example, 3 shows a visible badge reading 3.
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    override fun showMessageRes(messageRes: Int) { showMessageText(getString(messageRes)) }

    override fun showCityFee(city: MapOverlays.DynamicCity) {
        // Shows the service name followed by x and the fee's string form.
        binding?.performanceTextView?.text = "${city.serviceName} x${city.fee}"
    }

    override fun showLocationTimes(gpsTime: Long, lastSaveTime: Long) {
        binding?.apply {
            locationInfoContainer.visibility = View.VISIBLE
            // Both values are epoch milliseconds, formatted with seconds in the device's default
            // time zone and locale.
            val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            localLocationInfo.text = time.format(Date(gpsTime))
            serverLocationInfo.text = time.format(Date(lastSaveTime))
        }
    }

    override fun showHeatMapButton(locations: List<MapOverlays.Dynamic>) {
        // The list only decides visibility: the toggle appears only when there is at least one
        // heat map area.
        binding?.btnSelectHeatMap?.visibility = if (locations.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun hideBlockedNotice() { binding?.creditsWarning?.visibility = View.GONE }

    override fun showTaximeterButton() { binding?.btnOpenTaximeter?.visibility = View.VISIBLE }

    override fun showMessage(title: String?, message: String?) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showNotifications(notifications: ArrayList<String>) {
        // Only the first notification is shown, as a toast; the rest are ignored.
        notifications.firstOrNull()?.let { showMessageText(it) }
    }

    override fun showPublicities(publicities: CopyOnWriteArrayList<Publicity>) {
        binding?.adsFlipper?.apply {
            // Old banners are removed first, so each call replaces the set instead of adding to
            // it.
            removeAllViews()
            // A banner with a link opens it in the app's web view, started from the activity.
            publicities.forEach {
                val banner = ImageView(requireActivity())
                // Glide.with(banner) scopes the request to the lifecycle that owns the banner.
                Glide.with(banner).load(it.imagesUri).into(banner)
                if (it.actionsUrl.isNotBlank()) BrowserBindings.bindOpenBrowserClick(banner, it.actionsUrl)
                addView(banner)
            }
            // An empty list leaves the flipper cleared and hidden.
            visibility = if (publicities.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A single banner goes through the same path and replaces any banners shown before.
     */
    override fun showPublicity(publicity: Publicity) { showPublicities(CopyOnWriteArrayList(listOf(publicity))) }

    override fun showRidesRadarButton() { binding?.buttonRidesRadar?.visibility = View.VISIBLE }

    /** Tells a blocked driver the day and hour the block ends. */
    override fun showBlockedNotice(date: String, time: String) {
        // The two strings are joined with one space, date first.
        binding?.creditsWarningText?.text = "$date $time"
        binding?.creditsWarning?.visibility = View.VISIBLE
    }

    override fun showServices(services: List<Service>) {}

    override fun showDriverPhoto(photoUrl: String?) {
        binding?.userImageView?.let { Glide.with(it).load(photoUrl).into(it) }
    }

    override fun showTodayEarning(earnings: Float, hidden: Boolean, animate: Boolean) {
        // When hidden is true, dashes replace the amount; otherwise the amount has two decimals in
        // the device locale, so 12.5 becomes R$ 12.50, or R$ 12,50 where the locale uses a decimal
        // comma.
        binding?.earningTextView?.text = if (hidden) "R$ ---" else String.format(Locale.getDefault(), "R$ %.2f", earnings)
    }

    override fun startRadarAnimation() { binding?.radarAnimation?.playAnimation() }

    override fun stopRadarAnimation() { binding?.radarAnimation?.cancelAnimation() }

    override fun showDriversOnline(count: Int) {
        // The container becomes visible on the first count and is never hidden again here.
        binding?.driverOnlineContainer?.visibility = View.VISIBLE
        binding?.driverOnlineCount?.text = count.toString()
    }

    override fun setButtons(isInvalidLocation: Boolean, enableButtons: Boolean, wasOnline: Boolean) {
        // The toggle is re-enabled even when the location is invalid, and the location error
        // appears as a toast. enableButtons becomes the online state and wasOnline the service
        // flag.
        setRideEnabled(true)
        if (isInvalidLocation) setStatus(R.string.open_location_error)
        setOnline(enableButtons, wasOnline)
    }

    /**
     * The toggle shows the state and can be used again. Going online starts the foreground service,
     * which keeps the driver reachable; either way the service is told to update itself.
     */
    override fun setOnline(isOnline: Boolean, startService: Boolean) {
        binding?.btnStartWorking?.isSelected = isOnline
        binding?.btnStartWorkingText?.setText(if (isOnline) R.string.available else R.string.you_are_offline)
        setRideEnabled(true)
        // The service steps need an application context; a detached fragment stops here after
        // updating the toggle.
        val ctx = context?.applicationContext ?: return
        val update = Intent(ctx, ForegroundService::class.java).setAction(ForegroundService.actionUpdateNotification)
        // A running service is told by local broadcast. Otherwise the service is started in the
        // foreground only when going online, so going offline with no service running starts
        // nothing.
        when {
            // The broadcast Intent carries only the action string, so receivers match on the
            // action alone.
            ForegroundService.isServiceRunning(ctx) -> LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent(update.action))
            isOnline -> ContextCompat.startForegroundService(ctx, update)
        }
    }

    override fun setRideEnabled(isEnabled: Boolean) {
        binding?.btnStartWorking?.isEnabled = isEnabled
        // Disabling shows the loading animation and enabling hides it, so the two always change
        // together.
        binding?.btnStartWorkingLoadingAnimation?.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    override fun setStatus(resId: Int) { showMessageText(getString(resId)) }

    /**
     * Hides or shows the whole fragment view, not only parts of the panel.
     */
    override fun setVisible(visible: Boolean) { view?.visibility = if (visible) View.VISIBLE else View.GONE }

    override fun updateState(
        isOnline: Boolean, startService: Boolean, arrivalTime: String, isCarRegister: Boolean,
        isProfileRegister: Boolean, isApprovalPending: Boolean, isPublicitySuspended: Boolean,
        isInQueue: Boolean, isInRide: Boolean
    ) {
        // Delegates to setOnline, which also re-enables the toggle.
        setOnline(isOnline, startService)
    }

    private fun showMessageText(text: String) {
        // setStatus, showMessageRes and showNotifications all end in this long toast; nothing
        // shows while the fragment is detached.
        context?.let { android.widget.Toast.makeText(it, text, android.widget.Toast.LENGTH_LONG).show() }
    }
}
