/*
 * Signs in, starts the host and hands four kinds of data message to a fresh NotificationService,
 * each time waiting for a posted notification that matches. A link must give one action, and an
 * image URL must give a big picture. A campaign action must use the new_campaigns title, and
 * bookedRideCanceled must use the canceled ride body.
 */
package com.quaderio.services

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushesTest {

    /** Each kind of push to a signed-in driver whose app is closed shows as a notification. */
    @Test
    fun pushesShowAsNotifications() {
        Session.signIn()
        Host.start()
        // The PNG constant is uploaded so that the image push carries a URL the app can fetch.
        val image = Backend.file("promo.png", android.util.Base64.decode(PNG, 0)).getString("url")
        val posted = shadowOf(Host.app.getSystemService(NotificationManager::class.java))
        fun push(vararg data: Pair<String, String>, shown: (Notification) -> Boolean) {
            // FCM starts the service and hands it the message.
            Robolectric.buildService(NotificationService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("driver").setData(mapOf(*data)).build())
            // Earlier pushes' notifications stay posted, so each predicate must single out its own
            // push's notification.
            Host.waitUntil("the notification of ${data.toList()}") { posted.allNotifications.any(shown) }
        }
        // Returns a predicate on the notification's title, so it can be reused and combined across
        // pushes.
        fun titled(title: String) = { n: Notification -> n.extras.getString(Notification.EXTRA_TITLE) == title }

        push("title" to "Bonus", "body" to "Ride more", "link" to "https://rides.example/bonus") { titled("Bonus")(it) && it.actions.size == 1 }
        push("title" to "Promo", "body" to "Look", "image" to image) { titled("Promo")(it) && it.extras.containsKey(Notification.EXTRA_PICTURE) }
        push("action" to "com.quaderio.CampaignCompleted", "campaignIds" to "c1,c2", shown = titled(Host.app.getString(R.string.new_campaigns)))
        push("action" to "bookedRideCanceled") { it.extras.getString(Notification.EXTRA_TEXT) == Host.app.getString(R.string.canceled_scheduled_ride_body) }
    }

    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }
}
