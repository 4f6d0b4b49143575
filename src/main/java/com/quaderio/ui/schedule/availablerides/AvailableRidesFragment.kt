/*
 * Lists rides that are open for scheduling and lets the driver accept or reject each one. Each
 * resume shows the spinner and asks AvailableRidesPresenter for rides, and pull-to-refresh asks
 * again. The presenter answers through showRides or showLoadError, which hide the spinner and
 * switch between the list and the empty text. An accepted ride first passes a confirmation dialog
 * and presenter.assignDriver, and only then is it stored locally, given reminders and reported to
 * the parent through onAcceptRide.
 */
package com.quaderio.ui.schedule.availablerides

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
import com.quaderio.data.asEntity
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.databinding.ScheduleRidesBinding
import com.quaderio.ui.adapters.AvailableRidesAdapter
import com.quaderio.ui.adapters.TabPagerAdapter
import com.quaderio.utils.DialogBuilder
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.show

/**
 * Shows the rides that are available to be scheduled as a driver's ride.
 */
class AvailableRidesFragment : Fragment(), AvailableRidesView, TabPagerAdapter.TabItem {

    companion object {

        /**
         * Creates an instance of [AvailableRidesFragment] which shows the rides that are
         * available to be scheduled as a driver's ride.
         * @param onAcceptRide called when the driver accepts a schedule ride.
         * @return a new instance of [AvailableRidesFragment].
         */
        @JvmStatic
        fun create(onAcceptRide: () -> Unit): AvailableRidesFragment {
            // The callback is set on the instance rather than in arguments, so only instances
            // built here carry it.
            return AvailableRidesFragment().apply {
                this.onAcceptRide = onAcceptRide
            }
        }
    }

    private lateinit var availableRidesAdapter: AvailableRidesAdapter
    /**
     * This stays a no-op unless create sets it; ScheduleFragment passes a callback that moves its
     * pager to the booked tab.
     */
    private var onAcceptRide: () -> Unit = {}
    private val presenter = AvailableRidesPresenter(this)
    private var binding: ScheduleRidesBinding? = null

    private fun requireBinding(): ScheduleRidesBinding {
        return binding!!
    }

    /**
     * This is the title for TabPagerAdapter; ScheduleFragment labels its tabs from its own list
     * through TabLayoutMediator.
     */
    override fun getTitle(): Int {
        return R.string.tab_available_rides
    }

    /**
     * The positive button passes the ride's id and the dialog's onFinish callback to onConfirm,
     * which decides when onFinish runs.
     */
    private fun showConfirmDialog(scheduledRide: ScheduledRide, onConfirm: (String, () -> Unit) -> Unit) {
        DialogBuilder(requireContext(), layoutInflater)
            .setup()
            .setTitle(getString(R.string.title_confirmation_dialog_schedule))
            .setMessage(getString(R.string.message_confirmation_dialog_schedule, scheduledRide.getDateAndTimeAsString(requireContext())))
            .setPositiveButton { onFinish ->
                onConfirm(scheduledRide.id, onFinish)
            }
            .create()?.show()
    }

    /**
     * Shows the spinner and starts a refresh; showRides or showLoadError hides it again.
     */
    private fun showLoading() {
        requireBinding().progressBarLoading.show()
        presenter.loadRides()
    }

    /**
     * Called when the load failed, so an error toast is shown with the empty text.
     */
    override fun showLoadError() {
        requireBinding().progressBarLoading.hide()
        requireBinding().textViewNoRequestsAvailable.show()
        requireBinding().rvScheduleRides.hide()
        // The toast is skipped when the fragment has no context or when isActivityAlive reports
        // false for it.
        context?.let { context ->
            if (context.isActivityAlive()) {
                Toast.makeText(context, R.string.error_loading_message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
       binding = ScheduleRidesBinding.inflate(inflater, container, false)
       return requireBinding().root
    }

    override fun onResume() {
        super.onResume()
        // This clears the empty text left by a previous result before the new load decides whether
        // to show it again.
        requireBinding().textViewNoRequestsAvailable.hide()
        showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().listContainer.setOnRefreshListener {
            // The completion callback of this load stops the pull-to-refresh indicator; the
            // progress spinner from showLoading is not used here.
            presenter.loadRides {
                requireBinding().listContainer.isRefreshing = false
            }
        }
    }

    override fun showRides(rides: List<ScheduledRide>) {
        requireBinding().progressBarLoading.hide()
        if (rides.isNotEmpty()) {
            // A new adapter is built for every result, so the list reflects only the latest load.
            availableRidesAdapter = AvailableRidesAdapter(
                rides = rides,
                onAcceptRide = { ride ->
                    showConfirmDialog(ride) { id, onFinish ->
                        presenter.assignDriver(id) {
                            // This runs only when assignDriver calls back. onFinish runs first,
                            // then the ride is saved to Room, then reminders are scheduled from
                            // its date, time and reminders, and the tab switch runs last. An
                            // exception at any step is printed and skips every step after it.
                            try {
                                onFinish()
                                AppRoomDatabase.get().scheduledRidesDao()
                                    .insert(ride.asEntity())
                                ScheduledRideReminder(requireContext()).scheduleReminders(
                                    date = ride.dateString,
                                    time = ride.timeString,
                                    reminders = ride.reminders
                                )
                                onAcceptRide()
                            } catch(e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                },
                onRejectRide = { ride -> presenter.rejectRide(rides, ride.id) }
            )
            requireBinding().rvScheduleRides.apply {
                // The layout manager is replaced together with the adapter on each non-empty
                // result.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@AvailableRidesFragment.availableRidesAdapter
            }
            requireBinding().textViewNoRequestsAvailable.hide()
            requireBinding().rvScheduleRides.show()
        } else {
            // An empty successful result shows the empty text without the error toast that
            // showLoadError gives.
            requireBinding().textViewNoRequestsAvailable.show()
            requireBinding().rvScheduleRides.hide()
        }
    }

}
