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
    fun showRideInfo(title: String, subtitle: String)
    fun showMessage(text: String)
    fun showRideStatus(inProgress: Boolean, text: String?, isLoading: Boolean)
    /**
     * Optional delivery fields default to empty strings and an UNKNOWN delivery state, so a plain
     * ride call passes only location, id and timer settings.
     */
    fun showRideStartedScreen(
        address: LatLng?,
        addressTitle: String?,
        rideId: String,
        clockCountdown: Boolean,
        reminderInterval: Int,
        deliveryState: ParseRide.DeliveryState? = ParseRide.DeliveryState.UNKNOWN,
        customerName: String? = "",
        customerPhone: String? = "",
        note: String? = "",
        finalPrice: String? = ""
    )

    fun showRideButtons(show: Boolean, animate: Boolean)
    fun showRideProgress(progress: Int, cancelable: Boolean)
    fun showDriverLocation(driverLocation: LatLng?, destinationTitle: String?)
    fun hideRideButtons()
    fun hideRideLoading()
    fun setRideEnabled(enabled: Boolean)
    fun setRideLoading(isLoading: Boolean)
    fun hideRideProgress()
    fun finishRide()
    fun clearRideRoute()
    /**
     * Registers a callback that receives the driver's distance to the client as a Double.
     */
    fun onDriverDistanceToClient(listener: Function1<Double, Unit>)
fun setRideActionListener(listener: RideInProgressBaseFragment.RideInfo)
    fun speakSpeech(speech: RideInProgressBaseFragment.Speech)
    fun setRideStatusListener(listener: RideInProgressBaseFragment.PaymentInfo)
    fun showRideDetails(rideId: String, idStatus: String)
    fun showConfirmWaitingClient(listener: () -> Unit = {})
}
