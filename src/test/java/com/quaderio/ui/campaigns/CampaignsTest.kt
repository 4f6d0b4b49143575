/*
 * Checks that the menu's campaigns screen lists the active campaign of the driver's city, and that
 * its details show the driver's progress. A campaign asking for five completed rides paid one way
 * is made on the back end, with a log crediting the driver two, so the goal reads 2 of 5 and 40%.
 * The companion's campaign helper is shared with CampaignCompletedTest and builds the campaign in
 * Parse's REST encoding, with dates around now.
 */
package com.quaderio.ui.campaigns

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.data.PaymentMethod
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.campaignsdetails.CampaignDetailsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampaignsTest {

    /** The city's active campaigns listed from the menu, and a campaign's goal with the driver's progress. */
    @Test
    fun campaignsListAndShowTheGoalsProgress() {
        val city = Backend.create("Cidade", JSONObject().put("nome", "Campaign City ${System.nanoTime()}").put("status", true))
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        // One goal: five rides with status Completed, paid by the method whose id is given, which
        // also names the sub-goal checked below.
        val campaign = campaign(city, JSONObject().put("Completed", JSONObject().put("quantity", 5).put("paymentMethod", "KKmNHsKvow")))
        // The driver's progress toward the campaign: two Completed rides, under the same ride and
        // status keys as the criteria.
        Backend.create("DriverCampaignLog", JSONObject().put("driver", Backend.pointer("Taxista", Session.driverId))
            .put("campaign", Backend.pointer("DriverCampaign", campaign))
            .put("status", JSONObject().put("ride", JSONObject().put("Completed", JSONObject().put("quantity", 2)))))
        val campaigns = Session.openFromMenu(Session.startApp(), R.id.menu_campaigns, CampaignsActivity::class.java).get()
            .findViewById<RecyclerView>(R.id.campaignsRecyclerView)

        Host.waitUntil("the campaign") { campaigns.childCount == 1 }
        assertEquals("Full week", campaigns.getChildAt(0).findViewById<TextView>(R.id.campaign_name).text.toString())
        campaigns.getChildAt(0).performClick()
        val details = Host.launched(CampaignDetailsActivity::class.java).get()
        val goals = details.findViewById<RecyclerView>(R.id.goals_recycler_view)
        Host.waitUntil("the goal") { goals.childCount == 1 }
        // The expected progress text is built from the app's own string with 2 and 5, so it
        // follows any change of wording.
        assertEquals(details.getString(R.string.goal_progress_text, "2", "5"), goals.getChildAt(0).findViewById<TextView>(R.id.goal_progress_number).text.toString())
        // 2 of 5 is 0.4, shown as 40%.
        assertEquals("40%", goals.getChildAt(0).findViewById<TextView>(R.id.progress_goal_value).text.toString())
        // The goal and its sub-goal name what they count.
        val name = goals.getChildAt(0).findViewById<TextView>(R.id.goal_name).text.toString()
        assertTrue(name, name.contains(details.getString(R.string.ride_status_completed)))
        val subGoal = (goals.getChildAt(0).findViewById<LinearLayout>(R.id.sub_goals_linear_layout).getChildAt(0) as TextView).text.toString()
        // The sub-goal's text holds the description of the payment method looked up by the same
        // id.
        assertTrue(subGoal, subGoal.contains(details.getString(PaymentMethod.getPaymentMethod("KKmNHsKvow").description)))
    }

    companion object {
        /** A campaign of the [city] running this week, whose goals are rides by status ([rides]). */
        fun campaign(city: String, rides: JSONObject): String {
            // Builds a Parse Date object for now plus [days] whole days. date(-1) is 86,400 s ago
            // and date(6) is 518,400 s ahead, so the campaign runs from yesterday to six days on.
            val date = { days: Int -> JSONObject().put("__type", "Date").put("iso", java.time.Instant.now().plusSeconds(days * 86_400L).toString()) }
            return Backend.create("DriverCampaign", JSONObject().put("city", Backend.pointer("Cidade", city)).put("name", "Full week")
                .put("description", "Finish rides paid in cash").put("reward", "R$ 50").put("startDate", date(-1)).put("endDate", date(6))
                .put("criteria", JSONObject().put("ride", rides)))
        }
    }
}
