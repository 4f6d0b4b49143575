/*
 * Checks a chat reply sent from the notification without the app's screens ever being started.
 * Only the sign-in is done, the notification is posted directly, and its reply action's pending
 * intent is sent with typed text. Passenger then reports hearing the reply and holds the stored
 * message.
 */
package com.quaderio.ui.chat

import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.ChatManager
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatReplyTest {

    /** A reply typed in the chat notification reaches the passenger, the app's process started for it alone. */
    @Test
    fun notificationReplyFromAColdStartReachesThePassenger() {
        val passenger = Passenger()
        Session.signIn()
        // The notification an earlier run of the app posted, which the system keeps.
        AppNotificationManager.showChatMessageNotification(Host.app, ChatManager.ChatMessage2(passenger.chatId, "Where are you?", System.currentTimeMillis()))
        val notifications = shadowOf(Host.app.getSystemService(NotificationManager::class.java))
        val reply = notifications.allNotifications.single().actions.single()
        val typed = Intent().also {
            // The typed text goes under the result key of the action's first remote input, as the
            // system fills in a reply.
            RemoteInput.addResultsToIntent(reply.remoteInputs, it, Bundle().apply { putCharSequence(reply.remoteInputs[0].resultKey, "Two minutes") })
        }
        // Sending the action's pending intent with the typed text as fill-in delivers the reply as
        // a tap would.
        reply.actionIntent.send(Host.app, 0, typed)

        Host.waitUntil("the reply at the passenger") { passenger.heard("Two minutes") }
        assertEquals("Two minutes", passenger.stored().getJSONObject(0).getString("mensagem"))
        // Once the reply is answered, the notification is removed.
        Host.waitUntil("the notification answered") { notifications.allNotifications.isEmpty() }
    }
}
