/*
 * Robolectric tests that register a bank account from the wallet and then edit it, checked against
 * a test back end. Each test signs in, seeds Bank records, opens the register form with
 * openRegister, and fills and confirms it with save. Results show up later, so Host.waitUntil
 * polls the views or the driver's Taxista record before anything is asserted.
 */
package com.quaderio.ui.bankaccount

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.balance.BalanceActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BankAccountTest {

    /** From the wallet a pay-in-app driver registers a bank account, then opens it again and edits it. */
    @Test
    fun bankAccountIsRegisteredThenEdited() {
        Session.signIn()
        // The seeded banks fill the bank field, and save waits for that field to be non-empty
        // before typing over it.
        Backend.create("Bank", JSONObject().put("number", "001").put("name", "Banco do Brasil"))
        Backend.create("Bank", JSONObject().put("number", "237").put("name", "Bradesco"))
        val balance = openRegister()
        // The bank text uses the "number - name" form, and the wallet's squeezed text is expected
        // to start with that same string.
        save(balance, "237 - Bradesco", "567890")
        val squeezed = balance.findViewById<TextView>(R.id.bankAccountSqueezedText)
        Host.waitUntil("the saved account in the wallet") { squeezed.isShown && squeezed.text.startsWith("237 - Bradesco") }
        balance.findViewById<View>(R.id.bankAccountSqueezedContainer).performClick()
        // The account typed as 567890 comes back as 56789-0, with its last digit after the dash.
        Host.waitUntil("the saved account to edit") { balance.findViewById<EditText>(R.id.accountInput)?.text.toString() == "56789-0" }
        // A null bank leaves the loaded bank in place, so the edit must keep bank 237; the account
        // 111112 should be stored as number 11111, with its last digit split off.
        save(balance, null, "111112")
        Host.waitUntil("the edited account on the back end") {
            Backend.get("Taxista", Session.driverId).optJSONArray("bank_accounts")?.getJSONObject(0)?.optString("number") == "11111"
        }
        // bank_id is compared with the bank's number, 237, which shows the edit kept the bank.
        assertEquals("237", Backend.get("Taxista", Session.driverId).getJSONArray("bank_accounts").getJSONObject(0).getString("bank_id"))
    }

    /** A Banco do Brasil account whose account digit is zero keeps its own branch digit. */
    @Test
    fun bankOneAccountKeepsItsBranchDigit() {
        Session.signIn()
        Backend.create("Bank", JSONObject().put("number", "001").put("name", "Banco do Brasil"))
        val balance = openRegister()
        // With branch 12345 and account 567890, the test expects branch digit 5 (the branch's last
        // digit) and account digit 0 (the account's last digit).
        save(balance, "001 - Banco do Brasil", "567890", "12345")
        // This waits only for the bank_accounts field to exist, then reads its first entry.
        Host.waitUntil("the account on the back end") { Backend.get("Taxista", Session.driverId).has("bank_accounts") }
        val account = Backend.get("Taxista", Session.driverId).getJSONArray("bank_accounts").getJSONObject(0)
        assertEquals("5", account.getString("branch_digit"))
        assertEquals("0", account.getString("digit"))
    }

    /** Opens the wallet's bank account tab from the menu and taps register. */
    private fun openRegister(): BalanceActivity {
        val balance = Session.openBalance(Session.startApp())
        // Until the pager has an adapter there are no tabs, so setting currentItem earlier would
        // select nothing.
        Host.waitUntil("the tabs") { balance.findViewById<ViewPager>(R.id.balance_pager).adapter != null }
        // Index 2 is the third tab, the one holding open_bank_register.
        balance.findViewById<ViewPager>(R.id.balance_pager).currentItem = 2
        Host.waitUntil("the bank account to register") { balance.findViewById<View>(R.id.open_bank_register)?.isShown == true }
        balance.findViewById<View>(R.id.open_bank_register).performClick()
        return balance
    }

    /** Fills the form ([bank] stays as shown when null), registers and confirms. */
    private fun save(balance: BalanceActivity, bank: String?, account: String, branch: String = "1234") {
        // Waiting for a non-empty bank field also means an edit with a null bank keeps a loaded
        // bank rather than an empty one.
        Host.waitUntil("the banks") { balance.findViewById<EditText>(R.id.txtInputBank)?.text?.isNotEmpty() == true }
        bank?.let { balance.findViewById<EditText>(R.id.txtInputBank).setText(it) }
        balance.findViewById<EditText>(R.id.branchInput).setText(branch)
        balance.findViewById<EditText>(R.id.accountInput).setText(account)
        balance.findViewById<View>(R.id.registerBankAccountBt).performClick()
        // Tapping register opens a confirmation dialog, and the test confirms it with the latest
        // dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
}
