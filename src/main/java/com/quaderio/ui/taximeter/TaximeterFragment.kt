/*
 * Runs the taximeter ride screen. It inflates RideScreenBinding, wires its buttons to a
 * TaximeterPresenter and to the host activity through TaximeterCallbacks, and implements
 * TaximeterView so the presenter can push prices, addresses, dialogs and loading states back.
 * onAttach must run first, because it builds the presenter and casts the host context to the
 * callbacks. onViewCreated then initializes the presenter and the listeners, and onResume reloads
 * ride info and listens for QR confirmation broadcasts. While a presenter state change is pending,
 * the slider or the tap button carries an "isLoading" tag, which finishLoadingWithFailure reads
 * and clears. Most dialogs are kept in fields and rebuilt only when the previous one is null or
 * not showing, so repeated presenter calls do not stack copies.
 */
package com.quaderio.ui.taximeter

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quaderio.R
import com.quaderio.core.RideManager.RideFinancials
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.LocationInfo
import com.quaderio.data.Place
import com.quaderio.databinding.RideScreenBinding
import com.quaderio.ui.search.SimpleSearchActivity
import com.quaderio.utils.DialogBuilder2
import com.quaderio.utils.MultiMaskWatcher
import com.quaderio.utils.QrCodeGenerator
import com.quaderio.utils.fadeIn
import com.quaderio.utils.fadeOut
import com.quaderio.utils.DistanceFormatter.formatPrice
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.makeInvisible
import com.quaderio.utils.runIfActive
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.show
import com.quaderio.utils.showFailResult
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import javax.inject.Inject

/**
 * Implements SearchListener so it can pass itself to requestDriver and get the picked place back
 * in onPlacePicked. Its item-selected listener is attached to the services spinner of the ride
 * options dialog. As a LocationInfo observer it is registered on the repository's location flow in
 * each onResume.
 */
@AndroidEntryPoint
class TaximeterFragment : TaximeterBaseFragment(), TaximeterView, SimpleSearchActivity.SearchListener, AdapterView.OnItemSelectedListener, Observer<LocationInfo> {
    /**
     * Set in onCreateView; all view access goes through the non-null binding getter below.
     */
    private var _binding: RideScreenBinding? = null

    /**
     * Assigned in onAttach from the host context and cleared in onDetach. Every use is a safe
     * call, so host notifications are silently skipped while the fragment is detached.
     */
    private var callbacks: TaximeterCallbacks? = null

    /**
     * Injected by Hilt. onAttach passes it to the presenter after super.onAttach, and onResume
     * observes its location flow.
     */
    @Inject
    lateinit var locationManager: LocationRepository

    /**
     * Created in onAttach. Calling the presenter before that throws
     * UninitializedPropertyAccessException, and this includes the broadcast receiver and the click
     * listeners.
     */
    private lateinit var presenter : TaximeterPresenter
    private var alertDialog: AlertDialog? = null
    private var rideInfoDialog: AlertDialog? = null
    /**
     * Filled from the payment_method string array in setupClickListeners. onItemSelected adds or
     * removes the company hint entry, and the spinner adapters are built from this same list.
     */
    private lateinit var paymentMethodList: MutableList<String>
    private var paymentDialog: AlertDialog? = null
    /**
     * Once true, showDestinyPrompt does nothing. The flag is written in onSaveInstanceState and
     * read back in onViewStateRestored, so a recreated fragment does not prompt again.
     */
    private var destinyRequireShow = false
    /**
     * Service names for the ride options spinner, set in showRideOptions. onItemSelected indexes
     * into it by spinner position, so both lists must stay the same length and order.
     */
    private lateinit var services: List<String>
    private var locationDialog: AlertDialog? = null
    private var waypointDialog: AlertDialog? = null
    private var rideEndDialog: AlertDialog? = null
    private var inputDialog: AlertDialog? = null
    /**
     * Destination searches still allowed. showDestinyAddress takes one off for each priced result,
     * and requestRide refuses once it reaches zero. Example: 2 → first priced result 1 (retry
     * message shown) → second 0 (no message) → the next tap shows the search limit message.
     */
    private var searchRetries = 2
    /**
     * Blocks a second requestDriver call while one is outstanding. It is cleared only in onResume,
     * which runs again when the fragment comes back from the search screen.
     */
    private var requestInProgress = false
    private var cancelDialog: AlertDialog? = null
    /**
     * Inflated anew in each showRideOptions call. onItemSelected reads the company views from it,
     * so a service can only be handled after that dialog has been built.
     */
    private lateinit var layoutDialog: View
    private var errorDialog: AlertDialog? = null
    private var infoDialog: AlertDialog? = null

