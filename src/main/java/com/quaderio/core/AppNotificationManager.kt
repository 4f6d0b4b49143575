/*
 * Builds and posts the app's system notifications for chat messages, ride status, incoming ride
 * requests, scheduled ride reminders, campaigns and custom or generic pushes, and relays some
 * events to in-app listeners through local broadcasts. Every notification is posted through
 * postNotification, and most use a small set of fixed IDs, so a newer notification of the same
 * kind replaces the one already shown. On Android O and later the channels these builders name
 * must first be registered by createNotificationChannels. The ride request flow keeps state
 * between calls: showRideRequestNotification stores its builder, starts a looping sound and
 * vibration, then starts a RideCountdownTimer that rewrites the notification every second until
 * dismissRideRequestNotification or the timer's onFinish tears it all down. Image notifications
 * are posted later by NotificationImageTarget, once the bitmap has loaded.
 */
package com.quaderio.core

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quaderio.MobAppsApplication
import com.quaderio.R
import com.quaderio.ui.campaigns.CampaignsActivity
import com.quaderio.ui.campaignsdetails.CampaignDetailsActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.PendingIntentFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A singleton, so the ride request fields below are process-wide and are shared with the nested
 * RideCountdownTimer, which reads and writes them directly.
 */
object AppNotificationManager {


    private const val TAG = "AppNotificationManager"

    /**
     * All channels available as IDs.
     */
    private const val DRIVER_STATUS_CHANNEL_ID = "DRIVER_STATUS_CHANNEL_IDcom.example.taxiapp"

    private const val RIDE_CHANNEL_ID = "RIDE_CHANNEL_IDcom.example.taxiapp"

    private const val COMMON_CHANNEL_ID = "COMMON_CHANNEL_IDcom.example.taxiapp"

    private const val SCHEDULED_RIDE_REMINDER_CHANNEL_ID = "SCHEDULED_RIDE_REMINDER_CHANNEL_IDcom.example.taxiapp"
    /**
     * Used only as the group key of ride request notifications, not as an intent action in this
     * object.
     */
    private const val NEW_RIDE_REQUEST_ACTION = "com.example.taxiapp.NEW_RIDE_REQUEST"

    /**
     * Action of the local broadcast that showCampaignsNotification sends while the app is in the
     * foreground; receivers read the IDs from the "campaignIds" extra as an ArrayList.
     */
    const val CAMPAIGN_COMPLETED_ACTION = "com.quaderio.CampaignCompleted"

    /**
     * The same key must be used to build the RemoteInput in showChatMessageNotification and to
     * read the typed reply in getReplyText, or the reply comes back null.
     */
    private const val KEY_TEXT_REPLY = "key_text_reply"

    /**
     * Shared by chat and campaign notifications, so either one replaces the other, and
     * cancelGeneralNotification removes whichever is showing.
     */
    private const val GENERAL_NOTIFICATION_ID = 340
    /**
     * Used when the ride request is posted, when each timer tick reposts it, and when it is
     * cancelled, so all three act on the same notification.
     */
    private const val RIDE_REQUEST_NOTIFICATION_ID = 341

    private const val SCHEDULED_REMINDER_NOTIFICATION_ID = 342

    /**
     * Used by showCustomNotification both when it posts at once and when it posts from the image
     * target, so custom notifications replace each other.
     */
    private const val IMAGE_NOTIFICATION_ID = 343

    /**
     * Kept so the timer can rebuild the same notification with a new countdown text. Setting it to
     * null stops tick updates without stopping the timer.
     */
    var rideRequestBuilder: NotificationCompat.Builder? = null

    /**
     * At most one timer runs, because startRideTimer cancels the previous one before it stores the
     * new one.
     */
    var rideTimer: CountDownTimer? = null

    /**
     * Held so stopAlert can cancel the repeating vibration that startAlert started.
     */
    var vibrator: Vibrator? = null

    /**
     * Held so a later startAlert or stopAlert can reach the looping player.
     */
    var alertPlayer: MediaPlayer? = null


    /**
     * Set to the full duration when the timer starts, updated on each tick, and set to null when
     * the timer finishes.
     */
    var remainingTimeMillis: Long? = null

