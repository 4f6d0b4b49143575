/*
 * Hosts a bare RideHistoryFragment in a plain FragmentActivity and feeds rides to showGroups by
 * hand, with no back end. It checks the week total text and the seven bars of the chart's first
 * data set, oldest day first.
 */
package com.quaderio.ui.ridehistory

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.charts.BarChart
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.ui.ridehistory.RideHistoryPresenter.RideChart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WeekChartTest {

    /** The week chart has a bar per day for the seven days before today, each the sum of its rides; others count nowhere. */
    @Test
    fun weekChartSumsEachOfTheSevenDaysBeforeToday() {
        runBlocking { AppConfigManager.loadConfig() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val history = RideHistoryFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, history).commitNow()
        // A date the given number of whole 24-hour spans before now.
        val daysAgo = { days: Int -> Date(System.currentTimeMillis() - days * 86_400_000L) }

        // The rides one day ago add up to 12.5 + 7.5 = 20, and the one seven days ago is 10.
        // Today's 99 and the 50 from eight days ago fall outside the window.
        history.showGroups(listOf(RideChart(daysAgo(1), 12.5), RideChart(daysAgo(1), 7.5), RideChart(daysAgo(7), 10.0),
            RideChart(daysAgo(0), 99.0), RideChart(daysAgo(8), 50.0)))
        // 20 + 10 = 30, with nothing from today or from day eight.
        assertEquals("R$ 30.00", history.requireView().findViewById<TextView>(R.id.week_total).text.toString())
        val bars = history.requireView().findViewById<BarChart>(R.id.chart).data.dataSets[0]
        // Index 0 is seven days ago (10) and index 6 is yesterday (20); the days in between had no
        // rides.
        assertEquals(listOf(10f, 0f, 0f, 0f, 0f, 0f, 20f), (0 until 7).map { bars.getEntryForIndex(it).y })
    }
}
