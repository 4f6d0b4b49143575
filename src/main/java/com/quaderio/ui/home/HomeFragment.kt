package com.quaderio.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.core.CapabilityManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Publicity
import com.quaderio.data.Service
import com.quaderio.databinding.HomeScreenBinding
import com.quaderio.ui.main.MainView
import com.quaderio.utils.MapOverlays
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

    @Inject
    lateinit var locationManager: LocationRepository

    private var binding: HomeScreenBinding? = null
    private lateinit var presenter: HomePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = HomePresenter(this, locationManager)
        return HomeScreenBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnStartWorking?.setOnClickListener {
            setRideEnabled(false)
            presenter.toggleStatus()
        }
        CapabilityManager.addObserver(presenter)
        presenter.loadSettings()
        presenter.loadPublicities()
        presenter.showTodayEarning(true)
        presenter.checkUpdate(requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionCode)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        CapabilityManager.removeObserver(presenter)
        presenter.onDestroy()
        binding = null
        super.onDestroyView()
    }

    private val host: MainView? get() = activity as? MainView

    override fun clearMap() { host?.clearMap() }

    override fun clearRoute() { host?.clearMap() }

    override fun drawRoute(show: Boolean, points: List<LatLng>?) {
        points?.lastOrNull()?.takeIf { show }?.let { host?.moveCamera(it) }
    }

    override fun hideNotice() { binding?.creditsWarning?.visibility = View.GONE }

    override fun hideOverlay() { binding?.radarAnimation?.visibility = View.GONE }

    override fun onReady() { setRideEnabled(true) }

    override fun requestLocation() { host?.refresh() }

    override fun resetView() { binding?.btnRaceSchedule?.visibility = View.VISIBLE }

    override fun showAlert(title: String?, message: Int) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx).setTitle(title).setMessage(R.string.update_needed)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showCount(count: Int) {
        binding?.tvNewRidesCount?.apply {
            text = count.toString()
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    override fun showCounter(seconds: Int) { showMessageText(getString(seconds)) }

    override fun showDriverInfo(city: MapOverlays.DynamicCity) {
        binding?.performanceTextView?.text = "${city.serviceName} x${city.fee}"
    }

    override fun syncGpsTime(gpsTime: Long, locationIntervalSeconds: Long) {
        binding?.apply {
            locationInfoContainer.visibility = View.VISIBLE
            localLocationInfo.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(gpsTime))
            serverLocationInfo.text = "${locationIntervalSeconds}s"
        }
    }

    override fun showEarnings(locations: List<MapOverlays.Dynamic>) {
        binding?.btnSelectHeatMap?.visibility = if (locations.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showEmptyState() { binding?.creditsWarning?.visibility = View.GONE }

    override fun showLoading() { binding?.btnOpenTaximeter?.visibility = View.VISIBLE }

    override fun showMessage(title: String?, message: String?) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showNotifications(notifications: ArrayList<String>) {
        notifications.firstOrNull()?.let { showMessageText(it) }
    }

    override fun showPublicities(publicities: CopyOnWriteArrayList<Publicity>) {
        binding?.adsFlipper?.apply {
            removeAllViews()
            publicities.forEach { addView(ImageView(context).also { v -> Glide.with(v).load(it.imagesUri).into(v) }) }
            visibility = if (publicities.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun showPublicity(publicity: Publicity) { showPublicities(CopyOnWriteArrayList(listOf(publicity))) }

    override fun showRides() { binding?.buttonRidesRadar?.visibility = View.VISIBLE }

    /** Tells a blocked driver the day and hour the block ends. */
    override fun showRoute(origin: String, destination: String) {
        binding?.creditsWarningText?.text = "$origin $destination"
        binding?.creditsWarning?.visibility = View.VISIBLE
    }

    override fun showServices(services: List<Service>) {}

    override fun showTitle(title: String?) {
        binding?.userImageView?.let { Glide.with(it).load(title).into(it) }
    }

    override fun showTodayEarning(earnings: Float, goal: Boolean, reached: Boolean) {
        binding?.earningTextView?.text = if (goal) "R$ ---" else String.format(Locale.getDefault(), "R$ %.2f", earnings)
    }

    override fun startTimer() { binding?.radarAnimation?.playAnimation() }

    override fun stopTimer() { binding?.radarAnimation?.cancelAnimation() }

    override fun setBadge(count: Int) {
        binding?.driverOnlineContainer?.visibility = View.VISIBLE
        binding?.driverOnlineCount?.text = count.toString()
    }

    override fun setButtons(isInvalidLocation: Boolean, enableButtons: Boolean, wasOnline: Boolean) {
        setRideEnabled(true)
        if (isInvalidLocation) setStatus(R.string.open_location_error)
        setOnline(enableButtons, wasOnline)
    }

    override fun setOnline(isOnline: Boolean, startService: Boolean) {
        binding?.btnStartWorking?.isSelected = isOnline
        binding?.btnStartWorkingLoadingAnimation?.visibility = View.GONE
        host?.setLoading(isOnline)
    }

    override fun setRideEnabled(isEnabled: Boolean) {
        binding?.btnStartWorking?.isEnabled = isEnabled
        binding?.btnStartWorkingLoadingAnimation?.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    override fun setStatus(resId: Int) { showMessageText(getString(resId)) }

    override fun setVisible(visible: Boolean) { view?.visibility = if (visible) View.VISIBLE else View.GONE }

    override fun updateState(
        isOnline: Boolean, startService: Boolean, arrivalTime: String, isCarRegister: Boolean,
        isProfileRegister: Boolean, isApprovalPending: Boolean, isPublicitySuspended: Boolean,
        isInQueue: Boolean, isInRide: Boolean
    ) {
        setOnline(isOnline, startService)
    }

    private fun showMessageText(text: String) {
        context?.let { android.widget.Toast.makeText(it, text, android.widget.Toast.LENGTH_LONG).show() }
    }
}
