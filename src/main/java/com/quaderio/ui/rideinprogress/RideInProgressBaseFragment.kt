/*
 * Base fragment for ride-in-progress screens that shows alert dialogs, attaches receiver data
 * returned by a launched activity to the current ride, and speaks messages through TextToSpeech.
 * Each dialog field lets its show method skip a duplicate while one is showing, and lets onDestroy
 * dismiss them all. TextToSpeech starts asynchronously, so ttsReady and pendingSpeech link the
 * init methods to speakSpeech: a request made before the engine is ready is stored, and
 * initTextToSpeech replays it. Subclasses must assign basePresenter before a receiver result
 * arrives.
 */
package com.quaderio.ui.rideinprogress

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.data.DeliveryStatus
import com.quaderio.data.Order
import com.quaderio.data.ParseRide
import com.quaderio.data.ReceiverSignal
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.utils.formatCurrency
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.postDelayedOnMain
import com.quaderio.utils.runIfActive
import com.ncorti.slidetoact.SlideToActView
import java.util.Locale

open class RideInProgressBaseFragment : BaseFragment() {

    companion object {
        const val LOG_TAG = "RideInProgressBaseFragment"
    }

    /**
     * lateinit, so reading it in onReceiverResult before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var basePresenter: RideInProgressBasePresenter

    private var textToSpeech: TextToSpeech? = null
    /**
     * Becomes true only inside an init callback after status SUCCESS and an accepted language;
     * speak and speakSpeech check it before using the engine.
     */
    private var ttsReady = false
    /**
     * Holds only the latest request made while ttsReady was false; a newer one overwrites it.
     */
    private var pendingSpeech: Speech? = null

    /**
     * Each field keeps the last dialog built by its show method, so a second call returns early
     * while that dialog is still showing.
     */
    private var contactErrorDialog: AlertDialog? = null
    private var statusDialog: AlertDialog? = null
    private var messageDialog: AlertDialog? = null
    private var networkErrorDialog: AlertDialog? = null
    private var resourceMessageDialog: AlertDialog? = null
    private var cancelRideDialog: AlertDialog? = null
    protected var rideListener: RideEventListener? = null
    /**
     * Resolved on first use, for example when the manual price preview formats a value, and then
     * reused.
     */
    internal val currency by lazy { SessionManager.getInstance().countryConfig.currency }

