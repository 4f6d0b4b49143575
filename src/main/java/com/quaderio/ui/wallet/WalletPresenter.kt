/*
 * Drives a driver's wallet screen by loading a balance, a fee and paged statement entries, then
 * handing them to WalletView. init launches loadWallet, which reads the driver's plan flags. For
 * percentage or fixed plans it reads the Wallet record for the balance and wallet id and pages
 * WalletLog rows from the database. For all other drivers it first checks for a bank account, then
 * takes the balance, gateway and fee from PaymentService and pages the gateway statement.
 * loadWalletLog depends on the flags and walletId that loadWallet sets, so init must run first;
 * remote work runs in launched coroutines and view calls go through runOnMainDispatcher.
 */
package com.quaderio.ui.wallet

import android.util.Log
import base.BasePresenter
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.PaymentService
import com.quaderio.core.SessionManager
import com.quaderio.data.Wallet
import com.quaderio.data.WalletLog
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import java.util.Date
import kotlinx.coroutines.launch

class WalletPresenter(private val view: WalletView) : BasePresenter() {

    companion object {
        private const val TAG = "WalletPresenter"
        private const val DEFAULT_FEE = 3.0
    }

    /**
     * Last loaded balance; loadBalance and the not-found handler set it to 0.0 when there is no
     * wallet.
     */
    private var balance = 0.0
    private var fee = 0.0
    /**
     * Set only by loadBalance when a wallet exists; while null, database log loading is skipped.
     */
    private var walletId: String? = null
    /**
     * Once true, loadWalletLog returns early, so no later load can set it back to false.
     */
    private var logsEnded = false
    /**
     * Accumulates every loaded page, and the whole list is sent to the view on each load.
     */
    private var walletLogList = ArrayList<WalletLog>()
    /**
     * Together with isFixedSystem this chooses the database path when either is true and the
     * gateway path when both are false.
     */
    private var isPercentageSystem = false
    private var isFixedSystem = false
    /**
     * Filled from config in checkBankAccount and then replaced by the gateway in the balance map;
     * withdraw reads it to waive the minimum for "iugu".
     */
    private var gateway: String? = null

    // ── Data types ─────────────────────────────────────────────────────────────

    data class LogDetails(
        val id: String,
        val isTaximeter: Boolean,
        val value: Double,
        val date: Date,
        val info: WalletLog.LogInfo
    )

    /**
     * An empty rechargeUrl results in setRechargeUrl(null) for database plans.
     */
    fun init(rechargeUrl: String = "") {
        Log.d(TAG, "init:")
        launch { loadWallet(rechargeUrl) }
    }

    fun loadWalletLog(skip: Int = 0) {
        Log.d(TAG, "loadWalletLog: skip:$skip")
        // For database plans, a missing wallet id means no wallet was found, so the view shows
        // empty logs and no query runs.
        if (walletId == null && (isPercentageSystem || isFixedSystem)) {
            Log.d(TAG, "loadWalletLog: no wallet")
            view.showEmptyLogs()
            return
        }
        if (logsEnded) {
            Log.d(TAG, "loadWalletLog: log load all!")
            return
        }
        launch {
            try {
                if (isPercentageSystem || isFixedSystem) loadLogFromDataBase(skip)
                else loadLogFromPaymentGateway(skip)
            } catch (e: Exception) {
                Log.d(TAG, "loadWalletLog error : ${e.message}")
                e.printStackTrace()
                runOnMainDispatcher { view.showLogError() }
            }
        }
    }

