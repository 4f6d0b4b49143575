/*
 * Shows the user's booked rides and lets them start or cancel one, acting as the view for a
 * BookedRidesPresenter that is built with this fragment. Each resume shows the progress bar and
 * asks the presenter to load accepted rides; the presenter answers through showBookedRides or
 * showLoadError. Cancelling goes through a confirmation dialog, then the presenter's
 * removeFromBookedRace, then a local Room delete and reminder cancellation. Starting a ride either
 * shows a countdown dialog or asks the presenter to start it, which comes back through
 * openStartedRide to the listener.
 */
package com.quaderio.ui.schedule.bookedrides

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaderio.R
import com.quaderio.core.ScheduledRideReminder
import com.quaderio.data.ScheduledRide
import com.quaderio.data.Service
import com.quaderio.data.asEntity
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.toModel
import com.quaderio.databinding.BookedRidesBinding
import com.quaderio.ui.adapters.ScheduledRidesAdapter
import com.quaderio.utils.DialogBuilder
import com.quaderio.utils.hide
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.isAfterOffset
import com.quaderio.utils.show
import java.util.Date
import java.util.concurrent.TimeUnit

class BookedRidesFragment : Fragment(), BookedRidesView {

    /**
     * Set in onCreateView; requireBinding throws if it is read before then.
     */
    private var binding: BookedRidesBinding? = null
    private lateinit var scheduledRidesHistoryAdapter: ScheduledRidesAdapter
    private val presenter: BookedRidesPresenter = BookedRidesPresenter(this)
    private val requireBinding get() = binding!!
    /**
     * Set only by newInstance, so a fragment recreated by the system through the no-argument
     * constructor has no listener and openStartedRide does nothing.
     */
    private var listener: RideStartListener? = null
    private lateinit var loadDialog: AlertDialog
    /**
     * Kept so a new cancellation dialog replaces the open one, and so showRideCancelled and
     * onDestroy can close it.
     */
    private var confirmDialog : AlertDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(onStartRide: RideStartListener): BookedRidesFragment {
            return BookedRidesFragment().apply {
                listener = onStartRide
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The empty-state text stays hidden while loading; showBookedRides or showLoadError decides
        // what shows afterwards.
        requireBinding.noBookedRidesText.hide()
        refreshRides()
    }

    override fun showBookedRides(rides: List<ScheduledRide>) {
        requireBinding.progressBarLoading.hide()
        if (rides.isNotEmpty()) {

            // A new adapter is built on every load with the fresh list; the first callback handles
            // a tap on a ride, the second handles a cancel request.
            scheduledRidesHistoryAdapter = ScheduledRidesAdapter(
                rides, { ride ->
                    onRideClick(ride)
                }, { ride ->
                    showConfirmDialog(ride) { rideId, onFinish ->
                        this.presenter.removeFromBookedRace(rideId, onFinish = {
                            try {
                                // Once the server removal finishes, the dialog callback runs
                                // first, then the local row and its reminders are removed; any
                                // exception is printed and swallowed, so a failed local delete
                                // leaves that row stored.
                                onFinish()
                                AppRoomDatabase.get().scheduledRidesDao().delete(ride.asEntity())
                                ScheduledRideReminder(requireContext()).cancelReminders(ride.reminders)
                            } catch (e : Exception){
                                e.printStackTrace()
                            }
                        })
                    }
                })

            requireBinding.bookedRidesList.also {
                it.layoutManager = (LinearLayoutManager(requireContext()))
                it.adapter = this.scheduledRidesHistoryAdapter
            }

            requireBinding.noBookedRidesText.hide()
            requireBinding.bookedRidesList.show()
        } else {
            // An empty list from the presenter also wipes every locally stored ride and its
            // reminders.
            clearStoredReminders()
            requireBinding.noBookedRidesText.show()
            requireBinding.bookedRidesList.hide()
        }
    }

    private fun showConfirmDialog(ride: ScheduledRide, onConfirm: (String, () -> Unit) -> Unit) {
        // Only one confirmation dialog is open at a time.
        confirmDialog?.dismiss()

        confirmDialog = DialogBuilder(requireContext(), layoutInflater)
            .setup()
            .setTitle(getString(R.string.title_cancel_scheduled))
            .setMessage(getString(R.string.message_cancel_scheduled, ride.getDateAndTimeAsString(requireContext())))
            .setPositiveButton { onFinish ->
                onConfirm(ride.id, onFinish)
            }
            .create()

        confirmDialog?.show()
    }

    private fun onRideClick(ride: ScheduledRide) {
        ride.date?.also {
            // A ride whose date passes isAfterOffset for 15 minutes gets a countdown instead of
            // starting. The countdown is the time until the ride less 10 minutes, so a ride 40
            // minutes away shows 30. A null date skips the check and the ride starts straight
            // away.
            if (it.isAfterOffset(TimeUnit.MINUTES.toMillis(15))) {
                this@BookedRidesFragment.showCountdown((it.time - Date().time) - TimeUnit.MINUTES.toMillis((15 - 5)))
                return
            }
        }

        this.presenter.startRide(ride.id)
    }

    override fun showCountdown(timeToStartIntMillis: Long) {
        // Shows the whole wait in minutes, so a wait of an hour or more is not wrapped.
        val time = "%02d".format(TimeUnit.MILLISECONDS.toMinutes(timeToStartIntMillis))
        // The positive button only runs the finish callback it is handed.
        DialogBuilder(requireContext(), layoutInflater)
            .setup()
            .setTitle(getString(R.string.title_countdown_booked_service))
            .setMessage(getString(R.string.message_countdown_booked_service, time))
            .withCancel()
            .setPositiveButton { it() }
            .create()
            ?.show()
    }

    override fun showNoBookings() {
        DialogBuilder(requireContext(), layoutInflater)
            .setup()
            .setTitle(getString(R.string.title_no_scheduled_rides))
            .setMessage(getString(R.string.message_no_scheduled_rides))
            .withCancel()
            .setPositiveButton { it() }
            .create()
            ?.show()
    }

    /**
     * Each toast in this class is shown only while the context reports its activity alive, so late
     * presenter callbacks after the fragment has gone are dropped.
     */
    override fun showEmptyBookings() {
        context?.also {
            if (it.isActivityAlive()) {
                Toast.makeText(it, R.string.no_booked_rides_text, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The booking stays in the list when the server refuses to drop it, so only a message is shown.
     */
    override fun showRemoveBookingError() {
        context?.also {
            if (it.isActivityAlive()) {
                Toast.makeText(it, R.string.error_generic, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Does nothing when no listener was given.
     */
    override fun openStartedRide(rideId: String, serviceType: Service.ServiceType) {
        this.listener?.startRide(rideId, serviceType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once per view; showLoadingDialog and hideLoadingDialog show and dismiss this same
        // instance.
        loadDialog = DialogBuilder(requireContext(), layoutInflater)
            .setup()
            .createLoadingDialog()

        // A swipe reloads without showing the progress bar; onSwipeRefresh stops the swipe spinner
        // instead.
        this.requireBinding.listContainer.setOnRefreshListener {
            onSwipeRefresh()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookedRidesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun showLoadingDialog() {
        loadDialog.show()
    }

    override fun hideLoadingDialog() {
        loadDialog.dismiss()
    }

    /**
     * Closes an open confirmation dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        confirmDialog?.dismiss()
        super.onDestroy()
    }

    override fun showRideCancelled() {
        // Both the dismissal and the toast run inside runWhenAttached, whose block value serves as
        // the toast's context.
        this.runWhenAttached {
            confirmDialog?.dismiss()
            Toast.makeText(it, R.string.success_ride_canceled, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only a toast; the list and its visibility are left unchanged.
     */
    override fun onRefresh() {
        context?.also {
            if (it.isActivityAlive()) {
                Toast.makeText(it, R.string.already_refreshed_scheduled, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Mirrors the empty branch of showBookedRides for the views, but keeps the stored rides and
     * reminders.
     */
    override fun showLoadError() {
        requireBinding.progressBarLoading.hide()
        requireBinding.noBookedRidesText.show()
        requireBinding.bookedRidesList.hide()
        context?.also {
            if (it.isActivityAlive()) {
                Toast.makeText(it, R.string.failed_load_scheduled, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Removes every locally stored scheduled ride together with its reminders
    private fun clearStoredReminders() {
        try {
            // Reminders are cancelled before each row is deleted; an exception stops the loop,
            // leaving the remaining rows stored.
            AppRoomDatabase.get().scheduledRidesDao().getAll().forEach { reminder ->
                ScheduledRideReminder(requireContext()).cancelReminders(reminder.toModel().reminders)
                AppRoomDatabase.get().scheduledRidesDao().delete(reminder)
            }
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    interface RideStartListener {
        fun startRide(rideId: String, serviceType: Service.ServiceType)
    }

    /**
     * The progress bar shown here is hidden again by showBookedRides or showLoadError.
     */
    private fun refreshRides() {
        requireBinding.progressBarLoading.show()
        this.presenter.loadAcceptedRides()
    }

    private fun onSwipeRefresh(){
        // The callback passed to the presenter clears the swipe spinner once it runs.
        presenter.loadAcceptedRides { requireBinding.listContainer.isRefreshing = false }
    }
}
