/*
 * Moves a delivery ride through its statuses and turns each status into a screen, spoken prompt or
 * error on the delivery view. onDataReady either saves the rating of a completed ride or asks
 * RideManager to advance the status, then hands off to onAcceptedRide. onAcceptedRide picks the
 * view for the current status and broadcasts any non-local status. The ride lives in RideManager
 * and is read again at each step rather than cached, so steps see status changes made by earlier
 * steps. Slow work runs in launched coroutines, and view calls are posted back through
 * runOnMainDispatcher.
 */
package com.quaderio.ui.ridedelivery

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.ParseRide.RidePaymentMethod
import com.quaderio.data.ParseRide.SaveResult
import com.quaderio.data.ParseRide.Status
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment.PaymentInfo
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment.Speech
import com.quaderio.ui.rideinprogress.RideInProgressBasePresenter
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import kotlinx.coroutines.launch
import org.json.JSONArray

class RideDeliveryPresenter(
    view: DeliveryView,
    private val locationManager: LocationRepository
) : RideInProgressBasePresenter(view) {

    companion object {
        private const val TAG = "DeliveryPresenter"
    }

    /**
     * Holds the same object given to the base presenter, typed as DeliveryView so the
     * delivery-only view methods can be called.
     */
    private val view2: DeliveryView = view

    /**
     * Passed to saveRating in the Completed branch of onDataReady; starts as null.
     */
    private var rating: Float? = null
    private var ratingComment: String? = null

    /**
     * Reached from onAcceptedRide when the status is ConfirmPriceLocal. It fetches the ride's
     * financials and fills the payment screen, or falls back to an error path if the fetch fails.
     */
    private fun loadPaymentInfo() {
        Log.d(TAG, "getPaymentInfo: ")
        launch {
            // Read before the try block so the catch path can still pass it to showRideButtons.
            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
            // Realtime channels are closed before the financials are fetched, whether or not that
            // fetch later succeeds.
            RealTimeService.getService().closeChannels()
            try {
                val info = RideManager.getRideFinancials()
                runOnMainDispatcher {
                    view2.showGettingPaymentInfoScreen()
                    speakMessage(Speech(R.string.paymentInfoCommended, complementResource = info.paymentMethod))
                    // The product price is shown only when the config flag is on and the ride has
                    // order details; otherwise the view gets null.
                    val price =
                        if (AppConfigManager.getConfig().showProductPrice &&
                            RideManager.getCurrentRide() != null &&
                            RideManager.getCurrentRide()?.orderDetails != null
                        ) {
                            RideManager.getCurrentRide()?.orderDetails?.productPrice
                        } else {
                            null
                        }
                    // Null financial amounts become 0.0, but durationValue and cancelFee are
                    // passed as they are; fees and liquid value come from the ride and also
                    // default to 0.0.
                    view2.showPaymentInfo(
                        PaymentInfo(
                            info.rideValue ?: 0.0,
                            info.discount ?: 0.0,
                            info.taxes ?: 0.0,
                            info.durationValue,
                            info.finalValue ?: 0.0,
                            info.paymentMethod,
                            info.cancelFee,
                            price,
                            billingSystemFees = RideManager.getCurrentRide()?.billingSystemFees ?: 0.0,
                            liquidValue = RideManager.getCurrentRide()?.liquidValue ?: 0.0
                        )
                    )
                    // The spoken request for payment plays only for the three in-person methods,
                    // matched by objectId against each method's parse object.
                    val paymentMethod = RideManager.getCurrentRide()?.paymentMethod?.objectId
                    if (paymentMethod == RidePaymentMethod.Money().parseObject.objectId ||
                        paymentMethod == RidePaymentMethod.DebitMachine().parseObject.objectId ||
                        paymentMethod == RidePaymentMethod.CreditMachine().parseObject.objectId
                    ) {
                        speakMessage(Speech(R.string.sayAskForPayment))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Parse error code 668 shows the location error dialog instead of falling back to the ride
                // buttons; any other failure forces the ride back to Started so the driver can
                // retry from the buttons.
                if (e is ParseException && e.code == 668) {
                    runOnMainDispatcher {
                        view2.showGettingPaymentInfoScreen()
                        view2.showLocationErrorDialog()
                    }
                } else {
                    // The status change is made on the in-memory ride only; nothing here saves it.
                    RideManager.getCurrentRide()?.status = Status.Started()
                    runOnMainDispatcher {
                        view2.showRideButtons(
                            simpleRideButton,
                            RideManager.getCurrentRide()?.isDelivery ?: false
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs when the base presenter reports the ride ready, and shows the second-ride button
     * according to whether the ride was cancelled.
     */
    override suspend fun onRideReady() {
        try {
            val isCancelled = RideManager.isRideCanceled()
            // Any failure while checking for cancellation is only logged, and the second-ride button
            // is not updated.
            runOnMainDispatcher { view2.showSecondRideButton(isCancelled) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the screen when there is no current ride; otherwise it does nothing.
     */
    fun checkState() {
        Log.d(TAG, "checkState:  currentRide:${RideManager.getCurrentRide()}")
        if (RideManager.getCurrentRide() == null) {
            view2.finishRide()
        }
    }

    /**
     * Parses the stored multiple-rides JSON off the main thread; if parsing throws, the success
     * view is shown in place of the delivery list.
     */
    fun loadMultipleRides() {
        Log.d(TAG, "loadMultipleRides:")
        launch {
            try {
                val deliveries = JSONArray(SessionManager.getInstance().multipleRidesJSON)
                runOnMainDispatcher { view2.showDeliveries(deliveries) }
            } catch (e: Exception) {
                runOnMainDispatcher { view2.showSuccess() }
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the entered value into the ride's paymentValue without saving it, and shows it as
     * both ride value and final value with zero discount, taxes, duration and cancel fee. For
     * example, 25.0 shows a ride value of 25.0 and a total of 25.0; with no current ride nothing
     * happens.
     */
    fun setManualPriceValue(priceValue: Double) {
        Log.d(TAG, "setManualPriceValue: ${priceValue}")
        val ride = RideManager.getCurrentRide()
        if (ride != null) {
            ride.paymentValue = priceValue
            val price =
                if (AppConfigManager.getConfig().showProductPrice) {
                    RideManager.getCurrentRide()?.orderDetails?.productPrice
                } else {
                    null
                }
            view2.showPaymentInfo(
                PaymentInfo(
                    priceValue,
                    0.0,
                    0.0,
                    0.0,
                    priceValue,
                    ride.paymentMethodText,
                    0.0,
                    price
                )
            )
        }
    }

    /**
     * The single step-forward action: a Completed ride saves its rating, and every other status is
     * advanced through RideManager, with the result mapped to the next screen or an error.
     */
    override fun onDataReady() {
        Log.d(TAG, "nextStep: currentStatus=${RideManager.getCurrentRide()?.status}")
        launch {
            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
            when {
                RideManager.getCurrentRide()?.status is Status.Completed -> {
                    Log.d(TAG, "nextStep: saveRating")
                    try {
                        // Read before saveRating so the branch below uses the value the ride had
                        // when the step began.
                        val isMultipleRide = RideManager.getCurrentRide()?.isMultipleRide ?: false
                        RideManager.getCurrentRide()?.saveRating(rating, ratingComment)
                        // The second-ride button or setupRideInfo runs only when the save is
                        // confirmed, but onAcceptedRide runs afterwards either way.
                        if (RideManager.checkRideSaved()) {
                            if (!isMultipleRide) {
                                val isCanceled = RideManager.isRideCanceled()
                                runOnMainDispatcher { view2.showSecondRideButton(isCanceled) }
                            } else {
                                setupRideInfo()
                            }
                        }
                        runOnMainDispatcher { onAcceptedRide() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnMainDispatcher { view2.showRideActionError(2131952224, simpleRideButton) }
                    }
                }
                else -> try {
                    // Suspends until the status change is saved, then reports a SaveResult; the
                    // ride is read again afterwards because the call may have changed it.
                    val result = RideManager.advanceRideStatus(locationManager)
                    val ride = RideManager.getCurrentRide()
                    val status = RideManager.getCurrentRide()?.status
                    Log.d(TAG, "nextStep: result=$result ride:\$$ride currentStatus=$status")
                    // Order matters: SUCCESS wins first, then a LocalStarted status beats every
                    // other result. So an ERROR result while the status is LocalStarted shows the
                    // LocalStarted error, not the general one; results not listed do nothing.
                    when {
                        result == SaveResult.SUCCESS -> runOnMainDispatcher { onAcceptedRide() }
                        RideManager.getCurrentRide()?.status is Status.LocalStarted ->
                            runOnMainDispatcher { view2.showRideActionError(2131953066, simpleRideButton) }
                        result == SaveResult.INVALID_RIDE -> super.handleInvalidRide()
                        result == SaveResult.ERROR ->
                            runOnMainDispatcher { view2.showRideActionError(2131952224, simpleRideButton) }
                        // Cancellation is handled by the base presenter, which gets the button
                        // style it needs to restore the ride buttons.
                        result == SaveResult.ERROR_RIDE_CANCELED -> cancelRide(simpleRideButton)
                        // A required receiver signature does not count as an error; onAcceptedRide
                        // shows whatever screen the current status calls for.
                        result == SaveResult.ERROR_REQUIRE_RECEIVER_SIGNATURE ->
                            runOnMainDispatcher { onAcceptedRide() }
                    }
                } catch (e: Exception) {
                    runOnMainDispatcher { view2.showRideActionError(2131952224, simpleRideButton) }
                }
            }
        }
    }

    /**
     * Maps the current status to one view action; the launched branches finish after this method
     * returns.
     */
    override fun onAcceptedRide() {
        val currentRide = RideManager.getCurrentRide()
        Log.d(TAG, "setCurrentStep currentStatus=${currentRide?.status}")

        val isDelivery = currentRide?.isDelivery ?: false
        when (currentRide?.status) {
            is Status.Accepted -> launch { setupRideInfo() }
            is Status.ConfirmWaitingClient -> {
                // The status is set back to Accepted in memory before the confirmation is shown,
                // so the broadcast below sends Accepted.
                RideManager.getCurrentRide()?.status = Status.Accepted()
                view2.showConfirmWaitingClient()
            }
            is Status.WaitingClient,
            is Status.LocalStarted -> view2.setAvailable(isDelivery)
            is Status.Started -> {
                currentRide?.let {
                    // Rides that must return to the origin show the arrival view first; the
                    // started screen follows in both cases.
                    if (currentRide.orderDetails?.isToReturnToTheOrigin == true) {
                        view2.showArrival()
                    }
                    // The destination is spoken only when an address text is present, but
                    // showRideStartedScreen is called either way.
                    if (!currentRide.addressDestinationText.isNullOrBlank()) {
                        speakMessage(
                            Speech(
                                R.string.sayGoToDestination,
                                currentRide.addressDestinationText
                            )
                        )
                    }
                    view2.showRideStartedScreen(
                        destination = currentRide.destinationPoint,
                        destinationAddress = currentRide.addressDestinationText,
                        destinationComplement = currentRide.additionalDestinationNote,
                        isDelivery = currentRide.isDelivery,
                        paymentMethod = currentRide.paymentMethodText
                    )
                }
            }
            is Status.CanceledByDriver -> launch {
                try {
                    val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                    // Failures while ending the chat are only logged.
                    endChatSession(simpleRideButton)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            is Status.Delivered -> launch { // Check if a delivery confirmation is required
                // Declared outside the try with a default of false, so the catch path still has a
                // value if reading the config fails.
                var simpleRideButton = false
                try {
                    simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                    val needDeliveryConfirmation = AppConfigManager.getConfig().needDeliveryConfirmation
                    // A ride without order details counts as not signed.
                    val isSigned = RideManager.getCurrentRide()?.orderDetails?.isSigned() ?: false

                    runOnMainDispatcher {
                        // Confirmation is requested only when the config needs it and the order is
                        // not signed; needed true with isSigned true gives false.
                        view2.showFinishStep(isDelivery, needDeliveryConfirmation && !isSigned)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnMainDispatcher { view2.showRideActionError(2131952224, simpleRideButton) }
                }

            }
            is Status.ConfirmPriceLocal -> {
                // The spoken price prompt plays before loadPaymentInfo starts its fetch.
                speakMessage(Speech(R.string.needConfirmPrice))
                loadPaymentInfo()
            }
            is Status.Completed -> onDataReady()
            else -> view2.finishRide()
        }
        // Read again because the branches above may have changed the status, as
        // ConfirmWaitingClient does.
        val ride = RideManager.getCurrentRide()
        // Local statuses are skipped here, and a status with a null objectId returns from this
        // method before broadcastRideStatus is called.
        if (ride != null && !ride.status.isLocal) {
            view2.broadcastRideStatus(
                ride.id,
                ride.status.objectId ?: return
            )
        }
    }
}
