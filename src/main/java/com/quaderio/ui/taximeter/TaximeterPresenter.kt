/*
 * Drives the taximeter screen. Each public method starts a coroutine with launch that reads app
 * config, session, driver and ride state, then passes UI work to the view through small action
 * objects run with runOnMainDispatcher. The presenter holds some state across calls: services and
 * deliveryServiceNames are filled by changeState and read by isServiceSelected, selectedPlace is
 * set by the address task, and syncing gates startSync. Because services is lateinit, reading it
 * before changeState has built the service list throws. The nested classes are either suspend
 * blocks handed to launch or no-argument actions that touch the view.
 */
package com.quaderio.ui.taximeter

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.AppConfig
import com.quaderio.data.City
import com.quaderio.data.ParseRide
import com.quaderio.data.Place
import com.quaderio.data.Service
import com.quaderio.data.createWaypointHere
import com.quaderio.services.models.CompanyModels
import com.quaderio.utils.DistanceFormatter
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import com.parse.ParseObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONArray
import org.json.JSONObject

class TaximeterPresenter(
    internal val view: TaximeterView,
    internal val locationManager: LocationRepository
) : BasePresenter() {

    companion object {
        private const val TAG = "TaximeterPresenter"
    }

    /**
     * Lazily obtained session singleton; ShowRideDetailsAction reads its countryConfig currency
     * when formatting the offline price.
     */
    internal val preferences by lazy { SessionManager.getInstance() }
    /**
     * Assigned only in the no-ride branch of changeState; until then any read throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var services: List<Service>
    /**
     * Names of services flagged isDelivery or isDeliveryCompanies. changeState appends to this
     * list on each run without clearing it, and isServiceSelected matches against it.
     */
    private val deliveryServiceNames: ArrayList<String> = arrayListOf()
    /**
     * Set by SetAddressInformationTask after a place is shown, whether or not a ride exists.
     */
    internal var selectedPlace: Place? = null

    /**
     * Returns at once; the lookup, price estimate and save run in the launched task.
     */
    private fun saveAddress(place: Place) {
        launch(block = SetAddressInformationTask(place, this@TaximeterPresenter))
    }


    /**
     * Only a current ride in Started or ConfirmPriceLocal status produces a main-thread action
     * here; any other status, or no ride, does nothing unless something throws. simpleRideButton
     * starts false, so if getConfig itself fails, the fallback action receives false.
     */
    private suspend fun loadPaymentInfo() {
        Log.d(TAG, "getPaymentInfo:")

        var simpleRideButton = false
        try {
            simpleRideButton = AppConfigManager.getConfig().simpleRideButton

            // currentRide() is called once for each status check, so each comparison reads the
            // ride as it stands at that moment.
            if (RideManager.currentRide()?.status is ParseRide.Status.Started || RideManager.currentRide()?.status is ParseRide.Status.ConfirmPriceLocal) {
                val c = RideManager.calculateFinancials(locationManager)

                runOnMainDispatcher(ApplyChoiceAction(this@TaximeterPresenter, c))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A ParseException with code 668 gets its own handler; every other failure falls back
            // to ApplyBooleanFlagAction with whatever flag value was read before the failure.
            if (e is ParseException && e.code == 668) {
                runOnMainDispatcher(ViewActionHandler(this@TaximeterPresenter))
            } else {
                runOnMainDispatcher(
                    ApplyBooleanFlagAction(
                        this@TaximeterPresenter,
                        simpleRideButton
                    )
                )
            }
        }
    }

    /**
     * Order inside the coroutine: push the flag to the view, save the driver with an unknown
     * status, then check the QR setting. All three share one try, so a failed driver save also
     * skips checkQrCode.
     */
    fun initialize() {
        Log.d(TAG, "init:")

        launch {

            try {
                val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                var simpleFlow = simpleRideButton

                runOnMainDispatcher(SetFlagAction(this@TaximeterPresenter, simpleFlow))

                val driverEntity = DriverRepository.ensureInitialized()

                // Status is reset to unknown before the save so the driver is saved in a
                // neutral state.
                driverEntity.driverStatus = DriverRepository.DriverStatus.UnknownStatus()
                driverEntity.save()

                checkQrCode()


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only shows the button; nothing here hides it when the setting is off.
     */
    private suspend fun checkQrCode() {
        Log.d(TAG, "checkQrCode: ")
        if (AppConfigManager.getConfig().showQRCODEOfflineRide) {
            runOnMainDispatcher { view.showQrCodeButton() }
        }
    }

    /**
     * Returns true when the driver is not operational. The assignment to driver happens only after
     * loadInstance returns, so if ensureInitialized or loadInstance throws, driver is still null
     * and the method returns false.
     */
    private suspend fun canStartRide(): Boolean {
        var driver: DriverRepository? = null
        try {
            driver = DriverRepository.ensureInitialized().apply { loadInstance() }
            return !driver.isOperational

        } catch (e: Exception) {
            e.printStackTrace()

            if (driver != null) {
                if (!driver.isOperational) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * With no current ride, the destination is cleared only when forceOfflineRideDestiny is set. A
     * Started ride shows its destination. A ConfirmPriceLocal ride shows the alternate view and
     * then loads payment info in the same coroutine. Any other status is ignored.
     */
    fun loadRideInfo() {

        Log.d(TAG, "initRideInfo:")

        launch {
            val currentRide = RideManager.currentRide() ?: run {
                val config = AppConfigManager.getConfig()

                if (config.forceOfflineRideDestiny) {
                    runOnMainDispatcher(ClearDestinationAction(this@TaximeterPresenter))
                }

                return@launch
            }

            val config = AppConfigManager.getConfig()

            val simpleRideButton = config.simpleRideButton

            when (currentRide.status) {
                is ParseRide.Status.Started -> {
                    runOnMainDispatcher(
                        ShowRideDestinationAction(
                            this@TaximeterPresenter,
                            currentRide,
                            simpleRideButton,
                            config
                        )
                    )
                }
                is ParseRide.Status.ConfirmPriceLocal -> {
                    runOnMainDispatcher(
                        ShowRideDestinationAltAction(
                            this@TaximeterPresenter,
                            currentRide,
                            simpleRideButton,
                            config
                        )
                    )

                    loadPaymentInfo()
                }
                else -> {}
            }
        }
    }

    /**
     * The ride is refreshed before it is read. If there is no ride, nothing is shown, and any
     * exception from the refresh shows the no-connection state.
     */
    fun loadNavigation() {
        Log.d(TAG, "loadNavigation:")
        launch {
            try {
                val defaultGpsApp = SessionManager.getInstance().defaultGpsApp

                val geoPoint = RideManager.refresh().currentRide()

                geoPoint?.let {
                    runOnMainDispatcher(
                        ShowEstimatedDestinationAction(
                            this@TaximeterPresenter,
                            it,
                            defaultGpsApp
                        )
                    )
                }
            } catch (e: Exception) {
                runOnMainDispatcher { view.showNoConnection() }
                e.printStackTrace()
            }
        }

    }

    /**
     * Fetches the ride before adding the waypoint. A missing ride is turned into an exception, so
     * both that case and a failed fetch or waypoint creation end in the cancel confirm dialog.
     */
    fun saveWaypointStop() {
        Log.d(TAG, "saveWaypointStop:")

        launch {
            try {
                val currentRide = RideManager.currentRide()?.fetch()
                    ?: throw Exception("current ride is null")

                currentRide.createWaypointHere(locationManager)

                runOnMainDispatcher(
                    ShowWaypointCountAction(
                        this@TaximeterPresenter,
                        currentRide
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showCancelConfirmDialog() }
            }
        }
    }

    /**
     * A null place shows the search error synchronously on the caller's thread, without starting a
     * coroutine.
     */
    fun setAddress(place: Place?) {
        Log.d(TAG, "setAddress:")

        if (place != null) {
            saveAddress(place)
        } else {
            view.showSearchError()
        }
    }

    /**
     * The Number is converted through its string form, so an Int 25 becomes "25" and then 25.0.
     * With no current ride the assignment is skipped, but startSync still runs.
     */
    fun setManualPrice(text: Number) {
        Log.d(TAG, "setManualPrice:")
        val currentRide = RideManager.currentRide()

        currentRide?.paymentValue = text.toString().toDouble()

        startSync()
    }

    fun startQrCodeRide(rideId: String) {
        Log.d(TAG, "startQrCodeRide:")
        launch(block = RideStatusCheck(rideId, this@TaximeterPresenter))
    }

    fun startTaximeter(
        typeService: Int,
        floatServiceTypeService: Int,
        mJsonCategory: JSONObject?,
        realtime: Boolean,
        qrCode: Boolean
    ) {
        Log.d(TAG, "startTaximeter:")

        launch(
            block = StartTaximeterTask(
                typeService,
                realtime,
                mJsonCategory,
                qrCode,
                this@TaximeterPresenter,
                floatServiceTypeService
            )
        )
    }

    /**
     * Exact, case-sensitive comparison against the collected names. An empty list, such as before
     * changeState has run, returns false; with a list of ["Moto"], the input "moto" also returns
     * false.
     */
    fun isServiceSelected(serviceSelected: String): Boolean {
        if (deliveryServiceNames.isNotEmpty()) {
            deliveryServiceNames.forEach {
                if (serviceSelected == it) return true
            }
            return false
        }
        return false
    }

    /**
     * If canStartRide is true, only the result message is shown. Otherwise the ride is refreshed:
     * an existing ride leads to payment info, and no ride leads to building the service list for
     * the view. forceTripInformation only affects the last branch.
     */
    fun changeState(forceTripInformation: Boolean) {
        Log.d(TAG, "changeState:")

        launch {
            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton

            if (canStartRide()) {
                runOnMainDispatcher(
                    ShowResultMessageAction(
                        this@TaximeterPresenter,
                        simpleRideButton
                    )
                )
            } else {
                val currentRide = RideManager.refresh().currentRide()

                if (currentRide != null) {
                    loadPaymentInfo()
                } else {
                    try {
                        val availableServiceIds = arrayListOf<String>()

                        val manyCompaniesServices: List<CompanyModels.Company> = emptyList()

                        // A missing cityServices value becomes an empty array, which makes the
                        // loop below keep every provided service.
                        val serviceList = SessionManager.getInstance().cityServices?.let {
                            JSONArray(it)
                        } ?: JSONArray()

                        val cityId = SessionManager.getInstance().cityId

                        // Without a city id, the view receives an empty company list.
                        val companies = if (cityId != null) {
                            CompanyModels.getCompaniesByCity(cityId)
                        } else manyCompaniesServices

                        val driverResource = DriverRepository.ensureInitialized()
                        val providedServices = driverResource.providedServices

                        // A provided service is kept when a city service entry's idServico equals
                        // it. For example, provided ["a","b"] and city ids ["b","c"] give ["b"].
                        // Two city entries with the same id add that id twice. A missing idServico
                        // key throws and goes to the error message path.
                        for (a in 0 until providedServices.length()) {
                            if (serviceList.length() != 0) {


                                for (j in 0 until serviceList.length()) {

                                    val item = serviceList.getJSONObject(j)

                                    if (item?.getString("idServico") == providedServices.getString(
                                            a
                                        )
                                    ) {
                                        availableServiceIds.add(providedServices.getString(a))
                                    }
                                }
                            } else {
                                availableServiceIds.add(
                                    providedServices.getString(a)
                                )
                            }
                        }

                        services = Service.getManyById(availableServiceIds)

                        for (service in services) {
                            if (service.isDelivery || service.isDeliveryCompanies) {
                                deliveryServiceNames.add(service.name)
                            }
                        }
                        // When forceTripInformation is true, user information is hidden regardless
                        // of taximeterUserInformation.
                        val showUserInfo = when {
                            forceTripInformation -> false

                            else -> {
                                AppConfigManager.getConfig().taximeterUserInformation
                            }
                        }

                        val showCPFOfflineRide =
                            AppConfigManager.getConfig().showCPFOfflineRide

                        runOnMainDispatcher(
                            PassServiceListToView(

                                this@TaximeterPresenter,
                                showUserInfo,
                                forceTripInformation,
                                showCPFOfflineRide,
                                companies
                            )
                        )


                    } catch (e: Exception) {
                        runOnMainDispatcher(
                            ShowParseErrorMessage(
                                e,
                                this@TaximeterPresenter,
                                simpleRideButton
                            )
                        )
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Set to true before the sync coroutine starts and reset only in its catch block. After a
     * successful sync, later calls on this presenter return immediately.
     */
    private var syncing = false

    fun startSync() {

        if (syncing) return

        syncing = true

        launch {

            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton

            try {
                // The connectivity check runs before any sync attempt; its exception takes the
                // same catch path as a sync failure.
                if (!CapabilityManager.getInstance().isNetworkConnected()) {
                    throw Exception("No internet connected")
                }

                RideManager.syncRide()

                // The driver is marked online only after syncRide returns without error and only
                // when isAvailablePostTaximeter is set.
                if (SessionManager.getInstance().isAvailablePostTaximeter) {
                    val driver = DriverRepository.ensureInitialized()

                    driver.driverStatus = DriverRepository.DriverStatus.OnlineStatus()
                    driver.save()
                }

                runOnMainDispatcher(ReloadAction(this@TaximeterPresenter))
            } catch (e: Exception) {
                syncing = false
                runOnMainDispatcher(
                    ShowParseErrorOrDefaultMessage(
                        e,
                        this@TaximeterPresenter,
                        simpleRideButton
                    )
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Suspend block given to launch by saveAddress; it reads and writes the current ride and
     * reports back through the presenter it holds.
     */
    class SetAddressInformationTask(
        private val place: Place,
        private val presenter: TaximeterPresenter
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            Log.d("TaximeterPresenter", "setAddressInformation: description:" + place.description)
            try {
                var coord: LatLng?
                coord = place.location
                val currentRide = RideManager.ensureLoaded().getCurrentRide() // Obter a corrida atual

                // Without a ride, the place is shown with no price and remembered, and no estimate
                // or save happens.
                if (currentRide == null) {
                    // Exibir informação do lugar sem preço
                    runOnMainDispatcher(ShowPlaceWithoutPriceAction(presenter, place, coord))
                    presenter.selectedPlace = place
                    return
                }

                // The city is resolved only when the ride has none. A null or blank driver cityId
                // falls back to a coordinate lookup, using 0.0 for a missing coordinate. The
                // result becomes the object id of a "Cidade" pointer. Failures here are logged and
                // swallowed, so the destination is still set.
                if (currentRide.cityObject == null) {
                    try {
                        val driver = DriverRepository.ensureInitialized()

                        val cityId = driver.cityId
                        val city = if (cityId.isNullOrBlank()) {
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

                val priceDataMap = RideManager.estimatePrice()

                currentRide.estimatedPriceOffline = priceDataMap["finalPrice"].toString().toDouble()
                currentRide.estimatedDistanceOffline = priceDataMap["distance"].toString().toDouble()
                currentRide.estimatedTimeOffline = priceDataMap["time"].toString().toDouble()

                // The save result is only logged; selectedPlace and the view are updated even when
                // it is not SUCCESS.
                val saveRide = currentRide.save() // Salva o objeto ParseRide modificado
                Log.d("TaximeterPresenter", "Result is saved = ${saveRide == ParseRide.SaveResult.SUCCESS}")
                
                presenter.selectedPlace = place
                runOnMainDispatcher(ShowPlaceDestinationAction(presenter, place, currentRide))
            } catch (e: Exception) {
                Log.d("TaximeterPresenter", "setAddressInformation Exception: " + e.message)
                e.printStackTrace()
                runOnMainDispatcher(ShowViewActionC(presenter))
            }
        }
    }


    /**
     * Suspend block for startQrCodeRide; it compares the given id with the loaded current ride's
     * id.
     */
    class RideStatusCheck(
        private val rideId: String,
        private val presenter: TaximeterPresenter
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            try {
                val showAddWaypoint = AppConfigManager.getConfig().showAddWaypointOnTaximeter
                val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                val currentRide = RideManager.ensureLoaded().getCurrentRide()
                // Settings are applied only when the current ride is still the one being checked;
                // otherwise ShowViewAction runs.
                if (currentRide != null && rideId == currentRide.id) {
                    runOnMainDispatcher(ApplySettingsAction(presenter, simpleRideButton, showAddWaypoint))
                } else {
                    runOnMainDispatcher(ShowViewAction(presenter))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher(ShowViewActionB(presenter))
            }
        }

        /**
         * Runs on the main dispatcher and forwards both flags to the view.
         */
        class ApplySettingsAction(
            private val presenter: TaximeterPresenter,
            private val simpleRideButton: Boolean,
            private val showAddWaypoint: Boolean
        ) : () -> Unit {
            override fun invoke() {
                presenter.view.dismissRideInfoAndShowControls(simpleRideButton, showAddWaypoint)
            }
        }
    }

    /**
     * With useRideId true, it opens the confirm dialog for the ride id. Otherwise it shows the
     * destination text and the offline price formatted in the session country's currency, then the
     * ride controls.
     */
    class ShowRideDetailsAction(
        private val useRideId: Boolean,
        private val presenter: TaximeterPresenter,
        private val ride: ParseRide,
        private val simpleRideButton: Boolean,
        private val config: AppConfig
    ) : () -> Unit {
        override fun invoke() {
            if (useRideId) {
                presenter.view.showRideConfirmDialog(ride.id, simpleRideButton, config.showAddWaypointOnTaximeter)
            } else {
                presenter.view.showAddressAndPrice(ride.addressDestinationText,
                    DistanceFormatter.formatPrice(ride.estimatedPriceOffline, presenter.preferences.countryConfig.currency),
                    ride.estimatedDestiny)
                presenter.view.showRideControls(simpleRideButton, config.showAddWaypointOnTaximeter)
            }
        }
    }

    /**
     * Maps an exception to a message resource. The checks run in order: connection failure first,
     * then Parse code 653, then exact message texts, with a generic message last. "Max balance
     * reached for driver" opens a dialog instead of an error text.
     */
    class ShowRideErrorAction(
        private val e: Exception,
        private val presenter: TaximeterPresenter,
        private val simpleRideButton: Boolean
    ) : () -> Unit {
        override fun invoke() {
            if (e is ParseException && e.code == ParseException.CONNECTION_FAILED) {
                presenter.view.showErrorAndHideLoading(R.string.you_are_offline, simpleRideButton)
            } else if (e is ParseException && e.code == 653) {
                presenter.view.showErrorAndHideLoading(R.string.driver_has_not_accepted_the_terms_of_use, simpleRideButton)
            } else if (e.message == "Max balance reached for driver") {
                presenter.view.showRideErrorDialog(simpleRideButton)
            } else if (e.message == "No credits") {
                presenter.view.showErrorAndHideLoading(R.string.this_driver_has_no_credits, simpleRideButton)
            } else if (e.message == "No address") {
                presenter.view.showErrorAndHideLoading(R.string.no_address, simpleRideButton)
            } else if (e.message == "No client info") {
                presenter.view.showErrorAndHideLoading(R.string.no_cliente_info, simpleRideButton)
            } else if (e.message == "Invalid client cpf") {
                presenter.view.showErrorAndHideLoading(R.string.invalid_cpf, simpleRideButton)
            } else if (e.message == "Invalid client phone number") {
                presenter.view.showErrorAndHideLoading(R.string.invalid_phone_number, simpleRideButton)
            } else {
                presenter.view.showErrorAndHideLoading(R.string.generic_on_ride_btn_error, simpleRideButton)
            }
            e.printStackTrace()
        }
    }
}
