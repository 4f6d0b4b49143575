/*
 * Checks that the report-incident screen, opened from the menu, shows the message loaded from the
 * app's settings, and that its close button finishes it.
 */
package com.quaderio.ui.reportincident

import android.view.View
import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportIncidentTest {

    /** The screen shows how to report an incident, as the app's settings word it. */
    @Test
    fun driverReadsHowToReportAnIncident() {
        Session.signIn()
        Session.menu(Session.startApp(), R.id.menu_report_incident)
        val screen = Host.launched(ReportIncidentActivity::class.java).get()

        // ConfiguracoesApp (stubs/backend/data.json) holds the message.
        Host.waitUntil("the message") {
            screen.findViewById<TextView>(R.id.textReportIncident).text.toString() ==
                "Conte o que aconteceu e a central entrará em contato."
        }
        // Closing finishes the activity rather than going to another screen.
        screen.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
    }
}
