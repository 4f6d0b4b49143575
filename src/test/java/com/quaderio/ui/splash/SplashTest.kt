/*
 * Checks where the splash screen leads, by session and by the update the service asks for, with
 * real sign-ins against the back end. Signed-in tests start the host, log in through ParseUser and
 * open the splash. Signed-out tests use Host.startSignedOut, sometimes with integrations or
 * settings changed on the back end. The update gate is set either by a push handled by
 * NotificationService or directly on the SessionManager singleton. Each test then checks which
 * activity was launched, which dialog showed, or which state was left behind.
 */
package com.quaderio.ui.splash

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.services.NotificationService
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Where the launcher leads, by session and by the update the service asks for. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /**
     * Logs in a new driver after the host has started; the splash then finds that existing
     * session.
     */
    private fun signInDriver() {
        val phone = Backend.newPhone()
        Backend.createDriver(phone, "secret-123")
        Host.start()
        ParseUser.logIn(phone, "secret-123")
    }

    /**
     * A driver still signed in from an earlier session starts on the main screen, with no
     * update prompt while the service asks for this build's version.
     */
    @Test
    fun signedInDriverStartsOnTheMainScreen() {
        signInDriver()
        Host.open(SplashActivity::class.java)
        Host.launched(MainActivity::class.java)
        // No dialog of any kind was shown, so no update prompt and no notice.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** A forced update pushed to the driver blocks the next start, and its button opens the store. */
    @Test
    fun forcedUpdateBlocksTheStartAndOpensTheStore() {
        signInDriver()
        // A push asking for a forced update to 298, one above this build's version.
        val push = RemoteMessage.Builder("driver").addData("action", "forceUpdate").addData("versionCode", "298")
            .addData("intensity", "force").build()
        // The push goes through the service's own onMessageReceived before the splash opens, so
        // the splash reads the update request stored from it.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(push)

        val splash = Host.open(SplashActivity::class.java).get()
        assertEquals(splash.getString(R.string.update_needed), splash.findViewById<TextView>(R.id.connectionErrorMessage).text)
        splash.findViewById<View>(R.id.updateButton).performClick()
        // The update button starts a view intent on a market URI.
        assertEquals("market://details?id=com.example.app", shadowOf(splash).nextStartedActivity.dataString)
    }

    /** Where the service gives a Facebook app id, the SDK starts with it on the way to sign-in. */
    @Test
    fun facebookAppIdFromTheServiceStartsTheSdk() {
        val facebook = JSONObject().put("facebook", JSONObject().put("facebookApiKey", "100000000000000"))
        // Host starts with the integrations the back end returns for this build, which carry the
        // Facebook key.
        Host.startSignedOut(Backend.integrationsFor("facebook-build", JSONObject().put("integrations", facebook)))
        Host.open(SplashActivity::class.java)
        Host.launched(LoginActivity::class.java)
        // The SDK's application id equals the key from the service once sign-in is reached.
        assertEquals("100000000000000", FacebookSdk.getApplicationId())
    }

    /** An account with no driver behind it (a passenger's) is signed out and sent to sign-in. */
    @Test
    fun accountWithoutADriverIsSignedOut() {
        val phone = Backend.newPhone()
        // Only a user is created with the phone as user name; no Taxista row points at it.
        Backend.call("POST", "/users", JSONObject().put("username", phone).put("password", "secret-123"))
        Host.start()
        ParseUser.logIn(phone, "secret-123")
        Host.open(SplashActivity::class.java)
        Host.waitUntil("the notice") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.launched(LoginActivity::class.java)
        // Confirming the notice opens sign-in and leaves no user signed in.
        assertNull(ParseUser.getCurrentUser())
    }

    /** Settings whose social links lack a network still lead to sign-in. */
    @Test
    fun socialLinksWithoutANetworkStillStart() {
        // Works on the first ConfiguracoesApp row, kept whole so its socialNetworks can be put
        // back.
        val settings = Backend.call("GET", "/classes/ConfiguracoesApp").getJSONArray("results").getJSONObject(0)
        val path = "/classes/ConfiguracoesApp/" + settings.getString("objectId")
        Backend.call("PUT", path, JSONObject().put("socialNetworks", JSONObject().put("instagram", "https://instagram.example/driver")))
        // The settings are shared by all tests, so finally restores the earlier socialNetworks
        // even when the launch fails.
        try {
            Host.startSignedOut()
            Host.open(SplashActivity::class.java)
            Host.launched(LoginActivity::class.java)
        } finally {
            Backend.call("PUT", path, JSONObject().put("socialNetworks", settings.getJSONObject("socialNetworks")))
        }
    }

    /** The gate blocks only a forced update to a version above this build's (297). */
    @Test
    fun onlyAForcedNewerVersionBlocksTheStart() {
        // Two cases that must not block: a forced update to 297, which is no newer than this
        // build, and a reminder to 298, which is newer but not forced.
        for ((intensity, version) in listOf("force" to 297, "reminder" to 298)) {
            Host.startSignedOut()
            // Set after the host starts and before the splash opens, so the splash reads these
            // values on the way in.
            SessionManager.getInstance().apply { updateBlockIntensity = intensity; newerVersionCode = version }
            Host.open(SplashActivity::class.java)
            Host.launched(LoginActivity::class.java)
        }
    }
}
