package com.quaderio.ui.driverpayment

import android.webkit.WebView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriverPaymentTest {

    /**
     * The menu's payment page opens with the app's bridge; the page (its script done here, as Robolectric's
     * WebView runs none) pays the platform as the driver the bridge names, which recharges a plan driver's wallet.
     * Only the site's own pages load with the bridge.
     */
    @Test
    @Suppress("DEPRECATION")
    fun paymentPageUsesTheBridgeToPayThePlatform() {
        Session.signIn(JSONObject().put("sistema_cobranca", Backend.pointer("SistemaCobrancaCondutor", "JAtgHaT10t")))
        val payment = Session.openFromMenu(Session.startApp(), R.id.menu_driver_payment, DriverPaymentActivity::class.java).get()
        val webView = payment.findViewById<WebView>(R.id.webView)
        val web = shadowOf(webView)
        Host.waitUntil("the payment page") { web.lastLoadedUrl == "https://driver.example/web/" }
        // A link to another site opens in the browser, away from the bridge; the site's own pages load here.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, "https://elsewhere.example/offer"))
        assertEquals("https://elsewhere.example/offer", shadowOf(payment).nextStartedActivity.dataString)
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(webView, "https://driver.example/web/history"))

        val http = OkHttpClient()
        val page = http.newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("app.getDriverId()") && page.contains("app.finish()"))
        val bridge = web.getJavascriptInterface("Android") as PaymentJavascriptInterface
        val post = { path: String, body: JSONObject ->
            val sent = body.put("driverId", bridge.getDriverId()).put("sessionToken", bridge.getSessionToken()).toString()
            http.newCall(Request.Builder().url("https://driver.example/web/$path").post(sent.toRequestBody("application/json".toMediaType())).build())
                .execute().use { JSONObject(it.body!!.string()) }
        }
        assertEquals(20.5, post("payments", JSONObject().put("amount", "20.5")).getDouble("balance"), 0.0)
        val wallet = Backend.call("GET", "/classes/Wallet?where=" + JSONObject().put("ownerId", Session.driverId)).getJSONArray("results")
        assertEquals(20.5, wallet.getJSONObject(0).getDouble("balance"), 0.0)
        shadowOf(payment).clickMenuItem(R.id.historyItem)
        assertEquals("https://driver.example/web/history", web.lastLoadedUrl)
        assertEquals(1, post("payments/list", JSONObject()).getJSONArray("payments").length())
        bridge.finish()
        Host.waitUntil("the payment screen closed") { payment.isFinishing }
    }
}
