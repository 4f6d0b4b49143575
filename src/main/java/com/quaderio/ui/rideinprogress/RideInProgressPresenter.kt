package com.quaderio.ui.rideinprogress

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.ChatManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.ParseRide
import com.quaderio.data.createWaypointHere
import com.quaderio.data.Place
import com.quaderio.data.Service
import com.quaderio.data.Waypoint
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.data.db.models.Track
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment.Speech
import com.quaderio.utils.toUtcDate
import com.parse.ParseException
import com.parse.ParseObject
import kotlinx.coroutines.launch
import java.util.Date

/**
 * A class to handle the changes and data associated with it during the
 * ongoing ride.
 *
 * It has as dependencies the views and models that will be loaded in the provided
 * fragment.
 */
class RideInProgressPresenter(
    internal val view: RideInProgressView,
    private val db: AppRoomDatabase,
    internal val locationManager: LocationRepository,
) : RideInProgressBasePresenter(view) {

    private var rideComment: String? = null
    private var clientRating: Float? = null

    // Flag to check whether the next step is ready.
    private var stepReady = true

    // Flag to check if the confirmation of boarding time has been passed
    private var pastBoardingTimeChecked = false

    /**
     * Check if boarding fee or waiting fee is active and check counter
     */
    private fun checkBoardingFeeIsActive() {
        Log.d(TAG, "checkBoardingFeeIsActive:")
        launch {
            try {
                // With no current ride, the counter is stored and read under an empty id, so all
                // ride-less calls share one counter.
                val rideId = RideManager.getCurrentRide()?.id ?: ""
                val sessionManager = SessionManager.getInstance()

                val startCounter = sessionManager.getBoardingCounter(rideId)

                Log.d(TAG, "checkBoardingFeeIsActive: startCounter:$startCounter")

                val boardingFee = AppConfigManager.getConfig().boardingFee
                val hideCancelButton = AppConfigManager.getConfig().isEsconderCancelarCorrida

                // boardingFee.time is in minutes; times 1000 * 60 gives milliseconds, e.g. 5
                // minutes becomes 300000 ms of countdown.
                var leftTime = boardingFee.time * 1000L * 60

                // -1 means no start time is stored yet for this ride id, so the full window
                // remains and the start is recorded now.
                if (startCounter != -1L) {
                    // Elapsed milliseconds since the stored start, e.g. a start 120000 ms ago
                    // against a 300000 ms window leaves 180000 ms.
                    val counter = Date().time - startCounter
                    // The remaining time is clamped at zero, so a countdown that ran past its
                    // window never goes negative.
                    leftTime = if (counter >= leftTime) {
                        0
                    } else {
                        leftTime - counter
                    }
                } else {
                    // this is the first counter's call, set start time
                    sessionManager.setBoardingCounter(Date().time, rideId)
                }

                // The counter start is still recorded when the fee is inactive or the cancel
                // button is hidden; only the countdown display is skipped.
                if (boardingFee.active && !hideCancelButton) {
                    runOnMainDispatcher(BoardingCountdownAction(this@RideInProgressPresenter, leftTime))
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * If driver is far 4km of pick-up and have Accepted status yet then he can send a suggested message
     */
    private fun checkDriverDistance() {
        launch {
            Log.d(TAG, "checkDriverDistance: ")
            try {
                val rideManager = RideManager.loadInstance()
                val distance = rideManager.routeDistance

                // If driver is far 4km and have Accepted status yet then he can send a suggested message
                if (distance != null && (distance.toDouble() / 1000 > 4.0)
                    && rideManager.getCurrentRide()?.status?.objectId == ParseRide.Status.Accepted().objectId) {

                    val sessionManager = SessionManager.getInstance()

                    // We test if the message has already been shown for this ride
                    if (sessionManager.showedSuggestedMessageAlert != rideManager.getCurrentRide()?.id) {
                        // The id is stored before the alert is posted, so a second call for the
                        // same ride cannot post it again.
                        sessionManager.showedSuggestedMessageAlert = rideManager.getCurrentRide()?.id.toString()

                        runOnMainDispatcher(SuggestedMessageAlertAction(this@RideInProgressPresenter))
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Check the payment information for this ride
     * and prompt the user to manually enter a price for the ride if needed.
     */
    private fun getPaymentInfo() {
        Log.d(TAG, "getPaymentInfo: ")
        launch {
            val buttonSwipeStyle = AppConfigManager.getConfig().simpleRideButton
            val showPredictedLiquidValue = AppConfigManager.getConfig().showLiquidValue

            // Verify if user is on the app percent plan or the fixed plan
            val isAppPercentPlan = DriverRepository.ensureInitialized().isAppPercentPlan
            val isFixPlan = DriverRepository.ensureInitialized().isFixPlan

            val realTimeService = RealTimeService.getService()
            realTimeService.closeChannels()

            try {
                // When 'Skip Paid Ride Price' is activated
                val skipPaidRidePrice = AppConfigManager.getConfig().skipRidePrice

                // The view is told about the skip setting before either branch runs, so it can set
                // itself up before the overview or the payment dialog.
                runOnMainDispatcher(SkipRidePriceAction(this@RideInProgressPresenter, skipPaidRidePrice))

                if (skipPaidRidePrice) {
                    // avoid showing the dialog and skip and go to overview
                    RideManager.getCurrentRide()?.paymentValue = 0.0
                    // Start the ride overview process
                    onDataReady()
                } else {
                    val fetchPaymentValue = RideManager.loadFinancials()
                    runOnMainDispatcher(
                        ShowPaymentInfoAction(
                            fetchPaymentValue,
                            this@RideInProgressPresenter,
                            showPredictedLiquidValue,
                            isAppPercentPlan,
                            isFixPlan
                        )
                    )
                }
            } catch (error: Exception) {
                error.printStackTrace()
                // Parse error code 668 gets its own screen; any other failure puts the ride back
                // to Started and shows the fallback payment flow.
                if (error is ParseException && error.code == 668) {
                    runOnMainDispatcher(ParseErrorAction(this@RideInProgressPresenter))
                } else {
                    // Moving the status back to Started lets the driver retry the price step
                    // through the fallback action.
                    RideManager.getCurrentRide()?.status = ParseRide.Status.Started()
                    runOnMainDispatcher(FallbackPaymentAction(this@RideInProgressPresenter, buttonSwipeStyle))
                }
            }
        }
    }

    /**
     * Saves the current location
     * as a track
     */
    internal suspend fun saveTrack(flag: String, waypoint: Waypoint) {
        // Obtain the latest location
        val location = locationManager.getCachedLocation()
        // With no cached location nothing is saved, so a track point may be missing for this flag.
        if (location != null) {
            // Save the driver location
            val timeStamp = Date().toUtcDate()
            val track = Track(
                lat = location.latitude,
                lon = location.longitude,
                createdAt = timeStamp.time,
                trackId = "track2",
                idRace = flag,
                waypoint = waypoint.addressName,
                accuracy = location.accuracy.toString(),
                speed = location.speed.toString(),
                age = location.age.toString()
            )
            db.trackDAO().insert(track)
        }
    }

    /**
     * Updates the destination of the current ride with the given place
     * and sets its estimated price.
     */
    private suspend fun setAddressInformation(place: Place) {
        Log.d(TAG, "setAddressInformation:")

        try {
            val rideManager = RideManager.loadInstance()

            // Without a current ride the destination change is dropped without any view update.
            val currentRide = rideManager.getCurrentRide() ?: return

            currentRide.destinationPoint = place.location
            currentRide.addressDestinationText = place.primaryText

            var estimated: String? = null
            val result = RideManager.fetchEstimate() as HashMap<String, Any>
            // A per-service price is preferred; the top-level price is used only when no entry
            // matches the ride's service.
            if (result.containsKey("services")) {
                val services = result["services"] as ArrayList<*>

                // If several entries share the ride's service id, the last one wins.
                for (service in services) {
                    if (service is HashMap<*, *>) {
                        val serviceId = (service["service"] as ParseObject).objectId
                        if (serviceId == currentRide.service?.objectId) {
                            // A matching entry with no price leaves estimated null, so the
                            // top-level price is used.
                            estimated = service["price"] as String?
                        }
                    }
                }
            }

            // When the result has no top-level price either, toString gives the text "null", which
            // is stored as the estimate.
            currentRide.rideEstimatedPrice = estimated ?: result["price"].toString()
            // The ride is saved before the view is updated, so the new destination is shown only
            // after it was stored.
            currentRide.save()

            runOnMainDispatcher(SetDestinationAction(this, place, currentRide))
        } catch (error: Exception) {
            error.printStackTrace()

            // On any failure the view is refreshed to show the ride as it stands.
            runOnMainDispatcher(RefreshViewAction(this))
        }
    }

    /**
     * If the spotlight is enabled and the user has not skipped it, shows the spotlight
     */
    private fun showSpotlightIfNeeded() {
        launch {
            try {
                if (AppConfigManager.getConfig().showSpotlight && !SessionManager.getInstance().isSpotLightSkipped) {
                    // The summary is posted only while no last ride id is recorded.
                    if (DriverRepository.lastRideId.isEmpty()) {
                        runOnMainDispatcher(ShowRideSummaryAction(this@RideInProgressPresenter))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks whether there is an active ride with a next ride, prepares the chat
     * of that next ride and updates the status bar.
     */
    override suspend fun onRideReady() {
        try {
            // The status bar is shown only when at least one next ride is queued.
            var showStatusBar = RideManager.hasNextRide()
            if (showStatusBar) {
                val rideManager = RideManager.loadInstance()
                val firstNextRide = rideManager.nextRides.firstOrNull()
                if (firstNextRide != null) {
                    // Delivery-company rides skip the chat setup but still keep the status bar
                    // shown.
                    if (firstNextRide.serviceType != Service.ServiceType.DELIVERY_COMPANIES) {
                        var nextRide = firstNextRide
                        // A blank chat id means the object may not be loaded yet, so the ride is
                        // fetched again before preparing its chat.
                        if (nextRide.chat.objectId.isNullOrBlank()) {
                            nextRide = nextRide.fetch()!!
                        }

                        ChatManager.startSecondRideChatListener(nextRide.chat.objectId)
                    }
                } else {
                    showStatusBar = false
                }
            }

            runOnMainDispatcher(SetStatusBarAction(this, showStatusBar))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkState() {
        Log.d(TAG, "checkState:  currentRide:" + RideManager.getCurrentRide())
        if (RideManager.getCurrentRide() == null) {
            view.finishRide()
        }
    }

    fun checkPastBoardingTime() {
        Log.d(TAG, "checkThePastBoardingTime:")
        // The navigation is shown once per presenter; later calls return early.
        if (pastBoardingTimeChecked) {
            return
        }

        // The flag is set before the view call, so a repeated call during showNavigation cannot
        // show it twice.
        pastBoardingTimeChecked = true

        view.showNavigation()
    }

    /**
     * Confirms the pincode typed in the dialog
     * @param inputPinCode is the pincode the was manually typed in from the dialog
     */
    fun confirmPinCode(inputPinCode: String) {
        Log.d(TAG, "confirmPinCode: inputPinCode -> $inputPinCode")
        launch {
            confirmPinCode(this@RideInProgressPresenter, inputPinCode)
        }
    }

    /**
     * Dismisses the pin code dialog
     */
    fun dismissPinCodeDialog() {
        Log.d(TAG, "dismissPinCodeDialog: ")
        try {
            launch {
                val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                runOnMainDispatcher(DismissPinCodeAction(this@RideInProgressPresenter, simpleRideButton))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Shows the last received message in an alert
     */
    fun getLastMessageToDialog(genericMessage: String) {
        Log.d(TAG, "getLastMessageToDialog: ")
        try {
            val sessionManager = SessionManager.getInstance()

            val isVoiceAlertEnable = sessionManager.getIsVoiceAlertEnable()
            sessionManager.lastMessage?.apply {
                view.showAlertNewMessage(isVoiceAlertEnable, message, isSecondRide, fileData?.isAudio ?: false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the generic text is shown with the voice alert off.
            view.showAlertNewMessage(false, genericMessage, false, false)
        }
    }

    fun callNumber(toNumber: String) {
        launch {
            registerCallNumber(this@RideInProgressPresenter, toNumber)
        }
    }

    /**
     * Create ride Waypoint
     */
    fun addWaypointHere() {
        launch {
            try {
                val currentRide = RideManager.getCurrentRide() ?: return@launch
                // The ride is fetched first so the waypoint is added to the latest server copy,
                // not a stale local one.
                val updatedRide = currentRide.fetch() ?: return@launch

                updatedRide.createWaypointHere(locationManager)
                runOnMainDispatcher(ResetWaypointsAction(this@RideInProgressPresenter, updatedRide))
            } catch (e: Exception) {
                e.printStackTrace()

                // A failed waypoint creation is reported to the driver.
                runOnMainDispatcher(ClearRideAction(this@RideInProgressPresenter))
            }
        }
    }

    /**
     * Used to set the new place inputted by the
     * user into the driver current ride,
     * or shows the end of the ride when there is no place
     *
     * @param place
     */
    fun setAddress(place: Place?) {
        Log.d(TAG, "setAddress: ")
        // A null place means no new destination, so the end of the ride is shown instead.
        if (place == null) {
            view.showEndOfRide()
        } else {
            launch {
                setAddressInformation(place)
            }
        }
    }

    /**
     * Sets the client rating value
     *
     * @param rating value passed by user to save as rating of the client
     */
    fun setClientRating(rating: Float) {
        Log.d(TAG, "setClientRating: rating=$rating")

        clientRating = rating
    }

    /**
     * Sets the value manual set by user
     *
     * @param value value to set to currentRide
     */
    fun setManualPriceValue(value: Double) {
        Log.d(TAG, "setManualPriceValue: $value")

        val currentRide = RideManager.getCurrentRide()

        // setting the new value to the current rides
        currentRide?.paymentValue = value

        // Updates Current Ride Panel
        onDataReady()
    }

    /**
     * Sets the ride comment value
     *
     * @param comment driver comment related to the ride
     */
    fun setRideComment(comment: String?) {
        Log.d(TAG, "setRideComment: comment=$comment")

        rideComment = comment
    }

    /**
     * Adds the toll value to the current price to pay for the driver
     *
     * @param value toll price added to the current ride paymentValue
     */
    fun setTollPriceValue(value: Double) {
        Log.d(TAG, "setTollPriceValue: $value")

        launch {
            setTollValue(value)
        }
    }

    /**
     * Move next status of the ride
     */
    override fun onDataReady() {
        val currentStatus = RideManager.getCurrentRide()?.status
        Log.d(TAG, "nextStep: currentStatus=$currentStatus")

        val buttonSwipeStyle = AppConfigManager.getConfig().simpleRideButton
        // The ride is completed
        if (RideManager.getCurrentRide()?.status is ParseRide.Status.Completed) {
            launch {
                Log.d(TAG, "nextStep: saveRating")
                // set the rating and move to next step
                try {
                    // Rating and comment are whatever setClientRating and setRideComment stored
                    // last; either may still be null.
                    RideManager.getCurrentRide()?.saveRating(clientRating, rideComment)

                    // The rated ride closes here; one the server doesn't hold as finished stays.
                    if (!RideManager.checkRideSaved()) {
                        val hasNextRide = RideManager.hasNextRide()
                        runOnMainDispatcher(ShowRatingDialogAction(this@RideInProgressPresenter, hasNextRide))
                    }

                    // The reset runs after any rating dialog is posted, whether or not one was
                    // shown.
                    runOnMainDispatcher(ResetRatingAction(this@RideInProgressPresenter))
                } catch (exception: Exception) {
                    exception.printStackTrace()

                    // On a failed save the rating values stay set, so a retry sends them again.
                    runOnMainDispatcher(RatingFailureAction(this@RideInProgressPresenter, buttonSwipeStyle))
                }
            }
        } else {
            launch {
                nextStep()
            }
        }
    }

    /**
     * Sets up the current step according to the status of the ride
     */
    public override fun onAcceptedRide() {
        val currentStatus = RideManager.getCurrentRide()?.status
        Log.d(TAG, "setCurrentStep currentStatus=$currentStatus")

        // Determine the status of the ride
        when (RideManager.getCurrentRide()?.status) {
            is ParseRide.Status.Accepted -> {
                launch {
                    setupRideInfo()
                    showSpotlightIfNeeded()
                }
            }

            is ParseRide.Status.ConfirmWaitingClient -> {
                view.showConfirmWaitingClient(AcceptRideAction)
            }

            is ParseRide.Status.WaitingClient, is ParseRide.Status.LocalStarted -> {
                view.showRating()
                checkBoardingFeeIsActive()
            }

            is ParseRide.Status.Started -> {
                val currentRide = RideManager.getCurrentRide()
                if (currentRide != null) {
                    val waypoints = currentRide.waypoints
                    // The index of the first waypoint not yet reached; -1 or no waypoints fall
                    // through to the final destination.
                    val showWaypoint = waypoints?.indexOfFirst { !it.hasArrived }?.let {
                        if (it != -1) {
                            val nextWaypoint = waypoints[it]
                            if (nextWaypoint != null) {
                                // The view gets a 1-based position.
                                view.showWaypoint(it + 1, nextWaypoint)
                                if (!nextWaypoint.addressName.isNullOrBlank()) {
                                    val speech = Speech(R.string.please_drive_to, nextWaypoint.addressName)
                                    // Offset the speech id by the waypoint position
                                    speech.currentTextResId += it + 2
                                    speakMessage(speech)
                                }
                                return@let true
                            }
                        }
                        return@let false
                    } ?: false

                    if (!showWaypoint) {
                        with(currentRide.addressDestinationText) {
                            if (isNotBlank()) {
                                speakMessage(Speech(R.string.please_drive_to, this))
                            } else {
                                speakMessage(Speech(R.string.please_drive_to_your_destination))
                            }
                        }
                        view.showRideStartedScreen(
                            currentRide.destinationPoint,
                            currentRide.addressDestinationText,
                            currentRide.additionalDestinationNote,
                            currentRide.isDelivery,
                            currentRide.paymentMethodText,
                            currentRide.deliveryState,
                            currentRide.clientName,
                            currentRide.clientContactPhone,
                            currentRide.nameOfRequestingClient,
                            currentRide.phoneOfRequestingClient
                        )
                    }
                    // The stop count is the number of waypoints, 0 when the ride has none.
                    view.showStopCount(waypoints?.size ?: 0)
                    // The chat is reset only for non-delivery rides once started; delivery rides
                    // keep their chat.
                    if (!currentRide.isDelivery) {
                        ChatManager.stopPrimaryChatListener()
                    }
                }

                launch {
                    try {
                        if (AppConfigManager.getConfig().showAddWaypointOnlineRide) {
                            runOnMainDispatcher(OnRideCompletedAction(this@RideInProgressPresenter))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is ParseRide.Status.Delivered -> {
                launch {
                    // Kept outside the try so the error action still gets a button style when
                    // reading the config fails.
                    var simpleRideButton = false
                    try {
                        simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                        val needDeliveryConfirmation = AppConfigManager.getConfig().needDeliveryConfirmation
                        // A missing order or signature counts as not signed.
                        val isSigned = RideManager.getCurrentRide()?.orderDetails?.isSigned() == true

                        runOnMainDispatcher(
                            SetButtonEnabledAction(
                                this@RideInProgressPresenter,
                                needDeliveryConfirmation,
                                isSigned
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()

                        runOnMainDispatcher(ShowErrorAction(this@RideInProgressPresenter, simpleRideButton))
                    }
                }
            }

            is ParseRide.Status.ConfirmPriceLocal -> {
                // Inform the driver that the reached destination
                speakMessage(
                    Speech(
                        R.string.mark_stop,
                    )
                )

                getPaymentInfo()
            }

            is ParseRide.Status.CanceledByClient -> {
                launch {
                    try {
                        val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                        cancelRide(simpleRideButton)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is ParseRide.Status.CanceledByDriver -> {
                launch {
                    try {
                        val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                        endChatSession(simpleRideButton)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is ParseRide.Status.Completed -> {
                launch {
                    val sessionManager = SessionManager.getInstance()
                    // The last message and chat are cleared first, so no message alert from the
                    // finished ride appears after completion.
                    sessionManager.lastMessage = null
                    ChatManager.stopPrimaryChatListener()

                    // If the config cannot be read, the rating screen is shown.
                    var hideRatingPassenger = false
                    try {
                        hideRatingPassenger = AppConfigManager.getConfig().hideRatingPassenger
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // don't show the ride rating
                    if (hideRatingPassenger) {
                        // With passenger rating hidden, the rating step is passed straight away
                        // with null rating values.
                        onDataReady()
                    } else {
                        runOnMainDispatcher(ReloadRideAction(this@RideInProgressPresenter))
                    }
                }
            }

            else -> {
                // Any other or missing status closes the ride screen.
                view.finishRide()
            }
        }

        // Load the rider details if necessary
        val ride = RideManager.getCurrentRide()
        // This runs after every status branch, including those that just closed the screen.
        if (ride != null) {
            checkDriverDistance()

            // Show order details if the ride request is not local
            if (!ride.status.isLocal) {
                val currentStatus = ride.status.objectId
                if (currentStatus != null) {
                    view.broadcastRideStatus(ride.id, currentStatus)
                }
            }
        }
    }

    companion object {
        private const val TAG = "RideInProgressPresenter"
    }
}
