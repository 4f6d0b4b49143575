/*
 * Shows a ride or delivery in progress and turns the presenter's calls into screen changes: pickup
 * card, destination card, price breakdown, finish step and error dialogs. The fragment builds its
 * RideDeliveryPresenter in onAttach, hands it to the base class in onViewCreated and then asks it
 * for ride info. Two action controls, a plain button and a slide control, tag themselves
 * "isLoading" when used, and each later reply clears that tag through resetLoadingStates,
 * updateLoadingState or showRideActionError. Location updates flow from LocationRepository to the
 * presenter while the fragment is resumed. Actions meant for the host activity go out through
 * rideListener.
 */
package com.quaderio.ui.ridedelivery

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.DeliveryStatus
import com.quaderio.data.ParseRide
import com.quaderio.databinding.RideInProgressBinding
import com.quaderio.ui.adapters.RideAdapter
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.rideinprogress.RideInProgressBaseFragment
import com.quaderio.ui.signature.SignatureActivity
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.MaskUtils
import com.quaderio.utils.SpotlightManager
import com.quaderio.utils.collapse
import com.quaderio.utils.hide
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.postDelayedOnMain
import com.quaderio.utils.reveal
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show
import com.quaderio.utils.showFailResult
import com.quaderio.utils.showSuccessResult
import com.quaderio.utils.zoomImageFromThumb
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray

@AndroidEntryPoint
class DeliveryFragment : DeliveryFragmentBase(), DeliveryView {

    /**
     * Backing field for binding, assigned in onCreateView each time a view is created.
     */
    private var _binding: RideInProgressBinding? = null
    /**
     * Valid only between onCreateView and view destruction; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Created in onAttach; reading it before attach throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    private lateinit var presenter: RideDeliveryPresenter
    /**
     * Kept so showLocationErrorDialog can skip a second dialog while one is showing, and so
     * onDestroy can dismiss it.
     */
    private var locationErrorDialog: AlertDialog? = null
    /**
     * Holds the arrival dialog between calls; its OK handler sets it to null, so showArrival
     * builds a fresh one next time.
     */
    private var confirmDialog: AlertDialog? = null
    /**
     * Injected by Hilt; the same instance is passed to the presenter in onAttach and its
     * locationFlow is observed from onResume.
     */
    @Inject lateinit var locationManager: LocationRepository
    /**
     * Assigned only inside showSecondRideSpotlight, so any read before the spotlight has been
     * shown would throw.
     */
    private lateinit var spotLightManager: SpotlightManager


    /**
     * Resolved on first use and then reused; it supplies the country currency for every formatted
     * price.
     */
    private val core: SessionManager by lazy {
        SessionManager.getInstance()
    }

