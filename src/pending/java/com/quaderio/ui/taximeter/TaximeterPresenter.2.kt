package com.quaderio.ui.taximeter

import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.core.location.LocationRepository
import com.quaderio.data.ParseRide
import com.quaderio.data.Place
import com.quaderio.data.Service
import com.quaderio.services.models.CompanyModels
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONArray
import org.json.JSONObject

class TaximeterPresenter(
    private val view: TaximeterView,
    private val locationManager: LocationRepository
) : BasePresenter() {

    companion object {
        private const val TAG = "TaximeterPresenter"
    }

    private val preferences by lazy { SessionManager.instance }
    private lateinit var services: List<Service>
    private val deliveryServiceNames: ArrayList<String> = arrayListOf()
    private var selectedPlace: Place? = null

    private fun saveAddress(place: Place) {
        launch(block = SetAddressInformationTask(place, this@TaximeterPresenter))
    }


    private suspend fun loadPaymentInfo() {
        Log.d(TAG, "getPaymentInfo:")

        // Declared outside the try so the catch block can pass whatever value was read before the
        // failure, false if the config read itself threw.
        var simpleRideButton = false
        try {
            simpleRideButton = AppConfigManager.getConfig().simpleRideButton

            // Financials are calculated only for a ride that is started or awaiting local price
            // confirmation; other states leave the view untouched.
            if (RideManager.currentRide()?.status is ParseRide.Status.Started || RideManager.currentRide()?.status is ParseRide.Status.ConfirmPriceLocal) {
                val c = RideManager.calculateFinancials(locationManager)

                runOnMainDispatcher(ApplyChoiceAction(this@TaximeterPresenter, c))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Parse error code 668 takes its own view path; any other failure falls back to the
            // flag-based handler with the config value read so far.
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

    fun initialize() {
        Log.d(TAG, "init:")

        launch {

            try {
                val simpleRideButton = AppConfigManager.getConfig().simpleRideButton
                var simpleFlow = simpleRideButton

                runOnMainDispatcher(SetFlagAction(this@TaximeterPresenter, simpleFlow))

                val driverEntity = DriverRepository.ensureInitialized()

                // Status is reset to unknown before the session check so the check starts from a
                // neutral state.
                driverEntity.setStatus(DriverRepository.DriverStatus.UnknownStatus())
                driverEntity.checkSessionStatus()

                checkQrCode()


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun checkQrCode() {
        Log.d(TAG, "checkQrCode: ")
        if (AppConfigManager.getConfig().showQRCODEOfflineRide) {
            runOnMainDispatcher { view.showOfflineQr() }
        }
    }

    /**
     * Returns true when the driver is not operational, which changeState treats as the case to
     * show a result message instead of loading services.
     */
    private suspend fun canStartRide(): Boolean {
        var driver: DriverRepository? = null
        try {
            driver = DriverRepository.ensureInitialized().apply { loadInstance() }
            return !driver.isOperational

        } catch (e: Exception) {
            e.printStackTrace()

            // If loading fails after the driver was obtained, the operational flag read from that
            // instance still decides; a failure before that yields false.
            if (driver != null) {
                if (!driver.isOperational) {
                    return true
                }
            }
        }

        return false
    }

    fun loadRideInfo() {

        Log.d(TAG, "initRideInfo:")

        launch {
            // With no current ride the destination input is cleared only when config forces an
            // offline ride destination; nothing else is shown.
            val currentRide = RideManager.currentRide() ?: run {
                val config = AppConfigManager.getConfig()

                if (config.forceOfflineRideDestiny) {
                    runOnMainDispatcher { view.clearDestinationInputField() }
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

                    // Payment info is loaded only for the confirm-price state, after the
                    // destination view action is posted.
                    loadPaymentInfo()
                }
            }
        }
    }

    fun loadNavigation() {
        Log.d(TAG, "loadNavigation:")
        launch {
            try {
                val defaultGpsApp = SessionManager.instance.defaultGpsApp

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
                runOnMainDispatcher { view.showNavigationNotFindError() }
                e.printStackTrace()
            }
        }

    }

    fun saveWaypointStop() {
        Log.d(TAG, "saveWaypointStop:")

        launch {
            try {
                // Fetches the ride before adding a waypoint so the count shown afterwards reflects
                // stored data; a missing ride is reported as ride not found.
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
                runOnMainDispatcher { view.showErrorRideNotFound() }
            }
        }
    }

    fun setAddress(place: Place?) {
        Log.d(TAG, "setAddress:")

        // A null place shows an address error instead of launching the save task.
        if (place != null) {
            saveAddress(place)
        } else {
            view.showAddressError()
        }
    }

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

    fun isServiceSelected(serviceSelected: String): Boolean {
        if (deliveryServiceNames.isNotEmpty()) {
            deliveryServiceNames.forEach {
                if (serviceSelected == it) return true
            }
            return false
        }
        return false
    }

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
                // Refreshed before checking so a ride that exists remotely leads to payment info
                // instead of the service list.
                val currentRide = RideManager.refresh().currentRide()

                if (currentRide != null) {
                    loadPaymentInfo()
                } else {
                    try {
                        val availableServiceIds = mutableListOf<String>()

                        // Fallback company list used when no city id is stored in the session.
                        val manyCompaniesServices: List<CompanyModels> = emptyList()

                        val serviceList = SessionManager.instance.cityServices?.let {
                            JSONArray(it)
                        } ?: JSONArray()

                        val cityId = SessionManager.instance.cityId

                        val companies = if (cityId != null) {
                            CompanyModels.getByCityId(cityId)
                        } else manyCompaniesServices

                        val driverResource = DriverRepository.ensureInitialized()
                        val providedServices = driverResource.providedServices

                        // Keeps each provided service id that also appears under "idServico" in
                        // the city service list. An empty city list keeps every provided id
                        // unfiltered. For example, provided ids [a, b] against city entries [b, c]
                        // keep only [b].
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

                        // Assigned here before the view action runs; reading services before
                        // changeState reaches this point throws, since the property is lateinit.
                        services = Service.getManyById(availableServiceIds)

                        for (service in services) {
                            if (service.isDelivery || service.isDeliveryCompanies) {
                                // Names are appended on every changeState call and never cleared,
                                // so repeated calls can add duplicates; isServiceSelected only
                                // checks membership.
                                deliveryServiceNames.add(service.name)
                            }
                        }
                        // Forcing trip information turns off the user-information display
                        // regardless of config.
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
     * Guards startSync against overlapping runs. It is cleared only in the catch block, so after
     * one successful sync further calls return at once until a failure resets it.
     */
    private var syncing = false

    fun startSync() {

        // A second call while a sync is pending or finished is dropped silently, so a manual price
        // set later does not trigger another sync on its own.
        if (syncing) return

        syncing = true

        launch {

            val simpleRideButton = AppConfigManager.getConfig().simpleRideButton

            try {
                // Fails early without network so the error path shows a message and clears the
                // guard instead of attempting the sync.
                if (!CapabilityManager.getInstance().isNetworkConnected) {
                    throw Exception("No internet connected")
                }

                RideManager.syncRide()

                // The driver is put back online only when the session allows availability after a
                // taximeter ride; otherwise the status is left as is.
                if (SessionManager.instance.isAvailablePostTaximeter) {
                    val driver = DriverRepository.ensureInitialized()

                    driver.setStatus(DriverRepository.DriverStatus.OnlineStatus())
                    driver.checkSessionStatus()
                }

                runOnMainDispatcher(ReloadAction(this@TaximeterPresenter))
            } catch (e: Exception) {
                // Reset only on failure so the user can retry after an error; a successful path
                // leaves the guard set.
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

}
