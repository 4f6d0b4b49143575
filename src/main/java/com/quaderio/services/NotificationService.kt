/*
 * Receives Firebase Cloud Messaging data messages and token refreshes. With no logged-in Parse
 * user, onMessageReceived shows only a generic notification. Otherwise it tries its branches in a
 * fixed order: multiple-ride requests, ride status updates, general messages with a body, forced
 * updates, taximeter confirmations, completed campaigns and cancelled bookings. Ride branches hand
 * off to RideManager, whose callbacks return here to open MainActivity, build an overlay or post a
 * notification. The Hilt-injected locationManager supplies the cached location for new requests
 * and is passed along for completion handling and the overlay.
 */
package com.quaderio.services

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.MobAppsApplication
import com.quaderio.R
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.FirebaseManager
import com.quaderio.core.PermissionManager
import com.quaderio.core.RideManager
import com.quaderio.core.ScheduledRideReminder
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Notification
import com.quaderio.data.ParseRide
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.toModel
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.notification.NotificationActivity
import com.quaderio.ui.riderequest.overlay.RideRequestOverlay
import com.quaderio.ui.splash.SplashActivity
import com.quaderio.utils.DeviceUtils
import com.parse.ParseUser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationService: HiltMessagingServiceBase() {

    /**
     * Read in updateRideStatus for new requests and completions, and given to RideRequestOverlay.
     */
    @Inject
    lateinit var locationManager: LocationRepository

    companion object {
        const val TAG = "NotificationService"
        /**
         * Compared against the payload's action key in onMessageReceived.
         */
        private const val ACTION_BOOKED_RIDE_CANCELED = "bookedRideCanceled"
        private const val ACTION_FORCE_UPDATE = "forceUpdate"
    }

    /**
     * Runs when FCM issues a new registration token for this install. The token is handed to
     * DriverRepository.
     */
    override fun onNewToken(deviceToken: String) {
        super.onNewToken(deviceToken)
        Log.d(TAG, "onNewToken: $deviceToken")
        DriverRepository.updateDeviceToken(deviceToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        Log.d(TAG, "onMessageReceived: $data")

        // With no Parse session, only payloads carrying a body are shown, and tapping them opens
        // SplashActivity. Every other message is dropped by the return below.
        if (ParseUser.getCurrentUser() == null) {
            data["body"]?.let {
                Log.d(TAG, "Message Notification Body: ${data["body"]}")
                val title = data["title"]
                val body = data["body"].toString()
                AppNotificationManager.showGenericNotification(this, title, body,
                    Intent(this, SplashActivity::class.java)
                )
            }
            return
        }

        val rideId = data["rideId"]
        // A status key wins; statusId is read only when the payload has no status key at all.
        val status = if (data.containsKey("status"))
            data["status"]
        else
            data["statusId"]
        val action = data["action"]
        // String?.toBoolean gives true only for "true" in any letter case, so a missing or other
        // value makes each flag false.
        val isMultipleRide = data["isMultipleRide"].toBoolean()
        val forceDriverRide = data["forceDriverRide"].toBoolean()
        val distanceRide = data["distanceRide"]
        val durationRide = data["durationRide"]
        val specificDestination = data["specificDestination"].toBoolean()

        // Only the first matching branch runs. For example, a payload with isMultipleRide=true
        // plus a rideId and status goes to handleMultipleRides and never to updateRideStatus, and
        // any payload with a body never reaches the action checks.
        when {
            // A missing rideId is passed as an empty string. The alert is shown only from
            // RideManager's callback.
            isMultipleRide -> RideManager.handleMultipleRides(rideId.orEmpty(), forceDriverRide) {
                Log.d(TAG, "onMultipleRidesRequest continueRequest:")
                showAlertNewRequest()
            }
            rideId != null && status != null -> updateRideStatus(rideId, status, durationRide, distanceRide, specificDestination, forceDriverRide)
            data["body"] != null -> {
                // init runs before getInstance so the session's city id can be read for
                // FirebaseManager.
                SessionManager.init(this)
                FirebaseManager.handleMessage(remoteMessage, SessionManager.getInstance().cityId) {
                    Log.d(TAG, "Message Notification Body: ${data["body"]}")
                    showNotification(data)
                }
            }
            action == ACTION_FORCE_UPDATE -> handleForceUpdate(remoteMessage)
            action == "taximeterRide" -> {
                // The ride id is relayed in-process as a QR_CODE_CONFIRM local broadcast. Without
                // a rideId nothing happens.
                data["rideId"]?.let {
                    val intent = Intent("QR_CODE_CONFIRM")
                    intent.putExtra("rideId", it)

                    LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent)
                }
            }
            action == "com.quaderio.CampaignCompleted" -> {
                data["campaignIds"]?.let {
                    // campaignIds is a comma-separated list, so "a,b" becomes two ids for the
                    // campaigns notification.
                    AppNotificationManager.showCampaignsNotification(this, it.split(","))
                }
            }
            action == ACTION_BOOKED_RIDE_CANCELED -> {
                try {
                    // The notification has no title, and the same fixed text is handed to
                    // NotificationActivity as its content.
                    val generalBody = getString(R.string.canceled_scheduled_ride_body)
                    AppNotificationManager.showGenericNotification(
                        this,
                        null,
                        generalBody,
                        NotificationActivity.createIntent(this, null, generalBody))

                    // The ride is loaded before deletion so its reminders can still be cancelled
                    // afterwards; a ride not stored here has none. Any failure here is logged to
                    // Crashlytics and swallowed, after the user notification has already been shown.
                    data["bookedRaceId"]?.let {
                        AppRoomDatabase.get(this).scheduledRidesDao().let { dao ->
                            val ride = dao.getById(it) ?: return@let
                            dao.delete(ride)
                            ScheduledRideReminder(this).cancelReminders(ride.toModel().reminders)
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log("Cancel scheduled ride alarm error: ${e.stackTraceToString()}")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Acts only when versionCode trims to a valid Int: " 42 " stores 42, while "abc" or a missing
     * key does nothing. The intensity value is stored as is and may be null. MainActivity is
     * started only while the app is in the foreground, and any exception is printed and swallowed.
     */
    private fun handleForceUpdate(remoteMessage: RemoteMessage) {
        try {
            remoteMessage.data["versionCode"]?.trim()?.toIntOrNull()?.let { newVersionCode ->
                SessionManager.init(this)
                SessionManager.getInstance().apply {
                    this.newerVersionCode = newVersionCode
                    updateBlockIntensity = remoteMessage.data["intensity"]
                }
                if (MobAppsApplication.isAppInForeground()){
                    startActivity(MainActivity.createMainIntent(this))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * In the foreground, MainActivity opens directly. Without overlay permission, only a
     * notification is posted. Otherwise MainActivity is started from the background, with a
     * RideRequestOverlay built first on Xiaomi devices lacking the Xiaomi permission. Any
     * exception falls back to the ride-request notification.
     */
    private fun showAlertNewRequest() {
        val isForeground = MobAppsApplication.isAppInForeground()
        Log.d(TAG, "showAlertNewRequest: isForeground:$isForeground")
        try {
            when {
                isForeground -> startActivity(MainActivity.createRideRequestIntent(this))
                !PermissionManager.isOverlayPermissionGranted(this) -> AppNotificationManager.showRideRequestNotification(this)
                else -> {
                    if (DeviceUtils.isXiaomiDevice() && !PermissionManager.isXiaomiPermissionEnabled(this))
                        RideRequestOverlay(applicationContext, locationManager)
                    startActivity(MainActivity.createRideRequestIntent(this))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppNotificationManager.showRideRequestNotification(this)
        }
    }

    /**
     * Ignored statuses return before parsing. After that, only NewRequest, CanceledByClient and
     * Completed lead anywhere, and every other parsed status is dropped by the empty else.
     */
    private fun updateRideStatus(
        rideId: String,
        status: String,
        durationRide: String?,
        distanceRide: String?,
        specificDestination: Boolean,
        forceRide: Boolean) {
        Log.d(TAG, "updateRideStatus:")
        if (RideManager.isIgnoredStatus(status))
            return
        when (val rideStatus = ParseRide.Status.from(status)) {
            is ParseRide.Status.NewRequest -> RideManager.handleNewRequest(rideId, durationRide, distanceRide, specificDestination, forceRide, locationManager.cachedLocation) {
                Log.d(TAG, "onNewRequest continueRequest:")
                showAlertNewRequest()
            }
            is ParseRide.Status.CanceledByClient -> RideManager.handleCancellation(rideId) { isSecondRide, reason ->
                Log.d(TAG, "handleRideCancellation continueRequest: isSecondRide=$isSecondRide")
                // When RideManager reports a second ride, only a notification with the given
                // reason is posted. Otherwise the cancelled-ride screen is opened.
                if (isSecondRide) {
                    AppNotificationManager.showRideNotification(this, rideId, true, reason)
                } else {
                    startActivity(MainActivity.createCancelledRideIntent(this))
                }
            }
            is ParseRide.Status.Completed -> RideManager.handleCompleted(rideId, locationManager) {
                // Opened from RideManager's callback once its completion handling hands control
                // back.
                startActivity(MainActivity.createCompletedRideIntent(this))
            }
            else -> {}
        }
    }

    /**
     * One Notification model is shared by the tap intent and the in-app broadcast. A missing title
     * or body becomes empty in both, while image and link stay null in the model but are passed to
     * showCustomNotification as empty strings.
     */
    private fun showNotification(data: Map<String, String>) {
        val notification = Notification(
            data["title"].orEmpty(),
            data["body"].orEmpty(),
            data["image"],
            data["link"]
        )
        val destinationIntent = NotificationActivity.createIntent(this, notification)
        AppNotificationManager.showCustomNotification(
            this,
            data["title"].orEmpty(),
            data["body"].orEmpty(),
            data["image"].orEmpty(),
            data["link"].orEmpty(),
            destinationIntent
        )
        // Sent after the system notification is posted, so in-app listeners get the same model the
        // tap target carries.
        AppNotificationManager.broadcastNewNotification(this, notification)
    }
}