    /**
     * Registering in a property initializer runs it during construction, which the Activity Result
     * API requires to happen before the fragment is started; results are routed to
     * onReceiverResult.
     */
    protected val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onReceiverResult(r) }

    fun showRideCancelledDialog() {
        context?.runIfActive {
            // return@runIfActive leaves only the lambda, so no second cancel dialog is built while
            // one is showing.
            if (cancelRideDialog?.isShowing == true) return@runIfActive
            // Not cancelable, so the only way out is OK, which tells rideListener the cancellation
            // flow is finished.
            cancelRideDialog = AlertDialog.Builder(it)
                .setCancelable(false)
                .setTitle(R.string.ride_cancel_title)
                .setMessage(R.string.ride_cancel_message)
                .setPositiveButton(R.string.ok) { _, _ -> rideListener?.onRideCancelFinished() }
                .create()
            cancelRideDialog?.show()
        }
    }

    protected fun stopSpeech() {
        textToSpeech?.stop()
    }

    /**
     * Safe calls skip dialogs that were never created.
     */
    private fun dismissDialogs() {
        contactErrorDialog?.dismiss()
        messageDialog?.dismiss()
        networkErrorDialog?.dismiss()
        statusDialog?.dismiss()
        resourceMessageDialog?.dismiss()
        cancelRideDialog?.dismiss()
    }

    /**
     * resource is a string resource id for the body; the title is always the warning string.
     */
    protected fun showResourceMessageDialog(resource: Int) {
        context?.runIfActive {
            if (resourceMessageDialog?.isShowing == true) return@runIfActive
            resourceMessageDialog = AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(getString(R.string.warning))
                .setMessage(resources.getString(resource))
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
            resourceMessageDialog?.show()
        }
    }

    protected fun showNetworkErrorDialog() {
        context?.runIfActive {
            if (networkErrorDialog?.isShowing == true) return@runIfActive
            networkErrorDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(getString(R.string.ride_network_error_title))
                .setMessage(getString(R.string.ride_network_error_message))
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
            networkErrorDialog?.show()
        }
    }

    protected fun showMessageDialog(message: String?) {
        context?.runIfActive {
            if (messageDialog?.isShowing == true) return@runIfActive
            // A null or empty message gives an empty body under the fixed panic-mode title.
            messageDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(getString(R.string.panic_mode_modal_message))
                .setMessage(if (message.isNullOrEmpty()) "" else message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
            messageDialog?.show()
        }
    }

    /**
     * Unlike the other dialogs, this one is created and shown in a single show() call on the
     * builder, and the null OK listener just closes it.
     */
    protected fun showStatusDialog() {
        val context = context
        if (statusDialog != null && statusDialog?.isShowing == true) return
        if (context == null || !context.isActivityAlive()) return
        statusDialog = AlertDialog.Builder(context)
            .setTitle(R.string.ride_unavailable_modal)
            .setMessage(R.string.soon_you_will_receive_new_one)
            .setPositiveButton(getString(R.string.ok), null)
            .setCancelable(false)
            .show()
    }

    protected fun showRideNotFoundDialog() {
        context?.runIfActive {
            if (contactErrorDialog?.isShowing == true) return@runIfActive
            contactErrorDialog = AlertDialog.Builder(it)
                .setTitle(getString(R.string.ride_not_found_modal))
                .setMessage(getString(R.string.ride_not_found_modal_message))
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create()
            contactErrorDialog?.show()
        }
    }

    protected fun openDialer(number: String) {
        Log.d(LOG_TAG, "openDialer: number=$number")
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        startActivity(intent)
    }

    /**
     * Returns without a dialog when the fragment has no view; otherwise it resets both finish-ride
     * labels and asks for a price that is passed to setManualPriceValue on a valid OK.
     */
    fun showManualPriceDialog(setManualPriceValue: (Double) -> Unit) {
        val view = view ?: return
        view.findViewById<SlideToActView>(R.id.finish_ride_slider)?.text = getString(R.string.finish_ride)
        view.findViewById<TextView>(R.id.finish_ride_text)?.text = getString(R.string.finish_ride)
        val dialogView = layoutInflater.inflate(R.layout.dialog_manual_price, null, false)
        val priceText: TextView = dialogView.findViewById(R.id.manual_price_formatted)!!
        val input: TextInputEditText = dialogView.findViewById(R.id.manual_price_input)!!
        val inputContainer: TextInputLayout = dialogView.findViewById(R.id.manual_price_input_layout)!!
        input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("RideInProgressFragment", s.toString())
                if (!s.isNullOrBlank()) {
                    // The preview follows parsing: "12.5" is formatted with the session currency,
                    // while "12,5" does not parse and clears the preview.
                    priceText.text = s.toString().toDoubleOrNull()?.let { formatCurrency(it, currency) } ?: ""
                } else {
                    priceText.text = ""
                    // The error is cleared only when the field becomes empty; typing a new value
                    // leaves any earlier error shown.
                    inputContainer.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        val builder = AlertDialog.Builder(requireContext()).setView(dialogView)
        // The OK listener is set to null here and replaced after show(), because getButton returns
        // a button only once the dialog is shown; the custom listener keeps the dialog open on
        // invalid input.
        builder.setPositiveButton(R.string.ok, null)
        val dialog = builder.setCancelable(false).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // The value must be filled in and not above 500
            val value = input.text.toString().toDoubleOrNull()
            // For example, 500.0 is accepted and 500.5 or an empty field sets the error; only the
            // upper bound is tested.
            if (value != null && !(value > 500.0)) {
                inputContainer.isErrorEnabled = false
                setManualPriceValue(value)
                dialog.dismiss()
            } else {
                inputContainer.error = getString(R.string.invalid_manual_price)
            }
        }
    }

    /**
     * Plain value holder for payment figures; nothing in this fragment reads it.
     */
    data class PaymentInfo(
        val rideValue: Double,
        val discount: Double,
        val taxes: Double,
        val durationValue: Double?,
        val finalValue: Double,
        val paymentMethod: Int?,
        val cancelFee: Double?,
        val productValue: String? = null,
        val tollValue: Double? = null,
        val cashback: Double = 0.0,
        val rideAppFee: Double = 0.0,
        val taxesPerStop: Double = 0.0,
        val liquidValue: Double = 0.0,
        val billingSystemFees: Double = 0.0
    )

    override fun onDestroy() {
        /**
         * Dialogs are dismissed and the engine is released before the superclass teardown.
         */
        dismissDialogs()
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    private fun onReceiverResult(result: ActivityResult) {
        // Only a successful result carrying both the fullName and doc extras is used; anything
        // else is ignored without logging.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val extras = data.extras ?: return
        if (!data.hasExtra("fullName") || !data.hasExtra("doc")) return
        val fullName = extras.getString("fullName")
        val doc = extras.getString("doc")
        // The default makes extraNote an empty string when the key is absent, which the not-null
        // assertion below relies on.
        val extraNote = extras.getString("extraNote", "")
        if (fullName != null && doc != null) {
            // With no current ride, nothing is attached and no status update is sent; only the log
            // line runs.
            if (RideManager.currentRide != null) {
                attachReceiverToRide(fullName, doc, extraNote!!, RideManager.currentRide!!)
                // Runs after the attach attempt even if that attempt threw, because
                // attachReceiverToRide catches its own exceptions.
                basePresenter.updateStatusTTI(DeliveryStatus.DELIVERED, fullName)
            }
        }
        Log.d(LOG_TAG, "FullName: $fullName | Doc: $doc")
    }

    private fun attachReceiverToRide(fullName: String, doc: String, extraNote: String, ride: ParseRide) {
        try {
            val receiverSignal = ReceiverSignal(fullName, doc, extraNote, true)
            // copy keeps the existing order fields and replaces only receiverSignal; when the ride
            // has no order, a new Order holding just the signal is created.
            ride.orderDetails = ride.orderDetails?.copy(receiverSignal = receiverSignal)
                ?: Order(receiverSignal = receiverSignal)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Speaks setMessage once, one second after the engine is ready; unlike initTextToSpeech, it
     * never replays pendingSpeech.
     */
    protected fun initTextToSpeechThenSpeak(setMessage: String) {
        val context = context
        if (context == null || !context.isActivityAlive()) return
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // A null engine gives -1, which equals LANG_MISSING_DATA, so that case is handled
                // as an unsupported language.
                val result = textToSpeech?.setLanguage(Locale.getDefault()) ?: -1
                if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
                    ttsReady = false
                    Log.e(LOG_TAG, "TextToSpeech Language not supported")
                    return@TextToSpeech
                }
                ttsReady = true
                postDelayedOnMain(1000L) { speak(setMessage) }
            } else {
                ttsReady = false
            }
        }
    }

    /**
     * Checks only that a context exists, not whether the activity is alive.
     */
    protected fun initTextToSpeech() {
        val context = context ?: return
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result = textToSpeech?.setLanguage(Locale.getDefault()) ?: -1
                if (result != TextToSpeech.LANG_NOT_SUPPORTED && result != TextToSpeech.LANG_MISSING_DATA) {
                    ttsReady = true
                    // Speak what was requested before the engine was ready
                    pendingSpeech?.let { speech ->
                        postDelayedOnMain(5000L) { speakSpeech(speech) }
                    }
                } else {
                    ttsReady = false
                    Log.e("RideInProgressFragment", "TextToSpeech Language not supported")
                }
            } else {
                ttsReady = false
                Log.e("RideInProgressFragment", "TextToSpeech Initialization failed")
            }
        }
    }

    /**
     * Callbacks to the host or subclass; within this file only onRideCancelFinished is called,
     * from the cancel dialog.
     */
    interface RideEventListener {
        fun onDropoffReached()
        fun isChatOpen(): Boolean
        fun onPickupConfirmed()
        fun onRideEnded()
        fun onRideCancelFinished()
        fun onLocationPicked(location: LatLng?)
        fun onSearchSelected(listener: SimpleSearchActivity.SearchListener)
        fun onStartNavigation()
    }

    /**
     * text is a string resource id, used as a format string when a complement is given;
     * currentTextResId starts equal to text.
     */
    data class Speech(val text: Int, val complement: String? = null, val complementResource: Int? = null) {
        var currentTextResId = text
    }

    /**
     * Requests made while the engine is not ready are dropped here, not stored; QUEUE_ADD appends
     * to anything already playing.
     */
    private fun speak(message: String?) {
        val context = context
        if (context != null && context.isActivityAlive() && ttsReady) {
            textToSpeech?.speak(message, TextToSpeech.QUEUE_ADD, null)
        }
    }

    fun speakSpeech(speech: Speech) {
        val context = context
        if (context == null || !context.isActivityAlive()) return
        if (ttsReady) {
            var message: String? = null
            val str = speech.complement
            val res = speech.complementResource
            // A non-blank complement wins over complementResource. For example, Speech(R.string.x,
            // "5 min") formats "5 min" into x; Speech(R.string.x, null, R.string.y) formats the
            // text of y into x; and with neither, x is spoken as is.
            if (!str.isNullOrBlank() || res != null) {
                if (!str.isNullOrBlank()) message = getString(speech.text, str)
                else if (res != null) message = getString(speech.text, getString(res))
            } else {
                message = getString(speech.text)
            }
            message?.let {
                Log.d("RideInProgressFragment", "textToSpeech message:$it")
                // The message text also serves as the utterance id.
                textToSpeech?.speak(it, TextToSpeech.QUEUE_ADD, null, it)
            }
        } else {
            // Only the last request is kept while the engine is not ready; initTextToSpeech
            // replays it once initialization succeeds, but initTextToSpeechThenSpeak never does.
            pendingSpeech = speech
        }
    }

    /**
     * Plain holder for ride display data; nothing in this fragment builds or reads it.
     */
    data class RideInfo(
        val origin: LatLng,
        val originAddress: String,
        val originAddressComplement: String,
        val originAddressNumber: String,
        val clientName: String,
        val imageUri: String?,
        val contactPhone: String?,
        val paymentMethod: Int,
        val ridesCount: Int,
        val rating: Double,
        val reference: String,
        val isDelivery: Boolean = false,
        val isMultipleRide: Boolean = false,
        val order: Order?,
        val estimatedArrivalTime: Long,
        val estimatedPrice: String,
        val clientNameChanged: String?,
        val clientPhoneChanged: String?,
        val phoneOfRequestingClient: String?,
        val nameOfRequestingClient: String?,
        val deliveryState: ParseRide.DeliveryState?
    )
}
