/*
 * Shows one day's ride summary: a date header, today's rides list, a money total, ride counts, and
 * a details dialog with a fuller breakdown. The presenter is built with this fragment as its view
 * and is asked to refresh once the view exists. `showSummary` and `showEmptyState` are the view
 * methods it can call back. The binding is created in `onCreateView` and must exist before those
 * callbacks touch any views. Ride clicks go to the host only when the host implements
 * `RideSelectionListener`.
 */
package com.quaderio.ui.todaysummary

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.ParseRide
import com.quaderio.databinding.TodayFragmentBinding
import com.quaderio.ui.adapters.GpsAppAdapter
import com.quaderio.ui.adapters.RideHistoryAdapter
import com.quaderio.ui.adapters.RideHistoryAdapter.OnRideClickListener
import com.quaderio.ui.adapters.SummaryItem
import com.quaderio.ui.adapters.TabPagerAdapter.TabItem
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TodaySummaryFragment : Fragment(), TabItem, TodaySummaryView, OnRideClickListener {

    /**
     * Assigned in `onCreateView`; until then `requireBinding` throws.
     */
    private var binding: TodayFragmentBinding? = null
    /**
     * Created when the fragment is constructed, with this fragment as its view.
     */
    private val presenter = TodaySummaryPresenter(this)
    /**
     * Set in `onAttach` only when the host context implements the interface, and cleared in
     * `onDetach`; while it is null, ride clicks do nothing.
     */
    private var listener: RideSelectionListener? = null
    /**
     * Fetched on first use, which here is the currency lookup in `showSummary`.
     */
    private val coreSettings: SessionManager by lazy {
        SessionManager.getInstance()
    }
    /**
     * Held so the close icon and `onDestroy` can dismiss it; each new dialog replaces the
     * reference, so only the latest one is tracked.
     */
    private var dialog:Dialog? = null

    interface RideSelectionListener {
        fun onRideSelected(ride: ParseRide, showDetails: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TodaySummaryFragment = TodaySummaryFragment()
    }

    /**
     * Builds and shows a dialog from the counts passed in; the order of `summaryItems` is the
     * order of the rows.
     */
    private fun showSummaryDialog(finishedOnlineRidesCount:Int, canceledCount:Int, recusedCount:Int,
                                  expiredCount:Int, totalArrivedShowed:Int, acceptedCount:Int, acceptFailCount:Int,
                                  workedHours:Double){

        // Inflated with no parent because the `AlertDialog` supplies the container once `setView`
        // is applied.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.sumary_detail_dialog, null)

        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)

        val iconRemove = dialogView.findViewById<AppCompatImageView>(R.id.dialog_summary_close_button)
        // Reads the `dialog` field at click time; that field is assigned below before the dialog
        // is shown, so the click always finds the current dialog.
        iconRemove.setOnClickListener {
            dialog?.dismiss()
        }

        val recyclerview = dialogView.findViewById<RecyclerView>(R.id.dialog_summary_list)

        // Eight rows, each holding a title resource, an explanation resource and a value already
        // turned into text. Worked hours use one decimal place in the device locale, so 7.26
        // becomes "7.3", or "7,3" where a comma is the decimal mark.
        val summaryItems = listOf(
            SummaryItem(
                label = R.string.total_arrive_title,
                info = R.string.total_arrive_text,
                value = totalArrivedShowed.toString()
            ),
            SummaryItem(
                label = R.string.rejected_calls_title,
                info = R.string.rejected_calls_text,
                value = recusedCount.toString()
            ),
            SummaryItem(
                label = R.string.timeout_calls_title,
                info = R.string.timeout_calls_text,
                value = expiredCount.toString()
            ),
            SummaryItem(
                label = R.string.fail_accept_status_title,
                info = R.string.fail_accept_status,
                value = acceptFailCount.toString()
            ),
            SummaryItem(
                label = R.string.uber_acceptedcalls_title,
                info = R.string.uber_acceptedcalls_text,
                value = acceptedCount.toString()
            ),
            SummaryItem(
                label = R.string.canceledcalls_title,
                info = R.string.canceledcalls_text,
                value = canceledCount.toString()
            ),
            SummaryItem(
                label = R.string.finishedcalls_title,
                info = R.string.finishedcalls_text,
                value = finishedOnlineRidesCount.toString()
            ),
            SummaryItem(
                label = R.string.worked_hours_title,
                info = R.string.worked_hours_text,
                value = String.format("%.1f", workedHours)
            )
        )

        recyclerview.adapter = GpsAppAdapter(summaryItems)

        dialog = builder.create()
        dialog?.show()
    }

    /**
     * A row tap opens that ride with details requested.
     */
    override fun onRideClicked(ride: ParseRide) {
        listener?.onRideSelected(ride, true)
    }

    override fun showSummary(
        todayRidesList: ArrayList<ParseRide>,
        moneyTotal: Double,
        finishedOnlineRidesCount:Int,
        canceledCount:Int,
        recusedCount:Int,
        expiredCount:Int,
        totalArrivedShowed:Int,
        acceptedCount:Int,
        acceptFailCount:Int,
        totalTaximeterRides:Int,
        workedHours:Double
    ) {

        // The header uses the device locale and this pattern: abbreviated weekday, comma,
        // two-digit day, abbreviated month and two-digit year.
        val currentDate = Date().time
        val sdf = SimpleDateFormat("EEE',' dd MMM yy", Locale.getDefault())
        val todayDate = sdf.format(currentDate)
        requireBinding().todayFragmentDate.text = todayDate

        // An empty list hides the list and fades in the empty-state text instead of building an
        // adapter.
        if (todayRidesList.isEmpty()) {
            requireBinding().todayFragmentRidesList.fadeOut()
            requireBinding().todayRidesListEmptyText.fadeIn()
        } else {
            with(requireBinding().todayFragmentRidesList) {
                layoutManager = LinearLayoutManager(this.context)
                // The list is copied into a nullable-element list to match the adapter's type, and
                // this fragment receives the row clicks.
                adapter = RideHistoryAdapter(ArrayList<ParseRide?>(todayRidesList), this@TodaySummaryFragment, true)
                adapter?.notifyDataSetChanged()
            }
        }

        // The currency comes from the session's country configuration.
        requireBinding().todayFragmentMoneyTotal.text =
            DistanceFormatter.formatPrice(moneyTotal, getCoreSettings().countryConfig.currency)

        requireBinding().todayFragmentAppearedRides.text = totalArrivedShowed.toString()
        requireBinding().todayFragmentCanceledRides.text = canceledCount.toString()
        requireBinding().todayFragmentFinishedRides.text = finishedOnlineRidesCount.toString()
        requireBinding().todayFragmentAcceptRides.text = acceptedCount.toString()

        // The click handler captures this call's values, so the dialog shows the counts from the
        // most recent `showSummary`.
        requireBinding().iconDetailsButton.setOnClickListener {
            showSummaryDialog(finishedOnlineRidesCount, canceledCount, recusedCount,
                expiredCount, totalArrivedShowed, acceptedCount, acceptFailCount,
                workedHours)
        }

        // Taximeter figures and both ride labels are revealed only when at least one taximeter
        // ride exists.
        if(totalTaximeterRides > 0){
            requireBinding().taximeterFinishRides.text = totalTaximeterRides.toString()
            requireBinding().ridesOnlineLabel.show()
            requireBinding().ridesTaximeterLabel.show()
            requireBinding().ridesTaximeterContainer.show()
        }
    }

    /**
     * The toast is shown only while the fragment has a context.
     */
    override fun showEmptyState() {
        context?.let {
            Toast.makeText(it, getString(R.string.today_summary_empty_list_label), Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideSelectionListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TodayFragmentBinding.inflate(inflater, container, false)
        // Returns the inflated root, which `onViewCreated` then receives.
        return requireBinding().getRoot()
    }

    private fun requireBinding(): TodayFragmentBinding {
        // Precondition: callers run only after `onCreateView`; otherwise this throws
        // `NullPointerException`.
        return this.binding!!
    }

    // Named apart from the lazy property's own private getter, which has this JVM name.
    @JvmName("requireCoreSettings")
    private fun getCoreSettings(): SessionManager {
        return this.coreSettings
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the fragment.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh is requested only now, because the view callbacks write into the binding.
        this.presenter.refresh()
    }

    override fun getTitle(): Int {return 2131953239}
}
