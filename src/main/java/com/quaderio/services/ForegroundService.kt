/*
 * Keeps the driver app running as a location-type foreground service. It forwards each location
 * fix to the driver repository, stores per-ride track points in the Room database, and publishes
 * location, status and ride-accepted messages over the real-time channel. Local broadcasts steer
 * its state: going online or offline adds or drops the chat listener, capability manager,
 * real-time observers and the ride status subscription, and app foreground or background hides or
 * shows an overlay bubble. The subscription state lives in consumerOn and statusBindKey, which the
 * receiver, subscribeStatusConsumer, onConnectionChanged and onMessageReceived all read and write.
 * onDestroy undoes what onCreate and the online branch register.
 */
package com.quaderio.services

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.ServiceCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.quaderio.core.AppConfigManager
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.ChatManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.PermissionManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.LocationInfo
import com.quaderio.data.ParseRide
import com.quaderio.data.getLastRideInProgress
import com.quaderio.data.ParseRide.Status
import com.quaderio.data.ParseRide.Status.Accepted
import com.quaderio.data.ParseRide.Status.CanceledByClient
import com.quaderio.data.ParseRide.Status.CanceledByDriver
import com.quaderio.data.ParseRide.Status.Completed
import com.quaderio.data.ParseRide.Status.ConfirmPriceLocal
import com.quaderio.data.ParseRide.Status.ConfirmWaitingClient
import com.quaderio.data.ParseRide.Status.WaitingClient
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.Track
import com.quaderio.services.logging.LoggingManager
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.ui.bubble.BubbleView
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.isTimeoutElapsed
import com.quaderio.utils.toUtcDate

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as observer for real-time connection and message events, chat messages, capability changes
 * and the location LiveData. Each callback fires only while the matching registration from
 * onCreate or the online branch of actionReceiver is in place.
 */
