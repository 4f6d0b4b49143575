/*
 * Loads a driver's ride history in background coroutines and hands each result to the view on the
 * main dispatcher. On start, loadInitialData shows a chart of about the last week of rides, fills
 * the year list and applies feature flags from the app config. A search records its payment filter
 * and start date, and later page requests reuse both. Rides from before 2021 come from a per-ride
 * query. Later rides come from month-keyed historic records, named by keys such as "03/YYYY".
 */
package com.quaderio.ui.ridehistory

import base.BasePresenter
import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.ParseRide
import com.quaderio.data.findRidesByPeriodAndPaymentMethod
import com.quaderio.data.findRidesFromStartDate
import com.quaderio.data.findRidesInMonthlyHistoric
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RideHistoryPresenter(private val view: RideHistoryView) : BasePresenter() {
    companion object {
        private const val TAG = "RideHistoryPresenter"
    }

    /**
     * Chart points from the last week load. Once set, refreshGraph shows them again without a new
     * query.
     */
    private var rides: List<RideChart>? = null
    /**
     * Year labels, newest first. A non-empty list is reused by loadYears instead of being rebuilt.
     */
    private var years: ArrayList<String>? = null
    /**
     * Start date of the last successful search. updateTotalForLastRide uses it as the lower bound
     * and does nothing while it is null.
     */
    private var lastGraphDate: Date? = null
    /**
     * Payment filter from the last searchRides call. Later pages use the same filter.
     */
    private var paymentMethod: ParseRide.RidePaymentMethod? = null
    /**
     * Volatile so that the coroutine's reset in finally is seen by the next caller.
     */
    @Volatile private var loadingMore = false

    /**
     * Builds the month key as two-digit month, slash, year. For example, a calendar in March gives
     * MONTH 2, so month 3 and then "03/" followed by the year.
     */
    private fun getDateKeyName(date: Calendar): String {
        val month = date.get(Calendar.MONTH) + 1 // Calendar.JANUARY = 0
        var monthString = month.toString()
        val year = date.get(Calendar.YEAR)
        if (month < 10) monthString = "0$monthString"
        val dateKey = "$monthString/$year"
        Log.d(TAG, "getDateKeyName value:$dateKey")
        return dateKey
    }

    /**
     * Returns one key for every calendar month from begin to end, both included. For example, a
     * November begin and a February end of the next year give monthsDiff 3 and four keys. If end
     * is in an earlier month, the diff is negative, the loop is empty and only begin's key is
     * returned.
     */
    private fun getDateKeysInInterval(begin: Calendar, end: Calendar): ArrayList<String> {
        Log.d(TAG, "getDateKeysInInterval start:${begin.time} end:${end.time}")
        val startMonth = begin.get(Calendar.YEAR)*12 + begin.get(Calendar.MONTH)
        val endMonth = end.get(Calendar.YEAR)*12 + end.get(Calendar.MONTH)
        val monthsDiff = endMonth - startMonth
        Log.d(TAG, "getDateKeysInInterval monthsDiff:$monthsDiff")
        val dateKeys = ArrayList<String>()
        val loop = begin
        dateKeys.add(getDateKeyName(loop))
        // add more months if monthsDiff > 0 (advances the begin calendar in place)
        if (monthsDiff != 0)
            for (i in 0 until monthsDiff) {
                loop.add(Calendar.MONTH, 1)
                dateKeys.add(getDateKeyName(loop))
            }

        return dateKeys
    }

    data class RideChart(val createdAt: Date, val paymentValue: Double)

    /**
     * The window starts at midnight eight days back. It can span one or two months, so it can need
     * one or two month keys.
     */
    private fun loadWeekRides() {
        val beginDate = Calendar.getInstance()
        beginDate.add(Calendar.DAY_OF_MONTH, -8)
        beginDate.set(beginDate.get(Calendar.YEAR), beginDate.get(Calendar.MONTH), beginDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        launch {
            try {
                // If older than ridesMonthlyHistoric - use local rides query
                val year = beginDate.get(Calendar.YEAR)
                val interval = if (year < 2021) {
                    // Before 2021 there is no monthly historic, so each completed ride is fetched
                    // individually and charted by its createdAt.
                    val rides = ParseRide.findRidesFromStartDate(beginDate.time, ParseRide.Status.Completed(), false).map {
                        RideChart(it.createdAt, it.paymentValue)
                    }
                    rides
                } else {

                    // initialize dates
                    var calendarBegin = beginDate
                    val calendarEnd = Calendar.getInstance() // today

                    // Uses monthly historic from 2021 on. Older rides use the normal query (above)
                    // Start using cache
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(beginDate.time)
                    val session = SessionManager.getInstance()
                    val cachedRides = session.getRidesChart(date)
                    Log.d(TAG, "loadGraphData useCache:${cachedRides != null} date:$date")
                    // An empty cached list counts as a miss and triggers a reload.
                    if (cachedRides != null && cachedRides.size != 0) cachedRides
                    else {
                        val rides = ArrayList<ParseRide>()
                        val dateKeys = getDateKeysInInterval(calendarBegin, calendarEnd)
                        val dictionary = ParseRide.findRidesInMonthlyHistoric(dateKeys, null, null)
                        val obtainedRides = dictionary["rides"]
                        // The unchecked cast is reached only when the "rides" value is a
                        // collection. Otherwise no rides are charted.
                        if (obtainedRides is Collection<*>) rides.addAll(obtainedRides as Collection<ParseRide>)
                        // Historic rides are charted by graphTime, while the pre-2021 path uses
                        // createdAt.
                        val interval = rides.map { RideChart(it.graphTime, it.paymentValue) }
                        val finalInterval = ArrayList<RideChart>(interval)
                        // cache new result
                        session.setRidesChart(date, finalInterval)
                        finalInterval
                    }
                }
                // Stores the chart data for refreshGraph.
                rides = interval
                runOnMainDispatcher { view.showGroups(interval) }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showError() }
            }
        }
    }

    private fun loadYears() {
        // The elvis turns a null list into size 0, so a cached non-empty list is shown directly on
        // the caller's thread.
        if (years?.size?:0 > 0) {
            view.showYears(years!!)
            return
        }
        launch {
            years = ArrayList()
            try {
                var driverTime = Calendar.getInstance()

                // If first year wasn't obtained - refresh it through DriverRepository
                if (SessionManager.getInstance().firstYear == 0L) {
                    val repo = DriverRepository.ensureInitialized()
                    repo.loadFirstYear()
                }
                driverTime.timeInMillis = SessionManager.getInstance().firstYear

                val thisYear = Calendar.getInstance().get(Calendar.YEAR)

                val earlyYear = driverTime.get(Calendar.YEAR)
                var year = thisYear
                // add years only if earlyYear is not greater than thisYear
                if (earlyYear <= year) {
                    // Counts down from the current year to the first year. For example, a first
                    // year two years back gives three labels, newest first. If the first year is
                    // after the current one, the list stays empty.
                    while (true) {
                        years!!.add(year.toString())
                        if (year != earlyYear) year -= 1 else break
                    }
                }

                // Show results in main thread
                runOnMainDispatcher { view.showYears(years!!) }

            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the view still gets a single-entry list holding the current year.
                runOnMainDispatcher {
                    view.showNoDataMessage()
                    val yearDefault = Calendar.getInstance().get(Calendar.YEAR)
                    view.showYears(arrayListOf(yearDefault.toString())) }
            }
        }
    }

    private fun refreshGraph() {
        Log.d(TAG, "queryRidesGraph: ")
        // The local copy allows a smart cast of the mutable field.
        val rides = rides
        if (rides != null)
            view.showGroups(rides)
        else
            loadWeekRides()
    }

    /**
     * Starts the graph and year loads first, then reads the config in its own coroutine.
     */
    fun loadInitialData() {
        refreshGraph()
        loadYears()

        launch {
            val currConfig = AppConfigManager.getConfig()

            runOnMainDispatcher {
                // Pay-in-app counts as available when either in-app payment or general split is on.
                val hasDominantTotal = currConfig.isPayInAppEnabled || currConfig.splitGeneral
                view.setPayInAppAvailable(hasDominantTotal)
            }

            // Offline rides are offered only when the taximeter feature is on.
            if (currConfig.isTaximeterAvailable)
                runOnMainDispatcher {
                    view.showOfflineRidesOption()
                }
        }
    }

    fun updateTotalForLastRide(lastRide: ParseRide) {
        // One page at a time: scrolls while it loads ask for the same page.
        if (loadingMore) return
        loadingMore = true
        launch {
            try {
                // Without a prior search there is no lower bound. The return still runs finally,
                // which clears loadingMore.
                val since = lastGraphDate?:return@launch

                // until = graph time of the last ride minus one minute
                val until = Date(lastRide.graphTime.time - 60000)
                val rides = ArrayList<ParseRide?>()
                val result = ParseRide.findRidesByPeriodAndPaymentMethod(lastRide.isTaximeter, since, until, paymentMethod)
                rides.addAll(result)
                // Null entries add 0 to the sum.
                val total = rides.fold(0.0) { sum, ride -> sum + (ride?.paymentValue ?: 0.0) }
                runOnMainDispatcher { view.showRidesForPeriod(total, rides) }
            } catch (e: Exception ) {
                e.printStackTrace()
            } finally {
                loadingMore = false
            }
        }
    }

    fun searchRides(taximeter: Boolean, beginDate: Date, endDate: Date, paymentMethodType: Int) {
        Log.d(TAG, "searchRides: ")
        // Codes 1 to 6 select a payment method. Any other code stores null, which is passed on as
        // the filter.
        paymentMethod = when (paymentMethodType) {
            1 -> ParseRide.RidePaymentMethod.Money()
            2 -> ParseRide.RidePaymentMethod.CreditMachine()
            3 -> ParseRide.RidePaymentMethod.DebitMachine()
            4 -> ParseRide.RidePaymentMethod.Voucher()
            5 -> ParseRide.RidePaymentMethod.PayInApp()
            6 -> ParseRide.RidePaymentMethod.PIX()
            else -> null
        }

        launch {
            try {
                val calendar = Calendar.getInstance()
                calendar.time = beginDate
                val year = calendar.get(Calendar.YEAR)
                // Use ::findRidesByPeriodAndPaymentMethod for old queries (< 2021)
                if (year < 2021) {
                    val rides = ArrayList<ParseRide?>()
                    val result = ParseRide.findRidesByPeriodAndPaymentMethod(taximeter, beginDate, endDate, paymentMethod)
                    rides.addAll(result)
                    val total = rides.fold(0.0) { sum, ride -> sum + (ride?.paymentValue ?: 0.0) }
                    lastGraphDate = beginDate
                    runOnMainDispatcher { view.showRidesTotal(total, rides) }
                }
                else { // Otherwise use ::findRidesInMonthlyHistoric
                    val rides = ArrayList<ParseRide?>()
                    // Only the month of beginDate is queried, so endDate is not used in this
                    // branch.
                    val dateKeys = arrayListOf(getDateKeyName(calendar))
                    val dictionary = ParseRide.findRidesInMonthlyHistoric(dateKeys, taximeter, paymentMethod)
                    val obtainedRides = dictionary["rides"]
                    if (obtainedRides is Collection<*>) rides.addAll(obtainedRides as Collection<ParseRide>)

                    // sort by graph time, newest first
                    if (rides.size > 1) rides.sortWith(compareByDescending { it?.graphTime })

                    // totalMonth holds the total sum
                    val total = dictionary.getDouble("totalMonth")
                    // Set only after a successful query, so later pages start from this search's
                    // beginDate.
                    lastGraphDate = beginDate
                    runOnMainDispatcher { view.showRidesTotal(total, rides) }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showSearchError() }
            }
        }
    }
}
