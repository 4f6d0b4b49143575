/*
 * Builds the ride options screen from two sources: the presenter's services, read when the action
 * runs rather than when it is built, and the company list captured at construction. Both are
 * reduced to name strings and passed with the three flags to showRideOptions.
 */
package com.quaderio.ui.taximeter

import com.quaderio.data.Service
import com.quaderio.services.models.CompanyModels

internal class PassServiceListToView(
    private val presenter: TaximeterPresenter,
    private val hasService: Boolean,
    private val showPriceTable: Boolean,
    private val showDeposit: Boolean,
    private val companies: List<CompanyModels.Company>
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            val serviceNames = prepareServiceList(presenter.services)
            val companyNames = companies.map(CompanyModels.Company::name)
            showRideOptions(serviceNames, hasService, showPriceTable, showDeposit, companyNames)
        }
    }

    /**
     * Map service names
     */
    private fun prepareServiceList(serviceList: List<Service>): MutableList<String> {
        // A service with no "nome" value becomes an empty string, so the list keeps one entry per
        // service, in the same order.
        return serviceList.map { s ->
            s.getString("nome") ?: ""
        }.toMutableList()
    }
}
