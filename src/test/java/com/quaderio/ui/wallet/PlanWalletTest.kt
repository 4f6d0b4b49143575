/*
 * Sets up a driver in a city with fixSystem on and a fixed billing system, plus a database Wallet
 * holding 3.0 with three DEBIT rows of -2.5. On the balance screen's third tab, the wallet must
 * warn of a low balance and its button must open DriverPaymentActivity. Leaving the tab and
 * returning must reload the same three rows rather than add to them.
 */
package com.quaderio.ui.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.driverpayment.DriverPaymentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanWalletTest {

    /** A driver paying a fee per ride keeps the wallet in the database: low, it links to the payment page; reopened, its rows show once. */
    @Test
    fun planWalletWarnsLinksToRechargeAndShowsItsRowsOnce() {
        // nanoTime keeps the city name unique across runs against the same back end.
        val city = Backend.create("Cidade", JSONObject().put("nome", "Plan City ${System.nanoTime()}").put("status", true)
            .put("configsDriver", JSONObject().put("fixSystem", true)))
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city))
            .put("sistema_cobranca", Backend.pointer("SistemaCobrancaCondutor", "JAtgHaT10t")))
        val wallet = Backend.create("Wallet", JSONObject().put("ownerId", Session.driverId).put("ownerClass", "Taxista").put("balance", 3.0))
        for (i in 1..3) Backend.create("WalletLogDriver", JSONObject().put("wallet", Backend.pointer("Wallet", wallet)).put("value", -2.5).put("tag", "DEBIT"))
        val balance = Session.openBalance(Session.startApp())
        val pager = balance.findViewById<ViewPager>(R.id.balance_pager)
        Host.waitUntil("the tabs") { pager.adapter != null }
        // Tab index 2 is the wallet page.
        pager.currentItem = 2
        Host.waitUntil("the wallet's rows") { balance.findViewById<RecyclerView>(R.id.wallet_log_recycler_view)?.adapter?.itemCount == 3 }

        assertEquals(balance.getString(R.string.message_low_wallet), balance.findViewById<TextView>(R.id.txtBalanceStatus).text.toString())
        balance.findViewById<View>(R.id.buttonBalanceStatus).performClick()
        Host.launched(DriverPaymentActivity::class.java)
        // Jumping to page 0 puts page 2 two pages away, past ViewPager's default of one kept page
        // on either side, so its view is destroyed; the wait below checks that its loading view is
        // gone.
        pager.setCurrentItem(0, false)
        Host.waitUntil("the wallet's view let go") { balance.findViewById<View>(R.id.wallet_log_loading) == null }
        pager.setCurrentItem(2, false)
        Host.waitUntil("the wallet reloaded") { balance.findViewById<View>(R.id.wallet_log_loading)?.visibility == View.GONE }
        // Three, not six: reopening must replace the rows, not append them again.
        assertEquals(3, balance.findViewById<RecyclerView>(R.id.wallet_log_recycler_view).adapter!!.itemCount)
    }
}
