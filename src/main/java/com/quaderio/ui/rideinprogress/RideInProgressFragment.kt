/*
 * Shows one ride in progress, from pickup through stops and destination to payment and rating, as
 * the view driven by RideInProgressPresenter. onAttach builds the presenter and takes the host
 * activity as rideListener. onViewCreated wires the listeners and calls presenter.initRideInfo,
 * and onResume starts location updates and calls presenter.checkState, so the binding exists
 * before the presenter pushes screen states. The presenter calls the show methods, while taps, the
 * slide button, rating and comment go back to the presenter or to rideListener. An "isLoading" tag
 * on the two action buttons marks a pending action, and dialog fields let each show call detect a
 * dialog already on screen.
 */
package com.quaderio.ui.rideinprogress

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.DeliveryStatus
import com.quaderio.data.ParseRide
import com.quaderio.data.Place
import com.quaderio.data.Service
import com.quaderio.data.Waypoint
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.databinding.FragmentRideInProgressBinding
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment.PaymentInfo
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment.RideEventListener
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment.RideInfo
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.ui.signature.SignatureActivity
import com.quaderio.utils.DialogBuilder2
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.DistanceFormatter.formatPrice
import com.quaderio.utils.PinCodeView
import com.quaderio.utils.SpotlightManager
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.hide
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.postDelayedOnMain
import com.quaderio.utils.runIfActive
import com.quaderio.utils.setDrawableTop
import com.quaderio.utils.show
import com.quaderio.utils.showFailResult
import com.quaderio.utils.showSuccessResult
import com.quaderio.utils.zoomImageFromThumb

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat

import javax.inject.Inject

/**
 * Implements RideInProgressView's screen states and SimpleSearchActivity.SearchListener, through
 * which the place picked in the search screen arrives in onPlacePicked.
 */
