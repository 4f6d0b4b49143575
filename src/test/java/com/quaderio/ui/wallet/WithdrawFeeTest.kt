/*
 * Drives WalletPresenter directly with a view that records, in order, the balance pair, toast
 * message ids and success into seen. With one credit of 100, the balance and fee arrive first.
 * Then a withdrawal too large for the balance plus its fee is refused, and one that just fits goes
 * through.
 */
package com.quaderio.ui.wallet

import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.data.BankAccount
import com.quaderio.data.WalletLog
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawFeeTest {

    /** iugu's withdrawal fee is the app's withdrawTax; a withdrawal the balance can't cover with its fee is refused. */
    @Test
    fun withdrawalCarriesTheGatewaysFeeAndIsRefusedPastTheBalance() {
        Session.signIn(JSONObject().put("otherInfos", JSONObject().put("iugu", JSONObject())).put("paymentMethods", JSONObject().put("payInApp", true))
            .put("bank_accounts", JSONArray().put(JSONObject().put("bank_id", "001").put("number", "4321").put("digit", "0").put("enable", true))))
        Backend.create("Bank", JSONObject().put("number", "001").put("name", "Banco do Brasil"))
        Backend.create("SplitterTransaction", JSONObject().put("driver", Backend.pointer("Taxista", Session.driverId)).put("amount", 100).put("type", "credit"))
        // Config is loaded up front so the presenter has the gateway's fee before init.
        runBlocking { AppConfigManager.loadConfig(); AppConfigManager.loadPayAppConfig() }
        val seen = mutableListOf<Any>()
        val presenter = WalletPresenter(object : WalletView {
            // Stores amountPriced paired with grossValue; the test expects the second to be the
            // fee, 2.5.
            override fun updateBalance(amountPriced: Double, grossValue: Double, withdrawEnabled: Boolean) { seen += amountPriced to grossValue }
            override fun showToast(messageRes: Int) { seen += messageRes }
            override fun showWithdrawSuccess() { seen += "success" }
            override fun showLogError() {}
            override fun showEmptyLogs() {}
            override fun showAccountDetails(bankAccount: BankAccount) {}
            override fun setRechargeUrl(url: String?) {}
            override fun showBankAccountSummary(bankAccount: BankAccount?, bankName: String?) {}
            override fun showError() {}
            override fun showMessage(messageRes: Int) {}
            override fun showWarning(warningRes: Int) {}
            override fun showWalletLogs(logs: ArrayList<WalletLog>, logsEnded: Boolean) {}
            override fun showLogDetails(logDetails: WalletPresenter.LogDetails) {}
        })

        presenter.init()
        // Each wait is followed by removeAt(0), which empties the list again, so the next wait
        // sees only the next event.
        Host.waitUntil("the balance") { seen.isNotEmpty() }
        assertEquals(100.0 to 2.5, seen.removeAt(0))
        // 98 + 2.5 = 100.5, more than the 100 balance, so this is refused with a toast.
        presenter.withdraw(98.0)
        Host.waitUntil("the refusal") { seen.isNotEmpty() }
        assertEquals(R.string.message_withdraw_not_available, seen.removeAt(0))
        // 97.5 + 2.5 = 100 exactly: a withdrawal whose fee brings it to the whole balance is
        // allowed.
        presenter.withdraw(97.5)
        Host.waitUntil("the withdrawal") { seen.isNotEmpty() }
        assertEquals("success", seen.removeAt(0))
    }
}
