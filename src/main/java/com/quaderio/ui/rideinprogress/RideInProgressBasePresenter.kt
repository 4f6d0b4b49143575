/*
 * Base presenter for the in-progress ride screen. initRideInfo waits for RideManager, then either
 * speaks the on-the-way message for an Accepted ride or runs setupRideInfo, always hands over to
 * the subclass through onAcceptedRide, and ends by applying the ride-button config. setupRideInfo
 * pushes pickup details and promotion status to the view, refreshes the ride, prepares the chat,
 * calls onRideReady and then stores the ride id on the driver. The cancel paths (cancelRide,
 * endChatSession, handleInvalidRide) each clear the local ride and stop the chat listener before
 * the view is told. Work runs in coroutines started with launch, and every view call is wrapped in
 * runOnMainDispatcher.
 */
package com.quaderio.ui.rideinprogress

import base.BasePresenter
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.ChatManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.driverlog.DriverLogManagerImpl
import com.quaderio.data.DeliveryStatus
import com.quaderio.data.DriverLog
import com.quaderio.data.LocationInfo
import com.quaderio.data.ParseRide
import com.quaderio.data.Service
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.Track
import com.quaderio.utils.isTimeoutElapsed
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.toLatLng
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import kotlinx.coroutines.launch

/**
 * Subclasses supply onRideReady and onAcceptedRide, which this class calls at fixed points of the
 * setup flow, plus onDataReady.
 */
abstract class RideInProgressBasePresenter(private val view: RideInProgressView2) : BasePresenter() {

    companion object {
        const val LOG_TAG = "RideInProgressBase"
    }

    private var promotionMessage: String? = null

    private var voiceStarted = false
    /**
     * Epoch milliseconds of the last initRideInfo that got past RideManager.awaitInitialized; 0
     * until that first happens.
     */
    private var lastInitTime = 0L
    /**
     * Starts as true, so the first onVisibilityChanged(true) is not treated as a return to the
     * screen and does not reload.
     */
    private var visible: Boolean = true

