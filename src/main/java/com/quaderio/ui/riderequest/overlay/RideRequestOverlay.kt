/*
 * Shows an incoming ride request as a card in a system overlay window, so the driver can accept or
 * reject it without opening the app. Construction posts show() to the main looper. show() inflates
 * the card, adds it to the WindowManager, registers the cancel receiver and asks
 * RideRequestOverlayPresenter to load the request. The presenter then fills the card through the
 * RideRequestOverlayView callbacks: route, price, rating, payment and the accept timer. Every way
 * out ends in remove(), and every callback reads binding, which only show() sets.
 */
package com.quaderio.ui.riderequest.overlay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.location.Geocoder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quaderio.R
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.ParseRide
import com.quaderio.data.PaymentMethod
import com.quaderio.databinding.AcceptRideBinding2
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.DistanceFormatter.formatDistance
import com.quaderio.utils.DistanceFormatter.formatPrice
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.text.DecimalFormat
import java.util.Locale

/**
 * The ride request card drawn over other apps, for devices where the app cannot bring its own
 * screen forward from the background. Building it shows it: the card is added to the WindowManager
 * on the main thread and the presenter loads the current request into it; accepting, rejecting,
 * the accept window running out, the request going away or the request screen opening (which
 * broadcasts ACTION_CANCEL_NEW_RIDE_REQUEST_OVERLAY) removes it again.
 */
class RideRequestOverlay(context: Context, locationManager: LocationRepository) : RideRequestOverlayView {

    companion object {
        private const val TAG = "RideRequestOverlay"
    }

    // The application context carries no activity theme, and the card's material views need one.
    private val context = ContextThemeWrapper(context, R.style.AppTheme)
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * The presenter holds this view from construction but starts no work until show() calls
     * setupRideRequest.
     */
    private val presenter = RideRequestOverlayPresenter(this, locationManager)
    /**
     * The lateinit access throws if a callback or remove() runs before the posted show() has
     * executed.
     */
    private lateinit var binding: AcceptRideBinding2
    /**
     * Kept so remove() can cancel the countdown; otherwise onFinish would still fire and reject
     * the ride after the card is gone.
     */
    private var acceptTimer: CountDownTimer? = null

