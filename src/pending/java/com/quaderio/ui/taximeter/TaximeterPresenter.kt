package com.quaderio.ui.taximeter

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.data.AppConfig
import com.quaderio.data.City
import com.quaderio.data.ParseRide
import com.quaderio.data.Place
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import com.parse.ParseObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaximeterPresenter(
    private val view: TaximeterView,
    val mainScope: CoroutineScope,
    val dataScope: CoroutineScope) {

    val preferences = AppPreferences.getInstance()
    var hasPassenger: Boolean = false
    var selectedPlace: Place? = null

    /**
     * Limpa dados específicos de sessão da corrida.
     * Preserva a geometria da rota (MAPBOX_ROUTE_GEOMETRY).
     */
    private fun clearRideSessionData() {
        // Geometry is left out so the drawn route can still be restored after a restart; every
        // ride-specific key is dropped here. apply() writes asynchronously, so a read straight
        // after may still see old values for a moment.
        preferences.edit().apply {
            remove(AppPreferences.USER_ID)
            remove(AppPreferences.PASSENGER_NAME)
            remove(AppPreferences.PASSENGER_LAST_NAME)
            remove(AppPreferences.PASSENGER_PHONE)
            remove(AppPreferences.IS_USER_BLACKLISTED)
            remove(AppPreferences.PICKUP_LAT)
            remove(AppPreferences.PICKUP_LON)
            remove(AppPreferences.PLACE_LAT)
            remove(AppPreferences.PLACE_LON)
            remove(AppPreferences.DEPART_PLACE_LAT)
            remove(AppPreferences.DEPART_PLACE_LON)
            remove(AppPreferences.DEPART_PLACE)
            remove(AppPreferences.DISTANCE_TO_DESTINATION)
            remove(AppPreferences.DURATION_TO_DESTINATION)
            remove(AppPreferences.DISTANCE_FROM_ORIGIN_TO_DESTINATION)
            remove(AppPreferences.DURATION_FROM_ORIGIN_TO_DESTINATION)
            // MAPBOX_ROUTE_GEOMETRY não é removido aqui.
        }.apply()
    }

    /**
     * Salva a geometria da rota em GeoJSON no SharedPreferences para persistência offline.
     * Ela pode ser recuperada quando o app reinicia.
     * @param isAccepted a geometria só é salva quando true
     */
    fun saveRouteGeometry(geometry: String, isAccepted: Boolean = true) {
        // When not accepted, nothing is written and any previously saved geometry stays in place.
        if (!isAccepted) return
        preferences.edit().putString(AppPreferences.MAPBOX_ROUTE_GEOMETRY, geometry).apply()
    }

    /**
     * Recupera a geometria da rota do SharedPreferences.
     * Útil se o app foi fechado e reaberto.
     */
    fun getSavedRouteGeometry(): String? {
        // Returns null when no geometry has been saved yet.
        return preferences.getString(AppPreferences.MAPBOX_ROUTE_GEOMETRY, null)
    }

    fun searchForRide(forceNewRequest: Boolean) = runBackgroundTask {
        // Launched on dataScope and not awaited, so the destination dialog may appear before or
        // after the ride state below is resolved.
        PlaceSearch()
        // Se forceNewRequest for true, ignora a corrida existente
        if (!forceNewRequest) {
            // When skipped, hasPassenger keeps whatever value it had from before, which decides
            // the branch below.
            SearchForAcceptedRide()
        }

        if (hasPassenger) {
            runBackgroundTask {
                // The 500 ms wait lets the views filled in by SearchForAcceptedRide settle before
                // the full refresh redraws them.
                delay(500)
                runOnMainDispatcher {
                    view.refreshView()
                }

            }
        } else {
            runOnMainDispatcher {
                view.showNoRideState()
            }
        }
        // Runs after the view is updated, so the close callback is only registered once the screen
        // shows the loaded ride.
        attachRideCloseCallback()
    }

    private suspend fun attachRideCloseCallback() {
        // Sempre adiciona o callback, independente do estado de hasPassenger
        if (RideManager.ensureLoaded().rideId != null) {
            // O callback recebe o novo rideId como parâmetro
            RideManager.ensureLoaded().addOnRideClosedCallback { newRideId ->
                runOnMainDispatcher {
                    Log.d("TaximeterPresenter", "onRideClosed: Corrida fechada, resetando estado da UI.")

                    // Resetar estados da UI
                    hasPassenger = false
                    selectedPlace = null

                    // Limpar dados específicos de sessão
                    clearRideSessionData()

                    view.refreshView()
                }
            }
        }
    }

    private fun PlaceSearch() {
        dataScope.launch {
            val task = view.getGetAddressTask()
            // The two string markers and ACTION_GET_RIDEOFFER mean no confirmation is wanted; only
            // a real task prompts for the destination.
            if (task.isNotBlank() && task != "NoPlace" && task != MapBoxPlacesSection.ACTION_GET_RIDEOFFER) {
                view.showConfirmationDialogForDestiny()
            }
        }
    }

    suspend fun SearchForAcceptedRide() {
        try {
            val currentRide = RideManager.ensureLoaded().getCurrentRide()
            val showAddWaypoint = AppConfigManager.getConfig().showAddWaypointOnTaximeter
            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton

            // A finished ride (RIDE_OVER) counts the same as no ride at all.
            if (currentRide != null && currentRide.rideStatus != ParseRide.RIDE_OVER) {
                // Limpar dados anteriores da sessão antes de processar a corrida encontrada
                clearRideSessionData()
                
                view.showPlaceDestination(currentRide.addressDestinationText,
                    DistanceFormatter.formatPrice(currentRide.estimatedPriceOffline, preferences.getCityConfig().currency),
                    currentRide.estimatedDestiny)
                view.showRideControls(simpleRideButton, showAddWaypoint)
                hasPassenger = true
            } else {
                hasPassenger = false
            }
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Sets the chosen place as the ride destination, estimates the price, saves the ride and
     * updates the view.
     */
    class SetAddressInformation(
        private val place: Place,
        private val presenter: TaximeterPresenter
    ) {
        suspend operator fun invoke() {
            Log.d("TaximeterPresenter", "setAddressInformation: description:" + place.description)
            try {
                var coord: LatLng?
                coord = place.location
                val currentRide = RideManager.ensureLoaded().getCurrentRide() // Obter a corrida atual

                // With no ride there is nothing to price, so the place is shown with an empty
                // price string.
                if (currentRide == null) {
                    // Exibir informação do lugar sem preço
                    runOnMainDispatcher {
                        presenter.view.showPlaceDestination(place.primaryText, "", coord)
                    }
                    // Set off the main dispatcher, unlike the priced path, which sets it inside
                    // ShowPlaceDestinationAction.
                    presenter.selectedPlace = place
                    return
                }

                if (currentRide.cityObject == null) {
                    try {
                        val driver = DriverRepository.ensureInitialized()

                        val cityId = driver.cityId
                        val city = if (cityId.isNullOrBlank()) {
                            // With no coordinate, the lookup falls back to latitude and longitude
                            // 0.0.
                            City.getCityIdByLocation(coord?.latitude ?: 0.0, coord?.longitude ?: 0.0)
                        } else {
                            City.getCityById(cityId, coord?.latitude, coord?.longitude)
                        }
                        city?.let { cityId ->
                            val parseCityObject = ParseObject.createWithoutData("Cidade", cityId)
                            currentRide.cityObject = parseCityObject
                        }
                    } catch (e: Exception) {
                        Log.d("TaximeterPresenter", "setAddressInformation Exception: " + e.message)
                        e.printStackTrace()
                    }


                }

                currentRide.estimatedDestiny = coord
                currentRide.addressDestinationText = place.primaryText

                // The cast throws if estimatePrice does not return a HashMap; the outer catch then
                // shows the error refresh.
                val priceDataMap = RideManager.estimatePrice() as HashMap<*, *>

                currentRide.estimatedPriceOffline = priceDataMap["finalPrice"].toString().toDouble()
                currentRide.estimatedDistanceOffline = priceDataMap["distance"].toString().toDouble()
                currentRide.estimatedTimeOffline = priceDataMap["time"].toString().toDouble()

                val saveRide = currentRide.save() // Salva o objeto ParseRide modificado
                // The save result is only logged; the view shows the new price even when the save
                // did not succeed.
                Log.d("TaximeterPresenter", "Result is saved = ${saveRide == ParseRide.SaveResult.SUCCESS}")
                
                runOnMainDispatcher(ShowPlaceDestinationAction(presenter, place, currentRide))
            } catch (e: Exception) {
                Log.d("TaximeterPresenter", "setAddressInformation Exception: " + e.message)
                e.printStackTrace()
                runOnMainDispatcher(ShowAddressErrorAction(presenter))
            }
        }

        class ShowPlaceDestinationAction(
            private val presenter: TaximeterPresenter,
            private val place: Place,
            private val ride: ParseRide
        ) : () -> Unit {
            override fun invoke() {
                presenter.view.showPlaceDestination(place.primaryText,
                    DistanceFormatter.formatPrice(ride.estimatedPriceOffline, presenter.preferences.getCityConfig().currency),
                    ride.estimatedDestiny)
                presenter.selectedPlace = place
            }
        }

        class ShowAddressErrorAction(
            private val presenter: TaximeterPresenter
        ) : () -> Unit {
            override fun invoke() {
                presenter.view.refreshView()
            }
        }
    }


    class RideStatusCheck(
        private val rideId: String,
        private val presenter: TaximeterPresenter
    ) {
        suspend operator fun invoke() {
            try {
                val showAddWaypoint = AppConfigManager.getConfig().showAddWaypointOnTaximeter
                val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                val currentRide = RideManager.ensureLoaded().getCurrentRide()
                // Settings are applied only when the current ride is still the one being checked;
                // otherwise the view just refreshes.
                if (currentRide != null && rideId == currentRide.id) {
                    runOnMainDispatcher(ApplySettingsAction(presenter, simpleRideButton, showAddWaypoint))
                } else {
                    runOnMainDispatcher(RefreshViewAction(presenter))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher(RefreshViewAfterErrorAction(presenter))
            }
        }

        class ApplySettingsAction(
            private val presenter: TaximeterPresenter,
            private val simpleRideButton: Boolean,
            private val showAddWaypoint: Boolean
        ) : () -> Unit {
            override fun invoke() {
                presenter.view.applyRideSettings(simpleRideButton, showAddWaypoint)
            }
        }

        class RefreshViewAction(
            private val presenter: TaximeterPresenter
        ) : () -> Unit {
            override fun invoke() {
                presenter.view.refreshView()
            }
        }

        class RefreshViewAfterErrorAction(
            private val presenter: TaximeterPresenter
        ) : () -> Unit {
            override fun invoke() {
                presenter.view.refreshView()
            }
        }
    }

    class ShowViewAction(
        private val presenter: TaximeterPresenter,
        private val address: List<Address?>
    ) {
        suspend operator fun invoke() {
            val state = AppLifecycle.state
            // Calls made while the screen is paused, stopped or destroyed are dropped, so no
            // dialog opens on a hidden activity.
            if (state === Lifecycle.Event.ON_PAUSE || state === Lifecycle.Event.ON_STOP || state === Lifecycle.Event.ON_DESTROY) {
                return
            }

            try {
                // An empty list or a null first entry gets the "too far" prompt with no details.
                if (address!!.isNotEmpty() && address[0] != null) {
                    val result = address[0]
                    // Under 1000 the value is shown in metres, otherwise divided by 1000 into km,
                    // for example 850 gives "850.00 m" and 2500 gives "2.50 km".
                    val distance = String.format(
                        "%.2f %s",
                        if (result!!.distance < 1000) result.distance else result.distance / 1000,
                        if (result.distance < 1000) "m" else "km"
                    )
                    presenter.view.showPlaceConfirmation(R.string.do_you_want_to_go_to_this_place, distance, result.airportName, result.airport,
                        result.connectingAirport, result.location)
                } else {
                    presenter.view.showPlaceConfirmation(R.string.this_place_is_too_far_do_you_want_to_go_to_this_place, null, null, null, null, null)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    class ShowRideDetailsAction(
        private val useRideId: Boolean,
        private val presenter: TaximeterPresenter,
        private val ride: ParseRide,
        private val simpleRideButton: Boolean,
        private val config: AppConfig
    ) : () -> Unit {
        override fun invoke() {
            // When true the ride screen is opened by id; otherwise the destination and controls
            // are drawn in place.
            if (useRideId) {
                presenter.view.openRide(ride.id, simpleRideButton, config.showAddWaypointOnTaximeter)
            } else {
                presenter.view.showPlaceDestination(ride.addressDestinationText,
                    DistanceFormatter.formatPrice(ride.estimatedPriceOffline, presenter.preferences.getCityConfig().currency),
                    ride.estimatedDestiny)
                presenter.view.showRideControls(simpleRideButton, config.showAddWaypointOnTaximeter)
            }
        }
    }

    class ShowRideErrorAction(
        private val e: Exception,
        private val presenter: TaximeterPresenter,
        private val simpleRideButton: Boolean
    ) : () -> Unit {
        override fun invoke() {
            // Parse error code 100 is the SDK's connection-failed code, shown as offline. Codes
            // are checked before messages.
            if (e is ParseException && e.code == 100) {
                presenter.view.showRideError(R.string.you_are_offline, simpleRideButton)
            } else if (e is ParseException && e.code == 653) {
                presenter.view.showRideError(R.string.driver_has_not_accepted_the_terms_of_use, simpleRideButton)
            } else if (e.message == "Max balance reached for driver") {
                presenter.view.showMaxBalanceReached(simpleRideButton)
            } else if (e.message == "No credits") {
                presenter.view.showRideError(R.string.this_driver_has_no_credits, simpleRideButton)
            } else if (e.message == "No address") {
                presenter.view.showRideError(R.string.no_address, simpleRideButton)
            } else if (e.message == "No client info") {
                presenter.view.showRideError(R.string.no_cliente_info, simpleRideButton)
            } else if (e.message == "Invalid client cpf") {
                presenter.view.showRideError(R.string.invalid_cpf, simpleRideButton)
            } else if (e.message == "Invalid client phone number") {
                presenter.view.showRideError(R.string.invalid_phone_number, simpleRideButton)
            } else {
                presenter.view.showRideError(R.string.generic_on_ride_btn_error, simpleRideButton)
            }
            e.printStackTrace()
        }
    }

}
