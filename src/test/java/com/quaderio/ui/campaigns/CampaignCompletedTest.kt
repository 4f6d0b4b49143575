/*
 * Checks that a campaign-completed push, delivered while the main screen is open, brings up an
 * alert whose positive button opens the campaign's details. The campaign is made with
 * CampaignsTest.campaign for the driver's own city, with one goal of three completed rides. The
 * details should therefore show one goal under the title that helper gives.
 */
package com.quaderio.ui.campaigns

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.R
import com.quaderio.services.NotificationService
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.campaignsdetails.CampaignDetailsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CampaignCompletedTest {

    /** A campaign completed while the app is open: the main screen tells the driver, who opens the campaign's goals. */
    @Test
    fun completionPushedWhileOpenLeadsToTheCampaign() {
        // A city name made unique with the clock; the driver is tied to that city before signing
        // in.
        val city = Backend.create("Cidade", JSONObject().put("nome", "Done City ${System.nanoTime()}").put("status", true))
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        val campaign = CampaignsTest.campaign(city, JSONObject().put("Completed", JSONObject().put("quantity", 3)))
        Session.startApp()

        // The push is handed to a newly created NotificationService as FCM would, with the
        // campaign's id as campaignIds.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("fcm")
            .setData(mapOf("action" to "com.quaderio.CampaignCompleted", "campaignIds" to campaign)).build())
        Host.waitUntil("the campaign alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val details = Host.launched(CampaignDetailsActivity::class.java).get()
        // One goal row matches the single Completed criterion given above.
        Host.waitUntil("the campaign's goal") { details.findViewById<RecyclerView>(R.id.goals_recycler_view).childCount == 1 }
        assertEquals("Full week", details.findViewById<TextView>(R.id.title_campaign).text.toString())
    }
}
