/*
 * Shows a list of nearby rides and asks the presenter to reload it every five minutes. A
 * main-looper Handler runs a Runnable that loads rides and then posts itself again. The presenter
 * reports back through the RidesRadarView methods. Picking a ride, either by tapping it in the
 * list or by accepting the confirm dialog, shows the progress bar and calls presenter.selectRide.
 * The save result then marks the list item and removes it after a delay. The hosting activity must
 * implement RidesRadarListener, which receives the chosen ride id and service type. onViewCreated
 * creates the presenter, the Handler and the Runnable, and onDestroyView and onDestroy cancel
 * pending reloads.
 */
package com.quaderio.ui.radar

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaderio.R
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.ParseRide
import com.quaderio.data.Service
import com.quaderio.databinding.RideListBinding
import com.quaderio.ui.adapters.RidesAdapter
import com.quaderio.utils.DialogBuilder
import com.quaderio.utils.hide
import com.quaderio.utils.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RidesRadarFragment : RadarFragmentBase(), RidesRadarView {

    private var binding: RideListBinding? = null
    /**
     * Non-null accessor for the view binding; it throws a NullPointerException if read before
     * onCreateView assigns binding.
     */
    private val requireBinding get() = binding!!

    /**
     * Assigned in onViewCreated, so any view callback that arrives before the view exists would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: RidesRadarPresenter

    /**
     * Kept so showRideRequest can skip while a dialog is already open, and so onDestroy can
     * dismiss it.
     */
    private var confirmDialog: AlertDialog? = null
    private var adapter: RidesAdapter? = null
    private var handler: Handler? = null
    /**
     * Together with handler this forms the reload loop: each run calls refreshRides, which posts
     * the same Runnable again.
     */
    private var refreshRunnable: Runnable? = null

    private var listener: RidesRadarListener? = null

    @Inject
    lateinit var locationManager: LocationRepository

    interface RidesRadarListener {
        fun onRideSelected(rideId: String?, serviceType: Service.ServiceType)
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun resetRideItem(rideItem: RidesRadarPresenter.RideWithStatus) {
        adapter?.removeRide(rideItem)
    }

    /**
     * Each call builds a new adapter, so every reload replaces the whole list and its click
     * lambda. An empty list hides the RecyclerView and shows no message; showNoRides is the path
     * that shows one. A tap shows the progress bar, which showRideRequest or showSaveResult hides
     * again.
     */
    override fun showRides(rides: ArrayList<RidesRadarPresenter.RideWithStatus>, currency: String) {
        Log.d(TAG, "showRides: rides:" + rides.size)
        requireBinding.layoutProgressBar.hide()
        if (rides.isEmpty()) {
            requireBinding.recyclerViewRideList.hide()
            return
        }
        adapter = RidesAdapter(rides, currency) { ride, index ->
            requireBinding.layoutProgressBar.show()
            presenter.selectRide(ride, index)
        }
        requireBinding.recyclerViewRideList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RidesRadarFragment.adapter
            show()
        }
    }

    override fun showNoRides() {
        requireBinding.layoutProgressBar.hide()
        showMessage(R.string.no_rides_available_check_later)
    }

    override fun showRideRequest(ride: ParseRide, index: Int) {
        // Repeated requests while the dialog is open are ignored, so at most one confirm dialog is
        // shown at a time.
        if (confirmDialog?.isShowing == true) return

        requireBinding.layoutProgressBar.hide()

        confirmDialog = DialogBuilder(requireContext(), layoutInflater)
                .setup()
                .setTitle(getString(R.string.radar_radar_found))
                .setMessage(getString(R.string.radar_found_message))
                .setPositiveButtonRes(R.string.accept_service)
                .hideNegativeButton()
                .setPositiveButton { onFinish ->
                    onFinish()
                    requireBinding.layoutProgressBar.show()
                    presenter.selectRide(ride, index)
                }.create()
        confirmDialog?.show()
    }

    override fun showSaveResult(status: ParseRide.SaveResult, index: Int) {
        Log.d(TAG, "showRideFailStatus: status:$status index:$index")
        requireBinding.layoutProgressBar.hide()
        // updateRideStatus returns the item it changed; if no adapter was ever built, the delayed
        // removal does nothing.
        val rideItem = adapter?.updateRideStatus(index, status)
        // Runs on a fresh main-looper Handler, not the refresh handler, so onDestroy does not
        // cancel it; the item is removed from the list after 3 seconds, wherever an earlier
        // removal has moved it.
        Handler(Looper.getMainLooper()).postDelayed({ rideItem?.let { resetRideItem(it) } }, 3000L)
    }

    /**
     * presenter.loadNearestRides runs at once and the next run is queued REFRESH_INTERVAL_MS
     * later. The `!!` relies on onViewCreated assigning refreshRunnable before the first run. If
     * handler is null, nothing is rescheduled.
     */
    private fun refreshRides() {
        presenter.loadNearestRides()
        handler?.postDelayed(refreshRunnable!!, REFRESH_INTERVAL_MS)
    }

    override fun showService(rideId: String?, serviceType: Service.ServiceType) {
        listener?.onRideSelected(rideId, serviceType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context here is the host activity; if it does not implement the interface, an Error
        // is thrown rather than an Exception.
        if (context is RidesRadarListener) {
            listener = context
        } else {
            throw Error("The activity must implement RidesRadarListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RideListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        // Clean up dialogs
        confirmDialog?.dismiss()
        // Clean up handlers
        refreshRunnable?.run { handler?.removeCallbacks(this) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the reload loop together with the view, since a later run would call back into
        // view methods that use the binding.
        refreshRunnable?.run { handler?.removeCallbacks(this) }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter, handler and Runnable are rebuilt on every onViewCreated, so a recreated
        // view starts a new loop.
        presenter = RidesRadarPresenter(this, locationManager)
        handler = Handler(Looper.getMainLooper())
        refreshRunnable = Runnable { refreshRides() }
        requireBinding.buttonClose.setOnClickListener { view -> handleBackClick(view) }
        // Starts the first load right away, which also schedules the next one five minutes later.
        refreshRunnable?.run()
        requireBinding.layoutProgressBar.show()
    }

    companion object {
        const val TAG: String = "RidesRadarFragment"
        /**
         * 300000 ms = 5 × 60 × 1000.
         */
        private const val REFRESH_INTERVAL_MS = 300000L // 5 minutes
    }
}
