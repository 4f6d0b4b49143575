/*
 * setupRideRequest loads the request from RideManager, proceeds only for a NewRequest, registers
 * this presenter as a real-time and capability observer, and posts a series of screen actions
 * ending with the route. Accept and reject each remove both observers and are guarded by the two
 * processing flags, which are set synchronously and released in finally. An in-drive counter-offer
 * is stored in inDriveProposal, a passenger listener is connected, and the proposal is sent;
 * cancelInDriveProposalFor clears it and can send a refusal. Every screen change goes through an
 * action object passed to runOnMainDispatcher, and work runs in coroutines from launch.
 */
package com.quaderio.ui.riderequest

import base.BasePresenter
import android.location.Geocoder
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.Address
import com.quaderio.data.Driver
import com.quaderio.data.InDriveActions
import com.quaderio.data.InDriveProposal
import com.quaderio.data.ParseRide
import com.quaderio.data.UserType
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.runOnMainDispatcher
import com.quaderio.utils.toLatLng
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

/**
 * The ride request screen's presenter (RideRequestFragment): shows the request on screen, accepts
 * or rejects it through RideManager, and runs the in-drive price proposals, whose passenger
 * answers arrive over the real-time channel (onReceived).
 */
class Presenter(
    internal val view: RideRequestView,
    private val locationManager: LocationRepository,
) : BasePresenter(), RealTimeService.RealTimeObserver, RealTimeService.CapabilityObserver {

    // Accept and reject share a guard, as in the overlay: while either runs, both are ignored.
    private var acceptProcessing = false
    private var rejectProcessing = false
    /**
     * Set from outside and handed to RequestAcceptAction when an accept succeeds.
     */
    private var isInDrive = false
    private var inDriveSearching = false
    /**
     * Non-null from the moment a proposal is built until it is cancelled or fails to send.
     */
    private var inDriveProposal: InDriveProposal? = null

    fun setIsInDrive(inDrive: Boolean) {
        isInDrive = inDrive
    }

    fun setInDriveSearching(searching: Boolean) {
        inDriveSearching = searching
    }

    fun getInDriveProposal(): InDriveProposal? = inDriveProposal

    override suspend fun onConnectionChanged(opened: Boolean) {
        // A reopened connection delivers the passenger answers again.
        if (opened) RealTimeService.addCapabilityObserver(this)
    }

    override suspend fun onMessageReceived(routingKey: String, message: JSONObject) {
        // Every routing key is passed to onReceived unchanged.
        onReceived(routingKey, message)
    }

    /** Shows the swipe button unless the config asks for the plain accept button. */
    fun configureButton() {
        launch {
            try {
                // If the config cannot be read, the error is printed and the default button stays.
                if (!AppConfigManager.getConfig().simpleRideButton) runOnMainDispatcher { view.showSwipeButton() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** After the reject button: asks for a reason when the config wants one, else rejects. */
    fun loadAppConfig() {
        launch {
            try {
                runOnMainDispatcher(CancelReasonAction(AppConfigManager.getConfig(), this@Presenter))
            } catch (e: Exception) {
                e.printStackTrace()
                // When the config read fails, the config-free action is used, so the reject flow
                // still goes on.
                runOnMainDispatcher(CancelWithoutReasonAction(this@Presenter))
            }
        }
    }

    fun setupRideRequest(geocoder: Geocoder) {
        Log.d(TAG, "setupRideRequest: ")
        launch {
            try {
                val rideManager = RideManager.initialize()
                // Example: with no incoming ride and a current ride already in progress, the
                // status is not NewRequest, so only the request screen action is posted.
                val ride = rideManager.incomingRide ?: rideManager.getCurrentRide()
                if (ride == null || ride.status !is ParseRide.Status.NewRequest) {
                    runOnMainDispatcher(ShowRequestScreenAction(this@Presenter))
                    return@launch
                }
                // The observers are registered only for a valid request and before any screen
                // action, so passenger messages that arrive during setup are received.
                RealTimeService.addRealTimeObserver(this@Presenter)
                RealTimeService.addCapabilityObserver(this@Presenter)
                val config = AppConfigManager.getConfig()
                runOnMainDispatcher(ShowAcceptTimeAction(this@Presenter, config))
                runOnMainDispatcher(ShowRideDetailsAction(config, this@Presenter, ride, rideManager))
                // The count includes this ride: two related rides give 3.
                if (ride.isMultipleRide) runOnMainDispatcher(ShowIntegerAction(this@Presenter, ride.relatedRides.size + 1))
                // A request that arrives while another ride runs is a second ride.
                if (rideManager.getCurrentRide()?.isInProgress == true) runOnMainDispatcher(ResetViewAction(this@Presenter))
                // The route comes last; a geocoder or config exception inside it reaches the catch
                // below and shows the request screen.
                showRoute(geocoder, ride, rideManager)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher(ShowRequestScreenAction(this@Presenter))
            }
        }
    }

    /** Names the addresses the request lacks, as the overlay does, and shows the route. */
    private suspend fun showRoute(geocoder: Geocoder, ride: ParseRide, rideManager: RideManager) {
        // The literal text "null" is treated the same as an empty address.
        if (ride.addressOriginText == "null" || ride.addressOriginText.isEmpty()) {
            ride.addressOriginText = geocode(geocoder, ride.addressOriginPoint.toLatLng())
        }
        val destinationPoint = ride.destinationPoint
        if (destinationPoint != null && (ride.addressDestinationText == "null" || ride.addressDestinationText.isEmpty())) {
            ride.addressDestinationText = geocode(geocoder, LatLng(destinationPoint.latitude, destinationPoint.longitude))
        }
        val config = AppConfigManager.getConfig()
        val origin = Address(ride.addressOriginPoint.toLatLng(), ride.addressOriginText)
        // The destination is shown only when isExibirDestinoAntes is on and the text is not blank;
        // its distance is kept only if showEstimatedDistance is on and the estimate is above 0, so
        // an estimate of 0 gives null.
        val destination = destinationPoint?.takeIf { config.isExibirDestinoAntes && ride.addressDestinationText.isNotBlank() }?.let {
            Address(
                LatLng(it.latitude, it.longitude),
                ride.addressDestinationText,
                if (config.showEstimatedDistance && ride.rideDistanceEstimated > 0) ride.rideDistanceEstimated else null
            )
        }
        // The distance to the pickup is stored with the ride and shown unless the config hides it.
        ride.distanceAccepted = rideManager.getDistance() ?: 0.0
        if (!config.hideTimeAndDistanceOrigin) {
            origin.distance = rideManager.getDistance()
            origin.time = rideManager.getDuration()
        }
        // A null waypoint list is passed as an empty list.
        runOnMainDispatcher(
            ShowRouteDetailsAction(
                ride, this, origin, destination, ride.waypoints ?: emptyList(), rideManager,
                config.hideTimeAndDistanceOrigin
            )
        )
    }

    /**
     * Takes the first result and joins thoroughfare and subLocality; missing parts become empty,
     * so a null address gives ", ". Only IOException falls back to the fixed text; any other
     * exception reaches the caller.
     */
    private fun geocode(geocoder: Geocoder, point: LatLng): String = try {
        val address = geocoder.getFromLocation(point.latitude, point.longitude, 1)?.firstOrNull()
        address?.thoroughfare.orEmpty() + ", " + address?.subLocality.orEmpty()
    } catch (e: IOException) {
        e.printStackTrace()
        "Endereço indefinido"
    }

    /** The price per km shown on the card: the estimated price over the whole distance in km. */
    fun calculateTravelTimeFor(price: Double, distance: Double): Double =
        if (distance > 0) price / (distance / 1000) else 0.0

    /** A request is accepted only with a known driver position, which the accept is checked against. */
    fun tryAcceptRide() {
        // Without a cached position the error is shown and no accept is attempted.
        if (locationManager.getCachedLocation() == null) {
            view.showNoCoverageError()
        } else {
            callAcceptRide()
        }
    }

    /**
     * Public, and it skips the location check that tryAcceptRide performs.
     */
    fun callAcceptRide() {
        Log.d(TAG, "callAcceptRide: rejectProcessing:$rejectProcessing")
        // Example: a second tap while an accept or a reject is still running returns here with no
        // effect.
        if (rejectProcessing || acceptProcessing) return
        // Set before launch, so a tap that comes before the coroutine starts is already ignored.
        acceptProcessing = true
        launch {
            // Both sequence counters are reset before the save, even if the save then fails.
            SessionManager.getInstance().apply {
                numberOfRejectedRideInSequence = 0
                numberOfExpiredRideInSequence = 0
            }
            try {
                val rideManager = RideManager.initialize()
                // SUCCESS removes both observers, logs the event and posts the accept action; any
                // other result reloads the driver and posts SaveResultAction with that result.
                val result = rideManager.saveRide()
                if (result == ParseRide.SaveResult.SUCCESS) {
                    RealTimeService.removeCapabilityObserver(this@Presenter)
                    RealTimeService.removeRealTimeObserver(this@Presenter)
                    AnalyticsLogger.logEvent("ride_request", mapOf("status" to "accepted"))
                    runOnMainDispatcher(RequestAcceptAction(isInDrive, this@Presenter, rideManager))
                } else {
                    DriverRepository.ensureInitialized().loadInstance()
                    runOnMainDispatcher(SaveResultAction(this@Presenter, result))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher(SaveErrorAction(this@Presenter))
            } finally {
                // Released on every path, including exceptions, so the buttons work again.
                acceptProcessing = false
            }
        }
    }

    /**
     * Both observers are removed first, even if the reject later fails; errors are only printed.
     */
    fun rejectRide(reason: String?, expired: Boolean) {
        Log.d(TAG, "rejectRide: acceptProcessing:$acceptProcessing")
        if (acceptProcessing || rejectProcessing) return
        rejectProcessing = true
        launch {
            try {
                RealTimeService.removeCapabilityObserver(this@Presenter)
                RealTimeService.removeRealTimeObserver(this@Presenter)
                // Read before rejectRide runs; the panel action is posted only if a request
                // existed at that moment.
                val request = RideManager.incomingRide
                RideManager.rejectRide(reason, expired)
                // The card of a request let go leaves the screen.
                if (request != null) runOnMainDispatcher(ShowRequestPanelAction(this@Presenter))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                rejectProcessing = false
            }
        }
    }

    /** The driver let the request go, by the reject button ([manual]) or by the timer. */
    fun handleNotAcceptedRides(manual: Boolean) {
        // Both the manual and the timed-out cases end by sending a refusal for any pending
        // proposal.
        AnalyticsLogger.logEvent("ride_request", mapOf("status" to if (manual) "rejected" else "expired"))
        // A proposal still waiting for the passenger is withdrawn.
        cancelInDriveProposalFor(true)
    }

    /** The driver's choice in the in-drive dialog to keep searching or not, stored on the ride. */
    fun setInDriveSearch(search: Boolean) {
        // Runs in a coroutine, so this returns before onInDriveSatisfactionSelected finishes.
        launch { onInDriveSatisfactionSelected(search) }
    }

    /** Sends the passenger the driver's counter-offer and waits for the answer (onReceived). */
    fun makeInDriveProposal(newValue: Double, oldValue: Double) {
        Log.d(TAG, "makeInDriveProposal: $oldValue -> $newValue")
        launch {
            try {
                // Without an incoming ride the exception leads to the catch, which posts the error
                // action.
                val ride = RideManager.getInstance().incomingRide ?: throw Exception("no ride request")
                val driver = DriverRepository.ensureInitialized()
                val proposal = InDriveProposal(
                    id = UUID.randomUUID().toString(),
                    rideId = ride.id,
                    driverId = driver.objectId,
                    clientId = ride.client?.objectId.orEmpty(),
                    value = newValue,
                    action = InDriveActions.ACTION_NEW_PROPOSAL,
                    time = RideManager.getDuration() ?: 0.0,
                    distance = RideManager.getDistance() ?: 0.0,
                    from = UserType.DRIVER,
                    driver = Driver(
                        driver.name.orEmpty(), driver.licensePlate.orEmpty(), driver.photoUrl.orEmpty(),
                        driver.motorcycleModel.orEmpty(), driver.averageRating, driver.finishedRides
                    ),
                )
                // Stored before sending, so a passenger answer that arrives right after the send
                // finds it.
                inDriveProposal = proposal
                listenToPassenger(ride.id, driver.objectId)
                RealTimeService.addCapabilityObserver(this@Presenter)
                // A null result, a failed result, or a result holding false all count as not sent.
                if (sendInDriveProposal(proposal)?.isSuccess != true) throw Exception("proposal not sent")
                AnalyticsLogger.logEvent("in_drive_driver_proposal_sent")
                val timeout = AppConfigManager.getConfig().inDriveProposalTime
                // The configured proposal time is passed to the action together with both prices.
                runOnMainDispatcher(LocationUpdateAction(this@Presenter, newValue, oldValue, timeout))
            } catch (e: Exception) {
                e.printStackTrace()
                inDriveProposal = null
                runOnMainDispatcher(ErrorResultAction(this@Presenter))
            }
        }
    }

    /**
     * Drops the proposal on screen; [refuse] tells the passenger the driver withdrew it, which a
     * proposal the passenger accepted does not need.
     */
    fun cancelInDriveProposalFor(refuse: Boolean) {
        // With no pending proposal nothing happens; clearing it first makes a second call a no-op.
        val proposal = inDriveProposal ?: return
        inDriveProposal = null
        // The refusal is a copy with the same id and values and only the action changed; its send
        // result is ignored.
        if (refuse) launch { sendInDriveProposal(proposal.copy(action = InDriveActions.ACTION_DRIVER_REFUSE)) }
    }

    /**
     * The passenger answers a proposal on the request's own key (`<rideId>valedriverDriver`, as chat
     * messages to the driver come on `<chatId>valedriverDriver`), bound to the driver's queue.
     */
    private suspend fun listenToPassenger(rideId: String, driverId: String) {
        // The order is connect, then create the consumer on the driver's queue, then subscribe to
        // the ride's key.
        val queue = "$driverId-valedriver"
        val service = RealTimeService.getService()
        service.connect(hashMapOf(
            RealTimeService.SERVER_URL_KEY to AppConfigManager.getConfig().urlRealTimeAlternative,
            RealTimeService.CONNECTION_NAME to queue
        ))
        service.createConsumer(queue)
        service.subscribe(rideId + "valedriverDriver")
    }

    /**
     * The message holds the type, the proposal JSON and a routing key of the ride id plus
     * "valedriver"; the service's result is returned unchanged.
     */
    private suspend fun sendInDriveProposal(proposal: InDriveProposal): Result<Boolean>? =
        RealTimeService.getService().sendMessage(JSONObject().apply {
            put("type", "IN_DRIVE")
            put("data", proposal.toJson())
            put(RealTimeService.ROUTING_KEY, proposal.rideId + "valedriver")
        })

    companion object {
        private const val TAG = "RideRequestPresenter"
    }
}
