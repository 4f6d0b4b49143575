package com.quaderio.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.core.CapabilityManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.Place
import com.quaderio.data.ParseRide
import com.quaderio.data.Service
import com.quaderio.ui.chat.ChatFragment
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.rideCancel.RideCancelFragment
import com.quaderio.ui.ridedetail.RideDetailFragment
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import com.quaderio.ui.riderequest.RideRequestFragment
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.ui.taximeter.TaximeterFragment
import javax.inject.Inject
import com.quaderio.ui.ridedelivery.DeliveryFragment

/**
 * Hosts the home, request, ride, delivery, taximeter and chat screens in one container, picking
 * the screen from the current ride each time the activity is opened or re-opened.
 */
class MainActivity : MainActivityBase(), MainView, RideInProgressBaseFragment.RideEventListener,
    TaximeterFragment.TaximeterCallbacks {

    @Inject
    lateinit var locationManager: LocationRepository

    private lateinit var presenter: MainPresenter
    private var searchListener: SimpleSearchActivity.SearchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        presenter = MainPresenter(this, locationManager)
        CapabilityManager.addObserver(presenter)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        CapabilityManager.removeObserver(presenter)
        presenter.onDestroy()
        super.onDestroy()
    }

    /** The chat intent opens the chat; every other intent shows the screen of the ride state. */
    private fun handle(intent: Intent?) {
        if (intent?.hasExtra(EXTRA_CHAT_SECOND_RIDE) == true) {
            show(ChatFragment.newInstance(intent.getBooleanExtra(EXTRA_CHAT_SECOND_RIDE, false)))
        } else {
            presenter.checkState()
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    override fun clearMap() {}

    override fun hideLoading() { show(RideRequestFragment.newInstance()) }

    override fun moveCamera(latLng: LatLng) {}

    override fun refresh() { presenter.refreshLocation() }

    override fun reset() { presenter.checkState() }

    override fun setEnabled(enable: Boolean) {}

    override fun setLoading(loading: Boolean) {}

    override fun setOnline(online: Boolean) {}

    override fun showEmpty() { show(HomeFragment()) }

    override fun showLoading() {
        presenter.resetAlertShown()
        show(RideCancelFragment.newInstance())
    }

    override fun showNoRide() { showEmpty() }

    override fun showRide(ride: ParseRide) {
        show(RideDetailFragment.newInstance(ride, ride.isTaximeter, false, false))
    }

    override fun showLoadError(error: String) { showToast(R.string.server_error) }

    override fun showService(serviceType: Service.ServiceType) {
        show(
            when (serviceType) {
                Service.ServiceType.TAXIMETER -> TaximeterFragment.newInstance()
                Service.ServiceType.DELIVERY, Service.ServiceType.DELIVERY_COMPANIES -> DeliveryFragment.newInstance()
                else -> RideInProgressFragment.newInstance(serviceType)
            }
        )
    }

    override fun onDropoffReached() {}

    override fun isChatOpen(): Boolean = supportFragmentManager.findFragmentById(R.id.container) is ChatFragment

    override fun onPickupConfirmed() {}

    override fun onRideEnded() { presenter.checkState() }

    override fun onRideCancelFinished() { presenter.checkState() }

    override fun onLocationPicked(location: LatLng?) { location?.let { moveCamera(it) } }

    override fun onSearchSelected(listener: SimpleSearchActivity.SearchListener) { requestDriver(listener) }

    override fun onStartNavigation() {}

    override fun setDestination(address: Address?) {}

    override fun onRideControlsReady() {}

    /** Opens the place search; the picked place goes back to the screen that asked. */
    override fun requestDriver(searchListener: SimpleSearchActivity.SearchListener) {
        this.searchListener = searchListener
        startActivityForResult(Intent(this, SimpleSearchActivity::class.java), SimpleSearchActivity.REQUEST_CODE_PLACES)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SimpleSearchActivity.REQUEST_CODE_PLACES && resultCode == SimpleSearchActivity.RESULT_PLACE_SELECTED) {
            data?.getParcelableExtra<Place>("place")?.let { searchListener?.onPlacePicked(it) }
        }
    }

    override fun onRideCancelled() { presenter.checkState() }

    companion object {
        private const val EXTRA_CHAT_SECOND_RIDE = "isSecondRide"

        /** NEW_TASK lets services and the bubble open it; CLEAR_TOP and SINGLE_TOP reuse a running one. */
        @JvmStatic
        fun createIntent(ctx: Context): Intent = Intent(ctx, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        @JvmStatic fun newIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun createMainIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun createRideRequestIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun createCancelledRideIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun createCompletedRideIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun getMainIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun getRideStatusIntent(ctx: Context) = createIntent(ctx)
        @JvmStatic fun getRideRequestIntent(ctx: Context) = createIntent(ctx)

        @JvmStatic
        fun getChatIntent(ctx: Context, isSecondRide: Boolean) = createIntent(ctx).putExtra(EXTRA_CHAT_SECOND_RIDE, isSecondRide)
    }
}
