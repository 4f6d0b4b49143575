/*
 * Tests the credits screen with one debit on record. The driver has 50 creditos, and a LogCreditos
 * row ties the driver, a Debitado credit status and a ride together with its amounts. After the
 * screen opens from the main menu, the test checks the balance and the row's label. It then checks
 * that recharging opens DriverPaymentActivity and that clicking the row opens RideDetailFragment
 * for that ride.
 */
package com.quaderio.ui.credits

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.driverpayment.DriverPaymentActivity
import com.quaderio.ui.ridedetail.RideDetailFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditsTest {

    /** The credits balance and the debits logged for it; a debit opens its ride, recharging opens the payment page. */
    @Test
    fun creditsShowTheBalanceAndDebitsAndOpenTheRide() {
        Session.signIn(JSONObject().put("creditos", 50))
        val ride = Backend.ride(Session.driverId, 30.0)
        val status = Backend.create("StatusCredito", JSONObject().put("nome", "Debitado"))
        Backend.create("LogCreditos", JSONObject().put("condutor", Backend.pointer("Taxista", Session.driverId))
            .put("status_credito", Backend.pointer("StatusCredito", status)).put("corrida", Backend.pointer("Corrida", ride))
            .put("log", JSONObject().put("debitedAmount", 2.5).put("previousBalance", 52.5).put("subsequentBalance", 50).put("typeOfDebit", "fixo")))
        val main = Session.startApp()
        Session.menu(main, R.id.menu_credits)
        val credits = Session.screen<CreditsFragment>(main).requireView()
        val rows = credits.findViewById<RecyclerView>(R.id.list_credit_usage_log)

        Host.waitUntil("the debits") { rows.childCount == 1 }
        // The balance is shown with R$ and two decimals, so 50 appears as R$ 50.00.
        Host.waitUntil("the balance") { credits.findViewById<TextView>(R.id.credits_amount_value).text.toString() == "R$ 50.00" }
        // The label combines the status nome with debitedAmount, so 2.5 is shown as R$ 2.50.
        assertEquals(main.getString(R.string.fmt_status_debit, "Debitado", "R$ 2.50"), rows.getChildAt(0).findViewById<TextView>(R.id.status_credit_log_label).text.toString())
        credits.findViewById<View>(R.id.recharge_credits_button).performClick()
        Host.launched(DriverPaymentActivity::class.java)
        rows.getChildAt(0).performClick()
        val detail = Session.screen<RideDetailFragment>(main).requireView()
        // The detail screen's id text must equal the ride id that the log row points at.
        Host.waitUntil("the debit's ride") { detail.findViewById<TextView>(R.id.ride_id_value).text.toString() == ride }
    }
}
