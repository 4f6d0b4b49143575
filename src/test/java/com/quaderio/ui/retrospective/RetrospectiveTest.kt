/*
 * Checks the yearly retrospective. The home dialog is shown directly and accepted, which opens a
 * WebView page for this driver and clears the dialog flag. Because Robolectric's WebView runs
 * nothing, the page is fetched over HTTP, and its share callback is called by hand. That callback
 * must lead to a chooser whose send intent carries one stream.
 */
package com.quaderio.ui.retrospective

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RetrospectiveTest {

    /** The home prompt opens the driver's year page, whose card the driver shares. */
    @Test
    fun driverSharesTheYearsRetrospective() {
        Session.signIn()
        val main = Session.startApp()
        // What HomePresenter asks of the panel in January, when the settings turn the retrospective on.
        Session.screen<HomeFragment>(main).showRetrospectiveDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val web = Host.launched(RetrospectiveActivity::class.java).get().findViewById<WebView>(R.id.webView)
        // Accepting clears the flag, so the prompt is not offered again.
        assertFalse(SessionManager.getInstance().isShowRetrospectiveDialog)

        // The load happens after launch, so the last loaded URL is polled until set.
        Host.waitUntil("the page opened") { shadowOf(web).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        // The page is told who the driver is and their session through query parameters.
        assertEquals(Session.driverId, page.getQueryParameter("userId"))
        assertEquals(ParseUser.getCurrentUser().sessionToken, page.getQueryParameter("sessionToken"))
        // Robolectric's WebView loads nothing: the page the back end serves answers the app's address.
        assertTrue(OkHttpClient().newCall(Request.Builder().url(page.toString()).build()).execute().isSuccessful)
        // The page's Share button hands the app its card, as Android.onResult.
        (shadowOf(web).getJavascriptInterface("Android") as RetrospectiveActivity.WebAppInterface).onResult("[\"$PNG\"]")
        // Holds the chooser caught inside the wait below, since nextStartedActivity returns each
        // start only once.
        var chooser: Intent? = null
        Host.waitUntil("the share sheet") { shadowOf(Host.app).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        @Suppress("DEPRECATION")
        assertEquals(1, sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    /**
     * A base64 string, sent as the only element of the JSON array passed to onResult.
     */
    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }
}
