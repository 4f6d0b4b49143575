/*
 * Shows an incoming ride request to a driver and lets them accept it, reject it with a reason, or
 * send a counter price proposal before a countdown ends. A Presenter created in onAttach drives
 * the screen by calling the RideRequestView methods here (showRoute, showPriceEstimate, startAlert
 * and the rest). This fragment turns clicks and timer expiries back into presenter calls such as
 * tryAcceptRide, rejectRide and makeInDriveProposal. The host activity must implement
 * RideRequestListener and receives the alarm player, the route, accept errors, the selected ride
 * and cancellation. Two CountDownTimers bound the request: the alert timer saves its remaining
 * time in AppNotificationManager so a recreated screen resumes it, and the proposal timer bounds
 * the wait for a reply.
 */
package com.quaderio.ui.riderequest

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.location.Geocoder
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.quaderio.R
import com.quaderio.core.AppNotificationManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.InDriveConfig
import com.quaderio.data.ParseRide
import com.quaderio.data.PaymentMethod
import com.quaderio.data.Service
import com.quaderio.data.Waypoint
import com.quaderio.databinding.AcceptRideBinding
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.utils.DialogBuilder2
import com.quaderio.utils.dpToPx
import com.quaderio.utils.fadeIn
import com.quaderio.utils.DistanceFormatter.formatDistance
import com.quaderio.utils.DistanceFormatter.formatPrice
import com.quaderio.utils.hide
import com.quaderio.utils.fadeOut
import com.quaderio.utils.makeInvisible
import com.quaderio.utils.runIfActive
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.show
import com.quaderio.utils.showFailResult
import com.quaderio.utils.showSuccessResult
import com.ncorti.slidetoact.SlideToActView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class RideRequestFragment : HiltRideRequestFragment(), RideRequestView {

  /**
   * Set in onCreateView and read through requireBinding, so any view update that runs before the
   * view is inflated fails with a null pointer exception.
   */
  private var binding: AcceptRideBinding? = null
  /**
   * The host activity, captured in onAttach and cleared in onDetach; every call goes through ?. so
   * calls made after detach are silently skipped.
   */
  private var listener: RideRequestListener? = null
  /**
   * Created in onAttach, so it exists before onCreateView and onViewCreated use it.
   */
  private lateinit var presenter: Presenter
  private var vibrator: Vibrator? = null
  /**
   * Countdown for accepting the request; cancelled by stopAlert and showRejectReasons.
   */
  private var alertTimer: CountDownTimer? = null
  /**
   * Countdown for the proposal reply, started only by showInDriveWaitDialog.
   */
  private var inDriveTimer: CountDownTimer? = null
  /**
   * Shared by the undefined-address warning and the reject-reason list; the isShowing checks keep
   * at most one of them open at a time.
   */
  private var optionsDialog: AlertDialog? = null
  private var waitDialog: AlertDialog? = null
  private var acceptDialog: AlertDialog? = null
  private var loadingDialog: AlertDialog? = null
  private var errorDialog: AlertDialog? = null
  /**
   * Saved by showRoute so that acceptRide can check the pickup description before accepting.
   */
  private var origin: Address? = null
  private var manualPriceSheet: BottomSheetDialog? = null
  private val coreService by lazy { SessionManager.getInstance() }

  @Inject
  lateinit var locationManager: LocationRepository

  private fun setupViews() {
    Log.d(TAG, "initViews: ")
    // The presenter may switch to the swipe button through showSwipeButton, so this runs before
    // the listeners below are attached.
    presenter.configureButton()

    requireBinding().apply {
      // Both accept controls end in acceptRide; only the plain button swaps its label for a
      // loading indicator here.
      btnSwipeAcceptRide.onSlideCompleteListener = SlideListener(this)
      btnAcceptRide.setOnClickListener {
        hide(btnAcceptRideText)
        show(acceptRideLoading)
        acceptRide()
      }

      btnRejectRide.setOnClickListener {
        // The reject button only notifies the presenter and reloads config; rejectRide is not
        // called directly here. The alert timer's expiry passes false to the same method.
        presenter.handleNotAcceptedRides(true)
        presenter.loadAppConfig()
      }
    }
  }

  private inner class SlideListener(private val binding: AcceptRideBinding) :
    SlideToActView.OnSlideCompleteListener {
    /**
     * Recolors the slider green as feedback, then follows the same accept path as the plain
     * button.
     */
    override fun onSlideComplete(view: SlideToActView) {
      with(binding.btnSwipeAcceptRide) {
        innerColor = ContextCompat.getColor(context, R.color.green)
        tag = "isLoading"
        acceptRide()
      }
    }
  }

  /**
   * Stops the alarm and vibration before accepting, so the alert does not keep sounding while the
   * accept request runs, and fades out the reject button so it cannot be pressed mid-accept.
   */
  private fun acceptRide() {
    stopAlert()
    requireBinding().btnRejectRide.fadeOut()

    // When the saved origin carries this literal placeholder description, the driver must
    // acknowledge a warning about the map pin first; accepting then goes through
    // confirmAddressDialog. With no context attached the check is false and the ride is accepted
    // at once.
    if (origin?.description == "Endereço indefinido" && context != null) {
      if (optionsDialog?.isShowing != true) {
        optionsDialog = AlertDialog.Builder(context!!)
          .setTitle(getString(R.string.warning))
          .setMessage(getString(R.string.map_pin_warning))
          .setCancelable(false)
          .setPositiveButton(R.string.ok) { _, _ ->
            confirmAddressDialog()
          }
          .create().also { it.show() }
      }
    } else {
      presenter.tryAcceptRide()
    }
  }

  private fun confirmAddressDialog() {
    presenter.tryAcceptRide()
  }

  /**
   * Ends every alert source together: the accept timer, the proposal timer, the vibration pattern
   * and the host's alarm sound.
   */
  private fun stopAlert() {
    Log.d(TAG, "stopAlert: ")
    alertTimer?.cancel()
    inDriveTimer?.cancel()
    vibrator?.cancel()
    listener?.stopAlarm()
  }

  /**
   * Adds one notice card to the notice board flipper. The in and out slide animations are set only
   * the first time the board becomes visible. Each call adds another card instead of replacing
   * text, so notices pile up in order.
   */
  private fun showNotice(text: String, @DrawableRes icon: Int) {
    runWhenAttached { context ->
      with(requireBinding().noticeBoard) {
        if (visibility != View.VISIBLE) {
          inAnimation = AnimationUtils.loadAnimation(
            context, R.anim.slide_in_from_top
          )

          outAnimation = AnimationUtils.loadAnimation(
            context, R.anim.slide_out_to_top
          )

          show(this)
        }

        // The card is built in code: a dark rounded card holding a 20 dp green-tinted icon and the
        // text in a row, with an 8 dp gap below it.
        val noticeCard = CardView(context).apply {
          id = View.generateViewId()
          layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          ).apply {
            bottomMargin = 8.dpToPx()
          }
          setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background_dark))
          radius = 15f
          // Created GONE; the flipper decides which child is visible and shows one card at a time.
          visibility = View.GONE
          addView(LinearLayoutCompat(context).apply {
            layoutParams = ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayoutCompat.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(12.dpToPx(), 4.dpToPx(), 12.dpToPx(), 4.dpToPx())
            addView(AppCompatImageView(context).apply {
              layoutParams = LinearLayoutCompat.LayoutParams(
                20.dpToPx(),
                20.dpToPx()
              ).apply { marginEnd = 4.dpToPx() }
              importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
              setImageResource(icon)
              setColorFilter(
                ContextCompat.getColor(context, R.color.green),
                PorterDuff.Mode.SRC_IN
              )
            })

            addView(TextView(context).apply {
              layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
              )
              this.text = text
              setTextColor(ContextCompat.getColor(context, R.color.textColorLight))
            })
          })
        }

        addView(noticeCard)
        // Rotation starts only once a second card exists. For example, showCashback adds two
        // notices, so the board then switches between them every 2000 ms.
        if (childCount > 1) {
          isAutoStart = true
          flipInterval = 2000
          startFlipping()
        }
      }
    }
  }

  private fun requireBinding(): AcceptRideBinding = binding!!

  /**
   * Called once a proposal wait or a proposal-accepted dialog covers the screen, so the request
   * details and actions behind it are no longer shown.
   */
  private fun hideRideViews() {
    requireBinding().apply {
      hide(btnRejectRide)
      hide(ridePreferenceContainer)
      hide(noticeBoard)
      hide(infoContainer)
      hide(secondRideView)
      hide(multipleRidesView)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    Log.d(TAG, "onAttach:")
    // Created after super.onAttach, where Hilt injects locationManager into an @AndroidEntryPoint
    // fragment, so the presenter receives the injected repository.
    presenter = Presenter(this, locationManager)

    // Opening this screen cancels the request overlay and the request notification, so the same
    // request is not presented twice.
    LocalBroadcastManager.getInstance(context)
      .sendBroadcast(Intent("ACTION_CANCEL_NEW_RIDE_REQUEST_OVERLAY"))
    AppNotificationManager.dismissRideRequestNotification(context)
    // Attaching to a host that is not a RideRequestListener is treated as a programming error and
    // throws.
    if (context is RideRequestListener) listener = context
    else throw Error("The activity must implement RideRequestListener")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Log.d(TAG, "onCreateView:")
    binding = AcceptRideBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onDestroy() {
    Log.d(TAG, "onDestroy: ")
    // Dialogs are dismissed before super.onDestroy so none stays attached to a window that is
    // going away.
    errorDialog?.dismiss()
    loadingDialog?.dismiss()
    manualPriceSheet?.dismiss()
    acceptDialog?.dismiss()
    waitDialog?.dismiss()
    super.onDestroy()
    // Reverses the setMapPadding(true) made in onViewCreated.
    listener?.setMapPadding(false)
    // A destroy that is not a configuration change runs the reject path with no reason. That path
    // clears the stored timer, stops the alert and calls presenter.rejectRide. On a configuration
    // change only the alert and this presenter stop: the stored timer is kept, so the recreated
    // screen resumes the countdown.
    if (activity?.isChangingConfigurations == true) {
      stopAlert()
      RealTimeService.removeCapabilityObserver(presenter)
      RealTimeService.removeRealTimeObserver(presenter)
    } else rejectRide(reason = null, expired = false)
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  /**
   * Views are wired first, then the host map padding is set, then the presenter starts loading the
   * request, which calls back into the show methods below.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Log.d(TAG, "onViewCreated:")
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    listener?.setMapPadding(true)
    presenter.setupRideRequest(Geocoder(requireContext(), Locale.getDefault()))
  }

  override fun showClientName(name: String) {
    Log.d(TAG, "showClientName")
    requireBinding().apply {
      clientName.text = getString(R.string.mainview_rating_for, name)
      show(clientName)
    }
  }

  /**
   * Sets the main price text. A negative estimate shows the unknown-price label instead. Otherwise
   * the estimate is formatted in the country currency, and for the proposal service it is also
   * written into both accept buttons and the suggestions are offered.
   */
  override fun showPriceEstimate(
    estimatedValue: Double,
    otherValue: Double,
    isInDrive: Boolean,
    inDriveConfig: InDriveConfig?,
    showLiquidValueAsTotal: Boolean,
  ) {
    Log.d(TAG, "showRideValue: estimatedValue=$estimatedValue")

    requireBinding().apply {
      ridePaymentValue.text = if (estimatedValue < 0.0) {
        getString(R.string.unknow_price)
      } else {
        // A lower previous value is shown struck through next to the estimate. For example, an
        // estimate of 20 with another value of 15 shows 15 crossed out. A zero other value, or
        // showing the liquid value as the total, suppresses it.
        if (!showLiquidValueAsTotal && (otherValue != 0.0 && otherValue < estimatedValue)) {
          rideOldPaymentValue.apply {
            text = formatPrice(otherValue, coreService.countryConfig.currency)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            show(this)
          }
        }

        formatPrice(estimatedValue, coreService.countryConfig.currency).also {
          if (isInDrive) {
            getString(R.string.inDriveServiceLabel, it).also { text ->
              btnAcceptRideText.text = text
              btnSwipeAcceptRide.text = text
            }
            // Suggestion buttons appear only when the presenter passes a config; without one the
            // accept buttons still carry the proposal label.
            inDriveConfig?.let { showInDriveOptions(estimatedValue, inDriveConfig = it) }
          }
        }
      }

      show(ridePaymentValue)
    }
  }

  /**
   * Starts vibration, hands the ringtone player to the host and starts the accept countdown.
   * timeAccept is read as milliseconds: it is the timer's length when nothing was stored, and the
   * total used for the progress bar.
   */
  override fun startAlert(timeAccept: Int) {
    Log.d(TAG, "startAlert: ")

    vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    vibrator?.apply {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The pattern is no delay, then 3000 ms on and 1000 ms off. Repeat index 0 loops it until
        // stopAlert or showRejectReasons cancels the vibrator.
        val timings = longArrayOf(0, 3000, 1000)
        vibrate(VibrationEffect.createWaveform(timings, 0))
      } else {
        @Suppress("DEPRECATION")
        vibrate(longArrayOf(0, 3000, 1000), 0)
      }
    }

    try {
      val ringtonePath = SessionManager.getInstance().ringtoneNewRide

      // The stored path "default" selects the bundled sound; any other value is parsed as a URI.
      // MediaPlayer.create returns null when the source cannot be prepared, and the host receives
      // that null as is.
      val alarmNewRide =
        if (ringtonePath == "default") {
          MediaPlayer.create(context, R.raw.voice4)
        } else {
          MediaPlayer.create(context, Uri.parse(ringtonePath))
        }

      listener?.setAlarmPlayer(alarmNewRide)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    AppNotificationManager.run {
      Log.d(TAG, " startAlert remainingTime:${remainingTimeMillis}")
      // Resumes from the time saved by the previous instance's onTick. For example, with
      // timeAccept 20000 and 8000 stored, the timer runs 8000 ms and the bar starts at 40.
      val remainingTimeMillis =
        this.remainingTimeMillis ?: timeAccept.toLong()
      alertTimer = AlertCountdownTimer(timeAccept, remainingTimeMillis).start()
    }
  }

  override fun showServiceName(serviceName: String) {
    requireBinding().rideService.apply {
      text = serviceName
      show(this)
    }
  }

  /**
   * Adds two notices, the cashback amount and a note that it goes to the card; together they start
   * the board flipping.
   */
  override fun showCashback(cashback: Double) {
    Log.d(TAG, "showCashbackInfo: $cashback")

    getString(R.string.available_cashback, formatPrice(cashback, coreService.countryConfig.currency))
    .also { text ->
      showNotice(
        text,
        R.drawable.ic_baseline_warning_amber_24
      )
    }

    getString(R.string.cashback_added_to_card).also { text ->
      showNotice(
        text,
        R.drawable.ic_baseline_warning_amber_24
      )
    }
  }

  /**
   * Shows the slider's success state, then waits 1000 ms before handing the ride to the host, so
   * the result stays visible before the screen changes.
   */
  override fun showRideAccepted(rideId: String?, serviceType: Service.ServiceType) {
    requireBinding().apply {
      btnSwipeAcceptRide.showSuccessResult()
    }

    Handler(Looper.getMainLooper()).postDelayed({
      notifyRideAccepted(rideId, serviceType)
    }, 1000)
  }

  private fun notifyRideAccepted(rideId: String?, serviceType: Service.ServiceType) {
    listener?.onRideSelected(rideId = rideId, serviceType = serviceType)
  }

  /**
   * Every reject path ends here. Clearing the stored remaining time means the next request starts
   * its countdown from full.
   */
  override fun rejectRide(reason: String?, expired: Boolean) {
    Log.d(TAG, "reject: ")
    AppNotificationManager.remainingTimeMillis = null
    stopAlert()
    presenter.rejectRide(reason, expired)
  }

  /**
   * Pauses the timers and vibration but does not call stopAlert, so the host alarm keeps playing
   * until a reason is picked and rejectRide stops it. Without a context the ride is rejected with
   * no reason.
   */
  override fun showRejectReasons() {
    if (context != null) {
      if (optionsDialog?.isShowing != true) {
        alertTimer?.cancel()
        inDriveTimer?.cancel()
        vibrator?.cancel()
        optionsDialog = AlertDialog.Builder(context!!)
          .setTitle(getString(R.string.reject_ride_reason))
          .setCancelable(false)
          .setSingleChoiceItems(
            resources.getStringArray(R.array.array_reject_reason_labels),
            -1, this::onReasonSelected
          )
          .create().also { it.show() }
      }
    } else {
      rejectRide(reason = null, expired = false)
    }
  }

  /**
   * The position chosen in the label array is used as an index into the reason array, so both
   * arrays must stay the same length and order.
   */
  private fun onReasonSelected(dialog: DialogInterface, which: Int) {
    rejectRide(
      reason = resources.getStringArray(R.array.array_reject_reason)[which],
      expired = false
    )
    optionsDialog?.dismiss()
  }

  /**
   * Fills the origin and destination rows, then passes the route to the host map. Rows with no
   * data are hidden, and the optional time fields are shown only when present.
   */
  override fun showRoute(
    origin: Address,
    destination: Address?,
    waypoints: List<Waypoint>?,
    duration: Double?,
    hideTimeAndDistanceOrigin: Boolean
  ) {
    Log.d(TAG, "showRideOrigin: origin=$origin destination=$destination")
    this.origin = origin

    requireBinding().apply {
      // A blank or missing destination description hides the whole destination block, even if a
      // distance or time is present.
      if (!destination?.description.isNullOrBlank()) {
        destination?.also {
          it.distance?.also { distance ->
            endPointDistance.text = formatDistance(distance.toDouble())
          } ?: run {
            hide(endPointDistanceContainer)
            hide(dividerArrival)
          }

          endPointAddress.text = it.description

          // The time is treated as seconds and shown as m:ss; for example, 125 becomes 2:05.
          it.time?.also { time ->
            val minutes = time / 60
            val seconds = time % 60
            rideArrivalTimeValue.text =
              String.format(
                "%d:%02d",
                minutes.toInt(),
                seconds.toInt()
              )

            // The divider is shown only when the distance sits beside the time; a missing distance
            // hid that container above.
            if (endPointDistanceContainer.visibility == View.VISIBLE) show(dividerArrival)

            show(timeArrivalContainerInfo)
          }
        }
      } else {
        hide(dottedLineImage)
        hide(endPointIcon)
        hide(endPointDistanceContainer)
        hide(endPointAddress)
        hide(timeArrivalContainerInfo)
        hide(dividerArrival)
      }

      // Any non-null list shows the stop row, even an empty one; the last argument adds an "s" for
      // more than one stop, so 3 stops gets the plural.
      waypoints?.let {
        show(stopPointContainer)

        stops.text = getString(
          R.string.ride_wayppoints,
          it.size,
          if (it.size > 1) "s" else ""
        )
      }

      if (!origin.description.isBlank()) {
        origin.distance?.also {
          startPointDistance.text = formatDistance(it.toDouble())
        } ?: run { hide(startPointDistanceContainer) }
        startPointAddress.text = origin.description
      } else {
        hide(endPointAddress)
      }

      // Uses the same m:ss layout as the arrival time; for example, 59 becomes 0:59.
      duration?.also {
        val minutes = it / 60
        val seconds = it % 60
        rideOriginTimeValue.text =
          String.format(
            "%d:%02d",
            minutes.toInt(),
            seconds.toInt()
          )

        show(dividerOrigin)
        show(timeOriginContainerInfo)
      }

      hide(infoContainerLoadIndicator)

      // This flag wins over the shows above: the origin distance text, time and divider are hidden
      // even when values were given.
      if (hideTimeAndDistanceOrigin) {
        hide(startPointDistance)
        hide(timeOriginContainerInfo)
        hide(dividerOrigin)
      }
    }

    listener?.showRideRoute(origin, destination, waypoints)
  }

  override fun showPricePerKm(pricePerKm: Double) {
    Log.d(TAG, "showPriceByKm")

    requireBinding().apply {
      valueByKM.text = getString(
        R.string.value_by_km,
        formatPrice(pricePerKm, coreService.countryConfig.currency)
      )

      show(valueByKM)
    }
  }

  override fun showClientRating(rating: Double) {
    Log.d(TAG, "showClientRating rating:$rating")
    requireBinding().apply {
      // One decimal at most, so 4.83 shows as 4.8 and 4.0 as 4.
      clientRating.text = DecimalFormat("#.#").format(rating)
      show(clientRating)
    }
  }

  override fun showRejectButton() {
    requireBinding().apply { show(btnRejectRide) }
  }

  override fun showSecondRide() {
    requireBinding().apply { show(secondRideView) }
  }

  override fun showRequestedRidesCount(numberRidesRequested: Int) {
    Log.d(TAG, "showNumberRidesRequested")

    requireBinding().apply {
      clientRideRequested.text =
        getString(R.string.number_rides_requested, numberRidesRequested.toString())
      show(clientRideRequested)
    }
  }

  /**
   * Skipped when no context is attached. The method's description is a string resource and its
   * icon a drawable resource.
   */
  override fun showPaymentMethod(paymentMethod: PaymentMethod.Method) {
    Log.d(TAG, "showRidePaymentMethod: method=${paymentMethod.description}")
    context?.let {
      requireBinding().apply {
        show(ridePaymentMethodContainer)
        ridePaymentMethod.text = getString(paymentMethod.description)
        ContextCompat.getDrawable(it, paymentMethod.icon)?.let { drawable ->
          ridePaymentMethodIcon.setImageDrawable(drawable)
        }
      }
    }
  }

  /**
   * A null count leaves the multiple-rides banner hidden.
   */
  override fun showMultipleRides(numOfRides: Int?) {
    numOfRides?.let {
      requireBinding().apply {
        multipleRidesText.text = getString(R.string.multiple_rides_selected, numOfRides.toString())
        show(multipleRidesView)
      }
    }
  }

  /**
   * Loads the image only while the context is active; a null or failing URL leaves the
   * placeholder, cropped to a circle.
   */
  override fun showClientImage(url: String?) {
    Log.d(TAG, "showClientImage: $url")
    context?.let {
      it.runIfActive { context ->
        requireBinding().apply {
          show(clientImageView)
          Glide.with(context)
            .load(url)
            .placeholder(R.drawable.ic_user_circle)
            .circleCrop()
            .into(clientImageView)
        }
      }
    }
  }

  /**
   * A zero or negative liquid value leaves the label hidden.
   */
  override fun showLiquidValue(liquidValue: Double) {
    if (liquidValue <= 0.0) return
    requireBinding().liquidValueTextView
      .apply {
        text =
          getString(
            R.string.ride_liquid_value,
            formatPrice(liquidValue, coreService.countryConfig.currency)
          )

        show(this)
      }
  }

  override fun showSwipeButton() {
    Log.d(TAG, "showSwipeButton:")

    requireBinding().apply {
      hide(btnAcceptRide)
      show(btnSwipeAcceptRide)
    }
  }

  /**
   * Requires at least three progressions from the config and uses only the first three as one-tap
   * proposals; with fewer, no suggestion UI is shown. Each suggestion sends its own value with the
   * original estimate as the old value.
   */
  private fun showInDriveOptions(estimatedValue: Double, inDriveConfig: InDriveConfig) {
    requireBinding().apply {
      val progressions = inDriveConfig.getProgressions(estimatedValue)
      if (progressions.isNotEmpty() && progressions.size >= 3) {
        show(divider2)
        show(inDriveLabel)
        inDriveSuggestion1.apply {
          text = formatPrice(progressions[0], coreService.countryConfig.currency)
          setOnClickListener { sendProposal(progressions[0], estimatedValue) }
        }
        inDriveSuggestion2.apply {
          text = formatPrice(progressions[1], coreService.countryConfig.currency)
          setOnClickListener { sendProposal(progressions[1], estimatedValue) }
        }
        inDriveSuggestion3.apply {
          text = formatPrice(progressions[2], coreService.countryConfig.currency)
          setOnClickListener { sendProposal(progressions[2], estimatedValue) }
        }

        if (inDriveConfig.showInDriveManualPrice) {
          inDriveManualPrice.apply {
            setOnClickListener {
              // The maximum is computed when the button is pressed, from the same estimate the
              // suggestions used.
              val maxValue = inDriveConfig.calculateMaxManualPrice(estimatedValue)
              showManualPriceDialog(estimatedValue, maxValue)
            }
            show(this)
          }
        }

        show(inDriveSuggestions)
      }
    }
  }

  /**
   * Silences the alert and shows a blocking loading dialog while the presenter sends the proposal;
   * the dialog is dismissed by showInDriveWaitDialog or showSaveResult.
   */
  private fun sendProposal(
    newProposalValue: Double,
    oldProposalValue: Double
  ) {
    stopAlert()
    showLoadingDialog()
    presenter.makeInDriveProposal(newProposalValue, oldProposalValue)
  }

  /**
   * Opens a bottom sheet where the driver types a price below the maximum. The isShowing check
   * prevents a second sheet on repeated taps.
   */
  private fun showManualPriceDialog(value: Double, maxValue: Double) {
    context?.let { context ->
      context.runIfActive { ctx ->
        if (manualPriceSheet?.isShowing == true) return@runIfActive
        manualPriceSheet = BottomSheetDialog(ctx, R.style.BottomSheetRoundedCornersDialog)
        manualPriceSheet?.setContentView(R.layout.sheet_manual_price)
        manualPriceSheet?.apply {
          val currentPriceLabel = findViewById<TextView>(R.id.inDriveOldPrice)
          val maxPrice = findViewById<TextView>(R.id.inDriveMaxPrice)
          val manualInput = findViewById<TextInputEditText>(R.id.inDriveManualInput)
          val proposeManualPrice = findViewById<Button>(R.id.proposeManualPrice)
          val manualPriceSheetDismiss = findViewById<AppCompatImageButton>(R.id.close)

          manualPriceSheetDismiss?.setOnClickListener {
            manualPriceSheet?.dismiss()
          }

          currentPriceLabel?.text = getString(
            R.string.in_curr_lc,
            formatPrice(value, coreService.countryConfig.currency)
          )
          maxPrice?.text = getString(
            R.string.ride_max_inDrive_price,
            formatPrice(maxValue, coreService.countryConfig.currency)
          )

          // The maximum-price label is also the too-high warning: typing hides it, and a rejected
          // value shows it again.
          manualInput?.addTextChangedListener(HideOnTypeWatcher(maxPrice))

          proposeManualPrice?.setOnClickListener {
            // Any path that neither sends nor flags the value ends in the invalid-value message
            manualInput?.text?.let { editable ->
              try {
                val manualValue = editable.toString().toDouble()
                // The bound is strict, so a value equal to the maximum is refused: with a maximum
                // of 50, 49.9 is sent and 50 shows the label.
                if (manualValue < maxValue) {
                  sendProposal(manualValue, value)
                  manualPriceSheet?.dismiss()
                } else {
                  maxPrice?.let { show(it) }
                }
              } catch (e: Exception) {
                e.printStackTrace()
                showMessage(R.string.invalid_value)
                manualInput?.setText(formatPrice(value, coreService.countryConfig.currency))
              }
            } ?: showMessage(R.string.invalid_value)
          }
        }
        manualPriceSheet?.show()
      }
    }
  }

  /**
   * Hides the given label whenever the watched text changes; a null label makes it do nothing.
   */
  class HideOnTypeWatcher(private val view: TextView?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      view?.apply { hide(this) }
    }

    override fun afterTextChanged(s: Editable?) {}
  }

  /**
   * Non-cancelable so the driver cannot return to the request while a proposal is being sent.
   */
  private fun showLoadingDialog() {
    Log.d(TAG, "showInDriveLoadingDialog:")
    context?.let { context ->
      context.runIfActive { ctx ->
        if (loadingDialog?.isShowing == true) return@runIfActive
        val dialogBuilder = DialogBuilder2(ctx, layoutInflater)
        dialogBuilder.inflateLayout(R.layout.indrive_request_preview_loading)
        loadingDialog = dialogBuilder.create()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
      }
    }
  }

  /**
   * Replaces the request screen with a wait dialog that shows the proposed price and a progress
   * bar for the reply timeout. Its fields are copied from the main views, so the presenter's show
   * calls must have run first.
   */
  override fun showInDriveWaitDialog(estimatedValue: Double, otherValue: Double, timeoutMillis: Long) {
    Log.d(TAG, "showInDriveWaitDialog:")
    context?.let { context ->
      context.runIfActive { ctx ->
        if (waitDialog?.isShowing == true) return@runIfActive
        val dialogBuilder = DialogBuilder2(ctx, layoutInflater).setup()
        dialogBuilder.inflateLayout(R.layout.indrive_out_proposal)
          .apply {
            val rideProgressIndicator = findViewById<LinearProgressIndicator>(R.id.progressIndicator)
            requireBinding().apply {
              // The other value is shown struck through only when the proposal is higher than it.
              if(estimatedValue > otherValue) {
                findViewById<TextView>(R.id.inDriveOldValue).apply {
                  text = formatPrice(
                    otherValue,
                    coreService.countryConfig.currency
                  )
                  paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                  show(this)
                }
              }

              findViewById<TextView>(R.id.inDriveValue).apply {
                text = formatPrice(estimatedValue, coreService.countryConfig.currency)
                show(this)
              }

              // Each block copies a row only when the matching main view is visible, so data
              // hidden on the main screen stays hidden in the dialog.
              if (rideService.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.serviceDescription).apply {
                  text = rideService.text
                  show(this)
                }
              }

              if (clientName.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.clientName).apply {
                  text = clientName.text
                  show(this)
                }
              }

              if (clientRideRequested.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.otherRequestedRides).apply {
                  text = clientRideRequested.text
                  show(this)
                }
              }

              if (clientRating.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.clientRating).apply {
                  text = clientRating.text
                  show(this)
                }
              }

              if (endPointDistanceContainer.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.endPointDistance).apply {
                  text = endPointDistance.text
                }
                findViewById<ConstraintLayout>(R.id.endPointDistanceContainer)?.let { show(it) }
              }

              if (endPointAddress.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.endPointAddress).apply {
                  text = endPointAddress.text
                  show(this)
                }
              }

              if (timeArrivalContainerInfo.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.timeArrivalValue).apply {
                  text = rideArrivalTimeValue.text
                }
                findViewById<View>(R.id.dividerStart)?.let { show(it) }
                findViewById<ConstraintLayout>(R.id.timeArrivalContainer)?.let { show(it) }
              }

              if (stopPointContainer.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.infoStops).apply {
                  text = stops.text
                }
              }

              if (startPointDistanceContainer.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.startPointDistance).apply {
                  text = startPointDistance.text
                }
                findViewById<ConstraintLayout>(R.id.startPointDistanceContainer)?.let { show(it) }
              }

              if (timeOriginContainerInfo.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.timeOriginValue).apply {
                  text = rideOriginTimeValue.text
                }
                findViewById<ConstraintLayout>(R.id.timeOriginContainer)?.let { show(it) }
                findViewById<View>(R.id.dividerStart2)?.let { show(it) }
              }

              if (startPointAddress.visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.startPointAddress).apply {
                  text = startPointAddress.text
                }
              }
            }

            findViewById<Button>(R.id.cancelWait).setOnClickListener(::onCancelWait)
            // The proposal timer starts with the dialog; its expiry rejects the ride as expired,
            // and stopInDriveCounter cancels it.
            inDriveTimer =
              InDriveCountdownTimer(timeoutMillis, rideProgressIndicator).start()
          }
        // The loading and manual price overlays are closed before the wait dialog opens.
        loadingDialog?.dismiss()
        manualPriceSheet?.dismiss()

        waitDialog = dialogBuilder.create()
        waitDialog?.setCancelable(false)
        waitDialog?.show()

        // Runs after the copying above, since the copy reads these views' visibility.
        hideRideViews()
      }
    }
  }

  /**
   * Cancelling the wait rejects the ride with no reason and not as expired.
   */
  private fun onCancelWait(view: View) {
    rejectRide(reason = null, expired = false)
  }

  /**
   * Ticks once a second and sets the bar to the share of time left; for example, with 30000 ms
   * total and 12000 ms left the bar shows 40.
   */
  inner class InDriveCountdownTimer(
    private val auctionTime: Long,
    private val progressIndicator: LinearProgressIndicator
  ) :
    CountDownTimer(auctionTime, 1000L) {

    override fun onFinish() {
      Log.d(TAG, "onFinish:")
      rejectRide(reason = null, expired = true)
    }

    override fun onTick(millisUntilFinished: Long) {
      val progress = ((millisUntilFinished.toFloat() / auctionTime) * 100).toInt()
      progressIndicator.progress = progress
    }
  }

  /**
   * Shows why accepting failed. The two credit errors get their own message and every other result
   * the generic accept alert. The host is told through reportAcceptError either by the OK button
   * or by the timeout below.
   */
  override fun showSaveResult(errorCode: ParseRide.SaveResult) {
    Log.d(TAG, "showAcceptErrorMessage:")
    runWhenAttached {
      loadingDialog?.dismiss()
      requireBinding().btnSwipeAcceptRide.showFailResult()

      val message = when (errorCode) {
        ParseRide.SaveResult.ERROR_DRIVER_NO_CREDITS -> R.string.ride_error_no_credit
        ParseRide.SaveResult.ERROR_DRIVER_NOT_ENOUGH_CREDITS -> R.string.ride_error_not_enough_credits
        else -> R.string.accept_ride_alert_message
      }

      context?.let { ctx ->
        errorDialog = AlertDialog.Builder(ctx)
          .setCancelable(false)
          .setTitle(R.string.accept_ride_alert_title)
          .setMessage(message)
          .setPositiveButton(R.string.ok) { _, _ ->
            listener?.reportAcceptError(errorCode)
          }
          .create().also { dialog -> dialog.show() }
      }

      // After 3000 ms a dialog still open is closed and reported. Pressing OK dismisses the dialog
      // first, so the host hears about the error once.
      Handler(Looper.getMainLooper()).postDelayed({
        errorDialog?.apply {
          if (isShowing) {
            dismiss()
            listener?.reportAcceptError(errorCode)
          }
        }
      }, 3000)
    }
  }

  override fun showSurcharge(dynamicValue: Double) {
    requireBinding().apply {
      show(dynamicPriceContainer)
      // The value is formatted with one decimal in the default locale, so 1.5 shows as 1.5 or 1,5
      // depending on the device.
      textDynamicPrice.text = getString(R.string.surcharge_message, String.format("%.1f", dynamicValue))
      showNotice(
        text = getString(R.string.surcharge_activated_message_overlay),
        R.drawable.ic_dynamic_price
      )
    }
  }

  /**
   * Shows the proposal-accepted dialog and hands the ride to the host 5000 ms later. When
   * showOptions is set, the driver can also turn the proposal search on or off.
   */
  override fun showInDriveAccepted(
    rideId: String?,
    serviceType: Service.ServiceType,
    showOptions: Boolean
  ) {
    Log.d(TAG, "proposalAccept: showForm:$showOptions")
    context?.let { context ->
      context.runIfActive { ctx ->
        if (acceptDialog?.isShowing == true) return@runIfActive
        DialogBuilder2(ctx, layoutInflater).apply {
          inflateLayout(R.layout.indrive_option_dialog)
            .also { view ->
              if (showOptions) {
                val label = view.findViewById<AppCompatTextView>(R.id.label)
                val linearLayoutCompat = view.findViewById<LinearLayoutCompat>(R.id.indriveOptions)
                val acceptInDriveSearch = view.findViewById<AppCompatButton>(R.id.accept)
                val dismiss = view.findViewById<AppCompatButton>(R.id.dismiss)
                val dismissOption = view.findViewById<AppCompatTextView>(R.id.dismissOption)
                view.run {
                  show(label)
                  show(linearLayoutCompat)

                  acceptInDriveSearch.setOnClickListener {
                    hide(label)
                    hide(linearLayoutCompat)
                    presenter.setInDriveSearch(true)
                  }

                  dismiss.setOnClickListener {
                    hide(label)
                    hide(linearLayoutCompat)
                    presenter.setInDriveSearch(false)
                  }

                  // This only hides the option row and keeps its space, with no presenter call,
                  // unlike the accept and dismiss buttons, which set the search flag.
                  dismissOption.setOnClickListener {
                    label.makeInvisible()
                    linearLayoutCompat.makeInvisible()
                  }
                }
              }
            }
          acceptDialog = create().also { dialog ->
            dialog.setCancelable(false)
            dialog.show()
            hideRideViews()
            // The handoff is not cancelled by closing the dialog; it fires after 5000 ms
            // regardless.
            Handler(Looper.getMainLooper()).postDelayed({
              notifyRideAccepted(
                rideId,
                serviceType
              )
            }, 5000)
          }
        }
      }
    }
  }

  override fun stopInDriveCounter() {
    Log.d(TAG, "stopInDriveCounter:")
    inDriveTimer?.cancel()
  }

  /**
   * Does nothing unless a wait dialog has been created; then it swaps the close button for a
   * thank-you message.
   */
  override fun showWaitThanks() {
    waitDialog?.apply {
      hide(findViewById(R.id.closeWaitButton))
      show(findViewById(R.id.waitThanksMessageOverlay))
    }
  }

  override fun closeRequest() {
    listener?.onRideCancelled()
  }

  override fun hideSearching() {
    getString(R.string.close_proposal_message)
      .also { text ->
        showNotice(
          text,
          R.drawable.ic_baseline_warning_amber_24
        )
      }
  }

  override fun showRidePreference() {
    Log.d(TAG, "showRidePreference:")
    requireBinding().ridePreferenceContainer.fadeIn {
      show(requireBinding().isPreferenceRide)
    }
  }

  /**
   * Reports a generic ERROR result to the host after showing the no-coverage message.
   */
  override fun showNoCoverageError() {
    showMessage(R.string.accept_error_message_no_coverage)
    listener?.reportAcceptError(ParseRide.SaveResult.ERROR)
  }

  /**
   * Ticks every 100 ms and saves the remaining time in AppNotificationManager so a recreated
   * screen can resume it. On expiry the presenter is told the ride went unanswered and the ride is
   * rejected as expired.
   */
  private inner class AlertCountdownTimer(private val totalTime: Int, millis: Long) :
    CountDownTimer(
      millis, 100
    ) {
    override fun onFinish() {
      Log.d(TAG, "onFinish: ")
      presenter.handleNotAcceptedRides(false)
      rejectRide(reason = null, expired = true)
    }

    override fun onTick(millisUntilFinished: Long) {
      AppNotificationManager.remainingTimeMillis = millisUntilFinished
      requireBinding().apply {
        // totalTime is the full accept time, so a resumed timer starts partly drained; for
        // example, 7500 ms left of 15000 gives 50.
        val progress = 100 * (millisUntilFinished.toFloat() / totalTime)
        timerProgressBar.progress = progress.toInt()
      }
    }
  }

  /**
   * Callbacks the host activity must provide: alarm playback, the map route and padding, accept
   * errors and the final choice of ride or cancellation.
   */
  interface RideRequestListener {
    fun setAlarmPlayer(alarmNewRide: MediaPlayer?)

    fun reportAcceptError(saveResult: ParseRide.SaveResult)

    fun stopAlarm()
    fun showRideRoute(origin: Address, destination: Address?, waypoints: List<Waypoint>? = null)
    fun setMapPadding(complete: Boolean = false)
    fun onRideSelected(rideId: String?, serviceType: Service.ServiceType)
    fun onRideCancelled()
  }

  companion object {
    const val TAG = "RideRequestFragment"

    @JvmStatic
    fun newInstance() = RideRequestFragment()
  }
}
