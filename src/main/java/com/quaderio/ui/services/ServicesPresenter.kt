/*
 * Builds the list of services offered in the driver's city, marks those the driver already
 * provides as enabled, and hands it to the view sorted. It also records the user's toggles and
 * writes them back to the driver record. Each public method does its repository work inside launch
 * and posts view updates through runOnMainDispatcher. loadServices never fills the toggle set, so
 * saveServices only has data after updateEnabledServices has been called.
 */
package com.quaderio.ui.services

import android.util.Log
import com.quaderio.R
import com.quaderio.core.DriverRepository
import com.quaderio.data.Service
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONArray

class ServicesPresenter(
        private val view: ServicesView
) : BasePresenter() {

    /**
     * Holds only entries the user has switched on through updateEnabledServices; inside
     * loadServices the lambda parameter at the nested loop shadows this name.
     */
    private var enabledServices = mutableSetOf<AvailableService>()

    companion object {
        private const val TAG = "ServicesPresenter"
    }

    /**
     * Equality covers all three properties, so two entries with the same id but different
     * isEnabled are distinct set members.
     */
    data class AvailableService(
            var id: String,
            var isEnabled: Boolean = false,
            val name: String?
    ){
        override fun toString(): String {
            return "AvailableServices(id=$id, enable=$isEnabled, name=$name)"
        }
    }

    fun loadServices() {
        Log.d(TAG, "getServices:")

        launch {
            try {
                //get services
                var allProvidedService = mutableSetOf<AvailableService>()
                val serviceByCityId = arrayListOf<String>()
                val providedServiceIds = arrayListOf<String>()

                val cit = DriverRepository.ensureInitialized()

                // providedServices holds the ids the driver already offers, and availableServices
                // holds the ids offered in the city; both JSONArrays are copied into plain string
                // lists.
                for (i in 0 until cit.providedServices.length()) {
                    providedServiceIds.add(cit.providedServices.getString(i))
                }

                for (i in 0 until cit.availableServices.length()) {
                    serviceByCityId.add(cit.availableServices.getString(i))
                }

                Log.d(TAG, " getServices: servicesIdByCity =" + serviceByCityId.toString()
                        + ", availableServices =" + providedServiceIds.toString() + "\"");


                // With no city services the set stays empty, and the view gets the empty state.
                if (serviceByCityId.isNotEmpty()) {
                    //create provided services
                    val allServices = Service.getManyById(serviceByCityId)

                    // Both branches build one entry per city service, all starting disabled; only
                    // the else branch switches some on.
                    if (providedServiceIds.isEmpty()) {
                        //create all services
                        allProvidedService = allServices.mapTo(mutableSetOf()) { AvailableService(it.objectId, false, it.name) }
                    } else {
                        //add all service by city id
                        allProvidedService = allServices.map { AvailableService(it.objectId, false, it.name) }.toMutableSet()

                        //change enabled services
                        val allEnabledServices = Service.getManyById(providedServiceIds)

                        // Marks a city entry enabled when a provided service has the same
                        // objectId; provided ids that are missing from the city list are ignored.
                        allEnabledServices.forEach { enabledServices ->
                            allProvidedService.forEach {
                                if (enabledServices.objectId == it.id) {
                                    it.isEnabled = true
                                }
                            }
                        }
                    }
                }

                runOnMainDispatcher {
                    if (allProvidedService.isNotEmpty()) {
                        // compareValues orders false before true, so disabled entries come first:
                        // [A on, B off] becomes [B, A]. The sort is stable, so each group keeps
                        // the set's order.
                        view.showServices(allProvidedService.sortedWith(kotlin.Comparator { o1, o2 -> compareValues(o1.isEnabled, o2.isEnabled) }))
                    }else{
                        view.showEmptyState()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "getServices: error = " + e.message)
                runOnMainDispatcher { view.showErrorMessage(R.string.erro_obter_lista_de_servicos) }
            }
        }
    }

    fun saveServices() {
        Log.d(TAG, "saveServices:")
        launch {
            try {
                // Nothing is written when no service is ticked.
                if (enabledServices.isEmpty()) {
                    runOnMainDispatcher { view.showErrorMessage(R.string.error_preencher_tipos_servicos) }
                } else {
                    val dri = DriverRepository.ensureInitialized()

                    // Replaces the driver's whole provided list with the ticked ids, in set
                    // insertion order.
                    dri.providedServices = JSONArray(enabledServices.map{it.id})

                    val result = dri.save()

                    if (result != DriverRepository.ResultCode.SUCCESS) {
                        Log.d(TAG, "saveServices: result = Failure")
                        runOnMainDispatcher { view.showErrorMessage(R.string.error_salvar_servicos) }
                    } else {
                        Log.d(TAG, "saveServices: result = Success")
                        // The success text is also shown through showErrorMessage.
                        runOnMainDispatcher { view.showErrorMessage(R.string.services_saved) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "saveServices: error = " + e.message)
                runOnMainDispatcher { view.showErrorMessage(R.string.error_salvar_servicos) }
            }
        }
    }

    fun updateEnabledServices(services: List<AvailableService>) {
        Log.d(TAG, "setEnableServices: ")

        // Entries are applied in list order, so the last one for an id wins: [X on, X off] leaves
        // X out.
        services.forEach() {
            // Any entry with the same id is dropped first, so unticking a service removes it from
            // this set and ticking it again keeps a single entry per id.
            val id = it.id
            enabledServices.removeAll { s -> s.id == id }
            if (it.isEnabled) {
                enabledServices.add(it)
            }
        }

        Log.d(TAG, "setEnableServices: updated list = $enabledServices")
    }
}