    /**
     * Wires the buttons whose actions do not depend on ride data; it runs from onViewCreated, so
     * binding is valid. Listeners that need ride data, such as btnOpenMap and btnCall, are set
     * later in showPickupInfo and showRideStartedScreen and replace any earlier ones.
     */
    private fun setupListeners() {
        with(binding) {
            fragmentRideInProgressRootView.reveal()

            // The emergency string resource itself is the number handed to the dialer.
            btnEmergency.setOnClickListener { openDialer(getString(R.string.emergency)) }

            btnMultipleRides.setOnClickListener {
                presenter.loadMultipleRides()
            }

            btnRideDetails.setOnClickListener {
                it.isEnabled = false
                // Disables the button for 1000 ms so repeated taps within a second fire the
                // callback only once.
                it.postDelayed({ it.isEnabled = true }, 1000)

                // The safe call means a tap after onDetach, when rideListener is null, does
                // nothing.
                rideListener?.onDropoffReached()
            }

            btnMyLocation.setOnClickListener {
                // Reports onRideEnded to the host through rideListener; a null listener makes the
                // tap a no-op.
                rideListener?.onRideEnded()
            }

            orderInfoToggle.setOnClickListener {
                // The expanded state is read from the details view's own visibility, so no
                // separate flag can drift from what is on screen.
                if (contentOrderDetails.isVisible) {
                    // Collapses over 200 ms, while the reveal in the other branch uses the
                    // helper's default timing.
                    contentOrderDetails.collapse(200)
                    infoVisibleStatus.setText(R.string.show_details)
                    orderInfoIcon.setImageResource(R.drawable.ic_arrow_down)
                } else {
                    contentOrderDetails.reveal()
                    infoVisibleStatus.setText(R.string.hide_details)
                    orderInfoIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }

            // Text-to-speech is set up in the base class once per created view, after the
            // listeners exist.
            super.initTextToSpeech()
        }
    }

    /**
     * The "isLoading" tag marks which of the two action buttons started a request, so only that
     * one has its spinner undone; both tags are cleared at the end regardless.
     */
    private fun resetLoadingStates() {

        with(binding) {
            // Undoes what the plain button's click listener did: text shown again, spinner hidden,
            // button enabled.
            if (rideInProgressBt.tag == "isLoading") {
                rideInProgressBtText.show()
                rideInProgressBtLoading.hide()
                rideInProgressBt.isEnabled = true
            }
            if (btnRideInProgressNextAction.tag == "isLoading") {
                // The slide button that started the request ends on a success state here, while
                // updateLoadingState and showRideActionError end it on a fail state.
                btnRideInProgressNextAction.showSuccessResult()
            }

            // Both tags are cleared unconditionally, so a second call finds no loading control and
            // changes nothing.
            btnRideInProgressNextAction.tag = null
            rideInProgressBt.tag = null
        }
    }

    /**
     * Both controls get the same label, so whichever of the two is visible reads alike.
     */
    private fun setSlideText(isDelivery: Boolean) {
        with(binding) {
            btnRideInProgressNextAction.text = getString(if (isDelivery) R.string.deliver else R.string.finish_ride)
            rideInProgressBtText.text = getString(if (isDelivery) R.string.deliver else R.string.finish_ride)
        }

    }

    override fun showSecondRideSpotlight() {
        context?.runIfActive {
            // Created here because it needs a live activity; runIfActive skips this when the
            // context is not active.
            spotLightManager = SpotlightManager(requireContext(), requireActivity())
            spotLightManager.initSpotlight(
                "RideInProgressFragmentSecondRide",
                layoutInflater,
                300,
            )
        }
    }

    override fun showLocationErrorDialog() {
        // Returns early without a context, when the host activity is no longer alive, or while an
        // earlier error dialog is still showing.
        context?.let { ctx ->
            if (!ctx.isActivityAlive()) return

            // evita abrir vários alerts stackados
            if (locationErrorDialog?.isShowing == true) return

            // The OK button has no handler and the dialog cannot be cancelled, so OK is the only
            // way to close it; the reference is kept for the showing check and for onDestroy.
            locationErrorDialog = AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(R.string.location)
                .setPositiveButton(getString(R.string.ok), null)
                .setCancelable(false)
                .show()
        }
    }

    override fun showStartScheduledRideMessage(hasNextRides: Boolean) {
        // The second-ride chat button is hidden only when there are no next rides; otherwise its
        // visibility is left as it is.
        if (!hasNextRides) binding.btnOpenSecondRideChat.hide()

        // The base ride-not-found dialog is shown in every case, whatever hasNextRides is.
        super.showRideNotFoundDialog()
    }

    /**
     * Switches the card from pickup to destination: the address, its label and the map button all
     * move to the destination point, and the host is told about the new point.
     */
    override fun showRideStartedScreen(
        destination: com.google.android.gms.maps.model.LatLng?,
        destinationAddress: String?,
        destinationComplement: String,
        isDelivery: Boolean,
        paymentMethod: Int,
        deliveryState: ParseRide.DeliveryState?,
        clientName: String?,
        clientPhone: String?,
        nameOfRequestingClient: String?,
        phoneOfRequestingClient: String?
    ) {
        if (isDelivery) {

            // Delivery rides report the collected status as soon as the destination screen is
            // shown.
            presenter.updateStatusTTI(DeliveryStatus.COLLECTED)
        }

        with(binding) {
            // Clears the spinner of whichever control started the step that led to this screen.
            resetLoadingStates()

            setSlideText(isDelivery)

            addressComplementTextView.text = destinationComplement

            // The reference and street number rows belong to the pickup address, so both are
            // hidden for the destination.
            referenceTextView.hide()

            // Without a destination point, the start point name is shown in place of the address.
            if (destination != null) {

                addressTextView.text = destinationAddress
            } else {

                addressTextView.text = getString(R.string.start_point_name)
            }

            addressTypeTextView.text = getString(R.string.destination)
            addressNumberTextView.hide()

            // The listener captures this call's destination and replaces the one set in
            // showPickupInfo; a null destination is passed to the presenter as it is.
            btnOpenMap.setOnClickListener {
                presenter.showLocation(destination)
            }

            // Lets the host update its map to the destination; a null value is forwarded too.
            rideListener?.onLocationPicked(destination)
        }
    }



    /**
     * The two checks are independent, so a promotional ride for a company client shows two
     * dialogs, one after the other.
     */
    override fun showRideStatus(showPromotionCode: Boolean, promotionMessage: String?, isClientCompany: Boolean) {
        if (showPromotionCode) {
            binding.isPromotionalRideTextView.show()
            super.showMessageDialog(promotionMessage)
        }

        if (isClientCompany) {
            super.showNetworkErrorDialog()
        }
    }


    override fun setAvailable(isDelivery: Boolean) {
        Log.d(TAG, "showDriverWaitingScreen: ")
        // Returns when there is no view, since binding is unusable then.
        if (view == null) return

        // The cancelled wording depends on the ride type and replaces the action label on both
        // controls.
        val text = if (isDelivery) {
            getString(R.string.delivery_cancelled)
        } else {
            getString(R.string.ride_cancelled)
        }

        resetLoadingStates()

        with(binding) {
            btnRideInProgressNextAction.text = text
            rideInProgressBtText.text = text
            // Hides the arrival estimate that showPickupInfo may have shown.
            estimatedArrivalTextView.hide()
        }
    }

    /**
     * Opens navigation to point in the driver's chosen map app; if the app cannot be started, the
     * error path below shows the no_map message.
     */
    override fun openNavigation(point: com.google.android.gms.maps.model.LatLng?, gpsAppPackage: String?) {
        Log.d(TAG, "openMap: point=$point | $gpsAppPackage")
        point ?: return

        try {
            // URI do Waze
            val wazeUri = "https://waze.com/ul?ll=${point.latitude}%2C${point.longitude}&navigate=yes&zoom=17"
            val wazeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(wazeUri)).apply {
                // setPackage limits the intent to that one app; if the app is not installed,
                // startActivity throws ActivityNotFoundException, which the catch below handles.
                setPackage("com.waze")
            }

            // URI do Google Maps
            val googleMapsUri = "google.navigation:q=${point.latitude},${point.longitude}"
            val googleIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUri)).apply {
                setPackage("com.google.android.apps.maps") // Força abertura no app
            }