    /**
     * Reads the config inside the coroutine and applies it on the main thread; a failure is only
     * printed, so the button keeps whatever setup it already had.
     */
    private suspend fun loadSimpleRideButton() {
        try {
            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
            runOnMainDispatcher {
                view.setupRideButton(simpleRideButton)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every failure here, from the fetch, the listener or the save, is caught and printed, so the
     * ride screen keeps running without a chat.
     */
    private suspend fun prepareChat(ride: ParseRide) {
        try {
            var fetchedRide = ride
            // A blank chat id means the chat pointer was never loaded, so the ride is fetched
            // before the id is read.
            if (fetchedRide.chat.objectId.isNullOrBlank())
                // Only the local reference is replaced; the caller keeps its own ride object.
                fetchedRide = ride.fetch()

            // Delivery-company rides never open a chat, and an already open chat is left as is.
            if (!ChatManager.isReady && fetchedRide.serviceType != Service.ServiceType.DELIVERY_COMPANIES) {
                val chatId = fetchedRide.chat.objectId
                ChatManager.startPrimaryChatListener(chatId)
                // The ride is saved only after the listener has started, and only on this branch.
                fetchedRide.save()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * initRideInfo runs only when all three hold: the screen was hidden, is now visible, and
     * isTimeoutElapsed(900, lastInitTime) is true; the then-branch of the check is empty.
     */
    override fun onVisibilityChanged(visible: Boolean, animate: Boolean) {
        super.onVisibilityChanged(visible, animate)

        // Reload the ride info when the screen becomes visible again after the timeout
        if (!(!this.visible && visible && isTimeoutElapsed(900, lastInitTime)))
        else initRideInfo()

        // Stored after the check above so the comparison sees the previous visibility state.
        this.visible = visible
    }

    /**
     * Every step shares one try, so if the track read, the save or the log throws, the local clear
     * and the navigation are skipped and only the error is shown; retry is forwarded as
     * showRideActionError's second argument.
     */
    internal suspend fun cancelRide(retry: Boolean) {
        try {
            Log.d(LOG_TAG, "cancelRideHandleError:")
            // Set before anything else, so the flag stays true even when the cancellation later
            // fails.
            SessionManager.getInstance().isShowRideCancelDialog = true
            // The boarding distance is computed from the recorded track points before the status
            // changes; with no points the stored distance is left untouched.
            val trackList: List<Track> = AppRoomDatabase
                    .get().trackDAO().getTrackRouteByRaceId(RideManager.getCurrentRide()?.id, "track1")
            // The id of the current ride may be null, and it is passed to the track query as is,
            // together with the "track1" name.
            RideManager.getCurrentRide()?.let { ride ->
                if (trackList.isNotEmpty()) {
                    val v = RideManager.calculateDistance(trackList)
                    ride.boardindDistance = v
                }
                ride.status = ParseRide.Status.CanceledByClient()
                ride.save()
                // Logged only after the save returns, so a failed save leaves no
                // CANCELED_BY_PASSENGER entry.
                DriverLogManagerImpl.getInstance().onNewRideStatus(DriverLog.Status.CANCELED_BY_PASSENGER, ride.id)
            }
                    // Local ride state and chat are cleared even when there is no current ride.
                    RideManager.finishRide()
                    RideManager.clearRide()
                    ChatManager.stopPrimaryChatListener()
                    runOnMainDispatcher {
                        view.navigateToMain()
                    }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the error is shown with the retry flag so the cancellation
            // can be attempted again.
            runOnMainDispatcher {
                view.showRideActionError(R.string.ride_in_progress_progress_cancelling_ride, retry)
            }
        }
    }

    /**
     * The same local cleanup as the end of cancelRide, but without changing the ride status, and
     * it closes the cancelled ride screen instead of going to main; a failure shows the same
     * cancelling error.
     */
    protected suspend fun endChatSession(retry: Boolean) {
        try {
                RideManager.clearRide()
                ChatManager.stopPrimaryChatListener()
                runOnMainDispatcher {
                    view.closeCancelledRide()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnMainDispatcher {
                view.showRideActionError(R.string.ride_in_progress_progress_cancelling_ride, retry)
            }
        }
    }

    /**
     * The server no longer holds the ride for this driver: it is dropped locally and the driver
     * goes back online, which tells the view the ride is gone.
     */
    internal suspend fun handleInvalidRide() {
        // There is no try here, so an exception from clearRide or stopPrimaryChatListener reaches
        // the caller before setupTracking runs.
        RideManager.clearRide()
        ChatManager.stopPrimaryChatListener()
        setupTracking()
    }

    /**
     * This method does not suspend; it starts a coroutine and returns at once, so callers cannot
     * rely on the ride info being loaded when it returns.
     */
    fun initRideInfo() {
        Log.d(LOG_TAG, "initRideInfo:")
        launch {
            try {

                // The manager instance returned here is the one used for the rest of the method.
                val rideManagerInstance = RideManager.awaitInitialized()

                // Stamped only after RideManager is ready, so the reload timeout in
                // onVisibilityChanged counts from a completed initialisation wait.
                lastInitTime = System.currentTimeMillis()
                val ride = rideManagerInstance.getCurrentRide()
                // With no current ride, neither the speech nor setupRideInfo runs, but
                // onAcceptedRide still does.
                if (ride != null) {
                    val currentStatus = ride.status
                    Log.d(LOG_TAG, "initRideInfo: ride:$ride currentStatus=$currentStatus")
                    // An Accepted ride only gets the on-the-way speech here; the full ride info is
                    // loaded only for other statuses.
                    if (ride.status is ParseRide.Status.Accepted)
                        // The then-branch is this single runOnMainDispatcher call and
                        // setupRideInfo is its else; adding a statement without braces would
                        // change which branch runs.
                        runOnMainDispatcher {
                            speakMessage(RideInProgressBaseFragment.Speech(
                                if (ride.serviceType == Service.ServiceType.DELIVERY_COMPANIES) R.string.speech_to_collect
                                else R.string.speech_on_the_way
                            ))
                        }
                    else setupRideInfo()
                }
                // Runs whether or not a current ride exists.
                runOnMainDispatcher { onAcceptedRide() }
            } catch (e: Exception) {
                e.printStackTrace()
                // The config is read again for the error message; if that read also fails, false
                // is used.
                val simpleRideButton = try {
                    AppConfigManager.getConfig().simpleRideButton
                } catch (configError: Exception) {
                    configError.printStackTrace()
                    false
                }
                runOnMainDispatcher {
                    view.showRideActionError(R.string.ride_in_progress_progress_error, simpleRideButton)
                }
            }
            // Runs after both success and failure, so the ride button setting is applied either
            // way.
            loadSimpleRideButton()
        }
    }

    /**
     * Despite the name, this puts the driver back online and shows the ride-cancelled dialog;
     * callers are handleInvalidRide and the invalid-ACL branch of setupRideInfo.
     */
    protected suspend fun setupTracking() {
        // The ride is marked inactive before the driver goes back online, and the ride-cancelled
        // dialog is shown even if the driver update fails.
        RideManager.setRideActive(false)
        try {
            // The driver status and its save share one try; a failure is printed and the dialog
            // below still appears.
            DriverRepository.ensureInitialized().apply {
                driverStatus = DriverRepository.DriverStatus.OnlineStatus()
                save()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        runOnMainDispatcher {
            view.showRideCancelledDialog()
        }
    }

    /**
     * A null latLng is passed to openNavigation unchanged, together with the GPS app stored in the
     * session.
     */
    fun showLocation(latLng: LatLng?) {
        val gpsApp = SessionManager.getInstance().defaultGpsApp
        view.openNavigation(latLng, gpsApp)
    }

    fun onLocationChanged(location: LocationInfo) {
        // The arrival announcement is spoken at most once per presenter; after it fires, later
        // location updates return here without computing distance.
        if (voiceStarted) return

        try {
            RideManager.getCurrentRide()?.let { ride ->
                val distance = ride.addressOriginPoint
                        .distanceInKilometersTo(ParseGeoPoint(location.latitude, location.longitude))
                // The distance comes from ParseGeoPoint.distanceInKilometersTo, in kilometres,
                // between the ride's origin point and the reported position.
                Log.d(LOG_TAG, "onLocationChanged distance:$distance status:${ride.status}")
                // Within half a kilometre of the pickup point while still Accepted counts as
                // arrival; location updates are stopped because the driver has reached the origin.
                if (distance < 0.5 && ride.status is ParseRide.Status.Accepted) {
                    // Example: 0.3 km while Accepted fires here; exactly 0.5 km, or any status
                    // other than Accepted, does not, and the flag stays false, so later updates
                    // keep checking.
                    voiceStarted = true
                    // The flag is set and updates are stopped before the speech, so an exception
                    // in speakMessage does not make the announcement fire again.
                    view.stopLocationUpdates()
                    Log.d(LOG_TAG, "onLocationChanged VOICE START")
                    speakMessage(RideInProgressBaseFragment.Speech(
                        if (ride.serviceType == Service.ServiceType.DELIVERY_COMPANIES) R.string.speech_arrive_to_collect
                        else R.string.speech_arrive_on_the_way
                    ))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The config reads are not wrapped, so a config failure propagates to the caller; from
     * initRideInfo that ends in its error dialog.
     */
    protected suspend fun setupRideInfo() {
        Log.d(LOG_TAG, "setupRideInfo:")
        val ride = RideManager.getCurrentRide() ?: return

        var clientPhone = ride.clientContactPhone
        // The passenger phone is withheld from the view when the config hides it.
        if (AppConfigManager.getConfig().isEsconderNumeroPassageiro) clientPhone = null

        // A hidden payment method is passed as 0; otherwise a fresh fetch is tried, falling back
        // to the cached value if the fetch fails.
        val paymentMethodText = if (AppConfigManager.getConfig().isEsconderMetodoPagamento)
                // 0 is the hidden marker for the view; when it is not hidden, each call fetches
                // the ride again.
                0 else try {
                    ride.fetch().paymentMethodText
                } catch (e: Exception) {
                    e.printStackTrace()
                    ride.paymentMethodText
                }

        runOnMainDispatcher {
            // The pickup info is shown before the ACL check, so even a ride that is then dropped
            // is displayed first.
            view.showPickupInfo(RideInProgressBaseFragment.RideInfo(
                origin = ride.addressOriginPoint.toLatLng(),
                originAddress = ride.addressOriginText,
                originAddressComplement = ride.addressOriginComplement,
                originAddressNumber = ride.addressOriginNumber,
                clientName = ride.clientName,
                imageUri = ride.clientImageUrl,
                contactPhone = clientPhone,
                paymentMethod = paymentMethodText,
                ridesCount = ride.clientRideCount,
                rating = ride.clientRating,
                reference = ride.reference,
                isDelivery = ride.isDelivery,
                isMultipleRide = ride.isMultipleRide,
                order = ride.orderDetails,
                estimatedArrivalTime = ride.estimatedArrivalTime,
                estimatedPrice = ride.rideEstimatedPrice,
                clientNameChanged = ride.clientNameChanged,
                clientPhoneChanged = ride.clientPhoneChanged,
                phoneOfRequestingClient = ride.phoneOfRequestingClient,
                nameOfRequestingClient = ride.nameOfRequestingClient,
                deliveryState = ride.deliveryState
            ))
        }

        // With an invalid ACL the ride is not set up further; the driver is returned to online
        // status instead.
        if (ride.aclIsInvalid()) {
            // This return skips the refresh, the chat, onRideReady and the stored lastRideId.
            setupTracking()
            return
        }

        // The promotion message is fetched once per presenter; a missing field becomes an empty
        // string so it is not fetched again.
        if (ride.promotionalCode != null && promotionMessage == null) {
            ride.promotionalCode?.fetch<ParseObject>()
            promotionMessage = ride.promotionalCode?.getString("messagem_motorista") ?: ""
        }

        // Other statuses skip showRideStatus; promotionMessage is null here when the ride has no
        // promotional code.
        if (ride.status is ParseRide.Status.Accepted || ride.status is ParseRide.Status.WaitingClient)
            runOnMainDispatcher {
                view.showRideStatus(
                        showPromotionCode = ride.promotionalCode != null,
                        promotionMessage = promotionMessage,
                        isClientCompany = ride.clientCompany != null
                )
            }

        // The order is refresh, then chat, then the subclass hook; prepareChat gets the ride
        // object read at the top of this method.
        RideManager.refreshRide()
        prepareChat(ride)
        onRideReady()

        // The ride id is persisted only after the ride has been refreshed and the chat prepared.
        DriverRepository.ensureInitialized().apply {
            lastRideId = ride.id
            save()
        }
    }

    /**
     * Returns without speaking when there is no current ride or its id is null.
     */
    internal fun speakMessage(speech: RideInProgressBaseFragment.Speech) {
        RideManager.getCurrentRide()?.let { ride ->
            val rideId = ride.id
            if (rideId != null) SessionManager.getInstance().apply {
                // Each speech is played at most once per ride and text resource, and only when
                // voice alerts are enabled.
                if (getIsVoiceAlertEnable() && !markVoiceReminderDisplayed(rideId, speech.currentTextResId))
                    // The check runs the mark call only when voice alerts are on, so with alerts
                    // off nothing is marked and the speech can still play later.
                    view.speakSpeech(speech)
            }
        }
    }

    abstract fun onDataReady()

    /**
     * Called from setupRideInfo after the chat is prepared and before lastRideId is saved; it is
     * not reached for a missing ride or an invalid ACL.
     */
    protected abstract suspend fun onRideReady()

    /**
     * Called on the main thread at the end of every initRideInfo that does not throw, even when
     * there is no current ride.
     */
    protected abstract fun onAcceptedRide()

    fun updateStatusTTI(status: DeliveryStatus, reason: String = "") {
        launch {
            // The coroutine currently performs no work
        }
    }
}
