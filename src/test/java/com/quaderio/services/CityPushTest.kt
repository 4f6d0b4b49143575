/*
 * Checks that a push sent from a city topic is shown only when that city is the driver's current
 * one. After signing in, starting the host and setting city A, a city B push must post nothing. A
 * city A push must post its titled notification.
 */
package com.quaderio.services

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.core.SessionManager
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityPushTest {

    /** A push sent to a city's topic shows only to that city's drivers (FirebaseManager's topic rule). */
    @Test
    fun cityPushShowsOnlyInThatCity() {
        Session.signIn()
        Host.start()
        SessionManager.getInstance().cityId = "cityA"
        // Each push creates a fresh NotificationService and calls onMessageReceived directly, with
        // the city's topic as the sender.
        fun push(city: String) = Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply {
                putString("from", "/topics/com.mobapps.driver.valedriver_cidade_$city")
                putString("title", "News of $city")
                putString("body", "Drive more")
            }))
        val posted = shadowOf(Host.app.getSystemService(NotificationManager::class.java))

        push("cityB")
        Thread.sleep(1000) // time enough for the push to be handled
        // The main looper is drained too, so nothing the city B push queued is still pending when
        // its absence is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(posted.allNotifications.isEmpty())
        push("cityA")
        Host.waitUntil("city A's news") { posted.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "News of cityA" } }
    }
}