    fun withdraw(value: Double) {
        // Amounts under 30.0 are rejected locally unless the gateway is "iugu", e.g. 25.0 with
        // "stripe" shows the insufficient toast, while 25.0 with "iugu" goes to the server.
        if (value < 30.0 && gateway != "iugu") {
            view.showToast(R.string.message_withdraw_insufficient)
            return
        }
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                // A null response ends the coroutine without any message to the view.
                val data = PaymentService.requestSplitterWithdraw(value, driver.objectId) ?: return@launch
                runOnMainDispatcher {
                    // Any response other than an "error" of AMOUNT_NOT_AVAILABLE counts as
                    // success.
                    val isUnavailable = data.containsKey("error") && data["error"].toString() == "AMOUNT_NOT_AVAILABLE"
                    if (isUnavailable) view.showToast(R.string.message_withdraw_not_available)
                    else view.showWithdrawSuccess()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showToast(R.string.message_withdraw_error) }
            }
        }
    }

    fun loadDetails(log: WalletLog) {
        Log.d(TAG, "loadDetails:")
        // A log with no objectId cannot be fetched again, so nothing happens.
        val logId = log.objectId ?: return
        launch {
            try {
                // The entry is fetched again by id so that its info field is available.
                val fullLog = WalletLog.get(logId)
                Log.d(TAG, "${fullLog.info}")
                runOnMainDispatcher {
                    // A missing info is replaced by a default LogInfo, so the details view always
                    // gets one.
                    val info = fullLog.info ?: WalletLog.LogInfo()
                    view.showLogDetails(
                        LogDetails(
                            id = fullLog.rideId,
                            isTaximeter = !fullLog.has("ride"),
                            value = fullLog.value,
                            date = fullLog.date,
                            info = info
                        )
                    )
                }
            } catch (e: Exception) {
                runOnMainDispatcher { view.showMessage(R.string.message_error_log_detail) }
            }
        }
    }

    // ── Private helpers ────────────────────────────────────────────────────────

    private suspend fun loadWallet(rechargeUrl: String) {
        Log.d(TAG, "loadWallet:")
        try {
            // Both flags are read before branching, and later code relies on them.
            isPercentageSystem = DriverRepository.ensureInitialized().isAppPercentPlan
            isFixedSystem = DriverRepository.ensureInitialized().isFixPlan

            if (isPercentageSystem || isFixedSystem) {
                val systemConfig = AppConfigManager.getConfig()
                // The recharge link is shown only when the system config also enables one of the
                // plan types.
                if (systemConfig.percetageSystem || systemConfig.fixedSystem) {
                    showRechargeUrl(rechargeUrl)
                }
                // Sets balance and walletId and starts the first log page before the warnings
                // below.
                loadBalance()

                val wallet = Wallet.getOwnedBy(DriverRepository.ensureInitialized().objectId)
                if (wallet != null) {
                    when {
                        // Balance 0.0 shows the empty warning, 3.2 shows the low warning, and 5.0
                        // or more shows none.
                        wallet.balance == 0.0 ->
                            runOnMainDispatcher { view.showWarning(R.string.message_empty_wallet) }
                        wallet.balance < 5.0 ->
                            runOnMainDispatcher { view.showWarning(R.string.message_low_wallet) }
                    }
                }
            } else {
                val loaded = checkBankAccount()
                Log.d(TAG, "loadWallet: hasBank:$loaded")
                // Without a usable bank account, updateBalance is never called for gateway
                // drivers.
                if (!loaded) return
                loadFromPaymentGateway()
            }

            runOnMainDispatcher {
                // The third argument is true only for gateway-plan drivers.
                view.updateBalance(balance, fee, !isPercentageSystem && !isFixedSystem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "loadWallet: error:${e.message}")
            // A missing object is shown as an empty wallet: balance 0.0 with whatever fee was
            // already loaded.
            if (e is ParseException && e.code == ParseException.OBJECT_NOT_FOUND) {
                balance = 0.0
                runOnMainDispatcher {
                    view.updateBalance(balance, fee, !isPercentageSystem && !isFixedSystem)
                    view.showEmptyLogs()
                }
            } else {
                runOnMainDispatcher { view.showError() }
            }
        }
    }

    private suspend fun loadFromPaymentGateway() {
        Log.d(TAG, "loadFromPaymentGateway:")
        val params = DriverRepository.ensureInitialized().objectId
        // A null map leaves balance, fee and gateway unchanged, and loadWallet still calls
        // updateBalance afterwards.
        val balanceMap = PaymentService.getPayInAppBalance(params) ?: return
        this.balance = if (balanceMap.containsKey("currentBalance"))
            // A non-numeric value throws here, and loadWallet's handler then shows the general
            // error.
            balanceMap["currentBalance"].toString().toDouble()
        else 0.0
        if (balanceMap.containsKey("gateway"))
            this.gateway = balanceMap["gateway"].toString()
        // "iugu" takes the configured withdrawTax or 3.0, other gateways take transferFee when
        // present, and anything else gives 0.0.
        this.fee = when {
            balanceMap.containsKey("gateway") && balanceMap["gateway"] == "iugu" -> {
                val systemConfig = AppConfigManager.getConfig()
                systemConfig.withdrawTax ?: DEFAULT_FEE
            }
            balanceMap.containsKey("transferFee") -> balanceMap["transferFee"].toString().toDouble()
            else -> 0.0
        }
        // A parsed "NaN" would otherwise reach the view as the balance.
        if (this.balance.isNaN()) this.balance = 0.0
        // Requests the first page only after balance, gateway and fee are set.
        runOnMainDispatcher { loadWalletLog() }
    }

    private suspend fun loadBalance() {
        val wallet = Wallet.getOwnedBy(DriverRepository.ensureInitialized().objectId)
        if (wallet == null) {
            this.balance = 0.0
        } else {
            this.balance = wallet.balance
            this.walletId = wallet.objectId
            // Log loading starts only when a wallet exists; otherwise walletId stays null.
            runOnMainDispatcher { loadWalletLog() }
        }
    }

    private fun showRechargeUrl(rechargeUrl: String) {
        if (rechargeUrl.isNotEmpty()) {
            var url = rechargeUrl
            if (!url.contains("http://") && !url.contains("https://")) url = "http://$url"
            view.setRechargeUrl(url)
        } else {
            view.setRechargeUrl(null)
        }
    }

    private suspend fun loadLogFromPaymentGateway(skip: Int) {
        Log.d(TAG, "loadLogFromPaymentGateway:")
        val driverId = DriverRepository.ensureInitialized().objectId
        // The stripeId of the last loaded entry is sent as the cursor; on the first page the empty
        // string is sent.
        val sinceId = if (walletLogList.isNotEmpty()) walletLogList.last().stripeId else ""
        val newLogs = PaymentService.getDriverStatement(driverId, skip, sinceId)

        // An empty first page ends paging and shows the empty state instead of a list.
        if (walletLogList.isEmpty() && newLogs.isEmpty()) {
            logsEnded = true
            runOnMainDispatcher { view.showEmptyLogs() }
            return
        }

        // Any empty later page marks the end, and the existing list is shown again with logsEnded
        // true.
        logsEnded = newLogs.isEmpty()
        if (walletLogList.isEmpty()) walletLogList = ArrayList(newLogs)
        else walletLogList.addAll(newLogs)
        Log.d(TAG, "loadLogFromPaymentGateway walletLogList : ${walletLogList.size}")
        runOnMainDispatcher { view.showWalletLogs(walletLogList, logsEnded) }
    }

    private suspend fun loadLogFromDataBase(skip: Int) {
        Log.d(TAG, "loadLogFromDataBase:")
        val id = walletId ?: return
        val results = WalletLog.getByWallet(id, skip)
        Log.d(TAG, "loadWalletLog Results : $results")
        // The empty state is shown only when nothing has been loaded before; an empty later page
        // falls through and ends paging.
        if (walletLogList.isEmpty() && results.isNullOrEmpty()) {
            runOnMainDispatcher { view.showEmptyLogs() }
            return
        }
        // A page with fewer than 10 entries is taken as the last one, e.g. 7 results end paging,
        // while exactly 10 allow another load.
        logsEnded = results.isEmpty() || results.size < 10
        if (walletLogList.isEmpty()) walletLogList = ArrayList(results)
        else walletLogList.addAll(results)
        Log.d(TAG, "loadWalletLog walletLogList : ${walletLogList.size}")
        runOnMainDispatcher { view.showWalletLogs(walletLogList, logsEnded) }
    }

    private suspend fun checkBankAccount(): Boolean {
        val systemConfig = AppConfigManager.getConfig()
        this.gateway = systemConfig.payinAppPlayer

        // When config names no gateway, "INVALID" is passed to the check.
        if (!DriverRepository.hasPaymentGateway(gateway ?: "INVALID")) {
            runOnMainDispatcher { view.showBankAccountSummary(null, null) }
            return false
        }

        val bankAccount = DriverRepository.ensureInitialized().getBankAccount()
        // A missing or disabled account shows an empty summary and stops the balance load.
        if (bankAccount == null || !bankAccount.isEnable) {
            runOnMainDispatcher { view.showBankAccountSummary(null, null) }
            return false
        }

        // Stripe shows full account details and needs no bank name lookup.
        if (gateway == "stripe") {
            runOnMainDispatcher { view.showAccountDetails(bankAccount) }
            return true
        }

        // A cached name in SessionManager avoids fetching the bank list.
        var bankName = SessionManager.getInstance().bankName
        if (!bankName.isNullOrEmpty()) {
            runOnMainDispatcher { view.showBankAccountSummary(bankAccount, bankName) }
            return true
        }

        return try {
            val banks = PaymentService.getBanks()
            val filtered = banks.filter { it.number == bankAccount.bankId }
            // When no bank matches bankId, this index throws and the catch returns false.
            val longName = filtered[0].name
            // Names over 20 characters keep their first 19, e.g. a 25-character name becomes 19
            // characters plus "..."; shorter names also get "...".
            val shortName = if (longName.length > 20) longName.substring(0, 19) else longName
            SessionManager.getInstance().bankName = "$shortName..."
            bankName = SessionManager.getInstance().bankName ?: ""
            runOnMainDispatcher { view.showBankAccountSummary(bankAccount, bankName) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure no summary is shown, and loadWallet returns without updating the balance.
            false
        }
    }
}
