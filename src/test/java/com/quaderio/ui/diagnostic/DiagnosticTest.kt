/*
 * Puts a signed-in driver online, runs the self-diagnosis from the menu and waits up to 60 seconds
 * for its summary. It then checks both the result list and the diagnosticInfo object saved on the
 * driver's Taxista row.
 */
package com.quaderio.ui.diagnostic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiagnosticTest {

    /** An online driver runs the self-diagnosis; each check gets a row and the results are saved. */
    @Test
    fun driverRunsTheSelfDiagnosis() {
        Session.signIn()
        val main = Session.startApp()
        // The driver goes online before the checks run, and driverStatus is asserted true below.
        Session.goOnline(main)
        Session.menu(main, R.id.menu_diagnostic)
        val screen = Host.launched(DiagnosticActivity::class.java).get()

        Host.waitUntil("the summary", 60_000) { screen.findViewById<View>(R.id.status_container).visibility == View.VISIBLE }
        val rows = screen.findViewById<RecyclerView>(R.id.diagnostic_recycler_view)
        // Seven rows are expected: the six checks asserted below plus pushTokenStatus.
        assertEquals(7, rows.adapter!!.itemCount)
        assertTrue(rows.childCount > 0)
        val saved = Backend.get("Taxista", Session.driverId).getJSONObject("diagnosticInfo")
        for (check in listOf("networkStatus", "gpsStatus", "gpsSyncStatus", "driverStatus", "rideFilterStatus", "appVersionStatus")) {
            // The check's name is the assertion message, so a failure says which check came back
            // false.
            assertTrue(check, saved.getBoolean(check))
        }
        // pushTokenStatus needs the FCM token, which only Google's servers hand out: false here, as offline.
    }
}
