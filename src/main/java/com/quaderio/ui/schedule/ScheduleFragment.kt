/*
 * Hosts a two-tab pager of available and booked rides and passes a ride the driver starts up to
 * the host activity. onAttach requires the activity to implement RideRequestListener.
 * onViewCreated asks SchedulePresenter to load; it resets the session's new-booking count and
 * calls refreshSchedule on the main dispatcher, which builds the tabs. Accepting a ride in the
 * available tab moves the pager to the booked tab, and BookedRidesFragment reports a started ride
 * through startRide.
 */
package com.quaderio.ui.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quaderio.R
import com.quaderio.core.PermissionManager
import com.quaderio.data.Service
import com.quaderio.databinding.ScheduleBinding
import com.quaderio.ui.adapters.FragmentListPagerAdapter
import com.quaderio.ui.riderequest.RideRequestFragment
import com.quaderio.ui.schedule.availablerides.AvailableRidesFragment
import com.quaderio.ui.schedule.bookedrides.BookedRidesFragment

/**
 * Shows the rides that are not reserved and are available to be accepted or the
 * reserved rides pending to be started.
 */
class ScheduleFragment : Fragment(), ScheduleView, BookedRidesFragment.RideStartListener {

    companion object {
        const val TAG = "ScheduleFragment"

        /**
         * Creates an instance of [ScheduleFragment] which shows the rides that are not
         * reserved and are available to be accepted or the reserved
         * rides pending to be started.
         * @return a new instance of [ScheduleFragment].
         */
        @JvmStatic
        fun create(): ScheduleFragment {
            return ScheduleFragment()
        }
    }

    /**
     * Set in onCreateView, so requireBinding throws if it is called before the view exists.
     */
    private var binding: ScheduleBinding? = null
    private var rideRequestListener: RideRequestFragment.RideRequestListener? = null
    private val presenter = SchedulePresenter(this)

    private fun requireBinding(): ScheduleBinding {
        return binding!!
    }

    /**
     * This runs on every resume, so the dialog comes back each time the user returns while the
     * exact-alarm permission is still missing.
     */
    private fun checkServiceState() {
        if (PermissionManager.isExactAlarmPermissionMissing(requireActivity()))
            PermissionManager.showExactAlarmDialog(requireActivity())
    }

    override fun refreshSchedule() {
        // Titles are read by tab position, so their order must match the fragment list below:
        // position 0 is available rides and position 1 is booked rides.
        val titles = listOf<String>(
            resources.getString(R.string.tab_available_rides),
            resources.getString(R.string.tab_scheduled_ride)
        )
        requireBinding().pagerSchedule.apply {
            adapter = FragmentListPagerAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                listOf(
                    AvailableRidesFragment.create {
                        // Index 1 is BookedRidesFragment, so accepting a ride switches the driver
                        // to the booked tab.
                        requireBinding().pagerSchedule.currentItem = 1
                    },
                    BookedRidesFragment.newInstance(this@ScheduleFragment)
                )
            )
            // The pager's state is not saved with the view hierarchy, because each refresh builds
            // a new adapter with fresh child fragments.
            isSaveEnabled = false
        }
        TabLayoutMediator(requireBinding().tabsSchedule, requireBinding().pagerSchedule) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails at attach time with an Error, not
        // later when a ride is started.
        if (context is RideRequestFragment.RideRequestListener)
            rideRequestListener = context
        else
            throw Error("The activity must implement RideRequestListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ScheduleBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, startRide does nothing because it calls the listener through a
        // safe call.
        rideRequestListener = null
    }

    override fun onResume() {
        super.onResume()
        checkServiceState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_button)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        presenter.loadSchedule()
    }

    override fun startRide(rideId: String, serviceType: Service.ServiceType) {
        // This forwards a start reported by BookedRidesFragment, which received this fragment as
        // its RideStartListener.
        rideRequestListener?.onRideSelected(
            rideId,
            serviceType
        )
    }

}
