/*
 * Shows a driver's ride earnings as a bar chart of recent days and as a month search that fills a
 * paged ride list. RideHistoryPresenter drives the screen by calling the RideHistoryView methods
 * here. showRidesTotal installs the first page, and showRidesForPeriod appends later pages. The
 * screen toggles between a search panel and a list panel, and back presses and showListView move
 * between them. The rides list and runningTotal are shared state across pages, and both are reset
 * when returning to the search panel. Ride taps are forwarded to the host activity through
 * RideSelectionListener.
 */
package com.quaderio.ui.ridehistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.ParseRide
import com.quaderio.databinding.RideHistoryBinding
import com.quaderio.ui.adapters.RideHistoryAdapter
import com.quaderio.ui.adapters.TabPagerAdapter
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.hide
import com.quaderio.utils.runIfActive
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.show
import java.util.Calendar
import java.util.Date

class RideHistoryFragment : Fragment(),
    TabPagerAdapter.TabItem,
    RideHistoryView,
    RideHistoryAdapter.OnRideClickListener {

    /**
     * Holds the view binding between onCreateView and the end of the fragment's life; every
     * binding access depends on it being non-null.
     */
    private var _binding: RideHistoryBinding? = null
    /**
     * Built at field initialisation with this fragment as its view, so presenter callbacks land in
     * the RideHistoryView overrides below.
     */
    private val presenter = RideHistoryPresenter(this)
    /**
     * Ride list for the current search; a trailing null entry is a loading placeholder meaning
     * another page can be fetched, so readers must allow nulls.
     */
    private var rides: ArrayList<ParseRide?> = arrayListOf()
    private var rideAdapter: RideHistoryAdapter? = null
    private var listener: RideSelectionListener? = null
    private var dayNames: ArrayList<String> = arrayListOf()
    /**
     * Sum of payment totals over every page loaded for the current search: showRidesTotal sets it
     * to the first page's total, showRidesForPeriod adds to it and showListView zeroes it.
     */
    private var runningTotal = 0.0

    /**
     * Lazy, so the currency is read from SessionManager once, on the first formatted price, and
     * kept for this fragment instance.
     */
    private val currencyCode: String by lazy {
        SessionManager.getInstance().countryConfig.currency
    }

    /**
     * Throws if used before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RideHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only set when the host activity implements the interface; otherwise ride taps are
        // dropped because notifyRideSelected calls through a nullable listener.
        if (context is RideSelectionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Day names used for the chart's x axis labels
        context?.resources?.getStringArray(R.array.history_week_days_name)?.let {
            // showGroups indexes this array by Calendar.DAY_OF_WEEK minus one, so entry 0 must be
            // the Sunday name and the array needs seven entries.
            dayNames = ArrayList(it.asList())
        }

        // Runs on every resume, so the chart and initial data reload each time the tab comes back.
        presenter.loadInitialData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner so the callback is removed with the view. From the
        // search panel, back relaunches MainActivity with CLEAR_TOP; from the list, it returns to
        // the search panel.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.searchHistoryContent.visibility == View.VISIBLE) {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                } else {
                    showListView()
                }
            }
        })
        bindListeners()
    }

    /**
     * Offline rides carry no payment method, so checking the box resets the spinner to position 0
     * before hiding it; searchRides then sends position 0 as paymentMethodType.
     */
    private fun updatePaymentFilter(isOfflineRideChecked: Boolean) {
        with(binding) {
            if (isOfflineRideChecked) {
                paymentMethodSpinner.setSelection(0)
                paymentMethodFilterContainer.fadeOut()
            } else {
                paymentMethodFilterContainer.fadeIn()
            }
        }
    }

    private fun bindListeners() {
        with(binding) {
            searchRidesBt.setOnClickListener {
                searchRides()
            }
            searchBack.setOnClickListener {
                showListView()
            }
            isOfflineRace.setOnCheckedChangeListener { _, isChecked ->
                updatePaymentFilter(isChecked)
            }
        }
    }

    //
    // region RideHistoryView
    //

    override fun showError() {
        with(binding) {
            chartLoading.hide()
            couldntLoadChartText.show()
        }
    }

    /**
     * Styles the chart, then, when rides is not empty, sums each ride's paymentValue into the
     * matching calendar day of the last week. Rides outside that week are ignored and are also
     * left out of weekTotal.
     */
    override fun showGroups(rides: List<RideHistoryPresenter.RideChart>) {
        val xAxisIndexToDayName = hashMapOf<Int, String>()

        with(binding) {
            with(chart) {
                contentDescription = ""
                setNoDataText(getString(R.string.ride_history_empty))
                setNoDataTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_079148
                    )
                )

                // Borders configuration
                setBorderColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_079148
                    )
                )
                setGridBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                setTouchEnabled(false)

                // X axis configuration
                xAxis.textSize = 10f
                xAxis.textColor = ContextCompat.getColor(
                    context,
                    R.color.color_079148
                )
                xAxis.setDrawGridLines(false)
                // A granularity of 1 with seven labels gives each integer bar index exactly one
                // day-name label.
                xAxis.granularity = 1f
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.labelCount = 7
                xAxis.valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                        // Bars are placed at indexes 0 to 6, so the formatter maps the float
                        // position back to the index key filled in below.
                        return xAxisIndexToDayName[value.toInt()].toString()
                    }
                }

                // Y axis configuration
                // We do not need axis since we will show the values at the top of the bars
                axisLeft.isEnabled = false
                axisRight.isEnabled = false

                legend.textColor = ContextCompat.getColor(
                    context,
                    R.color.color_079148
                )

                description.isEnabled = false

                animateY(300)
            }

            if (rides.isNotEmpty()) {
                val entryList: ArrayList<BarEntry> = arrayListOf()
                // Seven zero-height entries, oldest first; their x holds a day of year, which is
                // replaced by the index when the final entries are built.
                val weeklyEntriesFilled = buildLastWeekEntries()
                var weekTotal = 0.0

                rides.forEach { ride ->
                    val rideCalendar = Calendar.getInstance()
                    rideCalendar.time = ride.createdAt

                    val rideValue = ride.paymentValue
                    // Matches by calendar day, ignoring the time: a ride created on day 100 of
                    // 2024 matches only the entry whose date is also day 100 of 2024.
                    val weeklyEntryToSum = weeklyEntriesFilled.firstOrNull { (_, date) ->
                        val weeklyEntryDate = Calendar.getInstance()
                        val rideDate = Calendar.getInstance()

                        weeklyEntryDate.time = date
                        rideDate.time = rideCalendar.time

                        weeklyEntryDate.get(Calendar.DAY_OF_YEAR) == rideDate.get(Calendar.DAY_OF_YEAR) &&
                            weeklyEntryDate.get(Calendar.YEAR) == rideDate.get(Calendar.YEAR)
                    }

                    weeklyEntryToSum?.also {
                        weekTotal += rideValue
                        // Mutates the bucket's BarEntry in place, so several rides on the same day
                        // stack into one bar height.
                        it.bar.y = (rideValue + it.bar.y).toFloat()
                    }
                }

                // Rebuilds the entries with x equal to the list index, keeping bars consecutive
                // even when the week crosses a year end, where days of year would jump from 365 to
                // 1.
                weeklyEntriesFilled.forEachIndexed { index, (entry, date) ->
                    val weeklyEntryDate = Calendar.getInstance()
                    weeklyEntryDate.time = date

                    // Map each bar index to its day of week name
                    xAxisIndexToDayName[index] = dayNames[weeklyEntryDate.get(Calendar.DAY_OF_WEEK) - 1]

                    // We add the entry to the chart with the value to be shown at the top of the bar
                    entryList.add(
                        BarEntry(index.toFloat(), entry.y)
                    )
                }

                val set1 = BarDataSet(entryList, getString(R.string.ride_history_chart_name))
                set1.apply {
                    setColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_00d672
                        )
                    )
                    setHighLightColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.chart_bar_highlight
                        )
                    )
                    setBarBorderColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_00d672
                        )
                    )
                    setValueTextSize(10f)

                    setBarBorderWidth(0.9f)
                }
                val dataSets: ArrayList<IBarDataSet> = arrayListOf(set1)
                val data = BarData(dataSets).apply {
                    setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // The value drawn above each bar is formatted as a price in the
                            // session currency.
                            return DistanceFormatter.formatPrice(value.toDouble(), currencyCode)
                        }
                    })
                }

                chart.data = data

                binding.weekTotal.text = DistanceFormatter.formatPrice(weekTotal, currencyCode)

                binding.weekTotal.show()
            }
            // Called even with no rides, so the chart redraws and shows its no-data text.
            chart.invalidate()

            chartLoading.hide()
            chartContent.show()
        }
    }

    override fun showYears(years: ArrayList<String>) {
        runWhenAttached {
            binding.yearSpinner.adapter = ArrayAdapter<String>(
                it,
                android.R.layout.simple_spinner_dropdown_item,
                years
            )
            // Calendar.MONTH is zero-based (January is 0), which matches the spinner position when
            // the month list starts with January.
            binding.monthSpinner.setSelection(
                Calendar.getInstance().get(Calendar.MONTH)
            )
        }
    }

    override fun setPayInAppAvailable(isPayInAppAvailable: Boolean) {
        runWhenAttached {
            val methods = this.resources.getStringArray(R.array.paymentMethods).toMutableList()
            // The in-app option is dropped by removing the last entry, so it must be last in
            // R.array.paymentMethods. The remaining positions keep their indexes, which is what
            // searchRides sends as paymentMethodType.
            if (!isPayInAppAvailable) methods.removeAt(methods.lastIndex)
            binding.paymentMethodSpinner.adapter = ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                methods
            )
        }
    }

    /**
     * Installs the first page of a search: an empty page shows the no-data view; otherwise it
     * builds a new adapter, attaches a paging scroll listener and shows totals. Either way it
     * switches from the search panel to the list panel.
     */
    override fun showRidesTotal(monthPaymentTotal: Double, ridesParseObject: ArrayList<ParseRide?>) {
        with(binding) {
            val listRides = binding.listRides
            if (ridesParseObject.isEmpty()) {
                monthTotal.fadeOut()
                listRides.fadeOut()
                noDataListRides.show()
            } else {
                // The same list object is kept in rides and captured by the scroll listener, so
                // pages appended by showRidesForPeriod are visible to both.
                rides = ridesParseObject
                rideAdapter = RideHistoryAdapter(rides, this@RideHistoryFragment)
                listRides.layoutManager = LinearLayoutManager(requireContext())
                listRides.adapter = rideAdapter
                listRides.adapter!!.notifyDataSetChanged()

                // Clears the listener from any previous search so repeated searches do not stack
                // paging triggers.
                listRides.clearOnScrollListeners()
                listRides.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(rv, dx, dy)
                        val llm = rv.layoutManager as LinearLayoutManager?
                        llm?.let {
                            // A trailing null marks that more rides can be loaded
                            if (it.findLastCompletelyVisibleItemPosition() == ridesParseObject.size - 1 && ridesParseObject[ridesParseObject.size - 1] == null) {
                                ridesParseObject[ridesParseObject.size - 2]?.also {
                                    // showRidesForPeriod expects the trailing placeholder to still
                                    // be present when the next page arrives, because it removes
                                    // the last element first.
                                    presenter.updateTotalForLastRide(it)
                                }
                            }
                        }
                    }
                })

                // Restarts the accumulated total at this first page's amount.
                runningTotal = monthPaymentTotal
                monthTotal.text = getString(R.string.history_month_total, DistanceFormatter.formatPrice(monthPaymentTotal, currencyCode))
                rideTotalToMonth.text = getString(R.string.history_month_rides, ridesParseObject.size.toString())
                rideTotalToMonth.fadeIn()
                monthTotal.fadeIn()
                listRides.fadeIn()
            }

            searchHistoryContent.fadeOut()
            listRidesContent.fadeIn()
        }
    }

    /**
     * Appends a further page. Example: 15 rides plus null become 15 after removing the
     * placeholder, then 30 after appending 15. Since 30 is a multiple of 15, a new placeholder is
     * added. A page of 7 would give 22, so no placeholder is added and paging stops.
     */
    override fun showRidesForPeriod(monthPaymentTotal: Double, ridesParseObject: ArrayList<ParseRide>) {
        runningTotal += monthPaymentTotal

        binding.monthTotal.text = getString(R.string.history_month_total, DistanceFormatter.formatPrice(runningTotal, currencyCode))
        binding.rideTotalToMonth.text = getString(R.string.history_month_rides, ridesParseObject.size.toString())

        // Removes the trailing placeholder; this assumes rides is not empty.
        rides.removeAt(rides.size - 1)
        // After the removal, rides.size equals the index the placeholder occupied.
        rideAdapter?.notifyItemRemoved(rides.size)
        rides.addAll(rides.size, ridesParseObject)

        // A full page means more rides may follow, so append the loading placeholder
        if (rides.size % 15 == 0) {
            rides.add(null)
        }

        rideAdapter?.notifyDataSetChanged()
    }

    override fun showOfflineRidesOption() {
        binding.layoutOfflineRaces.show()
    }

    override fun showSearchError() {
        // Skips the UI work when the fragment no longer has a view, since showListView reads the
        // binding.
        if (view != null) {
            showListView()
            Toast.makeText(
                context,
                getString(R.string.sorry_no_data_filters),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showNoDataMessage() {
        context?.let { ctx ->
            ctx.runIfActive {
                Toast.makeText(it, getString(R.string.sorry_no_data), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRideClicked(ride: ParseRide) {
        notifyRideSelected(ride)
    }
    //
    // endregion
    //

    private fun notifyRideSelected(ride: ParseRide) {
        // Ride taps from this list always pass false for showBottomSheet.
        listener?.onRideSelected(ride, false)
    }

    /**
     * Builds the selected month's range. Calendar is lenient by default, so a month value of 12
     * rolls into January of the next year: December 2023 gives 1 Dec 2023 00:00:00 up to 1 Jan
     * 2024 00:00:01 past midnight by one minute.
     */
    private fun searchRides() {
        val initialDate = Calendar.getInstance()
        val finalDate = Calendar.getInstance()
        with(binding) {
            initialDate.set(yearSpinner.selectedItem.toString().toInt(), monthSpinner.selectedItemPosition, 1, 0, 0, 0)
            finalDate.set(yearSpinner.selectedItem.toString().toInt(), monthSpinner.selectedItemPosition + 1, 1, 0, 1, 0)

            // The spinner stays visible until showListView resets it; the presenter's reply then
            // switches panels.
            searchHistoryLoading.show()
            searchRidesButtonText.hide()
            presenter.searchRides(
                taximeter = isOfflineRace.isChecked,
                beginDate = initialDate.time,
                endDate = finalDate.time,
                paymentMethodType = paymentMethodSpinner.selectedItemPosition
            )
        }
    }

    /**
     * Shows the search panel, hides the list and restores the search button state. It also drops
     * the loaded rides and the accumulated total, so the next search starts from zero.
     */
    private fun showListView() {
        with(binding) {
            searchHistoryContent.fadeIn()
            listRidesContent.fadeOut()
            noDataListRides.hide()
            searchHistoryLoading.hide()
            searchRidesButtonText.show()
        }
        // A fresh list, so the next showRidesTotal starts clean; rideAdapter keeps the old list
        // until it is replaced.
        rides = arrayListOf()
        runningTotal = 0.0
    }

    /**
     * Produces seven entries for the seven days before today: one at today minus 7, then one per
     * day up to yesterday. Each entry holds its Date for matching rides and a zero bar.
     */
    private fun buildLastWeekEntries(): ArrayList<ChartItem> {
        val items = arrayListOf<ChartItem>()
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -7)
        items.add(
            ChartItem(
                BarEntry(cal.get(Calendar.DAY_OF_YEAR).toFloat(), 0f),
                cal.time
            )
        )

        for (i in 1..6) {
            cal.add(Calendar.DATE, 1)
            items.add(
                ChartItem(
                    BarEntry(cal.get(Calendar.DAY_OF_YEAR).toFloat(), 0f),
                    cal.time
                )
            )
        }

        return items
    }

    /**
     * String resource used as this page's tab title by TabPagerAdapter.
     */
    override fun getTitle(): Int {
        return R.string.history_title
    }

    /**
     * Implemented by the host activity to receive ride taps; picked up in onAttach.
     */
    interface RideSelectionListener {
        fun onRideSelected(ride: ParseRide, showBottomSheet: Boolean)
    }

    /**
     * Pairs a chart bar with the day it represents, so showGroups can match rides to bars by date.
     */
    private data class ChartItem(val bar: BarEntry, val date: Date)

    companion object Factory {
        /**
         * JvmStatic lets Java callers use RideHistoryFragment.newInstance() without naming the
         * companion.
         */
        @JvmStatic
        fun newInstance() = RideHistoryFragment()
    }
}
