/*
 * Presents one ride's details on a RideDetailView, choosing which fields, buttons and route the
 * view shows from the ride's status, its taximeter flag, the app config and the driver's plan. A
 * ride enters through setRideWithFlags or loadRideById. When live updates are on and no fetch has
 * happened yet, the presenter refetches the ride through ParseRide.get or getTaximeter before
 * rendering, and isStarted records that this fetch has happened. Network and config work runs in
 * launched coroutines, and each view call made from them goes through runOnMainDispatcher.
 * checkRideStatus refreshes the driver session and then deletes the route through a cloud
 * function, while recoverRide hands the ride to RideManager under the isBusy guard.
 */
package com.quaderio.ui.ridedetail

import base.BasePresenter
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.data.ParseRide
import com.quaderio.data.get
import com.quaderio.data.getTaximeter
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.toLatLng
import com.parse.ParseCloud
import kotlinx.coroutines.launch

class RideDetailPresenter(private val view: RideDetailView) : BasePresenter() {
    /**
     * Set by setRideWithFlags or by the refetches. openOrderDetails, showRoute and recoverRide
     * check isInitialized first, while showRideDetails assumes it is already set.
     */
    private lateinit var parseRide: ParseRide
    private var hasLiveUpdates = false
    /**
     * Picks getTaximeter over get for refetches. This is separate from the ride's own isTaximeter
     * flag, which decides which fields are hidden.
     */
    private var isTaximeterMode = false
    /**
     * Becomes true once a live-update fetch completes in setRideWithFlags or showRoute, or after
     * loadRideById's lookup whether or not it found a ride. While it is false and live updates are
     * on, both methods refetch instead of using the held ride.
     */
    private var isStarted: Boolean = false
    /**
     * Set only after the ride is known to be initialized, and cleared when recoverRide's coroutine
     * ends, on success or failure.
     */
    private var isBusy: Boolean = false

    /**
     * Renders the status-driven parts straight away and launches a coroutine for the parts that
     * need the app config and the driver plan. The view can therefore receive showRideInfo before
     * the liquid value, cancel button and route arrive.
     */
    private fun showRideDetails() {
        val isExibirPrecoAntes = AppConfigManager.loadConfig().isExibirPrecoAntes

        // The return-to-ride button is shown only for an in-progress ride with live updates; other
        // rides leave it alone.
        if (parseRide.isInProgress && hasLiveUpdates) view.showReturnToRideButton()
        // Delivery notes and the client name appear only for Accepted or WaitingClient rides.
        // Delivery notes also need a service and the delivery flag, and their third argument only
        // says whether order details exist.
        if (parseRide.status is ParseRide.Status.Accepted || parseRide.status is ParseRide.Status.WaitingClient) {
            if (parseRide.service != null) {
                if (parseRide.isDelivery) {
                    view.showDeliveryNotes(
                        parseRide.addressOriginComplement,
                        parseRide.additionalDestinationNote,
                        parseRide.orderDetails != null
                    )
                }
            }

            if (!parseRide.isTaximeter) {
                view.showClientName(parseRide.clientName)
            }
        }

        launch {
            val config = AppConfigManager.loadConfig()
            val isAppPercentPlan = DriverRepository.ensureInitialized().isAppPercentPlan
            val isFixPlan = DriverRepository.ensureInitialized().isFixPlan
            val showLiquidValue = config.showLiquidValue

            // The liquid value shows only for a non-taximeter ride when the config enables it, the
            // driver is on the app-percent or fixed plan, and the value is positive; a value of
            // 0.0 shows nothing.
            if (!parseRide.isTaximeter && showLiquidValue && (isAppPercentPlan || isFixPlan)) {
                if (parseRide.liquidValue > 0.0) {
                    runOnMainDispatcher { view.showLiquidValue(parseRide.liquidValue) }
                }
            }

            if (parseRide.status is ParseRide.Status.Accepted || parseRide.status is ParseRide.Status.WaitingClient) {
                runOnMainDispatcher {
                    val isEsconderCancelarCorrida = config.isEsconderCancelarCorrida
                    if (!isEsconderCancelarCorrida) view.showCancelRideButton()

                    val isExibirDestinoAntes = config.isExibirDestinoAntes

                    // With isExibirDestinoAntes false, only the origin is drawn, with null for the
                    // destination, its text and the waypoints; otherwise the full route with
                    // waypoints is shown.
                    if (!isExibirDestinoAntes && (parseRide.status is ParseRide.Status.Accepted || parseRide.status is ParseRide.Status.WaitingClient)) {
                        view.showRoute(parseRide.addressOriginPoint.toLatLng(), null, parseRide.addressOriginText, null, null)
                    } else {
                        view.showRoute(parseRide.addressOriginPoint.toLatLng(), parseRide.destinationPoint, parseRide.addressOriginText, parseRide.addressDestinationText, parseRide.waypoints)
                    }

                }
            }
        }

        if (parseRide.status is ParseRide.Status.Started) {
            if (SessionManager.getInstance().lastRideWithAddressDeleted != parseRide.id) {
                view.showCorrectAddressButton()
            }
        }

        if (parseRide.status is ParseRide.Status.Started) {
            if (SessionManager.getInstance().lastRideWithAddressDeleted != parseRide.id) {
                view.showCorrectAddressButton()
            }
        }

        // Taximeter rides blank out the client and promotion fields: the promo flag is false,
        // rating, order, custom fields and client fields are null, and cashback and discount are
        // 0.0. The estimated price is passed only for an in-progress non-taximeter ride with
        // isExibirPrecoAntes set, and the waypoint count falls back to 0 when waypoints are null.
        view.showRideInfo(
            parseRide.id,
            parseRide.paymentValue,
            parseRide.status,
            parseRide.createdAt,
            parseRide.serviceName,
            !parseRide.isTaximeter && parseRide.promotionalCode != null,
            parseRide.paymentMethodText,
            parseRide.rideDistance,
            parseRide.rideDuration,
            (if (!parseRide.isTaximeter) parseRide.ratingValue?.toFloat() else null),
            (if (!parseRide.isTaximeter) parseRide.orderDetails else null),
            (if (!parseRide.isTaximeter) parseRide.cashback else 0.0),
            (if (!parseRide.isTaximeter) parseRide.discount else 0.0),
            if (!parseRide.isTaximeter && isExibirPrecoAntes && parseRide.isInProgress) parseRide.rideEstimatedPrice else null,
            parseRide.waypoints?.size ?: 0,
            if (parseRide.isTaximeter) null else parseRide.clientNameChanged,
            if (parseRide.isTaximeter) null else parseRide.clientPhoneChanged,
            if (parseRide.isTaximeter) null else parseRide.clientName,
            if (!parseRide.isTaximeter) parseRide.customFields else null
        )
    }

