package com.quaderio.ui.rideinprogress

import com.google.android.gms.maps.model.LatLng
import com.quaderio.data.ParseRide

/**
 * Contract between the ride-in-progress screen and its presenter; default arguments let callers
 * omit the common case, e.g. showGettingPaymentInfoScreen() shows it.
 */
interface RideInProgressView2 {
fun showGettingPaymentInfoScreen(isVisible: Boolean = true)
    fun showStartScheduledRideMessage(isClientWaiting: Boolean = false)
    fun dialPhone(text: String)
    fun showRideStatus(showPromotionCode: Boolean, promotionMessage: String?, isClientCompany: Boolean)
    /**
     * Optional client fields default to empty strings and an UNKNOWN delivery state, so a plain
     * call passes only the destination, its address and complement, the delivery flag and the
     * payment method.
     */
    fun showRideStartedScreen(
        destination: LatLng?,
        destinationAddress: String?,
        destinationComplement: String,
        isDelivery: Boolean,
        paymentMethod: Int,
        deliveryState: ParseRide.DeliveryState? = ParseRide.DeliveryState.UNKNOWN,
        clientName: String? = "",
        clientPhone: String? = "",
        nameOfRequestingClient: String? = "",
        phoneOfRequestingClient: String? = ""
    )

    fun showRideButtons(show: Boolean, animate: Boolean)
    fun showRideActionError(progress: Int, cancelable: Boolean)
    fun openNavigation(driverLocation: LatLng?, destinationTitle: String?)
    fun navigateToMain()
    fun showRideCancelledDialog()
    fun setupRideButton(enabled: Boolean)
    fun showSecondRideButton(isLoading: Boolean)
    fun closeCancelledRide()
    fun finishRide()
    fun stopLocationUpdates()
    /**
     * Asks the driver for the price by hand; the callback receives the value entered.
     */
    fun showManualPriceDialog(setManualPriceValue: Function1<Double, Unit>)
fun showPickupInfo(listener: RideInProgressBaseFragment.RideInfo)
    fun speakSpeech(speech: RideInProgressBaseFragment.Speech)
    fun showPaymentInfo(listener: RideInProgressBaseFragment.PaymentInfo)
    fun broadcastRideStatus(rideId: String, idStatus: String)
    fun showConfirmWaitingClient(listener: () -> Unit = {})
}
