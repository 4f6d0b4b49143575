/*
 * Builds a one-day driving summary for a view. The first call launches a coroutine that reads the
 * current driver log for ride counters and worked hours, and queries today's rides twice with
 * different offline flags. It sums completed payments into earnings, stores that total in the
 * session, and passes everything to the view on the main dispatcher. Results stay in the
 * presenter's fields, so later calls replay them without querying again. Any failure during the
 * load shows the empty state instead.
 */
package com.quaderio.ui.todaysummary

import base.BasePresenter
import com.quaderio.core.SessionManager
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.ParseRide
import com.quaderio.data.findRidesByPeriodAndPaymentMethod
import com.quaderio.utils.runOnMainDispatcher
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TodaySummaryPresenter(
    private val view: TodaySummaryView
) : BasePresenter() {

    /**
     * Stays uninitialized until a load finishes. Its initialization is the cache flag checked by
     * loadTodayRides, so a failed load leaves it unset and the next call tries again.
     */
    private lateinit var todayRidesList: ArrayList<ParseRide>
    private var earnings: Double = 0.0
    private var completedRides: Int = 0
    private var canceledRides: Int = 0
    private var arrivedRides: Int = 0
    private var notAcceptedRides: Int = 0
    private var totalRides: Int = 0
    private var rejectedRides: Int = 0
    private var acceptedRides: Int = 0
    private var expiredRides: Int = 0
    private var workedHours: Double = 0.0
    /**
     * Holds the running load, so a second call while it is active starts nothing.
     */
    private var loadJob: Job? = null

    private fun loadTodayRides() {
        // Once a load has succeeded, this branch reuses the stored values, so calls on the same
        // presenter never fetch newer data.
        if(::todayRidesList.isInitialized) {
            view.showSummary(todayRidesList, earnings, completedRides, canceledRides, rejectedRides, expiredRides, arrivedRides, acceptedRides, notAcceptedRides, totalRides, workedHours)
        }

        else if (loadJob?.isActive != true) {
            loadJob = launch {
                try {
                    // Only earnings and completedRides are reset here. The log counters below are
                    // overwritten only when a log is present.
                    earnings = 0.0
                    completedRides = 0
                    val calendarStart = Calendar.getInstance()
                    val calendarEnd = Calendar.getInstance()

                    val logManager = DriverLogManagerImpl.getInstance()

                    val logResult = logManager.getCurrentLog()

                    // A failed log read becomes an exception and ends in the catch block. A
                    // successful read that yields null just skips the counters and continues.
                    if (logResult.isFailure) {
                        throw Exception("get current log fail")
                    }

                    val driverLog = logResult.getOrNull()

                    driverLog?.let { log ->
                        notAcceptedRides = log.totalTriedToAcceptRides - log.totalAcceptedRides
                        arrivedRides = log.totalRidesArrivedShowed
                        canceledRides = log.totalCanceledRides
                        acceptedRides = log.totalAcceptedRides
                        rejectedRides = log.totalRejectedRides
                        expiredRides = log.totalExpiredRides
                        workedHours = log.workedHours
                    }

                    // Bounds of the current day
                    calendarStart.set(
                        calendarStart.get(Calendar.YEAR),
                        calendarStart.get(Calendar.MONTH),
                        calendarStart.get(Calendar.DAY_OF_MONTH),
                        0,0,1
                    )

                    // The end takes the start's year, month and day, so the window runs from
                    // 00:00:01 to 23:59:59 of the same date.
                    calendarEnd.set(
                        calendarStart.get(Calendar.YEAR),
                        calendarStart.get(Calendar.MONTH),
                        calendarStart.get(Calendar.DAY_OF_MONTH),
                        23,59,59
                    )

                    val rides = ArrayList<ParseRide>()

                    rides.addAll(
                        ParseRide.findRidesByPeriodAndPaymentMethod(
                            isOfflineRidesQuery = false,
                            startDate = calendarStart.time,
                            endDate = calendarEnd.time,
                            paymentMethod = null
                        )
                    )

                    // Only Completed rides add their paymentValue here and raise completedRides.
                    rides.forEach {
                        if (it?.status is ParseRide.Status.Completed) {
                            earnings += it.paymentValue

                            completedRides++
                        }
                    }

                    val todayPayingRides = ParseRide.findRidesByPeriodAndPaymentMethod(
                        isOfflineRidesQuery = true,
                        startDate = calendarStart.time,
                        endDate = calendarEnd.time,
                        paymentMethod = null
                    )

                    // Completed rides from this query add to earnings but not to completedRides.
                    // For example, two completed rides at 10.0 above and one at 5.0 here give
                    // earnings 25.0 and completedRides 2.
                    todayPayingRides.forEach {
                        if (it.status is ParseRide.Status.Completed) {
                            earnings += it.paymentValue

                        }
                    }

                    // Counts every ride from this second query, whatever its status.
                    totalRides = todayPayingRides.size

                    rides.addAll(todayPayingRides)

                    // Assigned only after both queries return, so the cache flag turns on with the
                    // combined list.
                    todayRidesList = rides

                    val sessionManager = SessionManager.getInstance()

                    // Stored as a Float, so this value can differ slightly from the Double shown
                    // in the view.
                    sessionManager.totalMoneyToday =
                        earnings.toFloat()

                    runOnMainDispatcher {
                        view.showSummary(
                            todayRidesList,
                            earnings,
                            completedRides,
                            canceledRides,
                            rejectedRides,
                            expiredRides,
                            arrivedRides,
                            acceptedRides,
                            notAcceptedRides,
                            totalRides,
                            workedHours
                        )
                    }
                }

                catch (error: Exception) {
                    // Any exception from the log read or the queries ends here and replaces the
                    // summary with the empty state.
                    error.printStackTrace()

                    runOnMainDispatcher {
                        view.showEmptyState()
                    }
                }
            }
        }

    }

    /**
     * Reloads only when no earlier load has finished; otherwise it reshows the cached summary.
     */
    fun refresh() {
        loadTodayRides()
    }

}
