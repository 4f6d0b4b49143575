package com.quaderio.core

import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.DriverLog
import com.quaderio.data.LocationInfo
import com.quaderio.data.ParseRide
import com.quaderio.data.Service
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.Track
import com.quaderio.data.get
import com.quaderio.data.getTaximeter
import com.quaderio.services.ForegroundService
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.runOnMainDispatcher
import com.parse.Parse
import com.parse.ParseACL
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object RideManager {

    class NewRequestHandler(
        private val rideId: String,
        private val isNewRequest: Boolean,
        private val onShown: () -> Unit
    ) {
        suspend operator fun invoke(): Int {
            val currentRide = ParseRide.get(rideId)

            val priceEstimate = currentRide?.rideEstimatedPrice?.let { price ->
                price.takeIf { it.isNotBlank() }?.toDouble()
            } ?: -1.0

            // This path always passes driverNearPickup = true, unlike RideArrivalHandler, which
            // computes it from the driver's location.
            val shouldSkipResult = fetchRideResult(
                rideId = rideId,
                isNewRequest = isNewRequest,
                driverNearPickup = true,
                priceEstimate = priceEstimate
            )

            if (shouldSkipResult.isSkipped()) {
                DriverLogManagerImpl.getInstance()
                    .onNewRideStatus(shouldSkipResult.getStatus(), rideId)
            } else {
                // The driver log gets the request's id plus the ids of its related rides, so every
                // ride in the group is marked ARRIVED_SHOWED together.
                val driverLogRideIds = mutableListOf(rideId)

                // The request must be set before reading relatedRides, because getCurrentRequest()
                // is what supplies them.
                setCurrentRequest(currentRide)

                getCurrentRequest()?.relatedRides?.let { relatedRides ->
                    driverLogRideIds.addAll(relatedRides.map { it.id })
                }

                DriverLogManagerImpl.getInstance()
                    .onNewRideStatus(
                        DriverLog.Status.ARRIVED_SHOWED,
                        *driverLogRideIds.toTypedArray()
                    )

                Log.d("RideManager", "currentRequest: ${getCurrentRequest()?.id}")

                onShown()
            }

            val skip = shouldSkipResult.isSkipped()
            val ridePin = getCurrentRide()?.id
            val requestPin = getCurrentRequest()?.id
            // The return value is Log.d's own result, not a ride outcome; callers get no
            // information about skip or display from it.
            return Log.d("RideManager", "onNewRequest: skip=$skip currentRide=$ridePin currentRequest=$requestPin ")
        }
    }

    class RideArrivalHandler(
        private val rideId: String,
        private val location: LocationInfo,
        private val originAddress: String,
        private val destinationAddress: String,
        private val isNewRequest: Boolean,
        private val setDestination: Boolean,
        private val onShown: () -> Unit
    ) {
        suspend operator fun invoke(): Int {
            val currentRide = ParseRide.get(rideId)

            val parseGeoPoint = ParseGeoPoint(location.latitude, location.longitude)
            val nearPickup =
                isDriverNearPickup(parseGeoPoint, currentRide?.addressOriginPoint, originAddress, destinationAddress)

            val priceEstimate = currentRide?.rideEstimatedPrice?.let { price ->
                price.takeIf { it.isNotBlank() }?.toDouble()
            } ?: -1.0

            val shouldSkipResult = fetchRideResult(
                rideId = rideId,
                isNewRequest = isNewRequest,
                driverNearPickup = nearPickup,
                priceEstimate = priceEstimate
            )
            // ARRIVED is logged for every arrival, skipped or not, before any skip or display
            // status is added.
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.ARRIVED, rideId)

            AnalyticsLogger.logEvent("ride", mapOf("status" to "received"))

            if (shouldSkipResult.isSkipped()) {
                DriverLogManagerImpl.getInstance()
                    .onNewRideStatus(shouldSkipResult.getStatus(), rideId)
            } else {
                if (setDestination) {
                    SessionManager.getInstance().specificDestination = rideId
                }

                Log.d("RideManager", "onNewRequest: ride $currentRide")

                // A ride that failed to load is logged as RIDE_LOADING_FAILED and then also as
                // ARRIVED_NOT_SHOWED, because a null status fails the NewRequest check below.
                if (currentRide == null) {
                    DriverLogManagerImpl.getInstance()
                        .onNewRideStatus(DriverLog.Status.RIDE_LOADING_FAILED, rideId)
                }

                // Only rides still in NewRequest status are shown; any other status is logged as
                // not shown and leaves the current request untouched.
                if (currentRide?.status !is ParseRide.Status.NewRequest) {
                    DriverLogManagerImpl.getInstance()
                        .onNewRideStatus(DriverLog.Status.ARRIVED_NOT_SHOWED, rideId)
                } else {
                    DriverLogManagerImpl.getInstance()
                        .onNewRideStatus(DriverLog.Status.ARRIVED_SHOWED, rideId)

                    // The current request is set before onShown, so the callback can read it.
                    setCurrentRequest(currentRide)

                    AnalyticsLogger.logEvent("ride", mapOf("status" to "received_displayed"))

                    onShown()
                }

            }

            val skip = shouldSkipResult.isSkipped()
            val ridePin = getCurrentRide()?.id
            val requestPin = getCurrentRequest()?.id
            return Log.d("RideManager", "onNewRequest: skip=$skip currentRide=$ridePin currentRequest=$requestPin ")
        }
    }

    class DriverLocationInvalidLog(private val rideId: String) {
        suspend operator fun invoke() {
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.DRIVER_LOCATION_INVALID, rideId)
        }
    }

    class ClassicRideInProgressLog(private val rideId: String) {
        suspend operator fun invoke() {
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.CLASSIC_RIDE_IN_PROGRESS, rideId)
        }
    }

    /**
     * Logs the same CLASSIC_RIDE_IN_PROGRESS status as ClassicRideInProgressLog.
     */
    class ClassicRideInProgressLogSecond(private val rideId: String) {
        suspend operator fun invoke() {
            DriverLogManagerImpl.getInstance()
                .onNewRideStatus(DriverLog.Status.CLASSIC_RIDE_IN_PROGRESS, rideId)
        }
    }

    // ---- State ----------------------------------------------------------------------------

    /** Serialises accepting rides, so two accepts never run at once. */
    internal val mutex = Mutex()

    private val initMutex = Mutex()
    private var initialized = false

    /**
     * The ride the driver is running; while none is running, the request on screen. The value
     * lives in [mCurrentRide], which the continuation files read directly.
     */
    @get:JvmName("currentRideValue")
    @set:JvmName("currentRideValue")
    var currentRide: ParseRide?
        get() = mCurrentRide
        set(value) {
            mCurrentRide = value
        }

    /** The request shown to the driver (NewRequest), set by the new-request handlers. */
    var incomingRide: ParseRide? = null
        private set

    /** A ride accepted on the server that [notifyDriverAccepted] makes the current ride. */
    internal var pendingRide: ParseRide? = null

    /** The rides accepted behind the current one; kept in [com.quaderio.core.nextRides]. */
    var nextRides: ArrayList<ParseRide>
        get() = com.quaderio.core.nextRides
        set(value) {
            com.quaderio.core.nextRides = value
        }

    /**
     * The ride just closed on this device, for the screen that follows it (home); not one the
     * passenger cancelled, whose notice shows instead, and no more once another ride is current.
     */
    private var lastRide: ParseRide? = null

    /** Distance and duration to the pickup sent with the request push, when it had them. */
    var routeDistance: Double? = null
        private set
    private var routeDuration: Double? = null

    /** The step of the ride screen; starts again from 0 for each accepted ride. */
    var stage: Int = 0
        private set

    /** The ride whose boarding PIN the driver entered right: it is not asked for again. */
    var pinConfirmedRideId: String? = null

    private var rideActive = false
    private var handler: Handler? = null
    private val refreshRunner = RefreshRunner()
    private val rideClosedCallbacks = ArrayList<(String?) -> Unit>()

    // ---- Loading and access ----------------------------------------------------------------

    fun getInstance(): RideManager = this

    /** Loads the stored rides once (see InitializeRideLambda) and returns the manager. */
    suspend fun awaitInitialized(): RideManager {
        initMutex.withLock {
            if (!initialized) {
                com.quaderio.core.initialize()
                initialized = true
            }
        }
        return this
    }

    suspend fun ensureLoaded(): RideManager = awaitInitialized()

    suspend fun loadInstance(): RideManager = awaitInitialized()

    suspend fun load(): RideManager = awaitInitialized()

    /** Checks the stored rides again, as on a start of the app, and returns the manager. */
    suspend fun initialize(): RideManager {
        initMutex.withLock {
            com.quaderio.core.initialize()
            initialized = true
        }
        return this
    }

    /** Splash: restores the rides left over from the last run. */
    suspend fun loadRides() {
        initialize()
    }

    /** After a sign-in: drops what belonged to the previous session and loads this driver's rides. */
    suspend fun refreshRides() {
        clearRideStore()
        initialize()
    }

    fun getCurrentRide(): ParseRide? = currentRide

    fun currentRide(): ParseRide? = currentRide

    fun getLastRide(): ParseRide? = lastRide

    val rideId: String?
        get() = mCurrentRide?.id

    fun rides(): List<ParseRide> = nextRides

    fun getStore(): RideStoreHolder = RideStoreHolder

    fun getDistance(): Double? = routeDistance

    fun getDuration(): Double? = routeDuration

    /** True when the request on screen is a booked ride the driver turned down before. */
    val isRejectedBookedRide: Boolean
        get() = incomingRide?.id?.let { SessionManager.getInstance().rejectedBookedRides?.contains(it) } == true

    fun getHandler(): Handler? = handler

    fun setHandler(value: Handler?) {
        handler = value
    }

    /** The runnable that polls the current ride's status while it waits for the passenger. */
    fun refreshRunnable(): Runnable = refreshRunner

    /** Reloads the current ride from the server and returns the manager. */
    suspend fun refresh(): RideManager {
        refreshRide()
        return this
    }

    /** Reloads the current ride and keeps polling its status while it is before the start. */
    suspend fun refreshRide() {
        val ride = mCurrentRide ?: return
        try {
            ride.fetch()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (ride.status is ParseRide.Status.Accepted || ride.status is ParseRide.Status.WaitingClient) {
            runOnMainDispatcher {
                handler?.removeCallbacks(refreshRunner)
                DelayedRefreshScheduler()
            }
        }
    }

    suspend fun loadCurrentRide(): ParseRide? = loadStoredRide(KEY_CURRENT_RIDE)

    suspend fun loadTaximeterRide(): ParseRide? = loadStoredRide(KEY_CURRENT_TAXIMETER_RIDE)

    /** Reads the id saved under [key] and loads that ride, from the server or else the local copy. */
    private suspend fun loadStoredRide(key: String): ParseRide? {
        val id = SessionManager.getInstance().getRide(key)?.getId()
        if (id.isNullOrBlank()) return null
        val online = if (key == KEY_CURRENT_TAXIMETER_RIDE) ParseRide.getTaximeter(id) else ParseRide.get(id)
        return online ?: ParseRide.getAllLocal(key).firstOrNull { it.id == id }
    }

    suspend fun loadNextRides(): List<ParseRide> = ParseRide.getAllLocal(KEY_NEXT_RIDES)

    /** Puts a lost current ride back from local storage. */
    suspend fun restoreCurrentRide() {
        if (mCurrentRide == null) {
            mCurrentRide = loadCurrentRide() ?: loadTaximeterRide()
        }
    }

    /** Makes [ride] current again when the server still has it in progress (ride detail screen). */
    suspend fun recoverRide(ride: ParseRide): Boolean {
        val recovered = checkRideInProgress(ride)
        if (recovered) {
            val key = if (ride.isTaximeter) KEY_CURRENT_TAXIMETER_RIDE else KEY_CURRENT_RIDE
            saveRideStatus(key, ride.id, ride.status.objectId)
            ride.saveLocal(key)
        }
        return recovered
    }

    /** True when [ride] is still in progress on the server and still this driver's. */
    suspend fun isRideStillValid(ride: ParseRide): Boolean {
        val online = ParseRide.get(ride.id) ?: return false
        return online.isInProgress && online.driver?.objectId == DriverRepository.awaitInstance().objectId
    }

    suspend fun scheduleNextRides(rides: List<ParseRide>) {
        nextRides = ArrayList(rides)
        syncNextRides(rides)
    }

    suspend fun syncNextRides() {
        syncNextRides(nextRides)
    }

    /** Adds to the next rides the rides of a multiple ride that are still this driver's. */
    suspend fun loadRelatedRides(ride: ParseRide) {
        val related = ride.relatedRides.filter { it.id != ride.id && nextRides.none { n -> n.id == it.id } }
            .filter { isRideStillValid(it) }
        if (related.isNotEmpty()) {
            val list = ArrayList(nextRides).apply { addAll(related) }
            related.forEach { SessionManager.getInstance().saveNextRide(SessionManager.RideLocal(it.id, it.status.objectId, true)) }
            scheduleNextRides(list)
        }
    }

    // ---- Requests ----------------------------------------------------------------------------

    /** The request stays apart from the current ride, which only an accept replaces. */
    private fun setCurrentRequest(ride: ParseRide?) {
        incomingRide = ride
    }

    private fun getCurrentRequest(): ParseRide? = incomingRide

    /** Drops the request on screen (rejected, expired, or failed to accept). */
    internal fun resetRideRequest() {
        val request = incomingRide
        incomingRide = null
        val current = mCurrentRide
        if (current != null && (current == request || current.status is ParseRide.Status.NewRequest)) {
            mCurrentRide = null
        }
    }

    /** A pushed ride request: checks it against the driver's state and shows it ([onShown]). */
    fun handleNewRequest(
        rideId: String,
        duration: String?,
        distance: String?,
        specificDestination: Boolean,
        force: Boolean,
        location: LocationInfo?,
        onShown: () -> Unit
    ) {
        routeDuration = duration?.toDoubleOrNull()
        routeDistance = distance?.toDoubleOrNull()
        scope.launch {
            try {
                awaitInitialized()
                if (location == null) {
                    DriverLocationInvalidLog(rideId)()
                    return@launch
                }
                RideArrivalHandler(rideId, location, duration ?: "", distance ?: "", force, specificDestination) {
                    scope.launch { runOnMainDispatcher(onShown) }
                }()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** A pushed multiple ride (one request for several rides). */
    fun handleMultipleRides(rideId: String, force: Boolean, onShown: () -> Unit) {
        scope.launch {
            try {
                awaitInitialized()
                NewRequestHandler(rideId, force) {
                    scope.launch { runOnMainDispatcher(onShown) }
                }()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Whether a request must be skipped rather than shown, and why (the driver log status).
     * A forced request ([isNewRequest]) replaces a request still on screen.
     */
    suspend fun fetchRideResult(
        rideId: String,
        isNewRequest: Boolean,
        driverNearPickup: Boolean,
        priceEstimate: Double
    ): RideCheckResult {
        val current = mCurrentRide?.takeIf { it.isInProgress }
        val status = when {
            !driverNearPickup -> DriverLog.Status.ARRIVED_DISTANT
            current != null && current.id == rideId -> DriverLog.Status.RIDE_EQUALS_CURRENT
            incomingRide?.id == rideId -> DriverLog.Status.REQUEST_IS_EQUALS
            incomingRide != null && !isNewRequest -> DriverLog.Status.REQUEST_IN_PROGRESS
            DriverLog.getCurrentLog().getOrNull()?.rideWasRejectedBefore(rideId, priceEstimate) == true ->
                DriverLog.Status.RIDE_WAS_REJECTED
            current != null && current.isTaximeter -> DriverLog.Status.TAXIMETER_IN_PROGRESS
            current != null && !AppConfigManager.getConfig().secondRaceIsAllowed -> DriverLog.Status.CLASSIC_RIDE_IN_PROGRESS
            current != null && nextRides.isNotEmpty() -> DriverLog.Status.HAS_SECOND_RIDE
            current != null && current.status !is ParseRide.Status.Started -> DriverLog.Status.SECOND_RIDE_INVALID
            else -> DriverLog.Status.NONE
        }
        return RideCheckResult(status)
    }

    /** The driver is near enough to the pickup when within the configured search radius (km). */
    private fun isDriverNearPickup(
        driverLocation: ParseGeoPoint,
        pickup: ParseGeoPoint?,
        duration: String,
        distance: String
    ): Boolean {
        val radius = AppConfigManager.getConfig().radiusDistance ?: return true
        pickup ?: return true
        // The request's own route distance (metres) is used when it came with the push.
        val km = distance.toDoubleOrNull()?.div(1000) ?: driverLocation.distanceInKilometersTo(pickup)
        Log.d("RideManager", "isDriverNearPickup: km=$km radius=$radius duration=$duration")
        return km <= radius
    }

    /** Accepts the request on screen (the current ride while it is a NewRequest). */
    suspend fun saveRide(): ParseRide.SaveResult {
        val request = mCurrentRide?.takeIf { it.status is ParseRide.Status.NewRequest } ?: incomingRide
            ?: return ParseRide.SaveResult.INVALID_RIDE
        return accept(request)
    }

    /** Takes over the ride [rideId] (a booked ride the server started for this driver). */
    suspend fun saveRide(rideId: String): ParseRide.SaveResult {
        val ride = ParseRide.get(rideId) ?: return ParseRide.SaveResult.ACCEPT_RIDE_INVALID
        return accept(ride)
    }

    private suspend fun accept(ride: ParseRide): ParseRide.SaveResult {
        val driver = try {
            DriverRepository.ensureInitialized().also { it.awaitInstance() }
        } catch (e: Exception) {
            e.printStackTrace()
            return ParseRide.SaveResult.ERROR_GET_DRIVER_DETAILS
        }
        val driverObject = DriverRepository.awaitInstance()
        val online = ParseRide.get(ride.id) ?: return ParseRide.SaveResult.ACCEPT_RIDE_INVALID
        val alreadyMine = online.status is ParseRide.Status.Accepted && online.driver?.objectId == driverObject.objectId
        when (online.status) {
            is ParseRide.Status.NewRequest -> {}
            is ParseRide.Status.CanceledByClient, is ParseRide.Status.RequestCancelled ->
                return ParseRide.SaveResult.ERROR_RIDE_CANCELED
            else -> if (!alreadyMine) return ParseRide.SaveResult.ACCEPT_RIDE_INVALID
        }
        if (!alreadyMine) {
            // Plans that charge the app fee from credits need credits to cover this ride's fee.
            if (driver.isFixPlan || driver.isAppPercentPlan) {
                val fee = driver.calculateAppFee(ride.rideEstimatedPrice.toDoubleOrNull() ?: 0.0)
                if (driver.credits <= 0.0) return ParseRide.SaveResult.ERROR_DRIVER_NO_CREDITS
                if (driver.credits < fee) return ParseRide.SaveResult.ERROR_DRIVER_NOT_ENOUGH_CREDITS
            }
            ride.status = ParseRide.Status.Accepted()
            ride.parseObject.put("taxista", driverObject)
            val result = ride.save()
            if (result != ParseRide.SaveResult.SUCCESS) {
                DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.TRIED_TO_ACCEPT, ride.id)
                return result
            }
        }
        DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.ACCEPTED, ride.id)
        AnalyticsLogger.logEvent("ride", mapOf("status" to "accepted"))
        val running = mCurrentRide?.takeIf { it.isInProgress && it.id != ride.id }
        if (running != null) {
            // A second ride waits behind the running one.
            incomingRide = null
            SessionManager.getInstance().saveNextRide(SessionManager.RideLocal(ride.id, ride.status.objectId))
            scheduleNextRides(ArrayList(nextRides).apply { add(ride) })
            return ParseRide.SaveResult.SUCCESS
        }
        // The price row the local fallback of getPaymentInfo charges by when the server can't price.
        withContext(Dispatchers.IO) { OfflinePriceCalculator.checkPriceConfig(ride.service) }
        updateStage(0)
        pendingRide = ride
        notifyDriverAccepted(driver)
        driver.driverStatus = DriverRepository.DriverStatus.BusyStatus()
        driver.saveAsync()
        return ParseRide.SaveResult.SUCCESS
    }

    internal fun updateStage(value: Int) {
        stage = value
    }

    /**
     * Makes the accepted [pendingRide] the current ride, stores it for a restart and tells the
     * foreground service, which publishes the acceptance to the passenger.
     */
    internal suspend fun notifyDriverAccepted(driver: DriverRepository) {
        val ride = pendingRide ?: return
        pendingRide = null
        incomingRide = null
        mCurrentRide = ride
        lastRide = null
        errorCount = 0
        rideActive = true
        saveRideStatus(KEY_CURRENT_RIDE, ride.id, ride.status.objectId)
        ride.saveLocal(KEY_CURRENT_RIDE)
        driver.lastRideId = ride.id
        Parse.getApplicationContext()?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(ForegroundService.actionRideAccepted))
        }
        runOnMainDispatcher { DelayedRefreshScheduler() }
    }

    /** Turns down the request on screen; [expired] when its time to accept ran out. */
    suspend fun rejectRide(reason: String?, expired: Boolean) {
        val request = incomingRide ?: mCurrentRide?.takeIf { it.status is ParseRide.Status.NewRequest }
        Log.d("RideManager", "rejectRide: ride=${request?.id} reason=$reason expired=$expired")
        if (request != null) {
            DriverLogManagerImpl.getInstance().onNewRideStatus(
                if (expired) DriverLog.Status.EXPIRED else DriverLog.Status.REJECTED, request.id
            )
            SessionManager.getInstance().apply {
                if (expired) numberOfExpiredRideInSequence++ else numberOfRejectedRideInSequence++
            }
        }
        resetRideRequest()
    }

    // ---- The ride in progress ------------------------------------------------------------------

    /**
     * Moves the current ride to its next status and saves it: at the pickup, started, then at the
     * end ConfirmPriceLocal, held on the device only while the driver sees the price, and Completed,
     * saved with that price. A delivery whose receiver must confirm it is Delivered first and asks
     * for the signature until the order is signed. A start the server did not take is kept as
     * LocalStarted.
     */
    suspend fun advanceRideStatus(locationRepository: LocationRepository): ParseRide.SaveResult {
        val ride = mCurrentRide ?: return ParseRide.SaveResult.INVALID_RIDE
        val needsSignature = ride.isDelivery && AppConfigManager.getConfig().needDeliveryConfirmation &&
            ride.orderDetails?.isSigned() != true
        val next: ParseRide.Status = when (ride.status) {
            is ParseRide.Status.Accepted, is ParseRide.Status.ConfirmWaitingClient -> ParseRide.Status.WaitingClient()
            is ParseRide.Status.WaitingClient, is ParseRide.Status.LocalStarted -> ParseRide.Status.Started()
            is ParseRide.Status.Started -> if (needsSignature) ParseRide.Status.Delivered() else ParseRide.Status.ConfirmPriceLocal()
            is ParseRide.Status.Delivered ->
                if (needsSignature) return ParseRide.SaveResult.ERROR_REQUIRE_RECEIVER_SIGNATURE
                else ParseRide.Status.ConfirmPriceLocal()
            is ParseRide.Status.ConfirmPriceLocal -> ParseRide.Status.Completed()
            else -> return ParseRide.SaveResult.INVALID_RIDE
        }
        if (next is ParseRide.Status.ConfirmPriceLocal) {
            recordRideEnd(locationRepository)
            ride.status = next
            saveRideStatus(KEY_CURRENT_RIDE, ride.id, next.objectId)
            return ParseRide.SaveResult.SUCCESS
        }
        val previous = ride.status
        ride.status = next
        val result = ride.save()
        if (result == ParseRide.SaveResult.SUCCESS) {
            saveRideStatus(KEY_CURRENT_RIDE, ride.id, next.objectId)
            if (next is ParseRide.Status.Completed) {
                DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.FINISHED, ride.id)
            }
            if (next is ParseRide.Status.Delivered) return ParseRide.SaveResult.ERROR_REQUIRE_RECEIVER_SIGNATURE
        } else {
            ride.status = if (next is ParseRide.Status.Started) ParseRide.Status.LocalStarted() else previous
        }
        return result
    }

    /** Where and when the ride ended, and its recorded track, for the price and the history. */
    suspend fun recordRideEnd(locationRepository: LocationRepository) {
        val ride = mCurrentRide ?: return
        val location = locationRepository.getCurrentLocation()?.getOrNull() ?: locationRepository.cachedLocation
        if (location != null) ride.endPoint = listOf(location.latitude, location.longitude)
        saveTrackingLog(ride.isTaximeter, ride.id)
    }

    /** The price of the finished ride, as stored for it or else from the server. */
    suspend fun getRideFinancials(): RideFinancials =
        mCurrentRide?.id?.let { SessionManager.getInstance().getPaymentDetails(it) } ?: loadFinancials()

    suspend fun loadFinancials(): RideFinancials = getPaymentInfo()

    /** Ends the taximeter ride here and prices it. */
    suspend fun calculateFinancials(locationRepository: LocationRepository): RideFinancials {
        recordRideEnd(locationRepository)
        return getPaymentInfo()
    }

    /** The price for the destination of the current ride (RideInProgress destination change). */
    suspend fun fetchEstimate(): HashMap<*, *> = withContext(Dispatchers.IO) { fareEstimateNewRequest() }

    /** The taximeter's price for the destination the driver picked. */
    suspend fun estimatePrice(): HashMap<*, *> = withContext(Dispatchers.IO) { fareEstimateOfflineRequest() }

    /** The current ride's status on the server (also stored on the ride). */
    suspend fun fetchRideStatus(): ParseRide.Status? = getStatusOnlineCurrentRide()

    suspend fun isRideCanceled(): Boolean {
        val status = getStatusOnlineCurrentRide() ?: mCurrentRide?.status
        return status is ParseRide.Status.CanceledByClient || status is ParseRide.Status.CanceledByDriver
    }

    /**
     * After the rating: when the server holds the ride as finished, closes it here (the next ride,
     * if any, becomes current) and returns true.
     */
    suspend fun checkRideSaved(): Boolean {
        if (getStatusOnlineCurrentRide() !is ParseRide.Status.Completed) return false
        clearCurrentRide()
        return true
    }

    /** Another ride is waiting behind the current one. */
    fun hasNextRide(): Boolean = nextRides.isNotEmpty()

    fun calculateDistance(track: List<Track?>): Double = calculateBoardingDistance(track)

    /** The driver cancels the current ride. */
    suspend fun saveCancellation(): ParseRide.SaveResult {
        val ride = mCurrentRide ?: return ParseRide.SaveResult.INVALID_RIDE
        val track = withContext(Dispatchers.IO) {
            AppRoomDatabase.get().trackDAO().getTrackRouteByRaceId(ride.id, "track1")
        }
        if (track.isNotEmpty()) ride.boardindDistance = calculateBoardingDistance(track)
        ride.status = ParseRide.Status.CanceledByDriver()
        val result = ride.save()
        if (result == ParseRide.SaveResult.SUCCESS || result == ParseRide.SaveResult.ERROR_RIDE_CANCELED) {
            DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.CANCELED_BY_DRIVER, ride.id)
            finishRide()
            clearCurrentRide()
        }
        return result
    }

    /** A pushed cancellation by the passenger. */
    fun handleCancellation(rideId: String, callback: (Boolean, String) -> Unit) {
        scope.launch {
            try {
                cancelRide(rideId, callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The passenger cancelled [rideId]: closes it when it is the current ride ([callback] gets
     * false), or drops it from the next rides (true); a cancelled request just goes away.
     */
    suspend fun cancelRide(rideId: String, callback: (Boolean, String) -> Unit) {
        notifyCancelByPassenger(rideId)
        when {
            mCurrentRide?.id == rideId && mCurrentRide?.status !is ParseRide.Status.NewRequest -> {
                val track = withContext(Dispatchers.IO) {
                    AppRoomDatabase.get().trackDAO().getTrackRouteByRaceId(rideId, "track1")
                }
                // The main screen tells the driver once it shows (MainPresenter.checkState).
                SessionManager.getInstance().isShowRideCancelDialog = true
                if (cancelRide(track)) runOnMainDispatcher { callback(false, "") }
            }
            nextRides.any { it.id == rideId } -> removeRide(rideId) { removed, message ->
                if (removed) scope.launch { runOnMainDispatcher { callback(true, message) } }
            }
            incomingRide?.id == rideId || mCurrentRide?.id == rideId -> resetRideRequest()
        }
    }

    /** A pushed completion (the passenger or the back office finished the ride). */
    fun handleCompleted(rideId: String, locationRepository: LocationRepository, onDone: () -> Unit) {
        scope.launch {
            handleRideCompleted(rideId, locationRepository) {
                scope.launch { runOnMainDispatcher(onDone) }
            }
        }
    }

    /** Sends the ride's track to the server. */
    suspend fun finishRide() {
        val ride = mCurrentRide ?: return
        saveTrackingLog(ride.isTaximeter, ride.id)
    }

    suspend fun clearRide() {
        clearCurrentRide()
    }

    /**
     * Forgets the current ride here (memory, stored id and local copy), stops polling it and
     * tells the screens waiting for it to close. The first next ride becomes current; with none,
     * the driver, busy while the ride ran, is online again.
     */
    suspend fun clearCurrentRide() {
        val ride = mCurrentRide ?: return
        val key = if (ride.isTaximeter) KEY_CURRENT_TAXIMETER_RIDE else KEY_CURRENT_RIDE
        SessionManager.getInstance().removeRide(key)
        try {
            ride.removeLocal(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (ride.status !is ParseRide.Status.CanceledByClient) lastRide = ride
        mCurrentRide = null
        rideActive = false
        runOnMainDispatcher { handler?.removeCallbacks(refreshRunner) }
        val nextId = nextRides.firstOrNull()?.id
        if (!promoteNextRide() && !ride.isTaximeter && DriverRepository.hasInstance &&
            DriverRepository.driverStatus is DriverRepository.DriverStatus.BusyStatus) {
            DriverRepository.driverStatus = DriverRepository.DriverStatus.OnlineStatus()
            DriverRepository.save()
        }
        val callbacks = ArrayList(rideClosedCallbacks)
        rideClosedCallbacks.clear()
        callbacks.forEach { it(nextId) }
    }

    /** Makes the first next ride the current one, stored for a restart as an accepted ride is. */
    internal suspend fun promoteNextRide(): Boolean {
        val next = nextRides.firstOrNull() ?: return false
        SessionManager.getInstance().removeNextRide(next.id)
        scheduleNextRides(nextRides.drop(1))
        mCurrentRide = next
        lastRide = null
        errorCount = 0
        rideActive = true
        updateStage(0)
        saveRideStatus(KEY_CURRENT_RIDE, next.id, next.status.objectId)
        next.saveLocal(KEY_CURRENT_RIDE)
        return true
    }

    fun setRideActive(active: Boolean) {
        rideActive = active
    }

    /** The home map follows the driver while no ride screen is active. */
    fun isMapEnabled(): Boolean = !rideActive

    fun addOnRideClosedCallback(callback: (String?) -> Unit) {
        rideClosedCallbacks.add(callback)
    }

    /** Signing in again: forgets every ride of the previous session, here and on the device. */
    suspend fun clearRideStore() {
        val session = SessionManager.getInstance()
        session.removeRide(KEY_CURRENT_RIDE)
        session.removeRide(KEY_CURRENT_TAXIMETER_RIDE)
        nextRides.forEach { session.removeNextRide(it.id) }
        withContext(Dispatchers.IO) {
            listOf(KEY_CURRENT_RIDE, KEY_CURRENT_TAXIMETER_RIDE, KEY_NEXT_RIDES).forEach {
                try {
                    ParseObject.unpinAll(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mCurrentRide = null
        incomingRide = null
        pendingRide = null
        lastRide = null
        nextRides = ArrayList()
        initialized = false
    }

    // ---- Taximeter --------------------------------------------------------------------------

    /** Starts a street ride at the driver's location as the current ride (`CorridaOffline`). */
    suspend fun startRideTaximeter(
        paymentMethod: ParseRide.RidePaymentMethod,
        service: Service,
        clientInfo: JSONObject?,
        locationRepository: LocationRepository
    ) {
        if (mCurrentRide?.isInProgress == true) throw Exception("A ride is in progress")
        val driver = DriverRepository.ensureInitialized()
        val driverObject = DriverRepository.awaitInstance()
        val location = locationRepository.getCurrentLocation()?.getOrNull() ?: locationRepository.cachedLocation
            ?: throw Exception("Location invalid!")
        val address = locationRepository.getLocationName()?.getOrNull() ?: ""
        val ride = ParseRide(ParseObject(ParseRide.OFFLINE_CLASS))
        ride.parseObject.apply {
            put("taxista", driverObject)
            put("servico", service)
            put("metodo_pagamento", paymentMethod.parseObject)
            put("origemGeoPoint", ParseGeoPoint(location.latitude, location.longitude))
            clientInfo?.let { put("clientInfo", it) }
            driver.getCity()?.let { put("cidade", it) }
            ParseUser.getCurrentUser()?.let { acl = ParseACL(it) }
        }
        ride.addressOriginText = address
        ride.status = ParseRide.Status.Started()
        val result = ride.save()
        if (result != ParseRide.SaveResult.SUCCESS) throw Exception("Taximeter ride save fail: $result")
        // The price row the local fallback of getPaymentInfo charges by when the server can't price.
        withContext(Dispatchers.IO) { OfflinePriceCalculator.checkTaximeterPriceConfig(service) }
        mCurrentRide = ride
        errorCount = 0
        rideActive = true
        saveRideStatus(KEY_CURRENT_TAXIMETER_RIDE, ride.id, ride.status.objectId)
        ride.saveLocal(KEY_CURRENT_TAXIMETER_RIDE)
        driver.driverStatus = DriverRepository.DriverStatus.BusyStatus()
        driver.saveAsync()
    }

    /** Undoes a taximeter ride that failed to start. */
    suspend fun clearRideState() {
        if (mCurrentRide?.isTaximeter == true) clearCurrentRide()
    }

    /** Closes the taximeter ride with its price (the driver confirmed it) and uploads its track. */
    suspend fun syncRide() {
        val ride = mCurrentRide ?: throw Exception("current ride is null")
        ride.status = ParseRide.Status.Completed()
        val result = ride.save()
        if (result != ParseRide.SaveResult.SUCCESS) throw Exception("Taximeter ride save fail: $result")
        saveTrackingLog(true, ride.id)
        DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.FINISHED, ride.id)
        clearCurrentRide()
    }

    // ---- Status checks --------------------------------------------------------------------------

    /** The driver takes part in rides: online, or with a ride on. */
    fun isOnline(): Boolean =
        mCurrentRide != null || (DriverRepository.hasInstance && DriverRepository.isOnline)

    /** The current ride is taken on its own, not as one of a group of rides (`isMultipleRide`). */
    fun isSimpleRide(): Boolean = mCurrentRide?.isMultipleRide != true

    /** Pushed statuses that are no ride status at all are ignored. */
    fun isIgnoredStatus(status: String): Boolean = ParseRide.Status.from(status) is ParseRide.Status.Unknown

    /** A status update can't apply with no ride in progress or when the ride already has it. */
    fun isStateInvalid(status: String): Boolean {
        val ride = mCurrentRide ?: return true
        return !ride.isInProgress || ride.status.objectId == status
    }

    /** The outcome of [fetchRideResult]: skipped with a driver log [status], or NONE to show it. */
    class RideCheckResult(private val status: DriverLog.Status) {
        fun isSkipped(): Boolean = status != DriverLog.Status.NONE

        fun getStatus(): DriverLog.Status = status
    }

    /**
     * The price of a finished ride as the server (calculatePriceNew) or the local calculator gave
     * it; [cancelFee] is the debit adjustment the server applied.
     */
    data class RideFinancials(
        val rideValue: Double?,
        val discount: Double?,
        val cashback: Double?,
        val taxes: Double?,
        val durationValue: Double?,
        val finalValue: Double?,
        val paymentMethod: Int?,
        val cancelFee: Double?,
        val tollValue: Double?,
        val appFee: Double?,
        val taxesPerStop: Double?,
        val productValue: Double? = null,
        // The taximeter's payment dialog reads the rest; the price sources give only the total.
        val totalPrice: Double? = finalValue,
        val baseFare: Double? = null,
        val distanceFare: Double? = null,
        val subtotal: Double? = null,
        val extraFee: Double = 0.0,
        val tip: Double? = null,
        val stops: Int = 0
    )

    /** Where the current ride is held, for the screens that only read it. */
    object RideStoreHolder {
        fun getCurrentRide(): ParseRide? = mCurrentRide

        val activeRide: ParseRide?
            get() = mCurrentRide
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private const val KEY_CURRENT_RIDE = "currentRide"
    private const val KEY_CURRENT_TAXIMETER_RIDE = "currentTaximeterRide"
    internal const val KEY_NEXT_RIDES = "NEXT_RIDES_KEY"
}

internal const val TAG = "RideManager"

/** The current ride (see [RideManager.currentRide]); read directly by the continuation files. */
internal var mCurrentRide: ParseRide? = null

/** The rides accepted behind the current one. */
internal var nextRides: ArrayList<ParseRide> = ArrayList()

/** Failed price requests for the current ride; getPaymentInfo falls back to a local price after 3. */
internal var errorCount = 0

/**
 * Stores the ride's id and status under [key], which is what a restart of the app reads, and for
 * the current ride the orders it holds, its own and its related rides', which the delivery
 * screen lists.
 */
internal fun saveRideStatus(key: String, rideId: String?, statusId: String?) {
    SessionManager.getInstance().putRide(key, SessionManager.RideLocal(rideId, statusId))
    val ride = mCurrentRide?.takeIf { it.id == rideId } ?: return
    SessionManager.getInstance().multipleRidesJSON = JSONArray((listOf(ride) + ride.relatedRides.filter { it.id != ride.id }).map {
        val order = it.orderDetails
        JSONObject().put("idOrder", order?.idOrder).put("clientName", order?.clientName ?: it.clientName)
            .put("phoneNumber", order?.phoneNumber).put("description", order?.description).put("productPrice", order?.productPrice)
            .put("origin", it.addressOriginText).put("destiny", it.addressDestinationText).put("paymentMethod", it.paymentMethodText)
            .put("status", it.status.objectId).put("total", it.paymentValue).put("estimatedPrice", it.rideEstimatedPrice)
    }).toString()
}

/** Keeps [rides] on the device as the next rides. */
internal suspend fun syncNextRides(rides: List<ParseRide>) = withContext(Dispatchers.IO) {
    try {
        ParseObject.unpinAll(RideManager.KEY_NEXT_RIDES)
        ParseObject.pinAll(RideManager.KEY_NEXT_RIDES, rides.map { it.parseObject })
    } catch (e: Exception) {
        e.printStackTrace()
    }
    SessionManager.getInstance().mergeNextRides(ArrayList(rides.map { SessionManager.RideLocal(it.id, it.status.objectId) }))
}

/** Closes the current ride here (see [RideManager.clearCurrentRide]) and loads the stored rides again. */
internal suspend fun reloadRides() {
    RideManager.clearCurrentRide()
    initialize()
}

/** True when no ride is left running (after a cancellation). */
internal fun isCancelled(): Boolean = mCurrentRide?.isInProgress != true

/** Metres driven along [track]. */
internal fun calculateBoardingDistance(track: List<Track?>): Double =
    SphericalUtil.computeLength(track.filterNotNull().map { LatLng(it.lat, it.lon) })

/** Metres driven with the passenger on the current ride. */
internal fun getTotalDistance(): Double =
    calculateBoardingDistance(AppRoomDatabase.get().trackDAO().getTrackRouteByRaceId(mCurrentRide?.id, "track2"))

/** Milliseconds between the first and the last point of [track]. */
internal fun calculateDuration(track: List<Track>): Long =
    if (track.isEmpty()) 0L else track.last().createdAt - track.first().createdAt
