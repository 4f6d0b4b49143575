/*
 * Shows the details of one ride: its route on a map, addresses and stops, price, status, payment,
 * notes, order data and custom fields, plus buttons to correct the address, return to the ride or
 * cancel it. The fragment is the view side of a presenter pair: onViewCreated hands the ride or
 * its id to RideDetailPresenter, and the presenter calls back through the RideDetailView methods
 * (showRideInfo, showRoute, showDeliveryNotes and so on) to fill the layout. The MapView is
 * created in onCreateView and fed every lifecycle event it receives here. Once the map is ready,
 * the presenter is asked to push the route. Dialogs are kept in fields so button handlers and
 * onDestroy can dismiss them.
 */
package com.quaderio.ui.ridedetail

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.data.CustomField
import com.quaderio.data.Order
import com.quaderio.data.ParseRide
import com.quaderio.data.Waypoint
import com.quaderio.databinding.RideDetailBinding
import com.quaderio.ui.adapters.WaypointAdapter
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.DialogBuilder2
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.fadeIn
import com.quaderio.utils.hide
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show
import com.parse.ParseObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RideDetailFragment : BaseFragment(), OnMapReadyCallback, RideDetailView {

    /**
     * Backing field for view binding. It is set in onCreateView; reading binding before that
     * throws a NullPointerException through the !! below.
     */
    private var _binding: RideDetailBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated. onMapReady calls it, so the async map callback relies on arriving
     * after onViewCreated has run.
     */
    private lateinit var presenter: RideDetailPresenter
    /**
     * Set in onMapReady and cleared in onDestroyView. While it is null, showRoute's map calls are
     * skipped through the safe calls.
     */
    private var googleMap: GoogleMap? = null
    private var mapView: MapView? = null
    /**
     * Non-null only while the host activity implements CancelRideListener (see onAttach).
     * Otherwise the cancel dialog's confirm button does nothing.
     */
    private var cancelRideListener: CancelRideListener? = null
    /**
     * Read from the session's country config on first use, then cached for every price this
     * fragment formats.
     */
    private val currency: String by lazy { SessionManager.getInstance().countryConfig.currency }
    /**
     * Kept so showStopsDialog can avoid opening a second copy and onDestroy can dismiss it.
     */
    private var waypointsDialog: AlertDialog? = null

    // Renders a vector drawable into a bitmap so it can be used as a marker icon
    private fun createMarkerIcon(vectorResId: Int): BitmapDescriptor? {
        // Returns null when the resource has no drawable, and the marker then gets the map's
        // default icon. The bitmap is drawn at the drawable's intrinsic pixel size.
        val drawable = ContextCompat.getDrawable(requireContext(), vectorResId)
        return drawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(bitmap)
            it.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
    /**
     * Confirm-address dialog from showConfirmationDialog. Each of its buttons dismisses it and
     * nulls the field.
     */
    private var correctAddressDialog: AlertDialog? = null
    /**
     * Route-error dialog from hideRouteLoading. It is not cancelable, so only its button or
     * onDestroy closes it.
     */
    private var wrongAddressDialog: AlertDialog? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // MapView needs the state bundle forwarded so it can restore camera and map state in
        // onCreate.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open dialog here so none outlives the fragment.
        waypointsDialog?.dismiss()
        correctAddressDialog?.dismiss()
        wrongAddressDialog?.dismiss()
        mapView?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is tied to the fragment's view, so it is destroyed with it. Clearing both
        // references stops later presenter callbacks from touching a dead map.
        mapView?.onDestroy()
        mapView = null
        googleMap = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    private fun showConfirmationDialog() {
        // Builds a custom dialog that asks the user to confirm the address.
        context?.runIfActive { localContext ->
            val dialogBuilder = DialogBuilder2(localContext, layoutInflater).setup()
            val customView = dialogBuilder.inflateLayout(R.layout.dialog_confirm_address)

            customView.findViewById<AppCompatButton>(R.id.yes_btn).setOnClickListener {
                // Yes asks the presenter to check the ride status. The dialog is closed in both
                // branches.
                presenter.checkRideStatus()
                correctAddressDialog?.dismiss()
                correctAddressDialog = null
            }

            customView.findViewById<AppCompatButton>(R.id.no_btn).setOnClickListener {
                correctAddressDialog?.dismiss()
                correctAddressDialog = null
            }

            correctAddressDialog = dialogBuilder.create()

            correctAddressDialog?.setCancelable(false)
            correctAddressDialog?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RideDetailPresenter(this)
        arguments?.let { args ->
            val fromHistory = args.getBoolean(FROM_HISTORY_KEY, false)
            val isOfflineRide = args.getBoolean(OFFLINE_RIDE_KEY, false)
            if (fromHistory) {
                // A ride opened from history hides the back button and its label.
                binding.backRideDetailButton.hide()
                binding.backRideDetailText.hide()
            }
            // The ride is read first from the parcelled ParseObject. If that read throws, it falls
            // back to the id stored alongside it and lets the presenter load the ride. A null
            // parcelable without an exception loads nothing.
            try {
                args.getParcelable<ParseObject>(RIDE_KEY)?.let { ridePayload ->
                    presenter.setRideWithFlags(ParseRide.get(ridePayload), fromHistory, isOfflineRide)
                }
            } catch (ex: Exception) {
                val id = args.getString(ID_KEY)
                id?.let {
                    presenter.loadRideById(it, fromHistory, isOfflineRide)
                }
            }
        }

        binding.orderDetails.setOnClickListener {
            this@RideDetailFragment.presenter.openOrderDetails()
        }

        binding.backRideDetailButton.setOnClickListener {
            Log.d("TAG", "OnBackPressed")
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the binding and starts the MapView right away. getMapAsync answers later
        // through onMapReady.
        _binding = RideDetailBinding.inflate(inflater, container, false)
        mapView = binding.rideDetailMap.apply {
            onCreate(savedInstanceState)
            getMapAsync(this@RideDetailFragment)
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is used as the cancel listener only if it implements the interface.
        if (context is CancelRideListener) cancelRideListener = context
    }

    override fun onDetach() {
        super.onDetach()
        cancelRideListener = null
    }

    override fun showLiquidValue(liquidValue: Double) {
        context?.runIfActive {
            // Shows the label and the price formatted with the session currency.
            binding.liquidValueLabel.show()
            binding.liquidValue.text = DistanceFormatter.formatPrice(liquidValue, currency)
            binding.liquidValue.show()
        }
    }

    override fun showDeliveryNotes(
        additionalNote: String,
        additionalDestinationNote: String,
        isOrder: Boolean
    ) {
        // The order-details button appears only for orders. Its click goes to
        // presenter.openOrderDetails, which answers through showOrder.
        if (isOrder) binding.orderDetails.show()
        // Blank notes leave their rows hidden. A tap marks the views selected, which a TextView
        // uses to scroll marquee text if the layout sets that ellipsize mode.
        if (additionalNote.isNotBlank()) {
            binding.rideServiceOriginNoteValue.text = additionalNote
            binding.rideServiceOriginNoteLabel.show()
            binding.rideServiceOriginNoteValue.show()
            binding.rideServiceOriginNoteLabel.setOnClickListener { it.isSelected = true }
            binding.rideServiceOriginNoteValue.setOnClickListener { it.isSelected = true }
        }

        if (additionalDestinationNote.isNotBlank()) {
            binding.rideServiceDestinationNoteValue.text = additionalDestinationNote
            binding.rideServiceDestinationNoteLabel.show()
            binding.rideServiceDestinationNoteValue.show()
            binding.rideServiceDestinationNoteLabel.setOnClickListener { it.isSelected = true }
            binding.rideServiceDestinationNoteValue.setOnClickListener { it.isSelected = true }
        }
    }

    override fun showRoute(
        origin: LatLng,
        destination: LatLng?,
        originText: String,
        destinationText: String?,
        waypoints: List<Waypoint>?
    ) {
        // Text fields are filled only while the fragment is attached. Map markers wait for the map
        // to finish loading.
        runWhenAttached {
            // An empty origin shows the no_informed string instead.
            binding.rideOriginValue.text = originText.ifEmpty { getString(R.string.no_informed) }

            // A null destination hides its row. An empty string is still shown.
            destinationText?.let { text -> binding.rideDestinationValue.text = text }
                ?: binding.rideDestinationValue.hide()

            // Zero stops shows nothing, one or two fill the dedicated rows, and three or more
            // collapse into a single "x stops" row. Example: 4 waypoints passes "4" to
            // R.string.x_stops, and tapping the address box opens the full list.
            if (waypoints != null) {
                val stopsCount = waypoints.size
                if (stopsCount == 1) {
                    // A stop with no addressName keeps its row hidden.
                    waypoints[0].addressName?.let {
                        binding.firstStopContainer.show()
                        binding.rideFirstStopValue.text = it
                    }
                } else if (stopsCount == 2) {
                    waypoints[0].addressName?.let {
                        binding.firstStopContainer.show()
                        binding.rideFirstStopValue.text = it
                    }
                    waypoints[1].addressName?.let {
                        binding.secondStopContainer.show()
                        binding.rideSecondStopValue.text = it
                    }
                } else if (stopsCount > 2) {
                    binding.secondStopContainer.hide()
                    binding.firstStopContainer.hide()
                    binding.stopsGenericTitle.text = getString(R.string.x_stops, stopsCount.toString())
                    binding.stopsGenericContainer.show()

                    // Only this branch makes the address container open the stops dialog. The
                    // origin and destination text become its title and subtitle.
                    binding.rideAddressContainer.setOnClickListener {
                        showStopsDialog(originText, destinationText, waypoints)
                    }
                }
            }

            googleMap?.setOnMapLoadedCallback {
                // The bounds always hold the origin and add the destination if there is one. With
                // origin only, the camera fits that single point.
                val boundsBuilder = LatLngBounds.Builder()
                boundsBuilder.include(origin)
                googleMap?.addMarker(
                    MarkerOptions()
                        .icon(createMarkerIcon(R.drawable.ic_my_location_solid))
                        .position(origin)
                )
                destination?.let {
                    boundsBuilder.include(it)
                    googleMap?.addMarker(
                        MarkerOptions()
                            .icon(createMarkerIcon(R.drawable.ic_map_marker_alt_solid))
                            .position(it)
                    )
                }
                // Fits the camera to the markers with 50 px of padding. This runs after map load
                // because newLatLngBounds needs the map's size.
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(),
                        50
                    )
                )
            }
        }
    }

    override fun showCorrectAddressButton() {
        // Tapping the button opens the confirmation dialog, which may trigger
        // presenter.checkRideStatus.
        context?.runIfActive {
            with(binding) {
                btnCorrectAddress.show()
                btnCorrectAddress.setOnClickListener {
                    showConfirmationDialog()
                }
            }
        }
    }

    override fun showReturnToRideButton() {
        with(binding) {
            // Tapping swaps the label for a spinner until showRecoverRideError swaps them back.
            btnReturnToRide.show()
            btnReturnToRide.setOnClickListener {
                returnToRideLabel.hide()
                returnToRideLoading.show()
                // A success ends in openRecoveredRide, a failure in showRecoverRideError.
                presenter.recoverRide()
            }
        }
    }

    override fun showOrder(order: Order) {
        // The modal view is inflated without a parent. Each field is filled straight from the
        // order, including null values.
        val view = layoutInflater.inflate(R.layout.order_details_modal, null)
        val modal = AlertDialog.Builder(requireContext())
            .setView(view)
            .create()

        view?.findViewById<TextView>(R.id.idOrderValue)
            ?.text = order.idOrder
        view?.findViewById<TextView>(R.id.nameClientValue)
            ?.text = order.clientName
        view?.findViewById<TextView>(R.id.clientPhoneValue)
            ?.text = order.phoneNumber
        view?.findViewById<TextView>(R.id.orderDescriptionValue)
            ?.text = order.description

        modal.setCancelable(true)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        modal.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        modal.show()
        // The close listener is attached after show(). It only dismisses the modal, and a tap
        // outside also closes it since the dialog is cancelable.
        view?.findViewById<TextView>(R.id.btn_close_modal)
            ?.setOnClickListener {
                modal.dismiss()
            }
    }

    override fun showCompletion() {
        // A long toast, shown only while a context is available.
        context?.let {
            Toast.makeText(
                it,
                getString(R.string.ride_completed),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun showRideInfo(
        id: String,
        total: Double,
        status: ParseRide.Status,
        createdAt: Date,
        serviceName: String?,
        hasPromotionalCode: Boolean,
        paymentMethodTextCode: Int?,
        distance: Double,
        duration: Long,
        rating: Float?,
        orderDetails: Order?,
        cashback: Double,
        discount: Double,
        estimatedPrice: String?,
        totalStops: Int,
        clientNameChanged: String?,
        clientPhoneChanged: String?,
        clientName: String?,
        customFields: Array<CustomField>?
    ): Unit = with(binding) {
        // Fills every field of the detail screen. Rows that depend on optional data start hidden
        // in the layout and are shown only when their value is present.
        rideIdValue.text = id
        rideStatusValue.text = getString(status.descriptionId)
        // Creation date is formatted with the pattern from R.string.date_format in the default
        // locale.
        rideDateValue.text = SimpleDateFormat(
            getString(R.string.date_format), Locale.getDefault()
        ).format(createdAt)

        // The estimated price arrives as text and is parsed to a Double before formatting. An
        // empty string leaves its row hidden.
        estimatedPrice?.let {
            if (it.isNotEmpty()) {
                estimatedPriceValue.text =
                    DistanceFormatter.formatPrice(it.toDouble(), currency)
                estimatedPriceValue.show()
                estimatedPriceLabel.show()
            }
        }
        // The stop count row appears only for one or more stops.
        if (totalStops > 0) {
            totalStopsLabel.show()
            totalStopsValue.show()
            totalStopsValue.text = totalStops.toString()
        }

        // With no service name, both the label and the value are hidden through the also chain on
        // the label's hide call.
        serviceName?.let { rideServiceValue.text = it } ?: this.rideServiceLabel.hide()
            .also { rideServiceValue.hide() }

        // With a promo code, a positive discount is added to the promotional_code text as "| "
        // plus the formatted price. A discount of 0 passes an empty string instead.
        ridePromotionalCodeValue.text = if (hasPromotionalCode) getString(
            R.string.promotional_code,
            if (discount > 0) "| ${DistanceFormatter.formatPrice(discount, currency)}" else ""
        )
        else getString(R.string.no_promotional_code)

        // Falls back to no_defined_payment when the presenter has no string resource for the
        // method.
        val paymentMethod = paymentMethodTextCode?.let { getString(it) }
            ?: getString(R.string.no_defined_payment)
        ridePaymentMethodValue.text = paymentMethod

        // Only these five keys are shown. Other keys are ignored, and a null or empty value leaves
        // the row hidden through bindOptionalField.
        customFields?.forEach {
            when (it.key) {
                "vehicleColorTow" -> this@RideDetailFragment.bindOptionalField(
                    rideVehicleColorTowLabel,
                    rideVehicleColorTowValue,
                    it.value
                )

                "vehicleModelTow" -> this@RideDetailFragment.bindOptionalField(
                    rideVehicleModelTowLabel,
                    rideVehicleModelTowValue,
                    it.value
                )

                "whatHappenedTow" -> this@RideDetailFragment.bindOptionalField(
                    rideWhatHappenedTowLabel,
                    rideWhatHappenedTowValue,
                    it.value
                )

                "vehiclePlateTow" -> this@RideDetailFragment.bindOptionalField(
                    rideVehiclePlateTowLabel,
                    rideVehiclePlateTowValue,
                    it.value
                )

                "howIsOriginTow" -> this@RideDetailFragment.bindOptionalField(
                    rideOriginTowLabel,
                    rideOriginTowValue,
                    it.value
                )
            }
        }

        // Only completed rides show total, cashback, time, distance and rating. Any other status
        // hides the time and distance block, rating, total and payment method.
        if (status is ParseRide.Status.Completed) {
            rideTotalValue.text = DistanceFormatter.formatPrice(total, currency)

            // Cashback is shown only when it is above zero.
            if (cashback > 0) {
                cashBackLabel.show()
                cashBackValue.show()
                cashBackValue.text = DistanceFormatter.formatPrice(cashback, currency)
            }
            // Zeroed time of day plus the duration, so the duration can be formatted as a time
            val time = Calendar.getInstance().apply {
                set(Calendar.HOUR, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // The duration is in milliseconds and is added to the zeroed calendar so its time
                // fields can be printed.
                add(Calendar.MILLISECOND, duration.toInt())
            }
            // Under a minute prints seconds, e.g. 45000 ms → "45 seg". Under an hour prints
            // minutes only, e.g. 150000 ms → "2 min", with the seconds dropped. An hour or more
            // uses the hour-and-minute pattern.
            rideTimeValue.text = SimpleDateFormat(
                when {
                    duration < 3600000 -> {
                        when {
                            duration < 60000 -> "s' seg'"
                            else -> "m' min'"
                        }
                    }

                    else -> "hh:m' min'"
                },
                Locale.getDefault()
            ).format(time.time)

            val distanceFormatted = DistanceFormatter.formatDistance(distance)
            val currentCountry = Locale.getDefault().country

            // The unit suffix depends only on the device locale's country: "US" gets mi and every
            // other country gets km. The number itself comes from DistanceFormatter.
            if (currentCountry == "US") {
                rideDistanceValue.text = "$distanceFormatted mi"
            } else {
                rideDistanceValue.text = "$distanceFormatted km"
            }
            // A null rating leaves the rating bar untouched. Otherwise it fades in with the value.
            rating?.let {
                rideClientRating.rating = it
                rideClientRating.fadeIn()
            }
        } else {
            rideTimeAndDistanceContainer.hide()
            rideClientRating.hide()
            rideTotalValue.hide()
            ridePaymentMethodValue.hide()
        }

        // The order block is shown whenever an order exists, but each of its rows needs a
        // non-blank value.
        orderDetails?.let {
            ordersDetailsContainer.show()
            it.idOrder?.let { id ->
                if (id.isNotBlank()) {
                    orderIdLabel.show()
                    orderIdValue.show()
                    orderIdValue.text = id
                }
            }

            it.productPrice?.let { price ->
                if (price.isNotBlank()) {
                    try {
                        productValueLabel.show()
                        productValue.show()
                        productValue.text =
                            DistanceFormatter.formatPrice(price.toDouble(), currency)
                    } catch (e: Exception) {
                        this@with.productValueLabel.hide()
                        this@with.productValue.hide()
                    }
                }
            }
            it.clientName?.let { clientName ->
                if (clientName.isNotBlank()) {
                    clientNameLabel.show()
                    clientNameValue.show()
                    clientNameValue.text = clientName
                }
            }
        }

        // When the client name was changed, the new name is shown with a note that quotes the
        // originally requested clientName.
        clientNameChanged?.let {
            rideRequestedLabel.show()
            rideRequestedValue.show()
            rideRequestedValue.text = it
            rideRequestedText.show()
            rideRequestedText.text = getString(R.string.name_originally_requested, clientName)
        }
    }

    override fun showCancelRideButton() {
        with(binding) {
            // The rating bar is hidden while the ride can still be cancelled.
            rideClientRating.hide()
            btnCancelRide.show()
            btnCancelRide.setOnClickListener {
                // Cancellation needs confirmation in a dialog. The positive button hands off to
                // the host activity through cancelRideListener, and the negative button just
                // closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.cancel_ride)
                    .setMessage(R.string.cancel_ride_confirmation)
                    .setPositiveButton(getString(R.string.positive_confirmation_cancel_dialog)) { _, _ ->
                        cancelRideListener?.onCancelRide()
                    }
                    .setNegativeButton(getString(R.string.negative_confirmation_cancel_dialog), null)
                    .show()
            }
        }
    }

    /**
     * Fills the client name and fades in both the value and its label.
     */
    override fun showClientName(clientName: String) = with(binding) {
        rideClientNameValue.text = clientName
        rideClientNameValue.fadeIn()
        rideClientNameLabel.fadeIn()
    }

    override fun openRecoveredRide() {
        context?.runIfActive {
            // Finishes the current activity and starts MainActivity with the context that was
            // checked above.
            activity?.finish()
            startActivity(MainActivity.createIntent(it))
        }
    }

    override fun showRideDetailsError() {
        // Short toast, used when the ride details could not be found or loaded.
        context?.runIfActive {
            Toast.makeText(
                it,
                R.string.error_finding_ride_details,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showRecoverRideError(messageId: Int) {
        // Undoes the spinner swap made by the return-to-ride button, so the user can tap again,
        // then shows the message through BaseFragment.
        binding.returnToRideLoading.hide()
        binding.returnToRideLabel.show()
        super.showMessage(messageId)
    }

    /**
     * Shows the label and value only for non-null, non-empty text. Otherwise both keep their
     * layout visibility.
     */
    private fun bindOptionalField(label: View, value: TextView, text: String?) {
        if (!text.isNullOrEmpty()) {
            label.show()
            value.show()
            value.text = text
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stores the map before styling it, so showRoute's load callback can attach to it when the
        // presenter calls back.
        this.googleMap = googleMap
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.map_style
            )
        )
        // The route is requested only after the map is ready, so showRoute always finds googleMap
        // set unless the view was destroyed in between.
        presenter.showRoute()
    }

    /**
     * Implemented by the host activity to carry out the cancellation after the user confirms.
     */
    interface CancelRideListener {
        fun onCancelRide()
    }

    private fun showStopsDialog(
        title: String,
        subtitle: String?,
        waypoints: List<Waypoint>?,
    ) {
        context?.runIfActive {
            // Opening the list again while it is showing does nothing, which prevents stacked
            // dialogs from repeated taps.
            if (waypointsDialog?.isShowing == true) return@runIfActive
            val inflater = layoutInflater
            val dialogView = inflater.inflate(
                R.layout.waypoints_list,
                null,
                false
            )
            dialogView.findViewById<AppCompatImageView>(R.id.close_list_waypoints)
                .setOnClickListener {
                    waypointsDialog?.dismiss()
                }
            dialogView.findViewById<AppCompatTextView>(R.id.time_with_waypoint)
                .text = title
            val rsvpTextView = dialogView.findViewById<AppCompatTextView>(R.id.rsvp)
            subtitle?.let {
                rsvpTextView.text = it
            } ?: rsvpTextView.hide()
            // A null or empty waypoint list leaves the RecyclerView without an adapter.
            if (!(waypoints.isNullOrEmpty())) {
                val recyclerView: RecyclerView = dialogView.findViewById(R.id.waypointsList)
                recyclerView.setAdapter(WaypointAdapter(waypoints))
            }
            // show() both builds and displays the dialog. The stored reference is what the close
            // icon and onDestroy dismiss.
            waypointsDialog = AlertDialog.Builder(requireContext())
                .setView(dialogView).show()
        }
    }

    override fun hideRouteLoading() {
        context?.runIfActive { localContext ->
            binding.btnCorrectAddress.hide()
            val dialogBuilder = DialogBuilder2(
                localContext,
                layoutInflater
            ).setup()
            val layout = dialogBuilder.inflateLayout(R.layout.dialog_display_error_route)

            layout.findViewById<Button>(R.id.btn_good).setOnClickListener {
                wrongAddressDialog?.dismiss()
                wrongAddressDialog = null
            }

            dialogBuilder.apply {
                setTitle(R.string.info_title_display_error_route)
                setMessage(R.string.info_display_route_retry_exceed_job_fragment)
                setAnimation(2131886108)
            }
            wrongAddressDialog = dialogBuilder.create()
            wrongAddressDialog?.setCancelable(false)
            wrongAddressDialog?.show()
        }
    }

    companion object Factory {
        /**
         * Argument keys shared by newInstance and onViewCreated. Renaming one breaks the read
         * side.
         */
        private const val RIDE_KEY = "Ride"
        private const val ID_KEY = "id"
        private const val FROM_HISTORY_KEY = "isFromHistory"
        private const val OFFLINE_RIDE_KEY = "isOfflineRide"
        private const val FROM_TODAY_SUMMARY_KEY = "IS_FROM_TODAY_SUMMARY"

        @Suppress("unused")
        @JvmStatic
        fun newInstance(
            ride: ParseRide,
            isOfflineRide: Boolean,
            isFromHistory: Boolean,
            isFromTodaySummary: Boolean = false
        ): RideDetailFragment {
            val fragment = RideDetailFragment()
            val args = Bundle()
            args.putBoolean(FROM_HISTORY_KEY, isFromHistory)
            args.putBoolean(FROM_TODAY_SUMMARY_KEY, isFromTodaySummary)
            args.putBoolean(OFFLINE_RIDE_KEY, isOfflineRide)
            // The ride is stored both as a parcelled ParseObject and as its id. onViewCreated
            // falls back to the id when reading the parcelable throws.
            args.putParcelable(RIDE_KEY, ride.parseObject)
            args.putString(ID_KEY, ride.id)
            fragment.arguments = args
            return fragment
        }
    }
}
