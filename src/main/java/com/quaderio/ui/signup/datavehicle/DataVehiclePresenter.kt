/*
 * Runs the vehicle step of driver sign-up. It loads the services offered in the current city, lets
 * the driver toggle services, then checks and stores the vehicle details before moving on.
 * initPresenter must run first: it waits for restoring when that is set, then fills allServices
 * and sets hasGovLicence, which selection and validation both read later. Each selectService call
 * toggles one service, filters the visible list and shows or hides the vehicle fields.
 * registerVehicle checks fields in a fixed order, writes accepted values to DriverRepository, then
 * does a remote check in a coroutine before recording the services and navigating.
 */
package com.quaderio.ui.signup.datavehicle

import android.util.Log
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.data.AppConfig
import com.quaderio.data.City
import com.quaderio.data.Service
import com.quaderio.ui.signup.SignUpPresenter
import com.quaderio.ui.signup.SignUpView
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.InputValidator
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

class DataVehiclePresenter(
    private val view: DataVehicleView,
    private val sessionManager: SessionManager,
    private val appConfig: AppConfig
) : SignUpPresenter(view) {

    /**
     * Filled by requestAllServices; selection and validation look names up here, so nothing can be
     * selected until that load finishes.
     */
    private var allServices: ArrayList<Service> = arrayListOf()
    /**
     * Chosen services in selection order; the first one decides which vehicle type stays listed in
     * updateFilteredServices.
     */
    private var selectedServices: ArrayList<Service> = arrayListOf()

    /**
     * Set by verifyIfGovLicenceIsEnabled; when false the licence field is hidden and a blank
     * licence passes validation.
     */
    private var hasGovLicence = false
    /**
     * True when a selected service is a bike or none; it hides the vehicle and driver-licence
     * fields and is passed on at navigation.
     */
    private var hasBikeOrNone = false

    // ==============================
    // Private Functions
    // ==============================


    private fun addSelectedService(service: Service) {
        selectedServices.add(service)
        // removeSelectedService removes the view row by this list's index, so the view's selected
        // rows must keep this same order.
        view.showSelectedService(service)
    }

    /**
     * index is the position in selectedServices before removal, as found by selectService.
     */
    private fun removeSelectedService(service: Service, index: Int) {
        selectedServices.remove(service)
        view.removeSelectedServiceAt(index)
    }

    private fun requestAllServices() {
        Log.d(TAG, "requestAllServices:")

        launch {
            try {
                // With no city or no "servicos" array the id list is empty, and all active
                // services are loaded instead.
                val ids = collectServiceIdsByCity()
                val services = if(ids.isEmpty()) Service.getAllActives() else Service.getManyById(ids)
                allServices = ArrayList(services)

                if (allServices.isNotEmpty()) {
                    runOnMainDispatcher { view.showServices(allServices) }
                } else {
                    // An empty result shows as an error on the service field rather than as an
                    // empty list.
                    runOnMainDispatcher {view.showFieldError(SignUpView.SignUpError.ERROR_SERVICE, R.string.empty_services) }
                }

            } catch (e: ParseException) {
                e.printStackTrace()
                // A failed Parse query leaves allServices as it was and reports the error on the
                // service field.
                runOnMainDispatcher { view.showFieldError(SignUpView.SignUpError.ERROR_SERVICE, R.string.error_get_service) }
            }
        }
    }

    private fun requestCityConfigurations() {
        Log.d(TAG, "requestCityConfigurations: ")
        // Without a city objectId in DriverRepository no lookup is made; selectKeys limits the
        // fields fetched.
        DriverRepository.getCity()?.objectId?.let { cityId ->
            City.getCityById(
                id = cityId,
                lat = null,
                lng = null,
                selectKeys = listOf("objectId", "nome", "servicos", "configsDriver", "configGeneral", "driverBillingSystem")
            )
        }
    }

    /**
     * Each entry of the city's "servicos" array must be a JSONObject with an "idServico" string,
     * or the cast or lookup throws; two entries give two ids in array order.
     */
    private fun collectServiceIdsByCity(): ArrayList<String> {
        Log.d(TAG, "requestServicesByCity: ")
        val services = ArrayList<String>()

        City.city?.let { nonNullCity ->
            nonNullCity.getJSONArray("servicos")?.let { array ->
                for (i in 0 until array.length()) {
                    val serviceObject = array[i] as JSONObject
                    services.add(serviceObject.getString("idServico"))
                }
            }
        }

        return services
    }


    /**
     * For example, after picking a car service only services with that service's vehicle are
     * listed, followed by the selected ones; with only none services selected the list is emptied
     * and the empty state shown.
     */
    private fun updateFilteredServices() {
        if (selectedServices.isEmpty()) {
            view.showServices(allServices)
            return
        }
        // Taken when at least one selected service is not a none service.
        if (selectedServices.any { !it.isNone }) {
            hasBikeOrNone = selectedServices.any { it.isBike || it.isNone }
            // Mostra só os serviços do mesmo veículo do primeiro selecionado
            val filteredServices = allServices.filter { it.vehicle == selectedServices.first().vehicle }
            view.showServices(filteredServices + selectedServices)
        } else {
            view.showEmptyState()
            view.showServices(listOf())
        }
    }


    /**
     * City documents take priority; the app-wide allDocumentsRequired list is used only when there
     * is no city or its list is empty. "ALVARA" is matched ignoring case.
     */
    private suspend fun verifyIfGovLicenceIsEnabled() {
        Log.d(TAG, "verifyIfGovLicenceIsEnabled: ")

        val city = City.city
        hasGovLicence = if (city != null && city.documents.isNotEmpty()) {
            city.documents.any { it.equals("ALVARA", ignoreCase = true) }
        } else {
            AppConfigManager.getConfig().allDocumentsRequired
                .any { it.equals("ALVARA", ignoreCase = true) }
        }

        // Switches to the main dispatcher because this runs inside the presenter's coroutine.
        if(!hasGovLicence) runOnMainDispatcher { view.hideGovLicenceField() }
    }


    /**
     * year must parse as an Int. A vehicle exactly ten years older than the current year counts as
     * too old; nine years older does not.
     */
    private fun isVehicleTooOld(year: String): Boolean {
        val actualYear = Calendar.getInstance()[Calendar.YEAR]
        val yearVehicle = year.toInt()
        val interval = actualYear - yearVehicle
        return interval >= 10
    }


    // ==============================
    // Public Functions
    // ==============================


    fun selectService(serviceName: String) {
        // Matches by exact name in allServices; an unknown name changes nothing.
        val selectedService = allServices.firstOrNull { it.name == serviceName }

        selectedService?.let {
            val index = selectedServices.indexOf(it)

            // Picking an already selected service toggles it off.
            if (index != -1) {
                removeSelectedService(it, index)
            } else {
                addSelectedService(it)
            }

            updateFilteredServices()
            // Reads the flag updateFilteredServices just set, so that call must come first.
            view.hideCnhFieldForBike(hasBikeOrNone)

            // Se for moto ou não tem transporte, ou se o veículo fica oculto no cadastro, pula a etapa de veículo
            if (hasBikeOrNone || appConfig.hiddenVehicleOnRegister) {
                view.hideVehicleFields()
            } else {
                // The government licence field is shown only when the city requires that document.
                view.showVehicleFields(hasGovLicence)
            }
        }
    }

    fun initPresenter(isClient: Boolean?) {
        Log.d(TAG, "initPresenter isClient = $isClient")
        // Null leaves the finished flag as it was.
        isClient?.let { setSignUpFinished(it) }

        launch {
            // Waits until restoring, if set, completes, so the steps below read state after it.
            restoring?.join()
            // This only starts a city lookup. The result is discarded, so later steps read
            // whatever City.city currently holds.
            requestCityConfigurations()
            // requestAllServices starts its own coroutine, so the licence check below can finish
            // before services arrive.
            requestAllServices()
            verifyIfGovLicenceIsEnabled()
        }
    }

    /**
     * Stops at the first failing field and shows one error: services, then licence, model, year,
     * age, plate, RNV and colour for vehicle services unless hidden, then the remote RNV check and
     * licence number.
     */
    fun registerVehicle(
        licence: String,
        model: String,
        year: String,
        licensePlate: String,
        rnv: String?,
        color: String,
        numberDriverLicense: String
    ) {

        /**
         * ---------------------------
         * Validadores de Input
         * ---------------------------
         */

        //Validadores de Veículo
        if (selectedServices.isEmpty()) {
            view.showFieldError(SignUpView.SignUpError.ERROR_SERVICE, R.string.empty_services_choose)
            return
        }

        for (service in selectedServices) {
            // Rejects a selection whose name is no longer in allServices.
            if (!InputValidator.hasService(allServices, service.name)) {
                view.showFieldError(SignUpView.SignUpError.ERROR_SERVICE, R.string.service_nonexistent)
                return
            }
        }

        // Vehicle fields are checked only when a selected service is neither bike nor none.
        if (selectedServices.any { !(it.isBike || it.isNone) }) {

            // Com a parte de veículo oculta, os dados do veículo não são validados nem salvos
            if (!appConfig.hiddenVehicleOnRegister) {

                if (licence.isBlank() && hasGovLicence) {
                    view.showFieldError(SignUpView.SignUpError.ERROR_GOV_LICENSE, R.string.empty_govLicense)
                    return
                }

                if (model.isBlank()) {
                    view.showFieldError(SignUpView.SignUpError.ERROR_MODEL, R.string.empty_modelVehicle)
                    return
                }

                if (year.isBlank()) {
                    view.showFieldError(SignUpView.SignUpError.ERROR_YEAR, R.string.year_empty)
                    return
                }

                val isActualFleet = isVehicleTooOld(year)
                // A too-old vehicle is rejected only when blockRegisterOldVehicles is set.
                if (isActualFleet && appConfig.blockRegisterOldVehicles) {
                    view.showFieldError(SignUpView.SignUpError.ERROR_YEAR, R.string.ride_old_vehicle)
                    return
                }

                // The plate is trimmed before matching the country's vehiclePlateValidationRegex
                // and before it is stored.
                if (licensePlate.isBlank() || !InputValidator.matchesPlate(
                        licensePlate.trim(),
                        sessionManager.countryConfig.vehiclePlateValidationRegex
                    )
                ) {
                    view.showFieldError(SignUpView.SignUpError.ERROR_LICENSE_PLATE, R.string.errot_format_license_plate)
                    return
                }

                // A null rnv skips this check; a blank one is an error; any other value is stored
                // at once, before the remaining checks.
                rnv?.let {
                    if (it.isBlank()) {
                        view.showFieldError(SignUpView.SignUpError.ERROR_RNV, R.string.error_rnv_empty)
                        return
                    }

                    DriverRepository.renavam = it
                }

                if (color.isBlank()) {
                    view.showFieldError(SignUpView.SignUpError.ERROR_COLOR, R.string.empty_color)
                    return
                }

                // Written only after every local check above has passed.
                DriverRepository.alvaraNumber = licence
                DriverRepository.motorcycleModel = model
                DriverRepository.year = year.toInt()
                DriverRepository.licensePlate = licensePlate.trim()
            }
        }

        // The remote check runs in a coroutine, so registerVehicle returns before the outcome;
        // errors come back on the main dispatcher.
        launch {
            if(selectedServices.any { !it.isBike && !it.isNone }) {
                try {
                    // A null rnv counts as not existing, so no remote query is made.
                    val exists = rnv != null && InputValidator.checkExistsRemotely(mapOf("field" to "renavam", "input" to rnv, "app" to "driver") )
                    if (exists) {
                        runOnMainDispatcher{ view.showFieldError(SignUpView.SignUpError.ERROR_RNV, R.string.use_rnv) }
                        return@launch
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure of the remote check, not only a found duplicate, stops
                    // registration.
                    runOnMainDispatcher{ view.showFieldError(SignUpView.SignUpError.ERROR_RNV, R.string.error_rnv) }
                    return@launch
                }

                // Checked after the remote query and only for vehicle services, even when the
                // vehicle fields are hidden.
                if (numberDriverLicense.isBlank()) {
                    runOnMainDispatcher { view.showFieldError(SignUpView.SignUpError.ERROR_CNH_NUMBER, R.string.empty_cnh_number) }
                    return@launch
                }

                DriverRepository.numberDriverLicense = numberDriverLicense
            }

            AnalyticsLogger.logEvent("registration", mapOf("status" to "data_vehicle_completed"))
            for (service in selectedServices) {
                // Each service id is added under two keys of the driver instance.
                DriverRepository.awaitInstance().add("availableServices", service.objectId)
                DriverRepository.awaitInstance().add("servicos_prestados", service.objectId)
            }

            runOnMainDispatcher {
                view.navigateToStepWithVehicle(isSignUpFinished(), hasBikeOrNone, 2131296341)
            }
        }

    }

    fun setColor(color: String) {
        Log.d(TAG, "setColor: color = $color")
        // A blank colour is ignored and any earlier carColor stays.
        if (color.isNotBlank()) DriverRepository.carColor = color
    }


    companion object {
        const val TAG = "DataVehiclePresenter"
    }
}