            // A known package opens that app directly; any other value, including null, shows a
            // chooser with Google Maps as the main target and Waze as an extra option.
            when (gpsAppPackage) {
                "com.waze" -> {
                    startActivity(wazeIntent)
                }
                "com.google.android.apps.maps" -> {
                    startActivity(googleIntent)
                }
                else -> {
                    // Prompt de escolha: Waze ou Maps
                    val pendingIntent = Intent.createChooser(googleIntent, getString(R.string.prompt_map_app))
                    // EXTRA_INITIAL_INTENTS adds the Waze intent to the chooser next to the Google
                    // Maps target.
                    pendingIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(wazeIntent))
                    startActivity(pendingIntent)
                }
            }

        } catch (e: Exception) {
            // Only the stack trace is printed here; the user-facing message comes from
            // showRideActionError.
            e.printStackTrace()
            // Any failure to start a map app, including neither package being installed, is
            // reported through the slide-button error path.
            showRideActionError(R.string.no_map, true)
        }
    }



    /**
     * Fills every row of the price breakdown first, then collapses the loading text and reveals
     * the panel after a short delay.
     */
    override fun showPaymentInfo(paymentInfo: RideInProgressBaseFragment.PaymentInfo) {
        // Guards against calls that arrive after the fragment has been detached, before binding is
        // touched.
        if (!isAdded) return

        with(binding) {
            // The currency is read once from the session's country config and used for every price
            // row below.
            val currency = core.countryConfig.currency

            rideCompletedMessage.hide()

            // Both controls now carry the complete-ride label for the next action.
            btnRideInProgressNextAction.text = getString(R.string.complete_ride)
            rideInProgressBtText.text = getString(R.string.complete_ride)

            // The duration row is filled and shown only when a duration value exists; otherwise it
            // keeps its earlier visibility.
            paymentInfo.durationValue?.let {
                rideDurationPriceDetailTextView.text = DistanceFormatter.formatPrice(it, currency)
                rideDurationPriceDetailTextView.show()
            }

            // Starts at 0.0 so a missing or empty product value adds nothing to the total. For
            // example, a finalValue of 20.0 and a product value of "15.5" show a total of 35.5.
            var productValue = 0.0
            paymentInfo.productValue?.let { productStr ->
                if (productStr.isNotEmpty()) {
                    // Throws NumberFormatException if the text is not numeric; only null and empty
                    // are screened.
                    productValue = productStr.toDouble()
                    productValueTextView.text = DistanceFormatter.formatPrice(productValue, currency)
                    productValueContainer.show()
                }
            }

            // The initial price, discount and taxes are shown as given; only the final value has
            // the product value added.
            rideInitialPriceDetailTextView.text = DistanceFormatter.formatPrice(paymentInfo.rideValue, currency)
            rideDiscountPriceDetailTextView.text = DistanceFormatter.formatPrice(paymentInfo.discount, currency)
            rideTaxesPriceDetailTextView.text = DistanceFormatter.formatPrice(paymentInfo.taxes, currency)
            // The same sum fills both the headline value and the detail row, so the two always
            // show the same amount.
            rideFinalValueTextView.text = DistanceFormatter.formatPrice(paymentInfo.finalValue + productValue, currency)
            rideFinalPriceDetailTextView.text = DistanceFormatter.formatPrice(paymentInfo.finalValue + productValue, currency)


            // paymentMethod is a string resource id; null falls back to the money label.
            val paymentMethod = paymentInfo.paymentMethod
            if (paymentMethod != null) {
                methodPaymentTextView.text = getString(paymentMethod)
            } else {
                methodPaymentTextView.text = getString(R.string.payment_money)
            }

            // Cancel fee
            paymentInfo.cancelFee?.let {
                // A zero fee is treated as no fee and its row stays hidden.
                if (it != 0.0) {
                    rideCancelFeeContainer.show()
                    rideCancelFeeDetailTextView.text = DistanceFormatter.formatPrice(it, currency)
                }
            }

            // Ride app fee
            if (paymentInfo.rideAppFee > 0.0) {
                rideAppFeeDeliveryContainer.show()
                rideAppFeeDeliveryDetailTextView.text = DistanceFormatter.formatPrice(paymentInfo.rideAppFee, currency)
            }

            // Collapses the loading text that showGettingPaymentInfoScreen revealed.
            stateGettingRideValueTextView.collapse()

            // Waits 600 ms so the loading text can collapse before the price panel appears;
            // loading states are reset only after the reveal.
            postDelayedOnMain(600) {
                rideFinalPriceContainer.reveal()
                ridePriceDetailContainer.show()

                // Animates the detail panel to a fixed offset of -100 px over 500 ms.
                ObjectAnimator.ofFloat(ridePriceDetailContainer, "translationY", -100f).apply {
                    duration = 500
                }.start()

                resetLoadingStates()
            }
        }
    }

    /**
     * Exposes openDialer through the view interface; the call buttons in showPickupInfo also go
     * through it.
     */
    override fun dialPhone(phone: String) {
        openDialer(phone)
    }

    /**
     * Lists the deliveries array in a dismissible dialog, with a title that carries the item
     * count.
     */
    override fun showDeliveries(deliveries: JSONArray) {
        // Inflated with a null parent because the dialog, not a view group, hosts the layout; the
        // root's layout params from the XML are therefore not applied.
        val itemView = layoutInflater.inflate(R.layout.dialog_deliveries_list, null)

        val recyclerView: androidx.recyclerview.widget.RecyclerView? = itemView.findViewById(R.id.deliveries_recycler)
        // The list is filled only if the layout holds the recycler id; without it the dialog still
        // opens, just without a list.
        if (recyclerView != null) {
            recyclerView.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            recyclerView.adapter = RideAdapter(deliveries)
            // The adapter is created with the full array, so this refresh only repeats the initial
            // load.
            recyclerView.adapter!!.notifyDataSetChanged()
        }

        val tvTitle: android.widget.TextView? = itemView.findViewById(R.id.delivery_title)
        // The count is passed as text, so an array of 3 items puts "3" into the orders_count
        // format.
        tvTitle?.text = getString(R.string.orders_count, deliveries.length().toString())

        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setView(itemView)
            .create()

        // The back key can close the dialog, in addition to the close icon set up below.
        alertDialog.setCancelable(true)

        // Set click listener for the close button
        val btnClose: android.widget.ImageView? = itemView.findViewById(R.id.btn_close)
        if (btnClose != null) {
            btnClose.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alertDialog.show()
    }


    override fun navigateToMain() {
        context?.let { ctx ->
            if (!ctx.isActivityAlive()) return
            // Starts MainActivity only while the host activity is alive, so no start happens
            // during teardown.
            startActivity(MainActivity.newIntent(ctx))
        }
    }

    /**
     * Shows or hides the second-ride button; on its first showing, when the app config enables
     * spotlights, it is also highlighted.
     */
    override fun showSecondRideButton(isAvailable: Boolean) {

        with(binding) {
            if (isAvailable) {
                if (AppConfigManager.getConfig().showSpotlight) {
                    // The spotlight is shown once: the flag is set right after the first display,
                    // so later calls skip it.
                    if (!SessionManager.getInstance().isSpotLightSecondRideSkipped) {
                        showSecondRideSpotlight()
                        SessionManager.getInstance().isSpotLightSecondRideSkipped = true
                    }
                }
                btnOpenSecondRideChat.show()

                // A tap reports onPickupConfirmed to the host; each available call sets the
                // listener again, replacing the previous one.
                btnOpenSecondRideChat.setOnClickListener {
                    rideListener?.onPickupConfirmed()
                }
            } else {
                btnOpenSecondRideChat.hide()
            }
        }

    }


    override fun showArrival() {
        // A dialog that is already open is not recreated; the field is cleared on OK so the next
        // call can build a new one.
        if (confirmDialog?.isShowing != true) {
            // Built with requireContext, so calling this after the fragment is detached throws
            // IllegalStateException.
            confirmDialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.info_title_promotional_ride)
                .setMessage(R.string.info_short_message_promotional_ride)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    confirmDialog?.dismiss()
                    confirmDialog = null
                }
                .setCancelable(false)
                .create()

            confirmDialog?.show()
        }
    }



    /**
     * Opens the base class's manual price dialog and passes the value entered there to the
     * presenter.
     */
    override fun showSuccess() {
        super.showManualPriceDialog { distance ->
            presenter.setManualPriceValue(distance)
        }
    }



    /**
     * Relabels both controls, undoes the spinner of the control matching simpleButton, then shows
     * the base status dialog.
     */
    override fun showRideButtons(simpleButton: Boolean, isDelivery: Boolean) {
        setSlideText(isDelivery)

        updateLoadingState(simpleButton)

        super.showStatusDialog()
    }



    /**
     * Same tag handling as resetLoadingStates, except the slide button ends on a fail result and
     * only the button matching simpleButton is restored.
     */
    private fun updateLoadingState(simpleButton: Boolean) {
        with(binding) {
            if (simpleButton) {

                if (rideInProgressBt.tag == "isLoading") {
                    rideInProgressBtText.show()
                    rideInProgressBtLoading.hide()
                    rideInProgressBt.isEnabled = true
                }

            } else {
                if (btnRideInProgressNextAction.tag == "isLoading")
                    btnRideInProgressNextAction.showFailResult()
            }

            btnRideInProgressNextAction.tag = null
            rideInProgressBt.tag = null
        }
    }

    /**
     * Removes every observer this fragment registered on locationFlow; onResume adds one again on
     * the next resume.
     */
    override fun stopLocationUpdates() {
        locationManager.locationFlow.removeObservers(this)
    }

    /**
     * Replaces the completion message with the payment panel and its loading text, which
     * showPaymentInfo later collapses.
     */
    override fun showGettingPaymentInfoScreen(showPriceLoad: Boolean) {

        with(binding) {
            rideCompletedMessage.hide()

            ridePaymentViewContainer.reveal()
            stateGettingRideValueTextView.reveal()
        }
    }

    override fun showConfirmWaitingClient(onDeny: () -> Unit) {
        // Without a context or a live activity nothing happens; otherwise spinners are cleared and
        // a long toast tells the driver there was no response.
        context?.let { ctx ->
            if (!ctx.isActivityAlive()) return
            resetLoadingStates()
            Toast.makeText(ctx, R.string.no_response, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Only the simple-button path hides the slide control; in the other path both views keep their
     * current visibility and only the slide listener is replaced.
     */
    override fun setupRideButton(simpleButton: Boolean) {
        with(binding) {
            if (simpleButton) {
                // The plain button takes the slide control's place on screen.
                btnRideInProgressNextAction.hide()
                rideInProgressBt.show()

                rideInProgressBt.setOnClickListener {
                    // Disabled before the presenter is called, so a second tap cannot send a
                    // second onDataReady; the loading-reset methods enable it again.
                    it.isEnabled = false
                    rideInProgressBtText.hide()
                    rideInProgressBtLoading.show()
                    // The tag lets resetLoadingStates, updateLoadingState and showRideActionError
                    // later tell that this button is waiting and restore its text and enabled
                    // state.
                    rideInProgressBt.tag = "isLoading"

                    presenter.onDataReady()
                }

            } else {
                // Assigning the property replaces any earlier listener, so calling setupRideButton
                // again does not stack callbacks.
                btnRideInProgressNextAction.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
                    override fun onSlideComplete(view: SlideToActView) {

                        btnRideInProgressNextAction.apply {
                            // The slider's inner color switches to colorSecondaryDark while the
                            // request is pending.
                            innerColor = ContextCompat.getColor(
                                context,
                                R.color.colorSecondaryDark
                            )
                            // Set inside apply, so this assigns the slide view's tag, which the
                            // loading-reset methods check.
                            tag = "isLoading"
                        }

                        // Both controls lead to the same presenter call; only the tag tells which
                        // one is waiting.
                        presenter.onDataReady()
                    }
                }
            }

        }


    }

    override fun finishRide() {
        Log.d(TAG, "finishRide: ")
        // Spinners are cleared at once, before the delayed host callback below.
        resetLoadingStates()

        // Delays the cancel-finished callback by 500 ms so the loading reset can be seen before
        // the listener acts.
        postDelayedOnMain(500) { rideListener?.onRideCancelFinished() }
    }

    /**
     * Fills the card with the pickup address, client details and the optional order section, then
     * reports the origin to the host.
     */
    override fun showPickupInfo(rideInfo: RideInProgressBaseFragment.RideInfo) {
        with(binding) {

            // runWhenAttached keeps this work from running on a detached fragment, where
            // getString and binding would fail.
            this@DeliveryFragment.runWhenAttached {

                resetLoadingStates()

                // Made visible here; its listener is set further down to open the origin.
                btnOpenMap.show()

                // Collapses any leftover price loading text and swaps the payment panel for client
                // info and contact buttons.
                stateGettingRideValueTextView.collapse()
                clientInfoContainer.show()
                contactButtonsContainer.show()
                ridePaymentViewContainer.hide()

                if (rideInfo.originAddressNumber.isBlank()) {
                    addressNumberTextView.hide()
                } else {
                    // The number label is only set when non-blank; it is hidden otherwise.
                    addressNumberTextView.text = "Nº ${rideInfo.originAddressNumber}"
                }

                // A blank reference hides the row; otherwise the new reference replaces any
                // earlier text.
                if (rideInfo.reference.isBlank()) {
                    referenceTextView.hide()
                } else {
                    referenceTextView.text = rideInfo.reference
                }

                // This button is shown here and hidden nowhere in this class, so it stays visible
                // once a multiple ride has been seen.
                if (rideInfo.isMultipleRide) btnMultipleRides.show()

                addressTextView.text = rideInfo.originAddress
                addressComplementTextView.text = rideInfo.originAddressComplement

                clientNameTextView.text = rideInfo.clientName
                btnRideInProgressNextAction.text = getString(R.string.start_ride)
                rideInProgressBtText.text = getString(R.string.start_ride)
                addressTypeTextView.text = getString(R.string.pickup_address)
                // The ride count is passed as text into the title format.
                clientRidesCount.text = getString(R.string.client_rides_title, rideInfo.ridesCount.toString())

                // "#.#" keeps at most one decimal, so a rating of 4.75 shows as "4.8" under the
                // default half-even rounding, and 5.0 shows as "5".
                val formattedNumber = DecimalFormat("#.#").format(rideInfo.rating)
                clientRating.text = formattedNumber

                // A payment method of 0 means no string resource is available, so the label stays
                // hidden.
                if (rideInfo.paymentMethod != 0) {
                    // paymentMethod is used directly as a string resource id.
                    paymentMethodView.text = getString(rideInfo.paymentMethod)
                    paymentMethodView.show()
                    icPayment.show()
                }

                context?.let { ctx ->
                    if (ctx.isActivityAlive()) {
                        // Tapping the photo zooms only when there is an image URI; the default
                        // avatar gets no click handler.
                        if (rideInfo.imageUri != null) {
                            // The default avatar shows until the image loads; dontAnimate sets the
                            // result without Glide's transition.
                            Glide.with(ctx)
                                .load(rideInfo.imageUri)
                                .placeholder(R.drawable.avatar_default)
                                .dontAnimate()
                                .into(clientImageView)

                            clientImageView.setOnClickListener {
                                // The click parses the same URI string into a Uri and grows the
                                // thumbnail into expandedClientImageView inside the root view.
                                clientImageView.zoomImageFromThumb(
                                    expandedClientImageView,
                                    fragmentRideInProgressRootView,
                                    Uri.parse(rideInfo.imageUri)
                                )
                            }
                        } else {
                            Glide.with(ctx)
                                .load(R.drawable.avatar_default)
                                .dontAnimate()
                                .into(clientImageView)
                        }
                    }
                }

                // Copied to a local val so the non-null smart cast still holds inside the click
                // lambda.
                val contactPhone = rideInfo.contactPhone
                if (contactPhone != null) {
                    btnCall.setOnClickListener {
                        dialPhone(contactPhone)
                    }

                } else {
                    // With no contact phone, the call button is hidden instead of being left
                    // without a listener.
                    btnCall.hide()
                }

                // An arrival time of 0 means none is known; other values are epoch milliseconds
                // formatted with the locale's short time pattern.
                if (rideInfo.estimatedArrivalTime != 0L) {

                    Date().apply {
                        time = rideInfo.estimatedArrivalTime
                    }.also {
                        val formattedTime =
                            SimpleDateFormat(getString(R.string.time_short_format), Locale.getDefault()).format(
                                it
                            )

                        estimatedArrivalTextView.text = getString(R.string.estimated_arrival, formattedTime)
                        estimatedArrivalTextView.show()
                    }
                }

                // Set after the data is filled and pointing at the origin; showRideStartedScreen
                // later replaces it with the destination.
                btnOpenMap.setOnClickListener {
                    presenter.showLocation(rideInfo.origin)
                }

                // A null order leaves the order section as it was and keeps the standalone payment
                // label.
                rideInfo.order.let { order ->
                    if (order != null) {
                        containerOrderDetails.show()

                        // The estimated price row appears only for a non-blank value and uses the
                        // same currency as the other prices.
                        if (rideInfo.estimatedPrice.isNotBlank()) {
                            // estimatedPrice is parsed as a Double and throws if it holds
                            // non-numeric text.
                            orderRidePriceValue.text = DistanceFormatter.formatPrice(rideInfo.estimatedPrice.toDouble(),
                                core.countryConfig.currency)
                            orderRidePrice.show()
                            orderRidePriceValue.show()
                        }

                        // Each order row and its label are shown together, and only for a
                        // non-blank value; a blank value leaves both as they were.
                        if (!order.idOrder.isNullOrBlank()) {
                            orderIdValue.text = order.idOrder
                            orderIdValue.show()
                            orderIdLabel.show()
                        }

                        if (order.clientName != null && order.clientName.isNotBlank()) {
                            orderClientNameValue.text = order.clientName
                            orderClientNameValue.show()
                            orderClientNameLabel.show()
                        }

                        if (order.phoneNumber != null && order.phoneNumber.isNotBlank()) {
                            val phoneNumber = order.phoneNumber

                            // The let hands one non-null copy to both the mask and the dial
                            // lambda.
                            phoneNumber?.let {
                                // The phone is masked only for display; the dial action receives
                                // the unmasked number.
                                val maskedPhone = MaskUtils.applyMask(it, "(##)#####-####")

                                val spannableString = SpannableString(maskedPhone).apply {
                                    // The underline across the whole text marks the number as
                                    // tappable.
                                    setSpan(UnderlineSpan(), 0, length, 0)
                                }

                                orderPhoneNumberClientValue.text = spannableString
                                orderPhoneNumberClientValue.setOnClickListener { _ ->
                                    dialPhone(it)
                                }

                                orderPhoneNumberClientLabel.show()
                                orderPhoneNumberClientValue.show()
                            }
                        }

                        if (rideInfo.paymentMethod != 0) {
                            orderPaymentMethodValue.text = getString(rideInfo.paymentMethod)
                            orderPaymentMethodValue.show()

                            // Each tap only flips the view's selected state; nothing else runs.
                            orderPaymentMethodValue.setOnClickListener { view ->
                                view.isSelected = !view.isSelected
                            }

                            orderPaymentMethod.show()
                        }

                        // When order details are shown, the payment method appears inside that
                        // section, so the standalone payment label is hidden.
                        paymentMethodView.hide()
                        icPayment.hide()
                    }
                }

                // Reported last, after every view has been filled.
                rideListener?.onLocationPicked(rideInfo.origin)
            }
        }


    }

    /**
     * Clears spinners, opens the signature screen when required, and sets the finish label on both
     * controls.
     */
    override fun showFinishStep(isDelivery: Boolean, isRequireSignature: Boolean) {
        resetLoadingStates()

        // The signature screen is launched before the button texts are set; the text update does
        // not wait for its result.
        if (isRequireSignature) activityResultLauncher.launch(
            Intent(
                requireContext(),
                SignatureActivity::class.java
            )
        )

        // The finish label depends only on the ride type.
        val text = if (isDelivery) {
            R.string.finish_delivery
        } else {
            R.string.finish_ride
        }

        with(binding) {
            btnRideInProgressNextAction.text = getString(text)
            rideInProgressBtText.text = getString(text)
        }
    }

    override fun showRideActionError(errorId: Int, simpleButton: Boolean) {
        // Posted to the UI thread because this callback may arrive from a background thread; the
        // views are touched only inside the posted block.
        activity?.runOnUiThread {

            with(binding) {
                if (simpleButton) {
                    if (rideInProgressBt.tag == "isLoading") {
                        rideInProgressBtText.show()
                        rideInProgressBtLoading.hide()
                        rideInProgressBt.isEnabled = true
                    }

                } else {
                    if (btnRideInProgressNextAction.tag == "isLoading")
                        btnRideInProgressNextAction.showFailResult()
                }
            }

            // The error dialog appears after the buttons are restored, still inside the posted
            // block.
            showResourceMessageDialog(errorId)
        }
    }

    /**
     * Unlike finishRide, this notifies the host at once and leaves the loading states as they are.
     */
    override fun closeCancelledRide() {
        rideListener?.onRideCancelFinished()
    }

    /**
     * Nothing is shown when the fragment has no context.
     */
    override fun showDeliveryComplete() {
        context?.let { ctx ->
            Toast.makeText(ctx, getString(R.string.delivery_completed), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sends the ride id and status only inside this app, under the action ACTION_STATUS_RIDE with
     * extras rideId and status; receivers must register for that action with
     * LocalBroadcastManager.
     */
    override fun broadcastRideStatus(rideId: String, idStatus: String) {
        context?.let { ctx ->
            val intent = Intent("ACTION_STATUS_RIDE").apply {
                this.putExtra("rideId", rideId)
                this.putExtra("status", idStatus)
            }

            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        }
    }

    /* Lifecycle callbacks */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement RideEventListener; any other host makes this cast throw
        // during attach.
        rideListener = context as RideInProgressBaseFragment.RideEventListener
        // The presenter is built here, not in onCreate, because locationManager is injected during
        // super.onAttach and must exist before the presenter receives it.
        presenter = RideDeliveryPresenter(this, locationManager)

        // Registered only once the presenter exists, since the presenter is the observer.
        CapabilityManager.addObserver(presenter)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment manager adds the root view itself.
        _binding = RideInProgressBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        // A dialog still on screen is dismissed so its window does not outlive the fragment.
        locationErrorDialog?.dismiss()
        // Removes the location observer registered in onResume, since that one is tied to the
        // fragment lifecycle rather than the view.
        locationManager.locationFlow.removeObservers(this)
        // Pairs with the addObserver in onAttach; without it the presenter stays registered after
        // the fragment is gone.
        CapabilityManager.removeObserver(presenter)

        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the listener reference so callbacks after detach reach nobody instead of a stale
        // activity.
        rideListener = null
    }

    override fun onResume() {
        super.onResume()
        // The observer is registered on every resume with this fragment as owner, not the view
        // lifecycle, so it is removed in stopLocationUpdates and onDestroy; the value is
        // force-unwrapped, so a null location emitted here throws.
        locationManager.locationFlow.removeObservers(this)
        locationManager.locationFlow.observe(this) { locInfo ->
            presenter.onLocationChanged(locInfo!!)
        }
        // The ride state is checked again on every resume, after the location observer is in
        // place.
        presenter.checkState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated: ")
        setupListeners()
        // The base presenter is set after setupListeners and before initRideInfo, so base-class
        // handlers already see it when the first ride data arrives.
        super.basePresenter = presenter
        // Ride info is requested last, once the listeners and the base presenter are ready.
        presenter.initRideInfo()
    }

    companion object {
        /**
         * Log output from this class appears under this tag.
         */
        const val TAG = "RideInProgressFragment"
        @JvmStatic
        fun newInstance(): DeliveryFragment {
            // Takes no arguments; all ride data comes from the presenter after the fragment is
            // created.
            return DeliveryFragment()
        }
    }
}
