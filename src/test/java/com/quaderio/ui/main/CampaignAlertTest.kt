/*
 * Delivers a campaign push to NotificationService while MainActivity is up and follows the dialog
 * it leads to. The negative button stores the campaign id in campaignAlertToLater, and a new
 * MainActivity offers it again. The positive button then opens CampaignDetailsActivity and clears
 * the stored id.
 */
package com.quaderio.ui.main

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.core.SessionManager
import com.quaderio.services.NotificationService
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.campaignsdetails.CampaignDetailsActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CampaignAlertTest {

    /** A campaign push while the app is open is offered on the main screen; later offers it again at the next start, check now opens it. */
    @Test
    fun campaignPushInTheForegroundIsOfferedOnTheMainScreen() {
        Session.signIn()
        Session.startApp()
        // The service is built and onMessageReceived is called directly, with the data a push
        // would carry: the CampaignCompleted action and one campaign id.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("driver")
            .setData(mapOf("action" to "com.quaderio.CampaignCompleted", "campaignIds" to "c1")).build())
        // The dialog can appear after the call returns, so the latest dialog is polled.
        Host.waitUntil("the campaign alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog

        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.waitUntil("the alert kept for later") { SessionManager.getInstance().campaignAlertToLater == "c1" }
        // setup runs the activity through create, start and resume, as a fresh launch does.
        Robolectric.buildActivity(MainActivity::class.java).setup() // the app opened again
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // A different dialog that is showing proves the second offer comes from the new start and
        // not from the first dialog.
        check(again !== alert && again.isShowing)
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.launched(CampaignDetailsActivity::class.java)
        // Opening the campaign clears the saved id, so the next start does not offer it again.
        assertNull(SessionManager.getInstance().campaignAlertToLater)
    }
}