@AndroidEntryPoint
class ForegroundService :
    HiltServiceBase(),
    RealTimeService.CapabilityObserver,
    RealTimeService.RealTimeObserver,
    ChatManager.ChatListener,
    CapabilityManager.CapabilityObserver,
    Observer<LocationInfo> {
    /**
     * Used in onCreate to attach this service as a permanent observer of the location LiveData,
     * and in onDestroy to detach it.
     */
    @Inject
    lateinit var locationManager: LocationRepository

    /**
     * Set only on a background event when overlay permission and the bubble setting both allow it.
     * Each such event replaces the reference with a new BubbleView.
     */
    private var bubbleView: BubbleView? = null
    /**
     * Wall-clock millis of the previous fix. Zero means no fix yet, which suppresses the 30-second
     * gap log on the first fix.
     */
    private var lastLocationTime = 0L;
    /**
     * Set only by the kill action. onDestroy logs a system kill while it is still false.
     */
    private var userKilledService: Boolean = false;

    /**
     * The SupervisorJob-less Job means one failed
     * child cancels the whole scope, so every launched block catches its own exceptions.
     */
    private val scope  = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Runs every 15 minutes with linear backoff starting at 900000 ms, which is also 15 minutes.
     * The tag lets onCreate cancel any earlier copy before enqueueing this one, and lets onDestroy
     * cancel it.
     */
    private val integrityWork: WorkRequest =
        PeriodicWorkRequest.Builder(
            ServiceIntegrity::class.java,
            15L,
            TimeUnit.MINUTES,
        )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                900000L,
                TimeUnit.MILLISECONDS,
            )
            .addTag(integrityWorkTag)
            .build()

    companion object {
        // These action strings are the ones actionReceiver dispatches on. actionUpdateNotification
        // may also arrive as the action of the start intent.
        const val actionStatusRide = "ACTION_STATUS_RIDE"
        const val actionUpdateNotification = "ACTION_UPDATE_NOTIFICATION"
        const val actionRideAccepted = "ACTION_RIDE_ACCEPTED"
        const val actionKillService = "ACTION_KILL_SERVICE"

        private const val logTag = "ForegroundService"
        private const val statusKey = "status"
        private const val rideAcceptedType =  "ride_accepted"
        // The same id is given to startForeground and to showNotificationWithId when availability
        // changes.
        private const val notificationId = 101
        private const val integrityWorkTag = "SERVICE_INTEGRITY_WORK_TAG"


        // Scans the services ActivityManager reports as running and matches this class's fully
        // qualified name. Any exception from the lookup leaves the result false.
        fun isServiceRunning(context: Context): Boolean {
            Log.d(logTag, "isRunning:")
            var bRunning = false
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (ForegroundService::class.java.name == service.service.className) {
                        bRunning = true
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(logTag, "isRunning: $bRunning")
            return bRunning
        }
    }

    /**
     * Runs on the IO scope. A failure thrown while initialising the repository is absorbed by the
     * catch. A failed upload is reported through onError and goes to the logging manager, and
     * onSuccess does nothing.
     */
    private fun sendLocation(locationInfo: LocationInfo) {

        scope.launch {
            try {
                val driverRepository = DriverRepository.ensureInitialized()
                // send location to server
                driverRepository.onLocationChanged(
                    locationInfo,
                    object : DriverRepository.ResultCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(e: Exception?) {

                            LoggingManager.getInstance().log(logTag, "sendDriverLocation: fail", e)
                        }
                    },
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set to true before the subscribe coroutine starts, so a second call made before it finishes
     * returns early. It is reset by a failed subscribe, an offline unsubscribe, a connection
     * change or an incoming message.
     */
    private var consumerOn = false;
    /**
     * Stays empty until a ride in progress has been found once. The offline branch skips
     * unsubscribing while it is empty.
     */
    private var statusBindKey: String = "";
    /**
     * Treats a status as trackable unless it is ConfirmPriceLocal, Completed or either
     * cancellation. For example, Accepted gives true and CanceledByDriver gives false.
     */
    private fun isTrackableStatus(status: Status): Boolean = status !is ConfirmPriceLocal &&
            status !is Completed &&
            status !is CanceledByClient &&
            status !is CanceledByDriver

    /**
     * Called on every onStartCommand, so the foreground notification is posted again with the
     * current online state. The location service type is passed only on Android Q and later, with
     * 0 below that. If startForeground throws, the service stops itself.
     */
    private fun startForegroundNotification() {
        Log.d(logTag, "startForeground:")

        try {
            ServiceCompat.startForeground(
                this,
                notificationId,
                AppNotificationManager.getAvailabilityNotification(
                    this,
                    RideManager.isOnline(),
                ),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0

            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(logTag, "startForeground: Fail!")
            stopSelf()

        }
    }

    /**
     * Ends early in two cases: when there is no ride in progress, and when the key is already
     * being listened to. In both the coroutine ends with consumerOn still true and no new
     * connection is made.
     */
    private fun subscribeStatusConsumer() {
        if (consumerOn) {
            Log.d(logTag, "Consumer already on!");
            return;
        }
        Log.d(logTag, "subscribeStatusConsumer:");
        consumerOn = true;
        scope.launch {
            try {
                val driverRepository = DriverRepository.ensureInitialized()
                val realTimeService = RealTimeService.getService();

                val rideId = ParseRide.getLastRideInProgress() ?: return@launch;
                val suffix = "valedriver"
                // The key is built as "status-" plus the ride id plus "valedriver". For ride "abc"
                // this gives "status-abcvaledriver". This is the key checked by isListening,
                // subscribe and unsubscribe.
                this@ForegroundService.statusBindKey = "status-$rideId$suffix"

                // An active listener on the same key means connect, createConsumer and subscribe
                // are all skipped.
                if (realTimeService.isListening(this@ForegroundService.statusBindKey)) return@launch;

                // CONNECTION_NAME is the driver object id plus "-valedriver", the same name
                // sendRealtime uses. Both paths therefore ask connect for the same named
                // connection.
                var config = HashMap<String, String?>();
                config["SERVER_URL_KEY"] = AppConfigManager.getConfig().urlRealTimeAlternative;
                config["CONNECTION_NAME"] = driverRepository.objectId + "-" + suffix;
                realTimeService.connect(config)
                // The consumer is created under the driver-based connection name, while the
                // subscription is made under the ride-based key. The final flag reflects only the
                // latter.
                realTimeService.createConsumer(driverRepository.objectId + "-" + suffix)
                consumerOn = realTimeService.subscribe(this@ForegroundService.statusBindKey)
            } catch (e: Exception) {
                // Clearing the flag lets the next online update or reconnect try the subscription
                // again.
                consumerOn = false;
                Log.d(logTag, "subscribeLocationConsumer Error:" + e.message)
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs every action delivered through the local broadcast registration made in onCreate.
     * onStartCommand also calls it directly when the start intent carries the update action.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(logTag, "broadcastReceiver onReceive: action:" + intent.action)
            when (intent.action) {
                actionStatusRide -> {
                    Log.d(logTag, "STATUS UPDATE!")
                    // A status broadcast without extras is ignored.
                    val bundle = intent.extras ?: return
                    val rideId = bundle.getString("rideId")
                    val status = bundle.getString(statusKey)
                    val payload = JSONObject()
                    payload.put("type", statusKey)
                    payload.put("status", status)
                    // The routing key is the ride id plus "valedriver", so ride "abc" gives
                    // "abcvaledriver". The payload is only sent when rideId is non-null.
                    payload.put("ROUTING_KEY", rideId + "valedriver")

                    rideId?.let {
                        Log.d(
                            logTag,
                            "broadcastReceiver send status update idRide:$rideId payload:$payload"
                        )
                        sendRealtime(payload)
                    }
                }

                actionRideAccepted -> {
                    // Publishes the ride-accepted message to the current ride's key before the
                    // status subscription is rebuilt.
                    sendRideAccepted()
                    // The passenger's statuses come on the accepted ride's own key, bound only now.
                    consumerOn = false
                    subscribeStatusConsumer()
                }

                actionKillService -> {
                    // Only records that the stop was user-initiated. Stopping the service is left
                    // to the code that sends this action.
                    userKilledService = true
                }

                actionUpdateNotification -> {
                    // Nothing changes when ActivityManager does not list this service as running.
                    if (isServiceRunning(context)) {
                        // update availability notification
                        AppNotificationManager.showNotificationWithId(
                            context,
                            AppNotificationManager
                                .getAvailabilityNotification(context, RideManager.isOnline()),
                            notificationId
                        )
                        // Online: the chat listener and capability manager are registered on every
                        // update. The real-time observers are added together with the
                        // subscription, and only when consumerOn is false.
                        if (RideManager.isOnline()) {
                            ChatManager.registerListener(this@ForegroundService)
                            CapabilityManager.start(this@ForegroundService)
                            if (!consumerOn) {
                                subscribeStatusConsumer()
                                RealTimeService.addCapabilityObserver(this@ForegroundService)
                                RealTimeService.addRealTimeObserver(this@ForegroundService)
                            }
                        } else {
                            ChatManager.unregisterListener(this@ForegroundService)
                            CapabilityManager.stop(this@ForegroundService)
                            // When going offline, the consumer flag follows whether the real-time
                            // service unsubscribed the key. The flag is left unchanged
                            // if no key was ever built.
                            if (statusBindKey.isNotEmpty()) {
                                consumerOn = RealTimeService.getService().unsubscribe(statusBindKey)
                            }

                            // Observers are removed even if no key was ever built, so going
                            // offline always detaches from real-time callbacks.
                            RealTimeService.removeCapabilityObserver(this@ForegroundService)
                            RealTimeService.removeRealTimeObserver(this@ForegroundService)
                        }
                    }


                }

                "ACTION_APP_ON_FOREGROUND" -> {
                    bubbleView?.hide()
                }

                "ACTION_APP_ON_BACKGROUND" -> {
                    // A new BubbleView is created each time the app moves to the background. Both
                    // conditions must hold at that moment.
                    if (PermissionManager.isOverlayPermissionGranted(context) && SessionManager.getInstance().isBubbleButton) {
                        bubbleView = BubbleView(context)
                        bubbleView?.show()
                    }
                }

            }
        }
    }

    /**
     * Returns "track1" for Accepted, WaitingClient and ConfirmWaitingClient, and "track2" for any
     * other status. For example, a ride in WaitingClient stores "track1" points.
     */
    private fun getTrackType(status: Status): String {
        return if ((status is Accepted || status is WaitingClient || status is ConfirmWaitingClient)) {

            "track1"
        } else {
            "track2"
        }
    }

    /**
     * Returns the launched Job, and nothing waits on it. When real-time is disabled in the config,
     * nothing is sent. If connect returns null, send is skipped without an error.
     */
    private fun sendRealtime(payload: JSONObject) = scope.launch {
        Log.d(logTag, "realTimeSend")
        try {
            if (!AppConfigManager.getConfig().realTimeIsEnable) return@launch
            val driverRepository = DriverRepository.ensureInitialized()
            val realTimeService = RealTimeService.getService()
            val config = HashMap<String, String?>()
            config["SERVER_URL_KEY"] = AppConfigManager.getConfig().urlRealTimeAlternative;
            config["CONNECTION_NAME"] = driverRepository.objectId + "-valedriver"
            realTimeService.connect(config)
                ?.send(payload)
        } catch (e: Exception) {
            Log.d(logTag, "realTimeSend Fail message:" + e.message)
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.put throws JSONException for NaN or infinite numbers. The catch absorbs it, so a
     * fix with such a value only skips this one message.
     */
    private fun sendLocationUpdate(rideId: String, location: LocationInfo) {
        Log.d(logTag, "realtimeLocation send rideId:" + rideId)
        try {
            val suffix = "valedriver";
            val payload = JSONObject()
            payload.put("type", "location")
            payload.put("lat", location.latitude)
            payload.put("lng", location.longitude)
            payload.put("rotation", location.rotation)
            payload.put("speed", location.speed)
            payload.put("ROUTING_KEY", "$rideId$suffix")
            sendRealtime(payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inserts one row synchronously on the calling thread; from onChanged, that is the LiveData
     * observer thread. In the Track constructor, the name track still refers to the string
     * argument, because the local val is not yet in scope. Accuracy, speed and age are stored as
     * strings. A failed insert is printed and logged, and the caller carries on.
     */
    private fun saveTrack(rideId: String, track: String, millis: Long, location: LocationInfo) {

        try {

            val db = AppRoomDatabase.get(this)
            val trackDao = db.trackDAO()
            val track = Track(0, location.latitude, location.longitude, millis, track, rideId, null, location.accuracy.toString(), location.speed.toString(), location.age.toString())
            trackDao.insert(track)
        } catch (e: Exception) {
            e.printStackTrace()
            LoggingManager.getInstance().log(logTag, "saveTrack: fail", e)
        }
    }

    /**
     * Subscribes on a reconnect only while online and not already subscribed. The flag is then
     * overwritten with isConnected. After a disconnect it becomes false, so the next connect while
     * online subscribes again.
     */
    override suspend fun onConnectionChanged(isConnected: Boolean) {
        Log.d(logTag, "realTimeConnectionChanged: isConnected:$isConnected")
        if (isConnected && !consumerOn && RideManager.isOnline()) {
            subscribeStatusConsumer()
        }
        consumerOn = isConnected

    }

    /**
     * Only a regained connection triggers a chat reconnect. Losing the network and airplane mode
     * are only logged.
     */
    override fun onNetworkStateChanged(isConnected: Boolean, airplaneMode: Boolean) {
        Log.d(logTag, "onNetworkConnectionChanged: isConnected:$isConnected")
        if (isConnected) ChatManager.reconnectIfNeeded()

    }

    override fun onLocationStateChanged(isEnabled: Boolean, isHighAccuracyMode: Boolean) { }

    override fun onAirplaneModeChanged(isEnabled: Boolean) {
        // Do nothing
    }

    /**
     * Any incoming message marks the consumer as on. Only "status" messages carrying both rideId
     * and status are examined further.
     */
    override suspend fun onMessageReceived(routingKey: String, json: JSONObject) {
        Log.d(logTag, "onReceived key:$routingKey payload:$json")
        consumerOn = true;
        if (json.has("type") && json.get("type") == "status") {
            if (json.has("rideId") && json.has(statusKey)) {
                val rideId = json.get("rideId").toString()
                val status = json.get(statusKey).toString()
                if (rideId.trim().isNotEmpty() && status.trim().isNotEmpty()) {
                    // Only a cancellation by the passenger is acted on, and every other status is
                    // ignored here. The ride must also pass the state check and be the current
                    // ride.
                    if (status == CanceledByClient().objectId) {
                        Log.d(logTag, "onReceived: SEND CANCEL STATUS WITH BROADCAST")
                        if (RideManager.isStateInvalid(status))
                        {
                            Log.d(logTag, "onReceived: Can't proceed because the ride is in an invalid state!")
                            return
                        }
                        if (RideManager.getCurrentRide()?.id != rideId)
                        {
                            Log.d(logTag, "onReceived: Can't proceed because the ride is in an invalid state!")
                            return;
                        }
                        RideManager.cancelRide(rideId) { isSecondRide, description ->
                            Log.d(logTag, "handleRideCancellation continueRequest: isSecondRide=$isSecondRide")
                            // In the callback, a second ride is reported with a ride notification.
                            // Otherwise MainActivity is opened.
                            if (isSecondRide) {
                                AppNotificationManager.showRideNotification(this, rideId, true, description)
                            } else {
                                this.startActivity(com.quaderio.ui.main.MainActivity.newIntent(this))
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onTimeTick() {
    }
    /**
     * Only received messages raise a notification. Messages this driver sent are ignored.
     */
    override fun onNewMessage(message: ChatManager.ChatMessage2) {
        Log.d(logTag, "onNewMessage: ")
        if (message.direction == ChatManager.MessageDirection.RECEIVED) AppNotificationManager
            .showChatMessageNotification(this, message)
    }

    /**
     * Returning null means the service cannot be bound and runs only as a started service.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.d(logTag, "onBind: ")
        return null;
    }

    /**
     * Chat and capability registration happens here only if the driver is online at creation.
     * Otherwise it waits for the update action. Cancelling by tag before enqueueing keeps a single
     * periodic integrity job across service restarts.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d(logTag, "onCreate: ")

        if (RideManager.isOnline()) {
            ChatManager.registerListener(this)
            CapabilityManager.start(this)
        }
        // Paired with the call in onDestroy that detaches this observer.
        locationManager.getLocationFlow().observeForever(this);
        val workManager = WorkManager.getInstance(this);
        workManager.cancelAllWorkByTag(integrityWorkTag)
        workManager.enqueue(integrityWork)

        val filter = IntentFilter()
        filter.addAction(actionStatusRide)
        filter.addAction(actionRideAccepted)
        filter.addAction(actionKillService)
        filter.addAction(actionUpdateNotification)
        filter.addAction("ACTION_APP_ON_FOREGROUND")
        filter.addAction("ACTION_APP_ON_BACKGROUND")
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
    }

    /**
     * Cancelling the scope stops pending real-time sends and location posts. Track inserts run
     * outside the scope and are unaffected. The real-time connection is disconnected after all
     * observers are removed.
     */
    override fun onDestroy() {
        Log.d(logTag, "onDestroy: userKilledTheService:$userKilledService")

        if (!userKilledService) {
            LoggingManager.getInstance().log(logTag, "System killed the service!")
        }
        scope.cancel()
        bubbleView?.hide()
        WorkManager.getInstance(this).cancelAllWorkByTag(integrityWorkTag)
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
        ChatManager.unregisterListener(this)
        locationManager.getLocationFlow().removeObserver(this);
        RealTimeService.removeCapabilityObserver(this)
        RealTimeService.removeRealTimeObserver(this)
        RealTimeService.getService().disconnect()

    }

    /**
     * Whatever the action, the foreground notification is posted first. Then an update action is
     * handled exactly as the broadcast would be.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(logTag, "onStartCommand action:" + intent?.action)

        startForegroundNotification()
        // Started to go online: the update is handled once the service exists, as the broadcast is.
        if (intent?.action == actionUpdateNotification) actionReceiver.onReceive(this, intent)

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * For each fix: the location goes to the driver repository, the gap since the previous fix is
     * checked, then track rows and real-time updates are produced per ride. The millis stored with
     * each row come from the UTC date computed here, so all rows from one fix share a timestamp.
     */
    override fun onChanged(value: LocationInfo) {
        Log.d(logTag, "onLocationChanged: ")
        sendLocation(value)
        val date = Date().toUtcDate()

        Log.d(logTag, "onLocationChanged actualTime:$date")

        // [DEBUG] Check if the timeout between each location is not more than 30 seconds!
        if (lastLocationTime != 0L && isTimeoutElapsed(30, lastLocationTime)) {
            LoggingManager.getInstance().log(logTag, "onLocationChanged: last location update has more than 30 seconds")
        }
        // Updated after the check, so the gap is measured between consecutive fixes.
        lastLocationTime = System.currentTimeMillis()
        try {
            // The current ride gets both a real-time location message and a track row when its
            // status is trackable.
            val ride = SessionManager.getInstance().getRide("currentRide")
            if (ride != null) {
                if (isTrackableStatus(ride.getParsedStatus())) {
                    val track = getTrackType(ride.getParsedStatus())

                    Log.d(logTag, "onLocationChanged: saving location type:$track  Time:$date")
                    val rideId = ride.getId()
                    if (rideId != null) {
                        sendLocationUpdate(rideId, value)
                        saveTrack(rideId, track, date.time, value)
                    }
                }
            }
            // Ongoing next rides get a track row, except in ConfirmPriceLocal or Completed. A
            // real-time message is sent only when the ride is not multi-ride.
            val rides = SessionManager.getInstance().getNextRides()
            for (curRide in rides) {
                if (curRide.isOngoing() && curRide.getParsedStatus() !is ConfirmPriceLocal && curRide.getParsedStatus() !is Completed) {
                    val track = getTrackType(curRide.getParsedStatus())

                    Log.d(logTag, "onLocationChanged: saving next Ride[" + curRide.getId() + "] isMultiRide:" + curRide.isMultiRideFlag() + " location type:" + track +"  Time:" + date)
                    val rideId = curRide.getId()
                    if (rideId != null) {
                        saveTrack(rideId, track, date.time, value)
                        if (!curRide.isMultiRideFlag()) {
                            sendLocationUpdate(rideId, value)
                        }
                    }
                }
            }
            // An ongoing taximeter ride that is neither ConfirmPriceLocal nor Completed gets a
            // typed track row.
            val taximeterRide = SessionManager.getInstance().getRide("currentTaximeterRide")
            if (taximeterRide != null) {
                if (taximeterRide.getParsedStatus() !is ConfirmPriceLocal &&  taximeterRide.getParsedStatus() !is Completed && taximeterRide.isOngoing()) {
                    val track = getTrackType(taximeterRide.getParsedStatus())

                    Log.d(logTag, "onLocationChanged: saving Taximeter Ride location type:$track  Time:$date")
                    val rideId = taximeterRide.getId()
                    if (rideId != null) {
                        saveTrack(rideId, track, date.time, value)
                    }
                }
                // This second row, with an empty track type, is written whenever the taximeter
                // ride has an id, whatever its status. An ongoing trackable taximeter ride
                // therefore yields two rows per fix.
                val rideId = taximeterRide.getId()
                if (rideId != null) {
                    saveTrack(rideId, "", date.time, value)
                }
            }

        } catch (e: Exception) {
            // An exception here skips the remaining ride checks for this fix only. The location
            // has already gone to the repository.
            Log.d(logTag, "ERROR message:" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Sends a "ride_accepted" message routed to the current ride id plus "valedriver". With no
     * current ride, nothing is sent.
     */
    fun sendRideAccepted() {
        try {
            val ride = SessionManager.getInstance().getRide("currentRide");
            if (ride != null) {
                Log.d(logTag, "send message sendAcceptRideRealTime: $ride")
                val payload = JSONObject()
                payload.put("type", rideAcceptedType)
                payload.put("ROUTING_KEY", ride.getId() + "valedriver")
                sendRealtime(payload);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
