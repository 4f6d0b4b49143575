/*
 * Signs in a driver paid in the app through iugu with one enabled bank account, seeds twelve
 * credit transactions of 10, and opens the wallet tab. The statement arrives in pages, so the test
 * scrolls to the end to load the rest. It then withdraws 50 through the dialog and reads the
 * Transfer transaction left on the server.
 */
package com.quaderio.ui.wallet

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /** A pay-in-app driver's balance and statement from the gateway, paged as it scrolls, and a withdrawal. */
    @Test
    fun walletShowsTheStatementAndWithdraws() {
        Session.signIn(JSONObject().put("otherInfos", JSONObject().put("iugu", JSONObject()))
            .put("paymentMethods", JSONObject().put("payInApp", true))
            .put("bank_accounts", JSONArray().put(JSONObject().put("bank_id", "001").put("number", "4321").put("digit", "0")
                .put("branch", "1234").put("branch_digit", "").put("type", "corrente").put("enable", true))))
        // The account's bank_id 001 matches this Bank's number, and this name is what the account
        // summary must show.
        Backend.create("Bank", JSONObject().put("number", "001").put("name", "Banco do Brasil"))
        for (i in 1..12) Backend.create("SplitterTransaction", JSONObject().put("driver", Backend.pointer("Taxista", Session.driverId))
            .put("amount", 10).put("type", "credit").put("referenceType", "Ride"))
        val balance = Session.openBalance(Session.startApp())
        Host.waitUntil("the tabs") { balance.findViewById<ViewPager>(R.id.balance_pager).adapter != null }
        balance.findViewById<ViewPager>(R.id.balance_pager).currentItem = 2
        val logs = balance.findViewById<RecyclerView>(R.id.wallet_log_recycler_view)

        // The first page holds 10 of the 12 rows.
        Host.waitUntil("the statement's first page") { logs.adapter?.itemCount == 10 }
        // The balance is 12 × 10 = 120.00.
        assertEquals("R$ 120.00", balance.findViewById<TextView>(R.id.current_balance_text).text.toString())
        // The summary shows the bank's name followed by an ellipsis.
        assertEquals("Banco do Brasil...", balance.findViewById<TextView>(R.id.bankAccountSqueezedText).text.toString())
        // The offset lies far beyond the content, and NestedScrollView clamps it to the bottom;
        // reaching the bottom is what loads the next page.
        balance.findViewById<NestedScrollView>(R.id.wallet_content).scrollTo(0, 100_000)
        Host.waitUntil("the rest of the statement") { logs.adapter?.itemCount == 12 }
        balance.findViewById<View>(R.id.open_withdraw_dialog_button).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.value_edit_text).setText("50")
        dialog.findViewById<View>(R.id.withdraw_button).performClick()
        Host.waitUntil("the withdrawal") { ShadowToast.getTextOfLatestToast() == balance.getString(R.string.message_withdraw_success) }
        val transfer = Backend.call("GET", "/classes/SplitterTransaction?where=" + JSONObject().put("referenceType", "Transfer")
            .put("driver", Backend.pointer("Taxista", Session.driverId)))
        // The 50 withdrawn plus the 2.5 fee seen in WithdrawFeeTest go out as one negative amount:
        // -52.5.
        assertEquals(-52.5, transfer.getJSONArray("results").getJSONObject(0).getDouble("amount"), 0.0)
    }
}