    // Removes the current ride's route from the search index and remembers the ride whose address was deleted.
    private suspend fun deleteRouteAddress() {
        try {
            // Reads RideManager.currentRide, not parseRide, so the route deleted and the id
            // recorded belong to whichever ride the manager holds.
            val ride = RideManager.currentRide ?: throw Exception("ride is null")
            val origin = ride.addressOriginPoint
            val destination = ride.destinationPoint ?: throw Exception("ride don't have destination")

            // Both points are sent as nested latitude/longitude maps, together with the index name
            // routes.
            val params = mapOf(
                "index" to "routes",
                "origin" to mapOf("latitude" to origin.latitude, "longitude" to origin.longitude),
                "destination" to mapOf("latitude" to destination.latitude, "longitude" to destination.longitude)
            )

            // A null response throws, which lands in the catch and calls showRideDetailsError
            // instead of recording the ride.
            val response = ParseCloud.callFunction<HashMap<String, Any?>>("deleteFromElasticSearch", params) ?: throw Exception("Error trying to delete address")
            val success = response["success"] as? Boolean
            val message = response["message"].toString()

            // A failure whose message is "Route not found" counts as success, so a route that is
            // already gone still records the ride. A missing or non-Boolean success field becomes
            // null and also passes.
            if (success == false &&
                message != "Route not found"
            ) throw Exception("deleteFromElasticSearch fail!")

            // Marks this ride so showRideDetails skips showCorrectAddressButton for it once its
            // status is Started.
            SessionManager.getInstance().lastRideWithAddressDeleted = ride.id
            runOnMainDispatcher { view.hideRouteLoading() }
        } catch (e: Exception) {
            e.printStackTrace()

            runOnMainDispatcher { view.showRideDetailsError() }
        }
    }

    fun checkRideStatus() {
        launch {
            // The route is deleted only after a successful session refresh; any other result code
            // shows the ride details error.
            when (DriverRepository.refreshSessionStatus()) {
                DriverRepository.ResultCode.SUCCESS -> deleteRouteAddress()
                else -> runOnMainDispatcher { view.showRideDetailsError() }
            }
        }
    }

    fun openOrderDetails() {
        // Ignored before any ride is set, and a ride without order details shows nothing.
        if (::parseRide.isInitialized) {
            parseRide.orderDetails?.let {
                view.showOrder(it)
            }
        }
    }

