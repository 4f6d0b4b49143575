/*
 * Backs the sign-up city and company pickers and publishes their state through uiState.
 * Construction loads the unfiltered city list. Each load runs the use case in viewModelScope,
 * keeps the full City objects in cities and exposes only their names. selectCity resolves a name
 * against those objects, so it finds nothing before a load completes. On a match it stores the
 * city in DriverRepository and, when the app config enables it, loads that city's companies into
 * uiState.
 */
package com.quaderio.ui.signup.datauser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.data.AppConfig
import com.quaderio.data.City
import com.quaderio.services.models.CompanyModels
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DataUserViewModel : ViewModel() {
    private val citiesUseCase = GetCitiesByNameUseCase()
    private val config: AppConfig = AppConfigManager.getConfig()


    private val _uiState = MutableStateFlow(DataUserUiState())

    val uiState = _uiState.asStateFlow()

    private val _selectedCompanyId = MutableStateFlow<String?>(null)

    val selectedCompanyId = _selectedCompanyId.asStateFlow()


    /**
     * Full City records from the latest load, kept so selectCity can map a displayed name back to
     * its record and objectId.
     */
    var cities: List<City> = emptyList()


    init {
        loadCities("")
    }

    fun loadCities(name: String) {
        // No reload of the unfiltered list once it is already loaded
        if (name.isEmpty() && _uiState.value.cities.isNotEmpty()) return
        viewModelScope.launch {
            cities = citiesUseCase.execute(name)
            val newValue = cities.map { it.name }
            _uiState.update { it.copy(cities = newValue) }
        }
    }

    private fun loadCompanies(city: String) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(companies = CompanyModels.getCompaniesByCity(city))
            }
        }
    }

    fun selectCity(name: String) {
        // Matching ignores case, so "rio" selects a loaded "Rio"; an unmatched name leaves every
        // state unchanged.
        val selectedCity = cities.firstOrNull { it.name.equals(name, ignoreCase = true) }
        selectedCity?.let {
            DriverRepository.setCity(it)
            _selectedCompanyId.value = it.objectId
            if (config.showCompanyOnRegister)
                loadCompanies(it.objectId)
        }
    }

    fun selectCompany(companyId: String) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(selectedCompanyId = companyId)
            }
        }
    }
}
