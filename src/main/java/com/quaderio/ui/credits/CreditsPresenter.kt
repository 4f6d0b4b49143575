/*
 * Loads a credit balance and a credit-usage log for a credits view, and builds the recharge link.
 * refresh starts two separate coroutines. One reloads the repository instance and pushes its
 * balance. The other fetches the log only while creditsUsageLogList is null, caches it, and
 * otherwise re-shows the cached list at once. Calls to the view from coroutines go through
 * runOnMainDispatcher.
 */
package com.quaderio.ui.credits

import base.BasePresenter
import com.quaderio.core.DriverRepository
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class CreditsPresenter(
    private val view: CreditsView
) : BasePresenter() {

    // Filled by the first successful load and reused on later refreshes.
    private var creditsUsageLogList: List<DriverRepository.CreditLog>? = null

    private fun loadCredits() {
        launch {
            try {
                val driverRepository = DriverRepository.ensureInitialized()
                driverRepository.loadInstance()
                runOnMainDispatcher { view.setBalance(driverRepository.credits) }

            } catch (e: Exception) {
                // A failed balance load is only printed, and the view gets no error call.
                e.printStackTrace()
            }
        }
    }

    private fun loadUsageLog() {
        if (creditsUsageLogList != null) {
            creditsUsageLogList?.let {
                view.showCredits(it)
            }
        } else {
            launch {
                try {
                    val driverRepository = DriverRepository.ensureInitialized()
                    creditsUsageLogList = driverRepository.loadCreditLogs()
                    creditsUsageLogList?.let {
                        runOnMainDispatcher { view.showCredits(it) }
                    }
                } catch (e: Exception) {
                    // The cache stays null after a failure, so the next refresh fetches again.
                    runOnMainDispatcher { view.showLoadError() }
                }
            }
        }
    }

    fun refresh() {
        loadCredits()
        loadUsageLog()
    }

    fun setSiteUrl(siteAddress: String) {
        if (siteAddress.isNotEmpty()) {
            // Prefix a scheme when the address has none.
            val address: String = siteAddress.let {
                if (it.contains("http://") || it.contains("https://")) it
                else "http://$it"
            }
            view.showRechargeButton(address)
        }
        else view.showRechargeButton(null)
    }
}