    /**
     * Stores the ride and flags, then either renders at once or, when live updates are on and no
     * fetch has happened yet, refetches by id. A null result shows completion instead of details,
     * and so does any exception.
     */
    fun setRideWithFlags(parseRide: ParseRide, hasLiveUpdates: Boolean, isTaximeterMode: Boolean) {
        this.parseRide = parseRide
        this.hasLiveUpdates = hasLiveUpdates
        this.isTaximeterMode = isTaximeterMode

        if (hasLiveUpdates && !isStarted) {
            launch {
                try {
                    val currentRide = if (this@RideDetailPresenter.isTaximeterMode) ParseRide.getTaximeter(this@RideDetailPresenter.parseRide.id) else ParseRide.get(this@RideDetailPresenter.parseRide.id)
                    if (currentRide == null) runOnMainDispatcher { view.showCompletion() }
                    else {
                        this@RideDetailPresenter.parseRide = currentRide
                        runOnMainDispatcher { showRideDetails() }
                    }

                    // isStarted is set only if this fetch also succeeds; if it throws, the catch
                    // shows completion and a later call refetches again.
                    parseRide.fetch()
                    isStarted = true
                } catch (_: Exception) {
                    runOnMainDispatcher { view.showCompletion() }
                }
            }
        } else {
            showRideDetails()
        }
    }

    /**
     * Looks the ride up by id, then on the main dispatcher passes it to setRideWithFlags and
     * showRoute. A null lookup renders nothing but still sets isStarted.
     */
    fun loadRideById(id: String, hasLiveUpdates: Boolean, isTaximeterMode: Boolean) {
        launch {
            val ride = if (!isTaximeterMode) ParseRide.get(id) else ParseRide.getTaximeter(id)
            ride?.let {
                runOnMainDispatcher {
                    setRideWithFlags(ride, hasLiveUpdates, isTaximeterMode)
                    showRoute()
                }
            }
            isStarted = true
        }
    }

    /**
     * Does nothing until a ride is held. When a live-update fetch is pending, it refetches and
     * applies the same origin-only rule as showRideDetails, and it drops waypoints when a
     * taximeter ride is shown outside taximeter mode. Otherwise it draws the full route from the
     * held ride.
     */
    fun showRoute() {
        if (!::parseRide.isInitialized) return
        if (hasLiveUpdates && !isStarted) {
            launch {
                try {
                    val currentRide = if (isTaximeterMode) ParseRide.getTaximeter(this@RideDetailPresenter.parseRide.id) else ParseRide.get(this@RideDetailPresenter.parseRide.id)
                    if (currentRide == null) runOnMainDispatcher { view.showCompletion() }
                    else {
                        parseRide = currentRide
                        val config = AppConfigManager.loadConfig()
                        val isExibirDestinoAntes = config.isExibirDestinoAntes

                        if (!isExibirDestinoAntes && (parseRide.status is ParseRide.Status.Accepted || parseRide.status is ParseRide.Status.WaitingClient)) {
                            runOnMainDispatcher { view.showRoute(parseRide.addressOriginPoint.toLatLng(), null, parseRide.addressOriginText, null, null) }
                        } else {
                            runOnMainDispatcher { view.showRoute(parseRide.addressOriginPoint.toLatLng(), parseRide.destinationPoint, parseRide.addressOriginText, parseRide.addressDestinationText, if (!isTaximeterMode && parseRide.isTaximeter) null else parseRide.waypoints) }
                        }
                    }
                    isStarted = true
                } catch (e: Exception) {
                    runOnMainDispatcher { view.showCompletion() }
                    e.printStackTrace()
                }
            }
        } else {
            view.showRoute(parseRide.addressOriginPoint.toLatLng(), parseRide.destinationPoint, parseRide.addressOriginText, parseRide.addressDestinationText, parseRide.waypoints)
        }
    }

    fun recoverRide() {
        if (isBusy) return

        launch {
            try {
                // Throwing here, before isBusy is set, still reaches the catch and shows the
                // recover error.
                if (!::parseRide.isInitialized) throw Exception("Ride not Initialized")
                isBusy = true

                val isRecoverySuccessful = RideManager.recoverRide(parseRide)
                if (!isRecoverySuccessful) throw Exception("Fail recovery ride")

                // openRecoveredRide runs only when recoverRide returned true; any failure shows the
                // recover error string.
                runOnMainDispatcher { view.openRecoveredRide() }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showRecoverRideError(R.string.error_to_try_recover_ride) }
            }

            // Reached after both success and the catch, so a failed recovery can be tried again.
            isBusy = false
        }
    }
}
