/*
 * Opens the share screen from the menu and waits for the driver id to show as the code. It then
 * taps share and picks the dialog's negative button. The next started activity is taken as a
 * chooser, and the text of its inner intent must contain the driver id.
 */
package com.quaderio.ui.share

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaderio.R
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /** The driver shares the code passengers ask for this driver with. */
    @Test
    fun driverSharesTheDriverCode() {
        Session.signIn()
        Session.menu(Session.startApp(), R.id.menu_share)
        val share = Host.launched(ShareActivity::class.java).get()

        // The code shown is the driver's own id.
        Host.waitUntil("the code") { share.findViewById<TextView>(R.id.driver_id_text).text.toString() == Session.driverId }
        share.findViewById<View>(R.id.share_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        var chooser: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so it is saved in chooser
        // the first time it is non-null.
        Host.waitUntil("the share sheet") { shadowOf(Host.app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The wrapped intent is the chooser's EXTRA_INTENT, read with the deprecated untyped
        // getParcelableExtra.
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The driver id only has to appear somewhere within the text.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(Session.driverId))
    }
}
