/*
 * Immutable screen snapshot whose defaults are empty lists, hidden companies and no selection.
 */
package com.quaderio.ui.signup.datauser

import com.quaderio.services.models.CompanyModels

data class DataUserUiState(
    val cities: List<String> = emptyList(),
    val companies: List<CompanyModels.Company> = emptyList(),
    val shouldShowCompanies: Boolean = false,
    val selectedCompanyId: String? = null
)
