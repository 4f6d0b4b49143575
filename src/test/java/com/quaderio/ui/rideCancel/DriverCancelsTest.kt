/*
 * Checks a driver cancelling an accepted ride. From the passenger's card the driver opens the ride
 * details, cancels and confirms, and a WebView page from the back end takes the reason. Since
 * Robolectric's WebView runs no script, the test fetches the page, posts the answer the page would
 * send, then calls the bridge's finish. Home must come back, with the ride's status and reason
 * stored.
 */
package com.quaderio.ui.rideCancel

import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.ridedetail.RideDetailFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DriverCancelsTest {

    /** From the ride's details the driver cancels; the back end's page takes the reason, and home returns. */
    @Test
    fun driverCancelsWithAReason() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        // Accepts a ride and returns the main activity that shows it.
        val main = Ride.accept()
        // The card fills in asynchronously, so the passenger's name is awaited before going on.
        Host.waitUntil("the passenger's card") { main.findViewById<TextView>(R.id.client_name_text_view)?.text == Requests.passengerName }
        main.findViewById<View>(R.id.btn_ride_details).performClick()
        val details = Session.screen<RideDetailFragment>(main).requireView().findViewById<View>(R.id.btn_cancel_ride)
        // The button may be laid out but not yet visible, and clicking early would do nothing.
        Host.waitUntil("the cancel button") { details.isShown }
        details.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val web = Session.screen<RideCancelFragment>(main).requireView().findViewById<WebView>(R.id.webView)
        Host.waitUntil("the page") { shadowOf(web).lastLoadedUrl != null }
        // What the page does once the driver picks a reason (Robolectric's WebView runs no script).
        val url = shadowOf(web).lastLoadedUrl
        val client = OkHttpClient()
        // The page served at that address must mention a reason.
        assertTrue(client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string().contains("reason") })
        val page = Uri.parse(url)
        // The answer reuses the page's own rideId, type and sessionToken from its query.
        val answer = JSONObject().put("rideId", page.getQueryParameter("rideId")).put("type", page.getQueryParameter("type"))
            .put("sessionToken", page.getQueryParameter("sessionToken")).put("reason", "Problem with the vehicle")
        // substringBefore drops ".html" and everything after it, query included, so the POST goes
        // to the same path without the page suffix.
        client.newCall(Request.Builder().url(url.substringBefore(".html"))
            .post(answer.toString().toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        (shadowOf(web).getJavascriptInterface("Android") as RideCancelFragment.JavascriptBridge).finish()

        Session.screen<HomeFragment>(main)
        val ride = Backend.get("Corrida", Ride.id)
        assertEquals("CanceledByDriver", ride.getJSONObject("status").getString("objectId"))
        assertEquals("Problem with the vehicle", ride.getString("cancelReason"))
    }
}