    /** The request screen took the request over, so the card goes without rejecting it. */
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = remove()
    }

    init {
        // The service calls in from a worker thread, while window views belong to the main looper.
        Handler(Looper.getMainLooper()).post { show() }
    }

    private fun show() {
        // Inflated through the themed wrapper, so the card's views get AppTheme.
        binding = AcceptRideBinding2.inflate(LayoutInflater.from(context))
        // TYPE_PHONE is what API levels before 26 accept for app overlays.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        // Not focusable, so key input keeps going to the app underneath while the card takes taps.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.CENTER
        binding.apply {
            // The card opens in its loading state with only the animation visible, until
            // showAcceptOverlay reveals the details and the accept button.
            show(loadingAnimation)
            hide(infoContainer)
            hide(btnAcceptRideContainer)
            hide(acceptRideLoading)
            closeButton.setOnClickListener { presenter.rejectRide() }
            // The spinner replaces the button text, and the card stays up until the presenter
            // reports success through showSearchOverlay or failure through showSaveResultOverlay.
            btnAcceptRide.setOnClickListener {
                show(acceptRideLoading)
                hide(btnAcceptRideText)
                presenter.acceptRide()
            }
        }
        // The view is attached before the receiver is registered and the presenter starts, so a
        // cancel broadcast or presenter callback finds it on screen.
        windowManager.addView(binding.root, params)
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(cancelReceiver, IntentFilter("ACTION_CANCEL_NEW_RIDE_REQUEST_OVERLAY"))
        // The Geocoder uses the device locale and is handed to the presenter along with the
        // request setup.
        presenter.setupRideRequest(Geocoder(context, Locale.getDefault()))
    }

    /** Takes the card off the screen and stops its timer and the presenter's work. */
    private fun remove() {
        acceptTimer?.cancel()
        presenter.onDestroy()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver)
        // removeView throws for a view the window manager does not hold, so a repeated remove()
        // only repeats the cancel, stop and unregister steps.
        if (binding.root.isAttachedToWindow) windowManager.removeView(binding.root)
    }

    /**
     * Dismissing and hiding both end the card the same way, with no toast.
     */
    override fun dismissOverlay() = remove()

    override fun hideOverlay() = remove()

    /**
     * Ends the loading state that show() set up.
     */
    override fun showAcceptOverlay() {
        hide(binding.loadingAnimation)
        show(binding.infoContainer)
        show(binding.btnAcceptRideContainer)
    }

    /** The request is gone (no current ride or it failed to load). */
    override fun showCancelOverlay() {
        Toast.makeText(context, R.string.ride_cancelled, Toast.LENGTH_LONG).show()
        remove()
    }

    /** Shows the estimated price; the presenter passes -1 when the ride has none. */
    override fun showDistanceOverlay(estimatedPrice: Double) {
        // For example, -1 hides the price, while 12.5 is formatted with the currency of the
        // session's country.
        if (estimatedPrice < 0) {
            hide(binding.ridePaymentValue)
        } else {
            binding.ridePaymentValue.text = formatPrice(estimatedPrice, SessionManager.getInstance().countryConfig.currency)
            show(binding.ridePaymentValue)
        }
    }

    override fun showRatingOverlay(rating: Double) {
        // One optional decimal, as on the request screen: 4.83 gives "4.8".
        binding.clientRating.text = DecimalFormat("#.#").format(rating)
        show(binding.clientRating)
    }

    /** Shows the service name of the request. */
    override fun showMessageOverlay(serviceName: String) {
        binding.serviceName.text = serviceName
        show(binding.serviceName)
    }

    override fun showPaymentOverlay(method: PaymentMethod.Method) {
        // description is a string resource id, resolved through the themed context.
        binding.paymentMethod.text = context.getString(method.description)
        show(binding.paymentMethod)
    }

    override fun showRouteOverlay(origin: Address, destination: Address?) {
        binding.apply {
            startPointAddress.text = origin.description
            // The elvis branch runs only when distance is null, so a known distance is shown and a
            // missing one hides the field.
            origin.distance?.also {
                startPointDistance.text = formatDistance(it)
                show(startPointDistance)
            } ?: hide(startPointDistance)
            // Seconds are shown as m:ss, as on the request screen: 125 gives "2:05".
            origin.time?.also {
                originDuration.text = String.format("%d:%02d", (it / 60).toInt(), (it % 60).toInt())
                show(originDuration)
            } ?: hide(originDuration)

            // Without a destination the whole end-point block is hidden, not just its text.
            if (destination == null) {
                hide(endPointContainer)
            } else {
                endPointAddress.text = destination.description
                destination.distance?.also {
                    endPointDistance.text = formatDistance(it)
                    show(endPointDistance)
                } ?: hide(endPointDistance)
                show(endPointContainer)
            }
        }
    }

    /** The accept failed; the message follows the request screen's, credit failures apart. */
    override fun showSaveResultOverlay(saveResult: ParseRide.SaveResult) {
        val message = when (saveResult) {
            // Only the two credit errors get their own text; every other result, whatever its
            // kind, shows the generic accept failure.
            ParseRide.SaveResult.ERROR_DRIVER_NO_CREDITS -> R.string.ride_error_no_credit
            ParseRide.SaveResult.ERROR_DRIVER_NOT_ENOUGH_CREDITS -> R.string.ride_error_not_enough_credits
            else -> R.string.accept_ride_alert_message
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        remove()
    }

    /** The ride was accepted: the app is opened on it and the card goes away. */
    override fun showSearchOverlay() {
        // The app opens through the overlay's context, because no activity is in front.
        context.startActivity(MainActivity.createMainIntent(context))
        remove()
    }

    /**
     * Starts the accept window; the presenter passes the configured accept time in milliseconds.
     * Like the request screen it resumes from the remaining time AppNotificationManager keeps, and
     * running out rejects the ride as expired.
     */
    override fun showSeatOverlay(timeAccept: Int) {
        // A stored remaining time wins over the full window: if 4000 ms are left of a 15000 ms
        // window, the timer runs for 4000 ms.
        val remaining = AppNotificationManager.remainingTimeMillis ?: timeAccept.toLong()
        Log.d(TAG, "showSeatOverlay: remaining=$remaining")
        // The timer ticks every 100 ms so the progress bar moves smoothly.
        acceptTimer = object : CountDownTimer(remaining, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is measured against the full window, not the remaining time: with
                // timeAccept 15000 and 4000 ms left, the bar starts at 26 and falls to 0.
                binding.timerProgressBar.progress = (100 * (millisUntilFinished.toFloat() / timeAccept)).toInt()
            }

            override fun onFinish() {
                // The true argument is what separates an expiry from the close button's plain
                // rejectRide().
                presenter.rejectRide(true)
            }
        }.start()
    }
}