    /**
     * The session singleton supplies the country config for the currency and the input masks.
     */
    private val config by lazy { SessionManager.getInstance() }
    /**
     * Currency passed to formatPrice in the payment dialog and in the price input preview.
     */
    private val currency by lazy { config.countryConfig.currency }

    /**
     * Non-null view of _binding; using it before onCreateView throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Registered on the local broadcast manager in onResume. It starts a QR code ride only for the
     * QR confirm action when the intent carries a "rideId" extra; it ignores any other intent.
     */
    private val rideConfirmReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_QR_CODE_CONFIRM && intent.hasExtra("rideId")) {
                val rideId = intent.getStringExtra("rideId")
                presenter.startQrCodeRide(rideId!!)
            }
        }
    }

    /**
     * Contract the host activity must implement. onAttach casts the context to it, so a host that
     * does not implement it makes attachment throw ClassCastException.
     */
    interface TaximeterCallbacks {
        fun onRideEnded()
        fun setDestination(address: Address?)
        fun onRideControlsReady()
        fun requestDriver(searchListener: SimpleSearchActivity.SearchListener)
        fun onRideCancelled()
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        @JvmStatic
        fun newInstance(): TaximeterFragment {
            return TaximeterFragment()
        }
        const val TAG: String = "TaximeterFragment"
        /**
         * Action of the local broadcast that carries "rideId". The receiver reacts only to this
         * action, and onResume's intent filter lists only this action.
         */
        const val ACTION_QR_CODE_CONFIRM = "QR_CODE_CONFIRM"
    }

    /**
     * Binds the screen buttons and loads the payment methods. It is called from onViewCreated
     * after presenter.initialize, so the presenter and the binding both exist by then.
     */
    private fun setupClickListeners() {
        val binding = binding

        // Reloaded on every view creation, which drops any company hint that onItemSelected added
        // earlier.
        paymentMethodList = resources.getStringArray(R.array.payment_method).toMutableList()
        binding.btnEmergency.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is involved.
            intent.setData(Uri.parse("tel:190"))
            startActivity(intent)
        }
        binding.btOpenNavigation.setOnClickListener {
            presenter.loadNavigation()
        }
        binding.btnMyLocation.setOnClickListener {
            callbacks?.onRideEnded()
        }
        binding.backTaximeterButton.setOnClickListener {
            callbacks?.onRideCancelled()
        }
        binding.searchDestinyButton.setOnClickListener {
            requestRide()
        }
        binding.btnQrCode.setOnClickListener {
            // The QR code button passes true to changeState; both ride action buttons in
            // setupSlideAction pass false.
            presenter.changeState(true)
        }
        binding.btnAddStop.setOnClickListener {
            confirmAddStop()
        }
    }

    /**
     * Asks the host to run the destination search with this fragment as listener. The result comes
     * back through onPlacePicked.
     */
    private fun requestRide() {
        if(requestInProgress) return

        // Zero retries left means the limit message is shown and requestInProgress stays false, so
        // later taps show the message again.
        if(searchRetries > 0) {
            requestInProgress = true
            callbacks?.requestDriver(this)
        } else {
            showMessage(R.string.search_destiny_limit)
        }
    }

    /**
     * Rebuilds the adapter of the payment spinner found in the fragment's own view. The spinner is
     * hidden while the adapter is replaced and shown again afterwards. If the view has no such
     * spinner, nothing happens.
     */
    private fun updatePaymentSpinner() {
        val spinnerPayment = view?.findViewById<Spinner>(R.id.spPaymentOptions)
        spinnerPayment?.let {
            it.hide()
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, paymentMethodList)
            it.adapter = adapter
            it.show()
        }
    }

    override fun showDestinyPrompt() {
        // Shows the prompt only when no earlier prompt is on screen and the flag is still false.
        // The OK button has no listener, so it just closes the dialog.
        if((locationDialog == null || !locationDialog!!.isShowing) && !destinyRequireShow) {
            val ctx = context
            if (ctx != null && ctx.isActivityAlive()) {
                destinyRequireShow = true
                locationDialog = AlertDialog.Builder(ctx)
                    .setTitle(R.string.destiny_address_prompt_title)
                    .setMessage(R.string.destiny_address_prompt_message)
                    .setPositiveButton(getString(R.string.ok), null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Closes the QR ride info dialog, if any, before switching to the on-the-way controls.
     */
    override fun dismissRideInfoAndShowControls(requiredAddress: Boolean, showAddWaypointButton: Boolean) {
        rideInfoDialog?.dismiss()
        showRideControls(requiredAddress, showAddWaypointButton)
    }

    /**
     * Result of a saved waypoint. It undoes the swap made in confirmAddStop by fading the loading
     * indicator out and the add-stop container in, then shows a success animation dialog unless
     * one is already on screen.
     */
    override fun showStopAddedDialog() {
        context?.runIfActive { ctx ->
            binding.waypointLoading.fadeOut()
            binding.addStopContainer.fadeIn()
            if (waypointDialog == null || !waypointDialog!!.isShowing) {
                val dialogBuilder = DialogBuilder2(ctx, layoutInflater).setup()
                dialogBuilder.setLayout(R.layout.dialog_animation)
                dialogBuilder.setTitle(R.string.add_stop_success_title)
                dialogBuilder.setMessage(R.string.add_stop_success_message)
                dialogBuilder.setAnimation(R.raw.success_animation)
                dialogBuilder.setPositiveButton {
                    waypointDialog?.dismiss()
                }
                waypointDialog = dialogBuilder.create()
                waypointDialog?.show()
            }
        }
    }

    /**
     * Asks for confirmation before a stop is saved. On yes, the container is swapped for the
     * loading indicator and the presenter saves the stop. showStopAddedDialog and
     * showCancelConfirmDialog both reverse that swap.
     */
    override fun confirmAddStop() {
        if(cancelDialog == null || !cancelDialog!!.isShowing) {
            context?.runIfActive {
                cancelDialog = AlertDialog.Builder(it)
                    .setTitle(R.string.add_stop_cancel_title_dialog)
                    .setMessage(R.string.add_stop_cancel_message_dialog)
                    .setPositiveButton(getString(R.string.yes_lowercase)) { _, _ ->
                        binding.addStopContainer.fadeOut()
                        binding.waypointLoading.fadeIn()
                        presenter.saveWaypointStop()
                    }
                    .setNegativeButton(getString(R.string.no), null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Builds a geo query URI from the coordinates. For example, (-23.5, -46.6) gives
     * "geo:0,0?q=-23.5,-46.6". A non-null package limits the intent to that app. If no app can
     * handle the intent, startActivity throws, and the error message is shown instead.
     */
    override fun openGpsNavigation(destiny: LatLng, gpsAppPackage: String?) {
        try {
            val uri = "geo:0,0?q=${destiny.latitude},${destiny.longitude}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            gpsAppPackage?.let {
                intent.setPackage(it)
            }
            startActivity(intent)
        } catch (ex: Exception) {
            showMessage(R.string.open_navigation_error)
            ex.printStackTrace()
        }
    }

    override fun showQrCodeButton() {
        binding.btnQrCode.show()
    }

    override fun showRidePayment(ridePaymentInfo: RideFinancials) {
        // An existing dialog that is no longer showing is always shown again
        if(!isAdded || !isVisible || paymentDialog != null) {
            // When the fragment is not added or not visible and no dialog exists yet, this returns
            // without showing anything.
            if(paymentDialog == null || paymentDialog!!.isShowing) return
        }
        // Each price view is filled only if the layout has it, and a null amount sets no text.
        // Total and subtotal rows both show totalPrice and subtotal formatted with the session
        // currency.
        val dialogLayout = layoutInflater.inflate(R.layout.payment_dialog, null)
        val ridePrice : TextView? = dialogLayout.findViewById(R.id.paymentTotal)
        ridePrice?.let {
            it.text = ridePaymentInfo.totalPrice?.formatPrice(currency)
        }

        val priceBaseFare : TextView? = dialogLayout.findViewById(R.id.baseFare)
        priceBaseFare?.let {
            it.text = ridePaymentInfo.baseFare?.formatPrice(currency)
        }

        val priceProgress : TextView? = dialogLayout.findViewById(R.id.distanceFare)
        priceProgress?.let {
            it.text = ridePaymentInfo.distanceFare?.formatPrice(currency)
        }

        val totalSubtotal : TextView? = dialogLayout.findViewById(R.id.subtotal)
        totalSubtotal?.let {
            it.text = ridePaymentInfo.subtotal?.formatPrice(currency)
        }

        val valueTotal : TextView? = dialogLayout.findViewById(R.id.total)
        valueTotal?.let {
            it.text = ridePaymentInfo.totalPrice?.formatPrice(currency)
        }

        // The extra fee row stays hidden unless the fee is greater than zero.
        if(ridePaymentInfo.extraFee > 0) {
            val extraFeeValue : TextView? = dialogLayout.findViewById(R.id.extra_fee)
            extraFeeValue?.let {
                it.text = ridePaymentInfo.extraFee.formatPrice(currency)
            }
            val extraFeeLayout : LinearLayout? = dialogLayout.findViewById(R.id.extra_fee_layout)
            extraFeeLayout?.let { it.show() }
        }

        // A null tip counts as 0.0, so the tip row stays hidden; any positive tip fills and shows
        // it.
        if(ridePaymentInfo.tip?.toDouble() ?: 0.0 > 0) {
            val gorjetaValue : TextView? = dialogLayout.findViewById(R.id.gorjetaValue)
            gorjetaValue?.let {
                it.text = ridePaymentInfo.tip?.toDouble()?.formatPrice(currency)
                val gorjetaLayout : LinearLayout? = dialogLayout.findViewById(R.id.gorjeta_layout)
                gorjetaLayout?.let { it.show() }
            }
            if(ridePaymentInfo.stops > 0) {
                val stopsValue : TextView? = dialogLayout.findViewById(R.id.stops_value)
                stopsValue?.let {
                    it.text = ridePaymentInfo.stops.toString()
                }
                val stopsLayout: LinearLayout? = dialogLayout.findViewById(R.id.stops_layout)
                stopsLayout?.let { it.show() }
            }
        }

        val builder = AlertDialog.Builder(requireContext())
            .setView(dialogLayout)
        builder.setPositiveButton(R.string.ok, null)
        builder.setCancelable(false)
        paymentDialog = builder.create()
        paymentDialog?.show()

        // This listener replaces the default one after the dialog is shown, so OK calls
        // presenter.startSync instead of closing the dialog. The dialog stays open until
        // dismissPaymentDialog runs.
        paymentDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
           presenter.startSync()
        }

        paymentDialog?.show()
    }

    /**
     * Switches the screen to the on-the-way state: start ride labels, navigation button shown,
     * back button hidden, QR button made invisible, and the waypoint container faded in only when
     * stops are allowed. It then clears any pending loading state and tells the host the controls
     * are ready.
     */
    override fun showRideControls(requiredAddress: Boolean, showAddWaypointButton: Boolean) {
        this.runWhenAttached { ctx ->
            val binding = binding

            binding.apply {
                titlePage.text = ctx.getString(R.string.on_the_way_title_page)
                btnRideAction.text = ctx.getString(R.string.title_start_ride_button)
                taximeterBtText.text = ctx.getString(R.string.title_start_ride_button)

                btOpenNavigation.show()
                backTaximeterButton.hide()
                if(showAddWaypointButton) {
                    waypointContainer.fadeIn()
                }
                btnQrCode.makeInvisible()
            }
            // Resetting the tags here means a later finish call finds no pending button.
            binding.finishLoadingWithFailure(requiredAddress)
            callbacks?.onRideControlsReady()
        }
    }

    /**
     * Shows the message, then releases the pending action button so the user can try again.
     */
    override fun showErrorAndHideLoading(messageCode: Int, requiredAddress: Boolean) {
        showMessage(messageCode)
        binding.finishLoadingWithFailure(requiredAddress)
    }

    /**
     * Place chosen in the search. The price box is swapped for a loading indicator until the
     * presenter answers through showDestinyAddress or showSearchError.
     */
    override fun onPlacePicked(place: Place) {
        val binding = binding
        binding.destinyBoxPrice.fadeOut()
        binding.searchDestinyLoading.fadeIn()
        presenter.setAddress(place)
    }

    /**
     * With an empty address only the search button is shown, and the title and address stay as
     * they were. The destination goes to the host only when a location is also given.
     */
    override fun showAddressAndPrice(address: String, price: String, location: LatLng?) {
        this.runWhenAttached { ctx ->
            val binding = binding
            binding.searchDestinyButton.show()
            if(address.isNotEmpty()) {
                binding.titlePage.fadeOut()
                binding.addressTextView.text = address
                binding.destinyBoxPrice.text = ctx.getString(R.string.driver_destination_value, price)
                binding.addressTextView.fadeIn()
                if(location != null)
                    callbacks?.setDestination(Address(location, address, null, null))
            }
        }
    }

    /**
     * Resets the pending button first, so a failed ride request can be retried even when the error
     * dialog is already on screen.
     */
    override fun showRideErrorDialog(requiredAddress: Boolean) {
        binding.finishLoadingWithFailure(requiredAddress)
        context?.runIfActive { ctx ->
            if(alertDialog == null || !alertDialog!!.isShowing) {
                alertDialog = AlertDialog.Builder(ctx)
                    .setTitle(R.string.request_ride_failed_title)
                    .setMessage(R.string.request_ride_failed_message)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        alertDialog?.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun onChanged(value: LocationInfo) {
        val binding = binding
    }

    /**
     * Returns early when an input dialog is already open. The price typed by the driver is shown
     * as a formatted preview while typing.
     */
    override fun showPriceInputDialog() {
        if(inputDialog != null && inputDialog!!.isShowing) return

        this.runWhenAttached { ctx ->
            val dialogView = layoutInflater.inflate(R.layout.dialog_input_view, null, false)
            val price = dialogView.findViewById<TextView>(R.id.priceValue)
            val inputPrice = dialogView.findViewById<TextInputEditText>(R.id.priceInput)
            val inputContainer = dialogView.findViewById<TextInputLayout>(R.id.priceInputLayout)

            inputPrice.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Blank text clears both the preview and the error. Text that does not parse
                    // as a double, such as "12,5", gives an empty preview; "12.5" shows 12.5 in
                    // the session currency.
                    if(s.isNullOrBlank()) {
                        price.text = ""
                        inputContainer.isErrorEnabled = false
                    } else {
                        price.text = s.toString().toDoubleOrNull()?.formatPrice(currency) ?: ""
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {}
            })

            val builder = AlertDialog.Builder(requireContext())
                .setView(dialogView)
            builder.setPositiveButton(R.string.ok, null)
            inputDialog = builder.setCancelable(false)
                .show()
            // This listener is set after show() so that blank or unreadable input keeps the dialog open and
            // shows the minimum price error instead of closing.
            inputDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // The dialog closes only once the text parses as a double. Otherwise it stays open
                // with the minimum price error.
                val typedPrice = inputPrice.text.toString().toDoubleOrNull()
                if(typedPrice != null) {
                    inputContainer.isErrorEnabled = false
                    presenter.setManualPrice(typedPrice)
                    inputDialog?.dismiss()
                } else {
                    inputContainer.error = ctx.getString(R.string.minimum_price)
                }
            }
        }
    }

    /**
     * Closes the payment dialog and tells the host the ride was cancelled.
     */
    override fun dismissPaymentDialog() {
        paymentDialog?.dismiss()
        callbacks?.onRideCancelled()
    }

    /**
     * A zero count updates the text but never shows the counter. A counter shown earlier stays
     * visible.
     */
    override fun showWaypointCount(count: Int) {
        context?.runIfActive {
            binding.stopCounter.apply {
                text = count.toString()
                if(count > 0) show()
            }
        }
    }

    /**
     * Reverses the loading swap made in onPlacePicked and reports that the route could not be
     * calculated.
     */
    override fun showSearchError() {
        binding.searchDestinyLoading.fadeOut()
        binding.destinyBoxPrice.fadeIn()
        showMessage(R.string.route_calculate_error)
    }

    /**
     * Returns when there is no context or its activity is gone. Otherwise it shows the driver fee
     * info unless that dialog is already showing.
     */
    override fun showInfoDialog() {
        val ctx = context

        if (ctx == null || !ctx.isActivityAlive()) return

        if (infoDialog == null || !infoDialog!!.isShowing) {
            val builder = AlertDialog.Builder(ctx)
                .setMessage(R.string.make_ride_driver_fee_info)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
            infoDialog = builder.create()
            infoDialog?.show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the prompt flag across recreation; onViewStateRestored reads it back.
        outState.putBoolean("destinyRequireShow", this.destinyRequireShow)
        super.onSaveInstanceState(outState)
    }

    /**
     * Sets up one of two start controls. When an address is required, a tap button is used: it
     * disables itself and swaps its text for a spinner. Otherwise the slider is used, and it turns
     * green when the slide completes. Both tag themselves "isLoading" and ask the presenter to
     * change state.
     */
    override fun setupSlideAction(requiredAddress: Boolean) {
        val binding = binding

        if(requiredAddress) {
            binding.btnRideAction.hide()
            binding.taximeterBt.show()
            binding.taximeterBt.setOnClickListener {
                binding.taximeterBt.isEnabled = false
                // The "isLoading" tag marks which action button is waiting for the presenter.
                // The finishLoading helpers act only on a tagged button, then clear both tags.
                binding.taximeterBt.tag = "isLoading"
                binding.taximeterBtText.hide()
                binding.taximeterBtLoading.show()
                presenter.changeState(false)
            }
        } else {
            binding.btnRideAction.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    val slider = binding.btnRideAction
                    slider.innerColor = ContextCompat.getColor(slider.context, R.color.button_green)
                    slider.tag = "isLoading"
                    presenter.changeState(false)
                }
            }
        }
    }

    /**
     * When requiredAddress is set, the tap button is re-enabled with its text back. On the slider
     * path, the fail result animation plays. Both tags are always cleared, even if nothing was
     * loading.
     */
    private fun RideScreenBinding.finishLoadingWithFailure(requiredAddress: Boolean) {
        if (requiredAddress) {
            if(taximeterBt.tag == "isLoading") {
                taximeterBtLoading.hide()
                taximeterBtText.show()
                taximeterBt.isEnabled = true
            }
        } else {
            if(btnRideAction.tag == "isLoading") {
                btnRideAction.showFailResult()
            }
        }
        // Clearing both tags here means a second failure call finds no button marked as loading.
        btnRideAction.tag = null
        taximeterBt.tag = null
    }

    /**
     * Returns when the activity is gone or the dialog is already showing. The ride id is shown
     * both as text and as a QR bitmap. Only its OK button leads to showRideControls, and unlike
     * most dialogs here it is left cancelable.
     */
    override fun showRideConfirmDialog(rideId: String, requiredAddress: Boolean, showAddWaypointButton: Boolean) {
        context?.let { ctx ->
            if (!ctx.isActivityAlive() || (rideInfoDialog?.isShowing == true)) return

            val qrCode = QrCodeGenerator.generate(rideId)
            val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_qr_code, null)

            view.findViewById<TextView>(R.id.rideCode).text = rideId
            view.findViewById<ImageView>(R.id.qrCodeImage).setImageBitmap(qrCode)

            rideInfoDialog = AlertDialog.Builder(ctx)
                .setView(view)
                .setTitle(R.string.ride_confirm_title)
                .setPositiveButton(getString(R.string.dialog_ok_button)) { _, _ ->
                    showRideControls(requiredAddress, showAddWaypointButton)
                }
                .create()
            rideInfoDialog?.show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is built after super.onAttach so the injected locationManager is
        // available; the context cast then binds the host callbacks.
        presenter = TaximeterPresenter(this, locationManager)
        callbacks = context as TaximeterCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists from here on; every view method depends on it.
        _binding = RideScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Closes the input and error dialogs so they do not outlive the fragment, and unregisters
        // the receiver if it is still registered.
        inputDialog?.dismiss()
        alertDialog?.dismiss()

        context?.let { ctx ->
            LocalBroadcastManager
                .getInstance(ctx)
                .unregisterReceiver(rideConfirmReceiver)
        }

        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference, so the safe calls above become no-ops after detaching.
        this.callbacks = null
    }

    /**
     * Chosen service name is checked with presenter.isServiceSelected. When it returns true, the
     * company hint is appended to the payment methods and the company fields are shown. Otherwise
     * any hint present is removed, the fields are hidden, and the payment spinner in the fragment
     * view is rebuilt.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val companyLabel: TextView? = layoutDialog.findViewById(R.id.companyLabel)
            val companyValueText: TextView? = layoutDialog.findViewById(R.id.companyValue)

            if (presenter.isServiceSelected(services[position])) {
                paymentMethodList.add(getString(R.string.company_hint))

                companyLabel?.let { it.show() }
                companyValueText!!.show()
            } else {
                if (paymentMethodList.contains(getString(R.string.company_hint))) {
                    paymentMethodList.remove(getString(R.string.company_hint))

                    companyLabel?.let { it.hide() }
                    companyValueText?.let { it.hide() }

                    updatePaymentSpinner()
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onResume() {
        super.onResume()
        // Coming back from the search screen clears the request lock, so requestRide can run
        // again.
        requestInProgress = false
        // Observing with this fragment as lifecycle owner ties the location updates to its
        // lifecycle.
        locationManager.getLocationFlow().observe(this, this)
        presenter.loadRideInfo()

        // The receiver is registered on every resume and unregistered in onPause.
        context?.let { ctx ->
            LocalBroadcastManager
                .getInstance(ctx)
                .registerReceiver(rideConfirmReceiver, IntentFilter().apply {
                    addAction(ACTION_QR_CODE_CONFIRM)
                })
        }
    }

    /**
     * Unregisters the receiver while paused, so QR confirmations only arrive while the screen is
     * resumed.
     */
    override fun onPause() {
        context?.let { ctx ->
            LocalBroadcastManager
                .getInstance(ctx)
                .unregisterReceiver(rideConfirmReceiver)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is initialized before the listeners are bound, so no button can reach it
        // earlier.
        presenter.initialize()
        setupClickListeners()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle on first creation gives false, so the destination prompt can show.
        destinyRequireShow = savedInstanceState?.getBoolean("destinyRequireShow", false) ?: false
    }

    /**
     * Reports the missing connection through the shared message display.
     */
    override fun showNoConnection() {
        showMessage(R.string.no_connection)
    }

    /**
     * Undoes the waypoint loading swap, then shows the ride end info unless it is already showing.
     * The OK button clears the field so the next call builds a fresh dialog.
     */
    override fun showCancelConfirmDialog() {
        context?.runIfActive {
            binding.waypointLoading.fadeOut()
            binding.addStopContainer.fadeIn()
            if(rideEndDialog == null || !rideEndDialog!!.isShowing) {
                val builder = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.default_dialog_title)
                    .setMessage(R.string.ride_end_info)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        rideEndDialog?.dismiss()
                        rideEndDialog   = null
                    }
                    .setCancelable(false)
                rideEndDialog = builder.create()
                rideEndDialog?.show()
            }
        }
    }

    /**
     * Builds the ride start dialog: a services spinner, a payment spinner, a company autocomplete,
     * and optional client and offline tax id sections. OK collects the selected positions and the
     * typed fields and passes them to presenter.startTaximeter.
     */
    override fun showRideOptions(driverServices: List<String>, forceClientInfo: Boolean, isQrCodeRide: Boolean, showCPFOffilineRide: Boolean, companiesNames: List<String>) {
        layoutDialog = layoutInflater.inflate(R.layout.dialog_ride_options, null)

        val context = requireContext()
        val spinnerPayment = layoutDialog.findViewById<Spinner>(R.id.spPaymentOptions)
        val spinner = layoutDialog.findViewById<Spinner>(R.id.spFormattedAddress)

        services = driverServices

        val companies: ArrayAdapter<String> = ArrayAdapter(context,
            android.R.layout.simple_spinner_dropdown_item, companiesNames)

        val autoCompeleteTextView = layoutDialog.findViewById<AutoCompleteTextView>(R.id.companyValue)
        autoCompeleteTextView.setAdapter(companies)
        // A threshold of 1 lists matching company names from the first typed character.
        autoCompeleteTextView.setThreshold(1)

        spinnerPayment?.let {
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, paymentMethodList)
            it.adapter = adapter
        }

        spinner?.let {
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, services)
            it.adapter = adapter
            it.onItemSelectedListener = this
        }

        // Shows the client info section and applies the country masks to the tax id and phone
        // fields.
        if(forceClientInfo) {
            layoutDialog.findViewById<LinearLayout>(R.id.ridePersonalInfoLayout)?.show()
            layoutDialog.findViewById<EditText>(R.id.cpfWindow)?.let {
                it.addTextChangedListener(MultiMaskWatcher(listOf(config.countryConfig.maskIndividualTaxpayer)))
            }
            layoutDialog.findViewById<EditText>(R.id.phone_window)?.let {
                it.addTextChangedListener(MultiMaskWatcher(listOf(config.countryConfig.maskPhone)))
            }

        }

        if(showCPFOffilineRide) {
            layoutDialog.findViewById<LinearLayout>(R.id.cpfOfflineLayout)?.show()
        } else {
            layoutDialog.findViewById<LinearLayout>(R.id.cpfOfflineLayout)?.hide()
        }

        val builder = AlertDialog.Builder(context)
        builder.setView(layoutDialog)
        // A missing spinner gives position 0. The JSON fields use toString on the view text, so a
        // field view missing from the layout puts the string "null" in the JSON.
        builder.setPositiveButton(R.string.ok) { dialog, id ->
            val selectedItem = spinner?.selectedItem
            val service = presenter.isServiceSelected(selectedItem.toString())

            val dest = spinner?.selectedItemPosition ?: 0
            val paymentValue = spinnerPayment?.selectedItemPosition ?: 0
            presenter.startTaximeter(paymentValue, dest, JSONObject()
                .put("name", layoutDialog.findViewById<TextView>(R.id.nameWindow)?.text.toString())
                .put("phoneNumber", layoutDialog.findViewById<TextView>(R.id.phone_window)?.text.toString())
                .put("cpf", layoutDialog.findViewById<TextView>(R.id.cpfWindow)?.text.toString())
                .put("company", layoutDialog.findViewById<TextView>(R.id.companyValue).text.toString()),
                isQrCodeRide,
                service
            )
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Does nothing unless the fragment is attached and its activity is alive. It releases the
     * pending action button before checking for an open error dialog, so a repeated error still
     * resets the button.
     */
    override fun showRidePaymentError(requiredAddress: Boolean) {
        this.runWhenAttached { attachedCtx ->
            context?.let { ctx ->
                if (!ctx.isActivityAlive()) return@runWhenAttached

                binding.finishLoadingWithFailure(requiredAddress)
                if (errorDialog?.isShowing == true) return@runWhenAttached

                errorDialog = AlertDialog.Builder(ctx)
                    .setTitle(R.string.payment_error_title)
                    .setMessage(R.string.payment_error_message)
                    .setPositiveButton(attachedCtx.getString(R.string.ok), null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Result of a destination search. A non-empty price uses up one retry and shows it; an empty
     * price shows the unavailable text without using a retry. Example: with 2 retries, a priced
     * result leaves 1 and shows the retry message. The address replaces the page title, and the
     * destination goes to the host only when a location is given.
     */
    override fun showDestinyAddress(address: String, price: String, location: LatLng?) {
        val binding = binding
        if(price.isNotEmpty()) {
            searchRetries = searchRetries-  1

            if(searchRetries > 0) {
                showMessage(R.string.search_destiny_retry)
            }
            binding.destinyBoxPrice.text = getString(R.string.driver_destination_value, price)
        } else {
            binding.destinyBoxPrice.text = getString(R.string.driver_destination_value, getString(R.string.destiny_price_unavailable))
        }
        binding.searchDestinyLoading.fadeOut()
        binding.destinyBoxPrice.fadeIn()
        binding.titlePage.fadeOut()

        binding.addressTextView.text = address
        binding.addressTextView.fadeIn()

        if (location != null) {
            callbacks?.setDestination(Address(location, address, null, null))
        }
    }
}
