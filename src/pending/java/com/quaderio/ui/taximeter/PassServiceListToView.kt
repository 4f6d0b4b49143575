package com.quaderio.ui.taximeter

import com.quaderio.data.Service
import com.quaderio.services.models.CompanyModels
import kotlin.jvm.internal.Ref

/**
 * Sends the service names and company names, plus the three flags, to the view in one call.
 */
internal class PassServiceListToView(
    private val presenter: TaximeterPresenter,
    private val hasService: Boolean,
    private val showPriceTable: Boolean,
    private val showDeposit: Boolean,
    private val companies: Ref.ObjectRef<MutableList<CompanyModels.Company>>
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Mapped from the presenter's current list at run time, not at construction.
            val serviceNames = prepareServiceList(presenter.services)
            // Read through the Ref at run time, so a list assigned to it after construction is
            // what gets shown.
            val companyNames = companies.element.map(CompanyModels.Company::getName)
            passServiceList(serviceNames, hasService, showPriceTable, showDeposit, companyNames)
        }
    }

    /**
     * Map service names
     */
    private fun prepareServiceList(serviceList: MutableList<Service>): MutableList<String> {
        // A service without a "nome" value becomes an empty string, so the output keeps one entry
        // per service, in order.
        return serviceList.map { s ->
            s.getString("nome") ?: ""
        }.toMutableList()
    }
}
