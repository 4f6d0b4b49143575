/*
 * Robolectric test that seeds one DriverLog for the signed-in driver, starts the app and waits
 * until that log is pinned locally. It then opens the performance screen from home and checks the
 * weekly totals, the acceptance rate and the acceptance for today's weekday.
 */
package com.quaderio.ui.performance

import android.view.View
import android.widget.TextView
import com.parse.ParseQuery
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.data.DriverLog
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import java.time.LocalDate
import java.time.ZoneOffset
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PerformanceTest {

    /** The week's logs, fetched once a day at start, show as the week's totals and acceptance. */
    @Test
    fun driverSeesTheWeeksPerformance() {
        Session.signIn()
        // This ACL gives read and write only to the current user, so the app can read the log
        // while signed in as that user.
        val mine = JSONObject().put(ParseUser.getCurrentUser().objectId, JSONObject().put("read", true).put("write", true))
        // The log is dated now, so it falls in the current week.
        Backend.create("DriverLog", JSONObject().put("taxista", Backend.pointer("Taxista", Session.driverId)).put("ACL", mine)
            .put("data", JSONObject().put("__type", "Date").put("iso", java.time.Instant.now().toString()))
            .put("quantidade_corridas", JSONObject().put("rides", 8).put("triedToAcceptRides", 6)
                .put("rejectedRides", 1).put("expiredRides", 1)))
        val main = Session.startApp()
        // fromPin counts the local pinned copy, so this waits for the app to keep the week's logs,
        // not just fetch them.
        Host.waitUntil("the week's logs kept") { ParseQuery.getQuery<DriverLog>("DriverLog").fromPin().count() == 1 }
        Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnPerformance).performClick()
        val screen = Host.launched(PerformanceActivity::class.java).get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        Host.waitUntil("the totals") { text(R.id.callPerWeekQuantity) == "8" }
        assertEquals("6", text(R.id.callAcceptedQuantity))
        // Refused is 2: rejectedRides 1 plus expiredRides 1.
        assertEquals("2", text(R.id.callRefusedQuantity))
        // 75 % is triedToAcceptRides 6 out of rides 8.
        assertEquals("75 %", text(R.id.progressValue))
        // The log's day, in UTC as logs are dated, holds its acceptance.
        val days = listOf(R.id.mondayPercent, R.id.tuesdayPercent, R.id.wednesdayPercent, R.id.thursdayPercent,
            R.id.fridayPercent, R.id.saturdayPercent, R.id.sundayPercent)
        // DayOfWeek ordinals run from 0 for Monday to 6 for Sunday, which matches the order of the
        // days list.
        assertEquals("75%", text(days[LocalDate.now(ZoneOffset.UTC).dayOfWeek.ordinal]))
    }
}
