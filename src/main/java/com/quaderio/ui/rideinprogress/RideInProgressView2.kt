package com.quaderio.ui.rideinprogress

import com.google.android.gms.maps.model.LatLng
import com.quaderio.data.ParseRide

/**
 * Contract between the ride-in-progress screen and its presenter; default arguments let callers
 * omit the common case, e.g. showGettingPaymentInfoScreen() shows it.
 */
interface RideInProgressView2 {
fun showGettingPaymentInfoScreen(showPriceLoad: Boolean = true)
    fun showStartScheduledRideMessage(hasNextRides: Boolean = false)
    fun dialPhone(phone: String)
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

    fun showRideButtons(simpleButton: Boolean, isDelivery: Boolean)
    fun showRideActionError(errorId: Int, simpleButton: Boolean)
    fun openNavigation(point: LatLng?, gpsAppPackage: String?)
    fun navigateToMain()
    fun showRideCancelledDialog()
    fun setupRideButton(simpleButton: Boolean)
    fun showSecondRideButton(isAvailable: Boolean)
    fun closeCancelledRide()
    fun finishRide()
    fun stopLocationUpdates()
    /**
     * Asks the driver for the price by hand; the callback receives the value entered.
     */
    fun showManualPriceDialog(setManualPriceValue: Function1<Double, Unit>)
fun showPickupInfo(rideInfo: RideInProgressBaseFragment.RideInfo)
    fun speakSpeech(speech: RideInProgressBaseFragment.Speech)
    fun showPaymentInfo(paymentInfo: RideInProgressBaseFragment.PaymentInfo)
    fun broadcastRideStatus(rideId: String, idStatus: String)
    fun showConfirmWaitingClient(onDeny: () -> Unit = {})
}
