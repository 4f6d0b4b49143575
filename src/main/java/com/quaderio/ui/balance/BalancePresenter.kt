/*
 * Decides which parts of the balance screen to show once init is called. It starts two independent
 * coroutines: one works out pay-in-app availability from the app config and the current driver and
 * passes it to view.showPages, the other shows the income report menu when the config flag is set.
 * Both switch to the main dispatcher before touching the view.
 */
package com.quaderio.ui.balance

import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.data.AppConfig
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter

class BalancePresenter(private val view: BalanceView) : BasePresenter() {

    fun init() {
        Log.d(TAG, "init:")
        verifyPayInAppAvailability()
        verifyShowIncomeReport()
    }

    /**
     * The checks run in order and the first match wins. A driver with a complete profile gets
     * false even when the config enables pay in app. Either of the two listed billing system ids
     * gets true whatever the config says. Otherwise the config flag decides, and for the "stripe"
     * player the wallet flag decides instead.
     */
    private suspend fun isPayInAppAvailable(): Boolean {
        val config: AppConfig = AppConfigManager.loadConfig()
        AppConfigManager.loadPayAppConfig()
        if (DriverRepository.ensureInitialized().hasCompleteProfile()) {
            return false
        } else if (DriverRepository.ensureInitialized().billingSystemId == "iLtPHjT9Rt") {
            // these billing systems always allow pay in app
            return true
        } else if (DriverRepository.ensureInitialized().billingSystemId == "JAtgHaT10t") {
            return true
        } else if (config.isPayInAppEnabled) { //pay in app enabled
            if (config.payinAppPlayer == "stripe") { //Stripe
                return config.isWalletEnabled
            }
            return true
        }
        return false
    }

    private fun verifyPayInAppAvailability() {
        Log.d(TAG, "verifyPayInAppAvailability:")
        launch {
            val available = isPayInAppAvailable()
            // The availability result decides whether the wallet page is shown.
            runOnMainDispatcher { view.showPages(available) }
        }
    }

    private fun verifyShowIncomeReport() {
        Log.d(TAG, "verifyShowIncomeReport:")
        launch {
            try {
                val config: AppConfig = AppConfigManager.loadConfig()

                if (config.showIncomeReport) runOnMainDispatcher { view.showIncomeReportMenu() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG = "BalancePresenter"
    }
}
