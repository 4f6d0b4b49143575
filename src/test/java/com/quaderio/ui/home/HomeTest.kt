package com.quaderio.ui.home

import android.view.View
import com.quaderio.R
import com.quaderio.services.ForegroundService
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun status() = Backend.get("Taxista", Session.driverId).getJSONObject("status_condutor").getString("objectId")

    /** Job 14: the driver goes online where the GPS says, the service starts, then goes offline again. */
    @Test
    fun driverGoesOnlineAndOffline() {
        Session.signIn()
        val main = Session.startApp()
        val toggle = Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnStartWorking)

        toggle.performClick()
        Host.waitUntil("the driver online on the back end") { status() == ONLINE }
        val location = Backend.get("Taxista", Session.driverId).getJSONObject("localizacao")
        assertEquals(-23.5505, location.getDouble("latitude"), 1e-4)
        assertEquals(ForegroundService.actionUpdateNotification, Session.runService(ForegroundService::class.java).action)

        Host.waitUntil("the toggle usable again") { toggle.isEnabled }
        toggle.performClick()
        Host.waitUntil("the driver offline on the back end") { status() != ONLINE }
    }

    private companion object {
        const val ONLINE = "cqrjLFdxxo"
    }
}
