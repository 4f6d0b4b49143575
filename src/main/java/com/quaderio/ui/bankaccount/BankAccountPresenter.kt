/*
 * Drives a bank account screen for a driver. loadData picks a path from the configured pay-in
 * gateway: "stripe" loads the stored account directly, and any other value first fetches and
 * caches the bank list, then loads the account. The presenter then tells the view which form to
 * show. disableAccount and saveBankAccount write through DriverRepository and navigate back on
 * success. Work runs in coroutines started with launch, and failures turn into error dialogs.
 */
package com.quaderio.ui.bankaccount

import base.BasePresenter
import android.util.Log
import com.quaderio.core.AppConfigManager
import com.quaderio.core.CapabilityManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.PaymentService
import com.quaderio.core.SessionManager
import com.quaderio.data.Bank
import com.quaderio.data.BankAccount
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class BankAccountPresenter(private val view: BankAccountView) : BasePresenter() {
    /**
     * Set only after a successful fetch in loadBanksList, and reused on later calls so the banks
     * are fetched once per presenter.
     */
    private lateinit var bankList: List<Bank>

    /**
     * Chooses one of three view states. The empty form appears when there is no gateway account or
     * no enabled pay-in account. Stripe gets an editable account, and other gateways get a
     * read-only account shown with the cached bank list.
     */
    private suspend fun loadBankAccount() {
        Log.d(TAG, "loadBankAccount:")
        try {
            val loader = DriverRepository.ensureInitialized()
            // A missing gateway becomes "INVALID", which then fails the hasPaymentGateway check
            // and shows the empty bank account form.
            val payInAppPlayer: String = AppConfigManager.getConfig().payinAppPlayer ?: "INVALID"

            if (!loader.hasPaymentGateway(payInAppPlayer)) {
                Log.d(TAG, "loadBankAccount: not has account!")
                runOnMainDispatcher { view.showEmptyBankAccount(payInAppPlayer) }
                return
            }

            val data = loader.getBankAccount()
            // An account is shown only when it exists, pay-in-app is on and the account is
            // enabled; anything else shows the empty bank account form.
            if (data != null && loader.isPayInApp && data.isEnable) {
                if (payInAppPlayer == "stripe") {
                    runOnMainDispatcher { view.showEditAccount(data) }
                } else {
                    runOnMainDispatcher { view.showAccount(loader.getBankAccount(), bankList) }
                }
            } else {
                runOnMainDispatcher { view.showEmptyBankAccount(payInAppPlayer) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnMainDispatcher { view.showLoadError() }
        }
    }

    private suspend fun loadBanksList() {
        Log.d(TAG, "loadBanksList: ")
        // A cached list skips the network call: it is shown again and the account is reloaded.
        if (this::bankList.isInitialized) {
            Log.d(TAG, "loadBanksList isInitialized:")
            view.showBanks(bankList)
            loadBankAccount()
            return
        }
        try {
            val result = PaymentService.getBanks()
            Log.d(TAG, "loadBanksList result: $result")
            bankList = result
            runOnMainDispatcher { view.showBanks(bankList) }
            loadBankAccount()
        } catch (e: Exception) {
            // The list is left unset, so Retry in the load-error dialog fetches it again; the
            // account is not loaded on this path.
            runOnMainDispatcher { view.showLoadError() }
        }
    }

    /**
     * Clears the stored bank name, turns pay-in-app off and marks any stored account disabled,
     * then saves once. The screen navigates back only if the save returns SUCCESS.
     */
    fun disableAccount() {
        launch {
            try {
                SessionManager.getInstance().bankName = null
                val loader = DriverRepository.ensureInitialized()
                loader.isPayInApp = false
                val account = loader.getBankAccount()
                if (account != null) {
                    account.isEnable = false
                    loader.updateBankAccount(account)
                }
                if (loader.save() === DriverRepository.ResultCode.SUCCESS)
                    runOnMainDispatcher { view.navigateBack() }
                else
                    runOnMainDispatcher { view.showError() }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showError() }
            }
        }
    }

    fun loadData() {
        Log.d(TAG, "loadData:")
        launch {
            try {
                // Any gateway other than "stripe", including a missing one, takes the bank list
                // path.
                val payInAppPlayer: String = AppConfigManager.getConfig().payinAppPlayer ?: "INVALID"
                if (payInAppPlayer == "stripe") {
                    loadBankAccount()
                } else {
                    loadBanksList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showLoadError() }
            }
        }
    }

    fun saveBankAccount(bankAccount: BankAccount) {
        Log.d(TAG, "saveBankAccount:")
        launch {
            try {
                // Unlike loading, a missing gateway aborts the save and ends in the error dialog
                // through the catch.
                val appPlayer: String = AppConfigManager.getConfig().payinAppPlayer
                    ?: throw Exception("gateway invalid")
                if (appPlayer != "stripe") {
                    var inf: String = bankAccount.bankName
                    // A name longer than 20 characters keeps its first 19, so a 25-character name
                    // becomes 19 characters plus "..." (22). A 20-character name is kept whole and
                    // becomes 23.
                    if (inf.length > 20) {
                        inf = inf.substring(0, 19)
                    }
                    inf = "$inf..."
                    SessionManager.getInstance().bankName = inf
                }

                val loader = DriverRepository.ensureInitialized()
                // The payload carries the account as a JSON string, the driver's object id and the
                // device's current IP.
                val data = hashMapOf(
                    "bank" to bankAccount.toJson().toString(),
                    "driverId" to loader.objectId,
                    "ip" to CapabilityManager.getInstance().getCurrentIp()
                )
                loader.saveBankAccount(data)
                // Reloads the repository instance after saving, so later loads read the new
                // account.
                loader.loadInstance()
                runOnMainDispatcher { view.navigateBack() }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showError() }
            }
        }
    }

    companion object {
        private const val TAG = "BankAccountPresenter"
    }
}
