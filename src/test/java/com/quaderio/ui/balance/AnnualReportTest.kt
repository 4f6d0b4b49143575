/*
 * Checks the annual earnings report reached from the balance screen. A driver with one back-end
 * ride opens the report from the options menu and asks for this year. The PDF link the report
 * screen passes to PDFActivity is then fetched over HTTP and checked for the ride's total.
 */
package com.quaderio.ui.balance

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AnnualReportTest {

    /** The balance menu's annual report asks for a year and opens the earnings PDF the service made. */
    @Test
    fun annualReportOpensTheYearsEarningsPdf() {
        Session.signIn()
        // One ride of 42.5 for this driver, which the report must show as a total of 42.50.
        Backend.ride(Session.driverId, 42.5)
        val balance = Session.openBalance(Session.startApp())
        val menu = RoboMenu(balance)
        // The menu is cleared and rebuilt on each poll, so each check sees only what
        // onCreateOptionsMenu adds at that moment.
        Host.waitUntil("the annual report in the menu") { menu.clear(); balance.onCreateOptionsMenu(menu); menu.findItem(R.id.annual_report) != null }
        balance.onOptionsItemSelected(menu.findItem(R.id.annual_report))

        val report = Host.launched(ReportBalanceActivity::class.java).get()
        report.findViewById<EditText>(R.id.txtInputYears).setText(Calendar.getInstance().get(Calendar.YEAR).toString())
        // The device has been up longer than the second the screen waits between two searches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        report.findViewById<View>(R.id.btnConsult).performClick()
        val link = Host.launched(PDFActivity::class.java).get().intent.getStringExtra(PDFActivity.URL_KEY)!!
        // The link is fetched directly and the body read as text, which is enough to see the PDF
        // header and the total line.
        val pdf = OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { it.body!!.string() }
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Total: 42.50"))
    }
}