    /**
     * The configured timeAccept is passed as milliseconds. For example, 30000 gives a 30 second
     * window with a tick about every second.
     */
    private fun startRideTimer(context: Context) {
        val millisInFuture = AppConfigManager.getConfig().timeAccept.toLong()

        remainingTimeMillis = millisInFuture
        // Start the new timer for the requested duration.
        rideTimer?.cancel()
        // Cancelling the old timer first keeps two timers from reposting the same notification and
        // from both calling onFinish.
        rideTimer = RideCountdownTimer(
            context = context,
            millisInFuture = millisInFuture,
        ).also { it.start() }
    }


    /**
     * Starts the alert for a pending ride request; the vibration and the sound both repeat until
     * stopAlert is called.
     */
    private fun startAlert(context: Context) {
        Log.d(TAG, "startAlert: ")
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Waveform timings alternate off and on: wait 0 ms, vibrate 3000 ms, pause 1000 ms. Repeat
        // index 0 loops the whole pattern until vibrator.cancel().
        val timings = longArrayOf(0, 3000, 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator?.vibrate(VibrationEffect.createWaveform(timings, 0))
        else @Suppress("DEPRECATION")
        vibrator?.vibrate(timings, 0)

        try {
            // Access raw resources directly
            alertPlayer?.release()
            // MediaPlayer.create returns null if the resource cannot be prepared; in that case the
            // apply block below is skipped and only the vibration runs.
            alertPlayer = MediaPlayer.create(context, R.raw.alert)


            alertPlayer?.apply {
                // Play the alert through the music stream
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                // Looping keeps the sound going until stopAlert stops it or the countdown
                // finishes.
                isLooping = true
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called both on dismissal and when the countdown ends. The alertPlayer reference is not
     * cleared here, and startAlert releases it again before making a new one.
     */
    private fun stopAlert() {
        Log.d(TAG, "stopAlert: ")

        vibrator?.cancel()

        try {
            alertPlayer?.apply {
                // Stop and release run only when the player is currently playing.
                if (this.isPlaying) {
                    stop()
                    release() // Release the resources to free up memory
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Removes a posted notification by ID. Nothing happens if no notification with that ID is
     * showing.
     */
    @SuppressLint("MissingPermission")
    private fun cancelNotification(context: Context, id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }

    /**
     * Retrieves an activity pending intent.
     *
     * @param flags an (optional) int to customize the pending intent.
     * @return the pending intent.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun Context.getActivityPendingIntent(
        intent: Intent,
        flags: Int = PendingIntent.FLAG_UPDATE_CURRENT,
        requestCode: Int = 0
    ): PendingIntent {
        Log.d(TAG, "getActivityPendingIntent:")
        // On API 31 and up FLAG_IMMUTABLE is ORed into the caller's flags. The default
        // FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE. Callers that already
        // pass an immutable flag get the same value, because OR is idempotent.
        var newFlags: Int = flags
        // Check if the SDK version is 31 or above
        newFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Add or combine the additional flag to the existing flags
                newFlags or PendingIntent.FLAG_IMMUTABLE
            } else {
                // Keep the original flags if the SDK version is below 31
                newFlags
            }
        Log.d(TAG, "getActivityPendingIntent: flags:$newFlags")
        return PendingIntent.getActivity(
                this,
                requestCode,
                intent,
                newFlags
            )
    }

    /**
     * On API 31 and up this adds FLAG_MUTABLE instead of FLAG_IMMUTABLE. A mutable PendingIntent
     * lets the system attach RemoteInput reply text to the broadcast intent, as the chat reply
     * action needs.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun Context.getBroadcastPendingIntent(
        intent: Intent,
        flags: Int = PendingIntent.FLAG_UPDATE_CURRENT,
        requestCode: Int = 0
    ): PendingIntent {
        // Check if the SDK version is 31 or above
        val newFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Add or combine the additional flag to the existing flags
                flags or PendingIntent.FLAG_MUTABLE
            } else {
                // Keep the original flags if the SDK version is below 31
                flags
            }
        return PendingIntent
            .getBroadcast(this, requestCode, intent, newFlags)
    }

    /**
     * Posting with an ID that is already showing updates that notification in place instead of
     * adding a new one.
     */
    @SuppressLint("MissingPermission")
    private fun postNotification(context: Context, notification: Notification, id: Int) {
        with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
            // Sends the notification.
            notify(id, notification)
        }
    }

    /**
     * Posts the chat notification with an inline reply action, then records the message and
     * notifies in-app listeners, in that order.
     */
    fun showChatMessageNotification(context: Context, message: ChatManager.ChatMessage2) {
        Log.d(TAG, "showIncomingChatMessageNotification: ")

        val replyLabel = context.getString(R.string.notification_reply_label)

        val remoteInput = RemoteInput.Builder(KEY_TEXT_REPLY)
            .setLabel(replyLabel).build()

        // The reply goes to AppBroadcastReceiver with action "reply_chat" and the chat identifiers
        // as extras. The receiver can get the typed text with getReplyText.
        val replyIntent = Intent(context.applicationContext, AppBroadcastReceiver::class.java)
        replyIntent.action = "reply_chat"
        replyIntent.putExtra("chatId", message.chatId)
        replyIntent.putExtra("isSecondRide", message.isSecondRide)
        // The fixed request codes (124 here, 123 for the reply) with FLAG_UPDATE_CURRENT mean each
        // new chat notification updates the same PendingIntents, so their extras come from the
        // latest message.
        val clickIntent = context.applicationContext.getActivityPendingIntent(
            MainActivity.getChatIntent(context, message.isSecondRide),
            requestCode = 124
        )


        // Broadcast pending intent for the reply button. This is provided to the
        // reply action.
        val replyPendingIntent =
            context.applicationContext.getBroadcastPendingIntent(replyIntent, requestCode = 123)


        val replyAction = NotificationCompat.Action.Builder(
            R.drawable.ic_menu_send, replyLabel,
            replyPendingIntent
        ).addRemoteInput(remoteInput).build()

        // The title depends only on whether the message text is blank: blank text selects
        // driver_message_received, and any other text selects passenger_message_recieved.
        val title = if(message.message.isBlank())
            context.getString(R.string.driver_message_received)
        else
            context.getString(R.string.passenger_message_recieved)
        // We get the builder for the notification.
        val builder = NotificationCompat.Builder(context, COMMON_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(message.message)
            .setContentIntent(clickIntent)
            .setSmallIcon(
                R.drawable.ic_menu_send
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .addAction(replyAction).setCategory("call").setAutoCancel(true)

        // The sound depends on the message notification setting.
        if (SessionManager.getInstance().isMessageNotificationSound) {
            // A sound set on the builder applies only below Android O. From O on, the sound comes
            // from COMMON_CHANNEL_ID's channel settings.
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        } else {
            builder.setSound(null)
        }

        builder.setVibrate(longArrayOf(0, 150))
        val notification = builder.build()
        postNotification(context, notification, GENERAL_NOTIFICATION_ID)

        (context.applicationContext as MobAppsApplication?)?.run {
            SessionManager.getInstance().lastMessage = message
            val intent = Intent("ACTION_NEW_MESSAGE_CHAT")
            val genericIntent = Intent("ACTION_NEW_MESSAGE_CHAT")

            intent.putExtra("isSecondRide", message.isSecondRide)
            genericIntent.putExtra("isSecondRide", message.isSecondRide)

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            LocalBroadcastManager.getInstance(this).sendBroadcast(genericIntent)
        }
    }

    /**
     * Forwards a data notification object to in-app listeners on "ACTION_NEW_NOTIFICATION" without
     * posting any system notification.
     */
    fun broadcastNewNotification(context: Context, notification: com.quaderio.data.Notification) {
        (context.applicationContext as MobAppsApplication?)?.let { app ->
            val intent = Intent("ACTION_NEW_NOTIFICATION")
            intent.putExtra("notification", notification)
            LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
        }
    }

    /**
     * The caller's intent becomes the content action. FLAG_CANCEL_CURRENT replaces any earlier
     * PendingIntent that matches it, so stale extras are not reused.
     */
    fun showCustomNotification(
        context: Context,
        title: String = "",
        message: String = "",
        image: String = "",
        link: String = "",
        intent: Intent
    ) {
        val pi = context.getActivityPendingIntent(intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT))
        val builder = NotificationCompat.Builder(context, COMMON_CHANNEL_ID)
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_motorista)
            .setVibrate(longArrayOf(0, 250, 500, 1000, 100, 100, 100))  // vibration patterns
            .setContentIntent(pi)
        // A non-empty link adds a "check now" action that opens the URL with ACTION_VIEW; a
        // blank-but-not-empty link still adds the action.
        if (link.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            val pi = context.getActivityPendingIntent(intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT))
            builder.addAction(
                android.R.drawable.ic_menu_view,
                context.getString(R.string.check_now),
                pi
            )
        }

        // With an image, posting is left to NotificationImageTarget once Glide delivers the
        // bitmap. The target posts only in onResourceReady, so if the load fails no notification
        // is shown.
        if (image.isNotBlank()) {
            Glide.with(context)
            .asBitmap()
            .load(image)
            .into(NotificationImageTarget(builder,  context))




        } else {
            val notification = builder.build()
            postNotification(
                context,
                notification,
                IMAGE_NOTIFICATION_ID
            )
        }
    }

    /**
     * Cancels ID 340, which removes whichever chat or campaign notification is currently shown.
     */
    fun cancelGeneralNotification(context: Context) {
        cancelNotification(context, GENERAL_NOTIFICATION_ID)
    }

    fun showRideNotification(
        context: Context,
        rideId: String,
        isFromParkingArrival: Boolean,
        description: String = "",
    ) {
        // Chooses between a plain ride status change and the parking-arrival message; both post
        // under ID 33.
        if (!isFromParkingArrival) {
            context.getActivityPendingIntent(
                MainActivity.getRideStatusIntent(context)
            )
            val builder = NotificationCompat.Builder(context, RIDE_CHANNEL_ID)
            builder.setSmallIcon(R.drawable.ic_motorista)
                .setContentTitle(context.getString(R.string.ride_status_change))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory("call")
                .setAllowSystemGeneratedContextualActions(false)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(0, 250, 500, 1000, 100, 100, 100))
            val notification = builder.build()
            // ID 33 is shared with the parking-arrival branch and with showGenericNotification, so
            // any of these replaces the others.
            postNotification(context, notification, 33)

        } else {
            // The parking-arrival branch (a cancelled second ride) stops that ride's chat before it
            // notifies.
            ChatManager.stopChatForRide(rideId)


            // The parking-arrival notification opens the main screen when tapped.
            val intent = MainActivity.getMainIntent(context)

            val pi = context.getActivityPendingIntent(intent, PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT))
            val builder = NotificationCompat.Builder(context, RIDE_CHANNEL_ID)
                .setContentIntent(pi)
                .setContentTitle(context.getString(R.string.arrival_parking_title))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_motorista)
            // A blank description uses the fixed arrival message. Otherwise the description fills
            // the arrival_client_parking format string.
            if (description.isBlank()) {
                builder.setContentText(context.getString(R.string.arrival_parking_message))
            } else {
                builder.setContentText(context.getString(R.string.arrival_client_parking, description))
            }
            val notification = builder.build()
            postNotification(
                context,
                notification,
                33
            )
        }
    }

    /**
     * Shows an incoming ride request with accept and reject actions, then starts the alert and the
     * acceptance countdown. It stays active until dismissRideRequestNotification is called or the
     * timer finishes.
     */
    fun showRideRequestNotification(context: Context) {


        val intent = MainActivity.getRideRequestIntent(context)
        val pi = context.getActivityPendingIntent(intent)
        val builder = NotificationCompat.Builder(context, RIDE_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_motorista)
            .setContentTitle(context.getString(R.string.ride_requestNoun))
            .setContentText(context.getString(R.string.ride_request_notification_message))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory("call")
            .setAllowSystemGeneratedContextualActions(false)
            .setAutoCancel(true)
            .setGroup(NEW_RIDE_REQUEST_ACTION)
            .setVibrate(longArrayOf(0, 250, 500, 1000, 100, 100, 100))

        // The builder is stored before the actions are added. Because it is the same object, every
        // rebuild in onTick still carries the content intent and both actions.
        rideRequestBuilder = builder

        // Accept uses the same PendingIntent as a tap on the notification, so both open the ride
        // request screen.
        builder.setContentIntent(pi).addAction(
            R.drawable.ic_accept,
            context.resources.getString(R.string.RideRequest),
            pi
        )
        // Make a broadcast intent that rejects the ride request.
        val rejectIntent = Intent(context, AppBroadcastReceiver::class.java)
        rejectIntent.action = "reject_ride_request"

        // The 0 here fills the flags parameter, not the request code, so on API 31 and up the
        // flags are only FLAG_MUTABLE and the request code stays 0.
        val discardPendingIntent = context
            .getBroadcastPendingIntent(rejectIntent, 0)

        // Add a reject action to the notification
        builder.addAction(
            R.drawable.ic_dismiss,
            context.resources.getString(R.string.Reject),
            discardPendingIntent
        )

        val notification = builder.build()

        postNotification(
            context,
            notification,
            RIDE_REQUEST_NOTIFICATION_ID
        )
        // The alert starts after the notification is posted and keeps going until stopAlert is
        // called.
        startAlert(context)
        // Posting to the main looper creates the CountDownTimer on a thread that has a Looper. Its
        // callbacks then run on the main thread even when this method is called from a background
        // thread.
        Handler(Looper.getMainLooper()).post {
            startRideTimer(context)
        }

    }


    /**
     * Builds the reminder text by putting time and date, unformatted, into a fixed message.
     * BigTextStyle lets the long text expand instead of being cut to one line.
     */
    fun showScheduledRideReminder(
        context: Context,
        time: String,
        date: String
    ) {
        Log.d(TAG, "showScheduledRideReminderNotification: ")


        val message =
            "Olá, estamos passando para lembrar que você tem uma corrida agendada às $time do dia $date"

        val builder = NotificationCompat.Builder(context, SCHEDULED_RIDE_REMINDER_CHANNEL_ID)
            .setContentTitle("Corrida Agendada")
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_scheduled_ride)

        val notification = builder.build()

        // A failure while posting is logged and swallowed, so the caller never sees an exception
        // from the reminder.
        try {

            postNotification(
                context,
                notification,
                SCHEDULED_REMINDER_NOTIFICATION_ID
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "showScheduledRideReminderNotification: fail:${e.message}")
        }

    }
    /**
     * Posts a notification the caller already built under the caller's ID. If that ID is one of
     * the fixed IDs above, it replaces the notification of that kind.
     */
    fun showNotificationWithId(context: Context, notification: Notification, notificationId: Int) {

        postNotification(
            context,
            notification,
            notificationId
        )
    }

    /**
     * The order matters: the alert stops, then the timer is cancelled so neither a later tick can
     * repost the notification nor onFinish reject the ride as expired, and only then is the
     * notification removed.
     */
    fun dismissRideRequestNotification(context: Context) {
        Log.d(TAG, "showRideRequestNotification: ")

        stopAlert()

        rideTimer?.cancel()
        rideTimer = null
        rideRequestBuilder = null
        cancelNotification(context, RIDE_REQUEST_NOTIFICATION_ID)
    }

    /**
     * Returns the ongoing availability notification without posting it; the caller decides how to
     * show it. Both modes open the main screen when tapped.
     */
    fun getAvailabilityNotification(context: Context, workingMode: Boolean): Notification {

        Log.d(TAG, "getAvailabilityNotification: workingMode=$workingMode")
        val builder = NotificationCompat.Builder(
            context, DRIVER_STATUS_CHANNEL_ID
        )

            .setTicker(context.resources.getString(R.string.app_name))
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(
                context.getString(R.string.keep_motorista_running)
            )
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setSmallIcon(R.drawable.ic_motorista)
            .setOngoing(true)

        // In working mode the title becomes "busy" and no shutdown action is offered.
        if (workingMode) {
            builder.setContentTitle(
                context.getString(R.string.busy)
            )
            val mainIntent = MainActivity.getMainIntent(context)
            val pfMainIntent = context.getActivityPendingIntent(mainIntent)
            builder.setContentIntent(pfMainIntent)
        } else {
            // Create an intent to open the main activity.
            val mainIntent = MainActivity.getMainIntent(context)
            val pfMainIntent = context.getActivityPendingIntent(
                mainIntent
            )
            // Assign the main intent to the notification click.
            builder.setContentIntent(pfMainIntent)


            // Outside working mode a shutdown action sends ACTION_SHUT_DOWN to
            // AppBroadcastReceiver, using the mutable broadcast PendingIntent with request code 0.
            val intent = Intent(context, AppBroadcastReceiver::class.java)
            intent.setAction("ACTION_SHUT_DOWN")

            // Create a PendingIntent for the broadcast
            val pendingIntent = context.getBroadcastPendingIntent(intent)


            builder.addAction(
                R.drawable.ic_shutdown,
                context.resources.getString(R.string.shutdown),
                pendingIntent
            )
        }


        return builder.build()
    }

    /**
     * Returns null when the intent has no RemoteInput results or no text under KEY_TEXT_REPLY.
     */
    fun getReplyText(intent: Intent): CharSequence? {
        return RemoteInput.getResultsFromIntent(intent)
            ?.getCharSequence(KEY_TEXT_REPLY)
    }


     /**
      * Registers the four channels the builders refer to. Below Android O nothing is created,
      * because notifications there do not use channels. Creating a channel that already exists
      * updates its name and description, but the system keeps the importance already set.
      */
     fun createNotificationChannels(context: Context) {
        Log.d(TAG, "initialize: creating channel")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registers notification channels, which can be used later by individual notifications.
            val notificationManager =
                context.getSystemService(
                    NotificationManager::class.java
                )

            // Main channel for the status of the driver availability.
            val driverStatusChannel = NotificationChannel(
                DRIVER_STATUS_CHANNEL_ID,
                context.getString(R.string.my_service_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            driverStatusChannel.description =
                context.getString(R.string.my_service_channel_name)

            // The driver status channel uses low importance, so the ongoing availability
            // notification stays quiet.
            notificationManager?.createNotificationChannel(driverStatusChannel)

            // Common channel.
            val commonChannel = NotificationChannel(
                COMMON_CHANNEL_ID,
                context.getString(R.string.common_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            commonChannel.description =
                context.getString(R.string.my_service_channel_name)

            notificationManager?.createNotificationChannel(commonChannel)


            // Ride channel.
            val rideChannel = NotificationChannel(
                RIDE_CHANNEL_ID,
                context.getString(R.string.ride_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            // The ride channel uses high importance with lights and vibration, so ride requests
            // and status changes can appear as heads-up notifications.
            rideChannel.description = context.getString(R.string.my_service_channel_description)
            rideChannel.enableLights(true)
            rideChannel.enableVibration(true)
            rideChannel.lightColor = Color.BLUE
            notificationManager?.createNotificationChannel(rideChannel)


            // Scheduled ride reminder channel.
            val scheduledRideReminderChannel = NotificationChannel(
                SCHEDULED_RIDE_REMINDER_CHANNEL_ID,
                context.getString(R.string.scheduled_ride_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            scheduledRideReminderChannel.description =
                context.getString(R.string.scheduled_ride_channel_description)
            notificationManager?.createNotificationChannel(scheduledRideReminderChannel)
        }
    }

    /**
     * If the app is in the foreground, only a local broadcast is sent and the method returns
     * before any system notification is built.
     */
    fun showCampaignsNotification(
        context: Context,
        campaignIds: List<String>,
    ) {

        if (MobAppsApplication.isAppInForeground()) {
            (context.applicationContext)?.let { app ->
                val intent = Intent(CAMPAIGN_COMPLETED_ACTION)
                intent.putExtra("campaignIds", ArrayList(campaignIds))
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
            }
            return
        }

        // Exactly one ID opens its details screen. Any other count, including an empty list, opens
        // the campaign list.
        val intent = if (campaignIds.size == 1)
            Intent(
                context,
                CampaignDetailsActivity::class.java
            ).also {
                it.putExtra("CAMPAIGN_KEY_ID", campaignIds[0])
            }
        else
            Intent(
                context,
                CampaignsActivity::class.java
            )

        // Request code 124 is also used by the chat click intent. These PendingIntents stay
        // separate because their intents target different activities.
        val clickIntent = context.applicationContext.getActivityPendingIntent(
            intent,
            requestCode = 124
        )
        val builder = NotificationCompat.Builder(context, COMMON_CHANNEL_ID)

        builder.setContentTitle(context.getString(R.string.new_campaigns))
        builder.setContentText(context.getString(R.string.check_out_cashbacks))
        builder.setContentIntent(clickIntent)
        builder.setSmallIcon(
            R.drawable.ic_cashback_notification
        )
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCategory("call")
        builder.setAutoCancel(true)
        builder.setVibrate(longArrayOf(0, 150))
        val notification = builder.build()
        // Posted under the general ID, so it replaces any chat notification currently showing, and
        // the reverse.
        postNotification(context, notification, GENERAL_NOTIFICATION_ID)
    }


    /**
     * A null title falls back to the default notification title. The notification is posted under
     * ID 33, shared with ride notifications.
     */
    fun showGenericNotification(
        context: Context,
        title: String?,
        message: String,
        intent: Intent
    ) {
        val pi =
            context.getActivityPendingIntent(
                intent,
                PendingIntentFlags.INSTANCE.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT)
            )

        val builder = NotificationCompat.Builder(context, COMMON_CHANNEL_ID)
            .setContentIntent(pi)
            .setContentTitle(title ?: context.getString(R.string.notification_title))
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_motorista)
        val notification = builder.build()
        postNotification(
            context,
            notification,
            33
        )
    }

    /**
     * Ticks every 1000 ms for the configured duration. It reposts the ride request notification
     * with the seconds left and rejects the ride when time runs out.
     */
    class RideCountdownTimer(
        private val context: Context,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Called every second with remaining time
            Log.d(TAG, "onTick: ")

            remainingTimeMillis = millisUntilFinished
            // Integer division drops the fraction. For example, 29400 ms left shows "29s".
            val secondsLeft = millisUntilFinished / 1000
            // Update the existing notification builder with the new time
            rideRequestBuilder?.let {
                // setOnlyAlertOnce keeps the repost from sounding or vibrating again each second.
                // If the builder was cleared, only remainingTimeMillis is updated.
                it.setContentText(secondsLeft.toString() + "s").setOnlyAlertOnce(true)
                postNotification(context, it.build(), RIDE_REQUEST_NOTIFICATION_ID)
            }
        }
        override fun onFinish() {
            Log.d(TAG, "onFinish:")


            remainingTimeMillis = null

            // The notification is removed before the rejection is sent. The rejection runs on an
            // IO coroutine that is not awaited, so the alert stops right after.
            cancelNotification(context, RIDE_REQUEST_NOTIFICATION_ID)
            CoroutineScope(Dispatchers.IO).launch {
                RideManager.rejectRide(null, expired = true)
            }

            stopAlert()
        }
    }

    /**
     * Holds the builder from showCustomNotification and finishes it once the image has loaded, so
     * the notification appears only after the bitmap arrives.
     */
    class NotificationImageTarget(
        private val builder: NotificationCompat.Builder,
        private val context: Context

    ) : CustomTarget<Bitmap>() {


        /**
         * The bitmap is used both as the large icon and as the big picture. Passing null to
         * bigLargeIcon hides the large icon while the notification is expanded, so the image is
         * not shown twice.
         */
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Update the notification with the big picture
            builder
                .setLargeIcon(resource)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource).bigLargeIcon(null as Bitmap?))

            // Display the notification
            val notification = builder.build()
            postNotification(
                context,
                notification,
                IMAGE_NOTIFICATION_ID
            )
        }

        /**
         * Nothing is done when Glide clears the load; a notification that was already posted stays
         * as it is.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }


}
