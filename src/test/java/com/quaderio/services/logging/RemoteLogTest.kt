/*
 * Brings a driver online and destroys what goOnline returns. It then polls the Realtime Database
 * REST endpoint for the day's log of this installation. The test passes once the log holds
 * deviceDetails and an entry with the service-killed message.
 */
package com.quaderio.services.logging

import com.google.firebase.FirebaseApp
import com.parse.ParseInstallation
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RemoteLogTest {

    /** Android ending an online driver's service is logged, with the device, in the day's remote log. */
    @Test
    fun serviceEndedByTheSystemIsLoggedRemotely() {
        Session.signIn()
        Session.goOnline(Session.startApp()).destroy()

        val day = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        val device = ParseInstallation.getCurrentInstallation().installationId
        // Appending .json to a database path reads that path as JSON through the REST API.
        val url = "${FirebaseApp.getInstance().options.databaseUrl}/logs/valedriver/$day/$device.json"
        var log = JSONObject()
        Host.waitUntil("the log on the server") {
            // The REST API answers null for an absent path; it becomes {} so JSONObject parses it
            // and polling continues.
            log = JSONObject(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string().replace("^null$".toRegex(), "{}"))
            log.has("deviceDetails") && log.keys().asSequence().any { log.get(it).toString().contains("System killed the service!") }
        }
    }
}
