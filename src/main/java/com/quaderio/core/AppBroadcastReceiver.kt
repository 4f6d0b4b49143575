/*
 * Dispatches on the intent's action. The chat reply builds a message and sends it through
 * ChatManager. The reject action dismisses the request and calls RideManager. Shut-down tells
 * ForegroundService the stop is intended, then stops it. The reminder action shows the
 * notification using the extras ScheduledRideReminder put in. Network work goes through runAsync,
 * which keeps the broadcast open with goAsync on an IO coroutine until the block ends or throws.
 * Other actions are ignored.
 */
package com.quaderio.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quaderio.services.ForegroundService
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Takes the actions of the app's own notifications (chat reply, ride request reject, shut down)
 * and the scheduled ride reminder alarms. The sends run after onReceive returns, under goAsync.
 */
class AppBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive: action:${intent.action}")
        when (intent.action) {
            ACTION_REPLY_CHAT -> {
                // A reply intent without reply text returns here, sending nothing and leaving the
                // notification in place.
                val text = AppNotificationManager.getReplyText(intent)?.toString() ?: return
                val message = ChatManager.ChatMessage2(
                    chatId = intent.getStringExtra("chatId"),
                    message = text,
                    time = Date().time,
                    direction = ChatManager.MessageDirection.SEND,
                    isSecondRide = intent.getBooleanExtra("isSecondRide", false)
                )
                runAsync {
                    // After a cold start no chat is joined yet: the settings the send reads are
                    // loaded, the reply's chat is joined, and the send waits for its connection.
                    if (!ChatManager.isLiveQueryConnected) {
                        AppConfigManager.loadConfig()
                        message.chatId?.let {
                            if (message.isSecondRide) ChatManager.startSecondRideChatListener(it)
                            else ChatManager.startPrimaryChatListener(it)
                        }
                        // Polls every 200 ms for up to CONNECT_TIMEOUT_MS, about 40 checks; on
                        // timeout it yields null and the send below is still attempted.
                        withTimeoutOrNull(CONNECT_TIMEOUT_MS) { while (!ChatManager.isLiveQueryConnected) delay(200) }
                    }
                    val result = ChatManager.sendMessage(message)
                    Log.d(TAG, "reply_chat: $result")
                    // The chat notification waits on its reply field until it is replaced or
                    // removed.
                    AppNotificationManager.cancelGeneralNotification(context)
                }
            }

            ACTION_REJECT_RIDE_REQUEST -> {
                // Stops the alert and the countdown first, so the timeout cannot reject it again.
                AppNotificationManager.dismissRideRequestNotification(context)
                runAsync { RideManager.rejectRide(null, false) }
            }

            ACTION_SHUT_DOWN -> {
                // Marks the stop as the driver's own, so the service does not log it as a kill.
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcastSync(Intent(ForegroundService.actionKillService))
                // Comes after sendBroadcastSync, which returns only once the local receivers have
                // run, so the service already has the flag when it is stopped.
                context.stopService(Intent(context, ForegroundService::class.java))
            }

            ScheduledRideReminder.ACTION_SCHEDULED_RIDE_REMINDER -> {
                // Missing date or time extras show as empty text rather than failing.
                AppNotificationManager.showScheduledRideReminder(
                    context,
                    intent.getStringExtra(ScheduledRideReminder.EXTRA_TIME).orEmpty(),
                    intent.getStringExtra(ScheduledRideReminder.EXTRA_DATE).orEmpty()
                )
            }
        }
    }

    private fun runAsync(block: suspend () -> Unit) {
        // goAsync works only while onReceive is running, so runAsync must be called from it
        // synchronously; the receiver stays alive until finish.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally, so the pending broadcast is released on success, failure or
                // cancellation alike.
                pendingResult.finish()
            }
        }
    }

    companion object {
        private const val TAG = "AppBroadcastReceiver"
        private const val ACTION_REPLY_CHAT = "reply_chat"
        private const val ACTION_REJECT_RIDE_REQUEST = "reject_ride_request"
        private const val ACTION_SHUT_DOWN = "ACTION_SHUT_DOWN"
        private const val CONNECT_TIMEOUT_MS = 8_000L
    }
}
