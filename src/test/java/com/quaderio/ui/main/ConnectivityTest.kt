/*
 * Puts an online driver on the main screen, then takes the network away and turns airplane mode
 * on. Each of these must show its own notice.
 */
package com.quaderio.ui.main

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.quaderio.R
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {

    /** Losing the network and turning airplane mode on show their notices on the main screen. */
    @Test
    fun mainScreenTellsOfNetworkAndAirplaneMode() {
        Session.signIn()
        val main = Session.startApp()
        Session.goOnline(main)
        val connectivity = Host.app.getSystemService(ConnectivityManager::class.java)
        // Every registered network callback is told that the active network was lost, as happens
        // when the connection drops.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        Host.waitUntil("the no-network notice") { main.findViewById<View>(R.id.notice_no_network).visibility == View.VISIBLE }
        // The state extra set to true marks airplane mode as turned on.
        Host.app.sendBroadcast(Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true))
        Host.waitUntil("the airplane notice") { main.findViewById<View>(R.id.notice_airplane_mode).visibility == View.VISIBLE }
    }
}