@AndroidEntryPoint
class RideInProgressFragment : HiltRideInProgressFragment(), RideInProgressView,
    SimpleSearchActivity.SearchListener {

    /**
     * Holds the dialog from showConfirmWaitingClient. A new one is built only while this is null
     * or not showing, and onDestroy dismisses it.
     */
    private var denyDialog: AlertDialog? = null
    private var pendingDialog: AlertDialog? = null
    /**
     * Built on first use and passed to every price formatting call in showTollDialog and
     * showPaymentInfo.
     */
    private val currencyCode by lazy { CurrencyGetter() }
    /**
     * Set by showPinDialog, which builds a new PIN dialog only when this is null or not showing.
     * onDestroy dismisses it.
     */
    internal var pinDialog: AlertDialog? = null
    /**
     * Shared by showTollDialog and showSupport, so while either dialog is showing the other method
     * does nothing.
     */
    private var priceDialog: AlertDialog? = null
    /**
     * The navigation prompt from showNavigation. hideTimeBoarding dismisses it and sets it back to
     * null.
     */
    private var noticeDialog: AlertDialog? = null
    /**
     * The chat message dialog. While it is showing, showMessageDialog rewrites its text instead of
     * opening a second one.
     */
    private var messageDialog2: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null
    /**
     * Built by showWaypointAddedDialog. Its close button dismisses it but leaves the field set, so
     * the next call decides by isShowing.
     */
    private var waypointDialog: AlertDialog? = null
    /**
     * Holds the waypoint error dialog from showWaypointError. Its OK button clears the field.
     */
    private var cancelRideDialog2: AlertDialog? = null
    /**
     * Started in startBoardingCountdown and cancelled when the ride starts and in onDestroy.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Once this is zero or less, requestRideStatus shows the service problem message instead of
     * opening the search.
     */
    private var retriesLeft = 2
    /**
     * Set when the destination search is opened and cleared in onResume, so further taps do
     * nothing until the fragment resumes.
     */
    private var requestInFlight = false
    /**
     * Cleared by hideTimeBoarding. While false, showNavigation only builds a prompt if an earlier
     * one exists and is hidden.
     */
    private var showPrompt = true
    /**
     * Assigned in onAttach. Any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: RideInProgressPresenter
    /**
     * Replaced by each spotlight call, so it always refers to the most recent spotlight.
     */
    private lateinit var spotLightManager: SpotlightManager
    /**
     * Defaults to CLASSIC. It is then set from the saved state in onCreateView and from the
     * arguments in onViewCreated.
     */
    private var serviceType: Service.ServiceType = Service.ServiceType.CLASSIC
    private var exitDialog: AlertDialog? = null

    /**
     * Listens for two local broadcasts. resetSlider registers it and onDestroy unregisters it.
     */
    private val rideBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A new chat message makes the presenter load the latest message into a dialog
            // labelled as coming from the client.
            if (intent.action == NEW_MESSAGE_ACTION && context.isActivityAlive()) {
                presenter.getLastMessageToDialog(getString(R.string.dialog_from_client))
            }

            // A cancelled ride removes the boarding countdown and its navigation prompt.
            if (intent.action == "ACTION_RIDE_CANCELED" && context.isActivityAlive()) {
                hideTimeBoarding()
            }
        }
    }

    /**
     * Set in onCreateView. Reading binding while this is still null throws NullPointerException.
     */
    private var bindingOrNull: FragmentRideInProgressBinding? = null
    internal val binding: FragmentRideInProgressBinding get() = bindingOrNull!!

    /**
     * Supplies the location flow observed in onResume and is also handed to the presenter in
     * onAttach.
     */
    @Inject
    lateinit var locationManager: LocationRepository

    companion object {

        const val TAG = "RideInProgressFragment"
        const val NEW_MESSAGE_ACTION = "ACTION_NEW_MESSAGE_CHAT"

        /**
         * Stores the service type's string under "serviceType". onSaveInstanceState writes the
         * same key, and onCreateView and onViewCreated read it.
         */
        @JvmStatic
        fun newInstance(serviceType: Service.ServiceType = Service.ServiceType.CLASSIC): RideInProgressFragment {
            val args = Bundle()
            args.putString("serviceType", serviceType.type)
            val fragment = RideInProgressFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Ends the loading state of the action button after a request. The plain button gets its label
     * back and is enabled again, while the slider shows a fail result. In either case both tags
     * are cleared, so a later reset finds nothing pending. Example: with simpleButton false and
     * the slider tagged, the fail result plays. With the slider untagged, nothing animates, but
     * the tags still go to null.
     */
    private fun resetButtonLoading(simpleButton: Boolean) {
        with(binding) {
            if (simpleButton) {
                // "isLoading" is the marker that setupRideButton's click handler puts on the plain
                // button while presenter.onDataReady runs.
                if (rideInProgressBt.tag == "isLoading") {
                    rideInProgressBtText.show()
                    rideInProgressBtLoading.hide()
                    rideInProgressBt.isEnabled = true
                }
            } else {
                // Unlike resetSlider, which plays the success result, this path reports failure on
                // the slider.
                if (btnRideInProgressNextAction.tag == "isLoading") {
                    btnRideInProgressNextAction.showFailResult()
                }
            }
            btnRideInProgressNextAction.tag = null
            rideInProgressBt.tag = null
        }
    }

    /**
     * Called once from onViewCreated, after the binding exists.
     */
    private fun setupListeners() {
        with(binding) {
            fragmentRideInProgressRootView.fadeIn()

            btnEmergency.setOnClickListener {
                openDialer(getString(R.string.doc))
            }
            btnOpenChat.setOnClickListener {
                rideListener?.onStartNavigation()
            }

            // Disables the tapped view for 1000 ms, so repeated taps within that second fire
            // onDropoffReached only once.
            btnRideDetails.setOnClickListener { view ->
                view.isEnabled = false
                view.postDelayed({
                    view.isEnabled = true
                }, 1000)
                rideListener?.onDropoffReached()
            }

            btnMyLocation.setOnClickListener {
                rideListener?.onRideEnded()
            }

            // Rating and comment are pushed to the presenter on every change, so it holds the
            // latest input. A null Editable is passed on as a null comment.
            rateClientInput.setOnRatingBarChangeListener { _, rating, _ ->
                presenter.setClientRating(rating)
            }
            rateClientCommentInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    presenter.setRideComment(editable?.toString())
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Opens a confirmation first. The stop is only requested from that dialog's positive
            // button.
            btnAddWaypoint.setOnClickListener {
                showAddStopDialog()
            }
        }
        // Prepares text-to-speech for the message dialogs, which later call
        // initTextToSpeechThenSpeak and stopSpeech.
        initTextToSpeech()
    }

    /**
     * Opens the place search through rideListener with this fragment as the listener, so the
     * chosen place arrives in onPlacePicked.
     */
    private fun requestRideStatus() {
        // While a search is already open, further calls are ignored until onResume clears
        // requestInFlight.
        if (!requestInFlight) {
            if (retriesLeft > 0) {
                requestInFlight = true
                rideListener?.onSearchSelected(this)
            } else {
                showMessage(R.string.problem_with_service)
            }
        }
    }

    /**
     * runWhenAttached wraps the work because requireContext throws IllegalStateException when the
     * fragment has no context.
     */
    private fun setDeliveryMode(isDelivery: Boolean) {
        runWhenAttached {
            with(binding) {
                // A bike service always gets the cycle icon, whatever isDelivery says. Every other
                // ride picks the delivery or person icon.
                if (RideManager.getCurrentRide()?.service?.isBike == true) {
                    addressTypeTextView.setDrawableTop(requireContext(), R.drawable.ic_classic_cycle)

                } else {
                    // Example: isDelivery true on a car service gives ic_delivery_active, and
                    // false gives the person icon.
                    val topDrawableRes = if(isDelivery) R.drawable.ic_delivery_active else R.drawable.ic_icon_material_person
                    addressTypeTextView.setDrawableTop(requireContext(), topDrawableRes)
                }

            }
        }
    }

    /**
     * Returns both action buttons to idle after a step succeeds, then makes sure the broadcast
     * receiver is registered. Several show methods call it at each step change.
     */
    private fun resetSlider() {
        binding.apply {
            if (rideInProgressBt.tag == "isLoading") {
                rideInProgressBtText.show()
                rideInProgressBtLoading.hide()
                rideInProgressBt.isEnabled = true
            }

            // The slider plays its success result here, the counterpart of the fail result in
            // resetButtonLoading.
            if (btnRideInProgressNextAction.tag == "isLoading") {
                btnRideInProgressNextAction.showSuccessResult()
            }
            btnRideInProgressNextAction.tag = null
            rideInProgressBt.tag = null
        }
        // Without a context nothing is registered. onDestroy unregisters the same receiver object.
        context?.let { context ->
            IntentFilter().apply {
                addAction(NEW_MESSAGE_ACTION)
                addAction("ACTION_RIDE_CANCELED")
                // Unregistering first keeps a single registration however often resetSlider runs,
                // so each broadcast reaches the receiver once.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(rideBroadcastReceiver)
                LocalBroadcastManager.getInstance(context).registerReceiver(rideBroadcastReceiver, this)
            }
        }
    }

    /**
     * Also called from the ride cancelled broadcast.
     */
    private fun hideTimeBoarding() {
        noticeDialog?.let { dialog ->
            dialog.dismiss()
            noticeDialog = null
        }
        // With showPrompt false and noticeDialog null, both parts of showNavigation's test are
        // false, so no more navigation prompts appear.
        showPrompt = false
        binding.timeBoardingContainer.hide()
    }

    /**
     * Shows a client or dispatcher message, optionally read aloud. contactMe picks client versus
     * dispatcher in the title. newRide picks the second ride titles and where Reply leads.
     * Example: contactMe true and newRide false gives message_from_client, and Reply calls
     * onStartNavigation.
     */
    private fun showMessageDialog(message: String, voiceEnable: Boolean, contactMe: Boolean, newRide: Boolean) {
        // Does nothing without a context.
        context?.runIfActive {
            val dialogBuilder = DialogBuilder2(it, layoutInflater).setup().apply {
                // An already created dialog only gets its text replaced
                if (messageDialog2 != null || messageDialog2?.isShowing == true) {
                    // Stops any speech still playing from the earlier message before the new text
                    // is set.
                    stopSpeech()
                    messageDialog2?.findViewById<TextView>(R.id.tx_message)?.text = message
                    if (voiceEnable) {
                        initTextToSpeechThenSpeak(message)
                    }
                }
                setTheme(R.style.AlertDialogCustom)
                setTitle(
                    if (contactMe) {
                        if (newRide) R.string.message_from_client_second_ride else R.string.message_from_client
                    } else {
                        if (newRide) R.string.message_from_dispatcher_second_ride else R.string.message_from_dispatcher
                    }
                )

                setType(2)
                setMessage(message)
                if (voiceEnable) {
                    initTextToSpeechThenSpeak(message)
                }
                // Reply dismisses the dialog, stops speech and hands over to rideListener:
                // onPickupConfirmed for the second ride, onStartNavigation otherwise.
                setPositiveButton(getString(R.string.reply)) {
                    messageDialog2?.dismiss()
                    stopSpeech()
                    if (newRide) rideListener?.onPickupConfirmed()
                    else rideListener?.onStartNavigation()

                }
                // OK only closes the dialog and silences the voice.
                setNegativeButton(getString(R.string.button_ok_incoming_ride)) {
                    messageDialog2?.dismiss()
                    stopSpeech()
                }
                // Applies to the dialog already in the field, before any replacement is created
                // below.
                messageDialog2?.setCancelable(false)
                // A new dialog is created only when none exists or the old one is hidden. While
                // one is showing, the builder set up above is discarded, and only the text update
                // at the top takes effect.
                if (messageDialog2 == null || messageDialog2?.isShowing == false) {
                    messageDialog2 = create()
                    messageDialog2?.show()
                }
            }
        }
    }

    /**
     * Asks before adding a stop at the current location. Cancel just closes the dialog.
     */
    private fun showAddStopDialog() {
        // Same as confirmDialog being null or not showing.
        if (confirmDialog == null || (confirmDialog != null && confirmDialog?.isShowing == false)) {
            context?.runIfActive {
                confirmDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.add_stop)
                    .setMessage(R.string.add_stop_on_current_location)
                    .setPositiveButton(
                        getString(R.string.follow)
                    ) { _, _ ->
                        binding.addStopContainer.fadeOut()
                        // The add-stop container stays hidden and the spinner stays visible until
                        // showWaypointAddedDialog or showWaypointError swaps them back.
                        binding.waypointLoading.fadeIn()
                        presenter.addWaypointHere()
                    }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setCancelable(false)
                    .show()
            }
        }
    }



    /**
     * Switches the card from pickup to the trip toward the destination. Deliveries also tell the
     * presenter the item was collected and fill a contact line. A missing destination turns into a
     * button that searches for one.
     */
    override fun showRideStartedScreen(
        destination: LatLng?,
        destinationAddress: String?,
        destinationComplement: String,
        isDelivery: Boolean,
        paymentMethod: Int,
        deliveryState: ParseRide.DeliveryState?,
        clientName: String?,
        clientPhone: String?,
        nameOfRequestingClient: String?,
        phoneOfRequestingClient: String?,
    ) {
        if (isDelivery) presenter.updateStatusTTI(DeliveryStatus.COLLECTED)
        binding.apply {
            timeBoardingContainer.hide()
            // The boarding countdown no longer applies once the ride has started.
            countdownTimer?.cancel()
            if (!isDelivery) {
                addressTypeTextView.setText(getString(R.string.ride_started))
                contactButtonsContainer.fadeOut()

            } else {
                addressTypeTextView.setText(getString(R.string.arrived_origin))
                clientContact.show()
                // RECEIVING shows clientName and clientPhone. Any other state, including null,
                // shows the requesting client's name and phone.
                clientContact.text =
                    when (deliveryState) {
                        ParseRide.DeliveryState.RECEIVING -> getString(
                            R.string.delivery_contact,
                            clientName,
                            clientPhone.toString()
                        )

                        else -> getString(R.string.delivery_contact, nameOfRequestingClient, phoneOfRequestingClient)
                    }
            }


            // Clears the loading state left by the action that started the ride and registers the
            // broadcast receiver.
            resetSlider()
            setDeliveryMode(isDelivery)
            paymentMethodView.setText(getString(paymentMethod))
            paymentMethodView.show()
            icPayment.show()
            // A blank complement hides the view. Otherwise its text is replaced.
            if (destinationComplement.isBlank()) addressComplementTextView.hide()
            else addressComplementTextView.text = destinationComplement
            referenceTextView.hide()
            // With no destination coordinates, the address reads as not found, and
            // searchDestinyButton opens the place search through requestRideStatus.
            destination?.let {
                addressTextView.text = destinationAddress
            } ?: run {
                addressTextView.text = getString(R.string.address_not_found)
                searchDestinyButton.show()
                searchDestinyButton.setOnClickListener {
                    requestRideStatus()
                }
            }
            // Set after both branches, so this is the label that stays for rides and deliveries
            // alike.
            addressTypeTextView.setText(getString(R.string.ride_started))
            addressNumberTextView.hide()

            btnOpenMap.setOnClickListener {
                presenter.showLocation(destination)
            }
        }
        // Passed on even when destination is null.
        rideListener?.onLocationPicked(destination)
    }

    /**
     * Hides the second ride chat button when no rides follow, then shows the ride not found
     * dialog.
     */
    override fun showStartScheduledRideMessage(hasNextRides: Boolean) {
        Log.d(TAG, "showStartScheduledRideMessage: ")
        if (!hasNextRides) binding.btnOpenSecondRideChat.hide()
        showRideNotFoundDialog()
    }

    /**
     * time goes straight to RideCountdownTimer, which also receives the binding and this fragment.
     */
    override fun startBoardingCountdown(time: Long) {
        with(binding) {
            timeBoardingContainer.show()
            countdownTimer = null
            // Kept in the field so showRideStartedScreen and onDestroy can cancel it.
            countdownTimer = RideCountdownTimer(time, binding, this@RideInProgressFragment)
            countdownTimer?.start()
        }
    }

    /**
     * Opens the signature screen when the ride requires one, and its result goes to
     * activityResultLauncher's callback. Both button labels switch to end ride either way.
     */
    override fun showEndRideStep(isRequireSignature: Boolean) {
        resetSlider()
        if (isRequireSignature) {
            activityResultLauncher.launch(
                Intent(
                    requireContext(),
                    SignatureActivity::class.java
                )
            )
        }
        binding.btnRideInProgressNextAction.text = getString(R.string.end_ride)
        binding.rideInProgressBtText.text = getString(R.string.end_ride)
    }

    /**
     * Hides the price panels and, after 600 ms, shows the rating form. The delay lets the
     * fade-outs above run first. The form then animates to 100 pixels above its layout position
     * over 500 ms, and the buttons are reset.
     */
    override fun showRateClientForm() {
        runWhenAttached {
            with(binding) {
                rideFinalPriceContainer.fadeOut()
                ridePriceDetailContainer.fadeOut()
                btnRideInProgressNextAction.text = getString(R.string.ny)
                rideInProgressBtText.setText(getString(R.string.ny))
                // Fades the loading text only if it is visible, so no animation runs on a hidden
                // view.
                if (stateGettingRideValueTextView.visibility == View.VISIBLE) stateGettingRideValueTextView.fadeOut()
                postDelayedOnMain(600) {
                    rideCompletedMessage.fadeIn()
                    rateClientFormContainer.show()
                    ObjectAnimator.ofFloat(rateClientFormContainer, "translationY", -100f).apply {
                        duration = 500
                        start()
                    }
                    resetSlider()
                }
            }
        }
    }



    /**
     * Uses TAG as the spotlight key, with 300 ms as the last argument.
     */
    override fun showSpotlightTutorial() {
        context?.runIfActive {
            spotLightManager = SpotlightManager(requireContext(), requireActivity())
            spotLightManager.initSpotlight(
                TAG,
                layoutInflater,
                300L
            )
        }
    }

    /**
     * Asks for a toll amount. The OK listener is attached to the button after show rather than
     * through the builder, so a bad value keeps the dialog open with an error instead of closing
     * it.
     */
    override fun showTollDialog() {

        if (priceDialog == null || priceDialog!!.isShowing == false) {
            // Returns with no dialog when the fragment has no view.
            if (view == null) return

            val dialogView = layoutInflater.inflate(R.layout.dialog_manual_price, null, false)
            val labelView = dialogView.findViewById<TextView>(R.id.lb_message)
            val subtitleView = dialogView.findViewById<TextView>(R.id.lb_subtitle)
            val valueView = dialogView.findViewById<TextView>(R.id.tx_value)
            val editView = dialogView.findViewById<TextInputEditText>(R.id.edt_value)
            val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.lay_money)

            // Keeps valueView and inputLayout in step with the typed text.
            editView.addTextChangedListener(
                MoneyTextWatcher(valueView, this, inputLayout)
            )


            labelView.show()
            labelView.setText(R.string.confirm_price_title)
            subtitleView.setText(R.string.home_dialog_price_title)

            val builder = AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setPositiveButton(R.string.button_ok_incoming_ride, null)

            // Not cancelable, so only the OK path below can close it.
            priceDialog = builder.setCancelable(false).show()

            // Access buttons to control closing
            priceDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                try {
                    // Accepts a non-blank number up to 500.0. Example: "12.5" sets the toll and
                    // closes the dialog, while "500.01" shows the error.
                    if (!editView.text.isNullOrBlank() && !(editView.text.toString().toDouble() > 500.0)) {
                        inputLayout.isErrorEnabled = false
                        presenter.setTollPriceValue(editView.text.toString().toDouble())
                        priceDialog?.dismiss()
                    } else {
                        inputLayout.error = getString(R.string.old_pass_invalid)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    valueView.text = DistanceFormatter.formatPriceWithCents(0.0, currencyCode)
                    inputLayout.error = getString(R.string.old_pass_invalid)
                }
            }
        }
    }

    /**
     * Shows the prompt to open navigation. Example: the first call, with showPrompt true and
     * noticeDialog null, creates it. Once it is closed, isShowing is false, so the next call
     * creates it again. After hideTimeBoarding, both parts are false.
     */
    override fun showNavigation() {
        if ((showPrompt && noticeDialog == null) || noticeDialog?.isShowing == false) {
            context?.runIfActive {
                noticeDialog = AlertDialog.Builder(it).setTitle(R.string.open_nav_title)
                    .setMessage(R.string.open_nav_message)
                    .setPositiveButton(
                        getString(R.string.button_ok_incoming_ride),
                        null
                    ).setCancelable(false).show()
            }
        }
    }

    /**
     * Opens MainActivity only while the activity is alive.
     */
    override fun navigateToMain() {
        context?.let {
            if (it.isActivityAlive()) {
                startActivity(MainActivity.newIntent(it))
            }
        }
    }

    /**
     * The spotlight runs only when the config enables it and the session flag is unset. The flag
     * is set right after, so it is not shown again while the flag stays set. The button then leads
     * to onPickupConfirmed.
     */
    override fun showSecondRideButton(isAvailable: Boolean) {
        with(binding) {
            if (isAvailable) {
                if (AppConfigManager.loadConfig().showSpotlight && !SessionManager.getInstance().isSpotLightSecondRideSkipped) {
                    showSecondRideSpotlight()
                    SessionManager.getInstance().isSpotLightSecondRideSkipped = true
                }
                checkNotNull(btnOpenSecondRideChat).show()
                checkNotNull(btnOpenSecondRideChat).setOnClickListener {
                    rideListener?.onPickupConfirmed()
                }
            } else {
                btnOpenSecondRideChat.hide()
            }
        }
    }


    /**
     * Ends the destination search. It hides the spinner, brings back the price box and address,
     * points the map button at latLng and passes latLng to rideListener.
     */
    override fun showDestination(address: String, latLng: LatLng?) {
        with(binding) {
            searchDestinyLoading.fadeOut()
            destinyBoxPrice.fadeIn()
            searchDestinyButton.fadeOut()
            with(addressTextView) {
                text = address
                btnOpenMap.setOnClickListener {
                    presenter.showLocation(latLng)
                }
            }
        }
        rideListener?.onLocationPicked(latLng)
    }

    /**
     * Receives the place chosen in the search screen. The spinner shown here is faded out again by
     * showDestination or showEndOfRide.
     */
    override fun onPlacePicked(place: Place) {
        binding.destinyBoxPrice.fadeOut()
        binding.searchDestinyLoading.fadeIn()
        presenter.setAddress(place)
    }


    /**
     * Shows one notice at a time. Its OK button nulls the field, so the next call builds a fresh
     * dialog.
     */
    override fun showCancelDialog() {

        if ((exitDialog == null || exitDialog?.isShowing == false)) {
            exitDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancel_maps)
                .setMessage(R.string.exit_ride)
                .setPositiveButton(getString(R.string.button_ok_incoming_ride)) { _, _ ->
                    exitDialog?.dismiss()
                    exitDialog = null
                }
                .setCancelable(false)
                .create()

            exitDialog?.show()
        }

    }

    /**
     * The value returned by the manual price dialog goes straight to the presenter.
     */
    override fun askManualPrice() {
        showManualPriceDialog { distance ->
            presenter.setManualPriceValue(distance)
        }
    }

    /**
     * Sets the icon, ends the button loading state through resetButtonLoading and then shows the
     * status dialog.
     */
    override fun showRideButtons(simpleButton: Boolean, isDelivery: Boolean) {
        setDeliveryMode(isDelivery)
        resetButtonLoading(simpleButton)
        showStatusDialog()
    }

    /**
     * Removes the observer that onResume added for this fragment.
     */
    override fun stopLocationUpdates() {
        locationManager.getLocationFlow().removeObservers(this)
    }

    /**
     * Reveals the waypoint area. Nothing in this class hides it again.
     */
    override fun showAddStopButton() {
        binding.waypointContainer.fadeIn()
    }

    /**
     * Swaps the rating form for the payment panel. The loading text shows only when showPriceLoad
     * is true, and showPaymentInfo fades it out.
     */
    override fun showGettingPaymentInfoScreen(showPriceLoad: Boolean) {
        with(binding) {
            rideCompletedMessage.hide()
            rateClientFormContainer.hide()
            ridePaymentViewContainer.fadeIn()
            if (showPriceLoad) {
                stateGettingRideValueTextView.fadeIn()
            }
        }
    }

    /**
     * The text is set for every step, but the counter is shown only for a step above zero, and
     * this method never hides it. Example: 0 leaves a hidden counter hidden.
     */
    override fun showStopCount(step: Int) {
        context?.runIfActive {
            binding.stopCounter.apply {
                text = step.toString()
                if (step > 0) show()
            }
        }
    }


    /**
     * Confirming calls presenter.onDataReady, the same call the plain action button makes. Denying
     * runs onDeny and then resetSlider. The dialog is not cancelable, so one of the two must be
     * chosen.
     */
    override fun showConfirmWaitingClient(onDeny: () -> Unit) {
        context?.runIfActive {
            if (denyDialog == null || denyDialog?.isShowing == false) {
                denyDialog = AlertDialog.Builder(it).setCancelable(false)
                    .setMessage(resources.getString(R.string.title_deny))
                    .setPositiveButton(R.string.button_ok_outgoing_ride) { _, _ ->
                        presenter.onDataReady()
                    }
                    .setNegativeButton(R.string.deny_title) { _, _ ->
                        onDeny()
                        resetSlider()
                    }.create().also {
                        it.show()
                    }
            }
        }
    }

    /**
     * Stops the search spinner, then shows the destination search button and a toast asking for a
     * location.
     */
    override fun showEndOfRide() {
        with(binding) {
            searchDestinyLoading.fadeOut()
            destinyBoxPrice.fadeIn()
            searchDestinyButton.fadeIn()
            context?.let {
                if (it.isActivityAlive()) {
                    Toast.makeText(it, getString(R.string.select_location), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Chooses the control for the next action. The plain button disables itself, swaps its label
     * for a spinner and tags itself "isLoading" before calling the presenter, so a double tap
     * sends one request. The slider gets a SlideCompleteListener instead.
     */
    override fun setupRideButton(simpleButton: Boolean) {
        with(binding) {
            if (simpleButton) {
                btnRideInProgressNextAction.hide()
                rideInProgressBt.show()
                rideInProgressBt.setOnClickListener {
                    rideInProgressBt.isEnabled = false
                    rideInProgressBtText.hide()
                    rideInProgressBtLoading.show()
                    rideInProgressBt.tag = "isLoading"
                    presenter.onDataReady()
                }
            } else {
                btnRideInProgressNextAction.onSlideCompleteListener = SlideCompleteListener(this, this@RideInProgressFragment)
            }
        }
    }

    /**
     * Does nothing unless the fragment is added.
     */
    override fun showRating() {
        if (isAdded) {
            with(binding) {
                resetSlider()
                btnRideInProgressNextAction.text = getString(R.string.rate_user)
                rideInProgressBtText.text = getString(R.string.rate_user)
            }
        }
    }

    /**
     * Resets the buttons, then waits 500 ms before telling rideListener the ride is finished.
     * closeCancelledRide makes the same call with no delay.
     */
    override fun finishRide() {
        resetSlider()
        postDelayedOnMain(500) {
            rideListener?.onRideCancelFinished()
        }
    }

    /**
     * Fills the pickup card. A non-null clientNameChanged takes over the name, forces the
     * placeholder image and makes the call button use clientPhoneChanged. Otherwise clientName,
     * imageUri and contactPhone are used.
     */
    override fun showPickupInfo(rideInfo: RideInfo) {
        with(binding) {
            runWhenAttached {
                resetSlider()
                btnRideInProgressNextAction.text = getString(R.string.congratulations)
                rideInProgressBtText.text = getString(R.string.congratulations)
                btnOpenMap.show()
                stateGettingRideValueTextView.fadeOut()
                clientInfoContainer.show()
                contactButtonsContainer.show()
                ridePaymentViewContainer.hide()
                // A blank number or reference hides its view.
                if (rideInfo.originAddressNumber.isBlank()) addressNumberTextView.hide()
                else addressNumberTextView.text = getString(R.string.ride_number, rideInfo.originAddressNumber)
                if (rideInfo.reference.isBlank()) referenceTextView.hide()
                else referenceTextView.text = rideInfo.reference

                addressTextView.text = rideInfo.originAddress
                addressComplementTextView.text = rideInfo.originAddressComplement
                if (rideInfo.clientNameChanged != null) clientNameTextView.text = rideInfo.clientNameChanged
                else clientNameTextView.text = rideInfo.clientName

                addressTypeTextView.text = getString(R.string.ride_completed)

                clientRidesCount.text = getString(R.string.ride_total, rideInfo.ridesCount.toString())
                // Shows at most one decimal: 4.83 shows as "4.8" and 5.0 as "5".
                clientRating.text = DecimalFormat("#.#").format(rideInfo.rating)

                // 0 is not a valid string resource, so it stands for no payment method here and
                // the views are left untouched.
                if (rideInfo.paymentMethod != 0) {
                    paymentMethodView.text = getString(rideInfo.paymentMethod)
                    paymentMethodView.show()
                    icPayment.show()
                }

                context?.let {
                    if (it.isActivityAlive()) {
                        // A null imageUri gives the placeholder and leaves the zoom listener
                        // unset.
                        rideInfo.imageUri?.let { imageUri ->
                            if (rideInfo.clientNameChanged != null) {
                                Glide.with(it).load(R.drawable.ic_user_placeholder).dontAnimate().into(clientImageView)
                            } else {
                                Glide.with(it).load(imageUri).placeholder(R.drawable.ic_user_placeholder).dontAnimate().into(clientImageView)
                            }

                            clientImageView.setOnClickListener {
                                clientImageView.zoomImageFromThumb(
                                    expandedClientImageView,
                                    fragmentRideInProgressRootView,
                                    Uri.parse(imageUri)
                                )
                            }
                        } ?: run {
                            Glide.with(it).load(R.drawable.ic_user_placeholder).dontAnimate().into(clientImageView)
                        }
                    }
                }

                // Without a phone for the chosen contact, the call button is hidden.
                if (rideInfo.clientNameChanged != null) {
                    rideInfo.clientPhoneChanged?.let { phone ->
                        btnCall.setOnClickListener {
                            presenter.callNumber(phone)
                        }
                    } ?: btnCall.hide()
                } else {
                    rideInfo.contactPhone?.let { phone ->
                        btnCall.setOnClickListener {
                            presenter.callNumber(phone)
                        }
                    } ?: btnCall.hide()
                }

                btnOpenMap.setOnClickListener {
                    presenter.showLocation(rideInfo.origin)
                }
                // For deliveries the label becomes available. SENDING shows the client with the
                // contact phone, or a fallback text when the phone is null, and other states show
                // the requesting client.
                if (rideInfo.isDelivery) {
                    addressTypeTextView.text = getString(R.string.available)
                    clientContact.show()
                    clientContact.text = when (rideInfo.deliveryState) {
                        ParseRide.DeliveryState.SENDING -> getString(
                            R.string.delivery_contact,
                            rideInfo.clientName,
                            rideInfo.contactPhone?.toString() ?: getString(R.string.associados_tax_empty)
                        )

                        else -> getString(
                            R.string.delivery_contact,
                            rideInfo.nameOfRequestingClient,
                            rideInfo.phoneOfRequestingClient
                        )

                    }
                }
                // Passes the pickup point to rideListener.
                rideListener?.onLocationPicked(rideInfo.origin)
            }
        }
    }

    override fun showCallError() {
        // The masked number could not be fetched, so there is no number to dial.
        showNetworkErrorDialog()
    }

    /**
     * Restores the add-stop button that showAddStopDialog hid, then shows a single error dialog
     * whose OK clears the field.
     */
    override fun showWaypointError() {
        context?.runIfActive {
            binding.waypointLoading.fadeOut()
            binding.addStopContainer.fadeIn()
            if (cancelRideDialog2 == null || cancelRideDialog2?.isShowing == false) {
                cancelRideDialog2 = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.cancel_maps)
                    .setMessage(R.string.waypoint_error_message)
                    .setPositiveButton(getString(R.string.button_ok_incoming_ride)) { _, _ ->
                        cancelRideDialog2?.dismiss()
                        cancelRideDialog2 = null
                    }
                    .setCancelable(false)
                    .create()
                cancelRideDialog2?.show()
            }
        }
    }

    /**
     * Moves onto the UI thread and restores the tapped control as resetButtonLoading does, but
     * leaves the tags set. It then shows the message for errorId.
     */
    override fun showRideActionError(errorId: Int, simpleButton: Boolean) {
        runWhenAttached {
            activity?.runOnUiThread {
                with(binding) {
                    // simpleButton selects the plain button, matching the simpleButton flag in
                    // resetButtonLoading.
                    if (simpleButton) {
                        if (rideInProgressBt.tag == "isLoading") {
                            rideInProgressBtText.show()
                            rideInProgressBtLoading.hide()
                            rideInProgressBt.isEnabled = true
                        }
                    } else {
                        if (btnRideInProgressNextAction.tag == "isLoading") {
                            btnRideInProgressNextAction.showFailResult()
                        }
                    }
                    showResourceMessageDialog(errorId)
                }
            }
        }
    }

    /**
     * Reuses priceDialog, so it does not open while a toll dialog is showing. Agree hands over to
     * rideListener.onStartNavigation.
     */
    override fun showSupport() {
        if ((priceDialog == null || priceDialog!!.isShowing == false)) {
            if (view == null) return

            priceDialog = AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.confirm_support_title))
                .setMessage(resources.getString(R.string.confirm_support_message))
                .setPositiveButton(R.string.confirm_support_agree) { _, _ ->
                    rideListener?.onStartNavigation()
                }
                .setNegativeButton(R.string.confirm_support_cancel, { dialog, _ -> dialog.dismiss() })
                .show()
        }
    }

    /**
     * Makes the same call as finishRide, without resetting the buttons or waiting.
     */
    override fun closeCancelledRide() {
        rideListener?.onRideCancelFinished()
    }

    /**
     * Only one PIN dialog at a time. Confirm sends the code and closes. Cancel closes and then
     * tells the presenter, and back cancels the dialog, which also tells the presenter. dismiss
     * does not trigger the cancel listener, so Cancel notifies only once.
     */
    override fun showPinDialog() {
        context?.runIfActive {
            if (pinDialog == null || pinDialog?.isShowing == false) {
                val view = LayoutInflater.from(it).inflate(R.layout.dialog_pin, null)
                // Watches for a completed code with a DialogDismissAction built from this fragment
                // and the PIN view.
                val pinView = PinCodeView(view).apply {
                    watchCompletion(DialogDismissAction(this@RideInProgressFragment, this))
                }
                val dialogBuilder = AlertDialog.Builder(it).setView(view).apply {
                    setMessage(R.string.dialog_pin_title)
                    setPositiveButton(R.string.dialog_pin_confirm) { dialog, _ ->
                        val pin = pinView.pinCode
                        presenter.confirmPinCode(pin)
                        dialog.dismiss()
                    }
                    setNegativeButton(R.string.dialog_pin_cancel) { dialog, _ ->
                        dialog.dismiss()
                        presenter.dismissPinCodeDialog()
                    }
                    setOnCancelListener {
                        presenter.dismissPinCodeDialog()
                    }
                }
                pinDialog = dialogBuilder.create().apply {
                    show()
                }
            }
        }
    }

    /**
     * Sends the local broadcast "ACTION_STATUS_RIDE" with rideId and status extras, which only
     * receivers inside this app process get.
     */
    override fun broadcastRideStatus(
        rideId: String
        , idStatus: String
    ) {
        context?.let {
            val intent = Intent("ACTION_STATUS_RIDE")
            intent.putExtra("rideId", rideId)
            intent.putExtra("status", idStatus)
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)

        }
    }

    /**
     * The host activity must implement RideEventListener, or the cast throws ClassCastException.
     * The presenter built here is shared as basePresenter and registered with CapabilityManager,
     * and onDestroy removes it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        rideListener = context as RideEventListener
        presenter = RideInProgressPresenter(
            this@RideInProgressFragment,
            AppRoomDatabase.get(context),
            locationManager
        ).also {
            basePresenter = it
            CapabilityManager.addObserver(it)
        }
    }

    /**
     * A saved service type is restored before the view is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        savedInstanceState?.let { bundle ->
            bundle.getString("serviceType", null)?.let { type ->
                serviceType = Service.ServiceType.from(type)
            }
        }
        bindingOrNull = FragmentRideInProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes the work of onAttach, resetSlider and onResume: receiver, timer, capability observer
     * and location observer, then dismisses open dialogs.
     */
    override fun onDestroy() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(rideBroadcastReceiver) }
        countdownTimer?.cancel()
        CapabilityManager.removeObserver(presenter)
        locationManager.getLocationFlow().removeObservers(this)
        denyDialog?.dismiss()
        pendingDialog?.dismiss()
        pinDialog?.dismiss()
        priceDialog?.dismiss()
        messageDialog2?.dismiss()
        super.onDestroy()
    }

    /**
     * Clears the listener, so later callbacks, which all go through rideListener?., do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        rideListener = null
    }

    /**
     * Runs on every return to the screen, for example from the search or signature screens.
     */
    override fun onResume() {
        super.onResume()
        // Lets requestRideStatus open the search again.
        requestInFlight = false
        // Removing first keeps a single observer across repeated resumes.
        locationManager.getLocationFlow().removeObservers(this)
        // A null location throws here through the non-null assertion.
        locationManager.getLocationFlow().observe(this) { info ->
            presenter.onLocationChanged(info!!)
        }
        presenter.checkState()
    }

    /**
     * Stores the same key that onCreateView restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("serviceType", serviceType.type)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so a value in the arguments replaces one restored from saved
        // state.
        arguments?.let { args ->
            args.getString("serviceType")?.let {
                serviceType = Service.ServiceType.from(it)
            }
        }
        // Listeners and initRideInfo run only once the binding exists.
        setupListeners()
        presenter.initRideInfo()
    }

    /**
     * Opens turn-by-turn navigation to point, and a null point does nothing. Example:
     * gpsAppPackage "com.waze" opens Waze directly, while null shows a chooser led by Google Maps
     * with Waze added.
     */
    override fun openNavigation(point: LatLng?, gpsAppPackage: String?) {
        point?.let {
            try {
                // Latitude and longitude are joined by %2C, an encoded comma, as in
                // ll=-23.5%2C-46.6.
                val gmmIntentUri = Uri.parse("https://waze.com/ul?ll=${it.latitude}%2C${it.longitude}&navigate=yes&zoom=17")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.waze")


                val gmmNavigationUri = Uri.parse("google.navigation:q=${it.latitude},${it.longitude}")
                val mapNavigationIntent = Intent(Intent.ACTION_VIEW, gmmNavigationUri)
                mapNavigationIntent.setPackage("com.google.android.apps.maps")


                when (gpsAppPackage) {
                    "com.waze" -> startActivity(mapIntent)
                    "com.google.android.apps.maps" -> startActivity(mapNavigationIntent)
                    else -> {
                        // The chooser titled side_menu_gps is built around the Google Maps intent.
                        // EXTRA_INITIAL_INTENTS places the Waze intent at the front of the list.
                        val chooserIntent = Intent.createChooser(mapNavigationIntent, getString(R.string.side_menu_gps))
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(mapIntent))
                        startActivity(chooserIntent)
                    }
                }
            } catch (ex: Exception) {
                // For example, startActivity throws when the chosen app is not installed, and the
                // error is then shown as for the plain button.
                ex.printStackTrace()
                showRideActionError(R.string.open_location_error, true)
            }
        }
    }

    /**
     * Fills the price breakdown. Optional rows appear only for positive values, a non-null toll or
     * a non-zero cancel fee, and rows are shown but never hidden here. After 600 ms the totals
     * fade in and the detail panel moves 100 pixels up.
     */
    override fun showPaymentInfo(paymentInfo: PaymentInfo) {
        if (isAdded) {
            with(binding) {
                rideCompletedMessage.hide()
                rateClientFormContainer.hide()
                btnRideInProgressNextAction.text = getString(R.string.ny)
                rideInProgressBtText.text = getString(R.string.ny)
                if (paymentInfo.durationValue != null) {
                    rideDurationPriceDetailTextView.text = formatPrice(paymentInfo.durationValue, currencyCode)
                    rideDurationPriceDetailTextView.show()
                }
                val rideValue = paymentInfo.rideValue
                rideInitialPriceDetailTextView.text = formatPrice(rideValue, currencyCode)
                rideDiscountPriceDetailTextView.text = formatPrice(paymentInfo.discount, currencyCode)
                if (paymentInfo.cashback > 0.0) {
                    cashbackContainer.show()
                    cashBackTextView.text = formatPrice(paymentInfo.cashback, currencyCode)
                }
                paymentInfo.tollValue?.let { tollValue ->
                    rideTollPriceTextView.text = formatPrice(tollValue, currencyCode)
                    rideTollPriceContainer.show()
                }

                rideTaxesPriceDetailTextView.text = formatPrice(paymentInfo.taxes, currencyCode)

                rideFinalPriceDetailTextView.text = formatPrice(paymentInfo.finalValue, currencyCode)
                rideFinalValueTextView.text = formatPrice(paymentInfo.finalValue, currencyCode)
                // The method label is set only when paymentMethod is non-null.
                paymentInfo.paymentMethod?.let {
                    methodPaymentTextView.text = getString(it)
                } ?: getString(R.string.on_spot)

                // A null or 0.0 fee leaves the cancel fee row as it was.
                paymentInfo.cancelFee?.let { cancelFee ->
                    if (cancelFee != 0.0) {
                        rideCancelFeeContainer.show()
                        rideCancelFeeDetailTextView.text = formatPrice(cancelFee, currencyCode)
                    }
                }

                if (paymentInfo.liquidValue > 0.0) {
                    liquidValueValue.text = formatPrice(paymentInfo.liquidValue, currencyCode)
                    liquidValueContainer.show()
                }
                if (paymentInfo.rideAppFee > 0.0) {
                    appFeeContainer.show()
                    rideAppFeeDetailTextView.text = formatPrice(paymentInfo.rideAppFee, currencyCode)
                }

                if (paymentInfo.billingSystemFees > 0.0) {
                    billingSystemFeesContainer.show()
                    billingSystemFeesTextView.text = formatPrice(paymentInfo.billingSystemFees, currencyCode)
                }
                if (paymentInfo.taxesPerStop > 0.0) {
                    rideTaxPerStopTextView.text = formatPrice(paymentInfo.taxesPerStop, currencyCode)
                    rideTaxPerStopContainer.show()
                }
                stateGettingRideValueTextView.fadeOut()
                // The same 600 ms fade-then-slide sequence as in showRateClientForm, applied to the price
                // details.
                postDelayedOnMain(600) {
                    rideFinalPriceContainer.fadeIn()
                    ridePriceDetailContainer.show()
                    ObjectAnimator.ofFloat(ridePriceDetailContainer, "translationY", -100f).apply {
                        duration = 500
                        start()
                    }
                    resetSlider()
                }
            }
        }
    }

    /**
     * Forwards to openDialer, the same helper the emergency button uses.
     */
    override fun dialPhone(phone: String) {
        openDialer(phone)
    }

    /**
     * The promotional label and message appear only when showPromotionCode is true. Separately,
     * isClientCompany opens the network error dialog.
     */
    override fun showRideStatus(showPromotionCode: Boolean, promotionMessage: String?, isClientCompany: Boolean) {

        if (showPromotionCode) {
            binding.isPromotionalRideTextView.show()
            showMessageDialog(promotionMessage)
        }
        if (isClientCompany) {
            showNetworkErrorDialog()
        }
    }

    /**
     * Shown only while the chat is closed. With no rideListener, the comparison is null == false,
     * which is false, so nothing shows. isAudio becomes contactMe and isSecondRide becomes newRide
     * in showMessageDialog.
     */
    override fun showAlertNewMessage(voiceEnable: Boolean, message: String, isSecondRide: Boolean, isAudio: Boolean) {
        if (rideListener?.isChatOpen() == false) {
            showMessageDialog(message, voiceEnable, isAudio, isSecondRide)
        }

    }

    override fun showSecondRideSpotlight() {
        context?.runIfActive {
            spotLightManager = SpotlightManager(requireContext(), requireActivity())
            // This tag is separate from the one used in showSpotlightTutorial, so each spotlight is
            // tracked on its own.
            spotLightManager.initSpotlight(
                "RideInProgressFragmentSecondRide",
                layoutInflater,
                300L
            )
        }
    }

    /**
     * Puts the add-stop button back, then shows one confirmation at a time. Its close button
     * dismisses it.
     */
    override fun showWaypointAddedDialog() {
        context?.runIfActive {
            binding.waypointLoading.fadeOut()
            binding.addStopContainer.fadeIn()
            if (waypointDialog == null || waypointDialog?.isShowing == false) {
                DialogBuilder2(it, layoutInflater).setup().apply {
                    setLayout(R.layout.dialog_show_waypoint)
                    setTitle(R.string.waypoint_added_title)
                    setMessage(R.string.waypoint_added)
                    setTheme(R.style.RoundedCornersDialogResultStyle)
                    setOnCloseClick {
                        waypointDialog?.dismiss()
                    }
                    // The qualified name makes the assignment reach the fragment's field from
                    // inside the builder's apply block.
                    this@RideInProgressFragment.waypointDialog = create()
                    this@RideInProgressFragment.waypointDialog?.show()
                }
            }
        }
    }

    /**
     * Points the card at a waypoint. index appears in both button labels, so 2 fills
     * slide_to_arrive_waypoint with "2". A null addressName shows address_not_found.
     */
    override fun showWaypoint(index: Int, waypoint: Waypoint) {
        binding.apply {
            btnRideInProgressNextAction.text = getString(R.string.slide_to_arrive_waypoint, index.toString())
            rideInProgressBtText.text = getString(R.string.slide_to_arrive_waypoint, index.toString())
            contactButtonsContainer.fadeOut()
            resetSlider()
            referenceTextView.hide()
            if (waypoint.addressName != null) addressTextView.text = waypoint.addressName
            else addressTextView.text = getString(R.string.address_not_found)
            addressTypeTextView.text = getString(R.string.ride_started)
            addressNumberTextView.hide()

            // The map button and onLocationPicked both use this location.
            val location = LatLng(waypoint.lat, waypoint.lng)
            btnOpenMap.setOnClickListener {
                presenter.showLocation(location)
            }
            rideListener?.onLocationPicked(location)
        }
    }

}
