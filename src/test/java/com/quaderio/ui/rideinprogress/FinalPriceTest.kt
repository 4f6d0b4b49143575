/*
 * Signs in with a billing system pointer and a custom billing block whose app fee is 2.5, then
 * drives a ride to the price screen. The price shown and saved is compared against a price
 * computed from the distance the back end recorded. Completing the ride must save that same price
 * as the total, to the cent.
 */
package com.quaderio.ui.rideinprogress

import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FinalPriceTest {

    /** The price is the back end's for the track driven with the passenger, shown with the app's fee, then saved. */
    @Test
    fun priceComesFromTheRecordedTrack() {
        val fixedFee = JSONObject().put("active", true).put("configuracoes", JSONObject().put("appFix", 2.5))
        Session.signIn(JSONObject().put("sistema_cobranca", Backend.pointer("SistemaCobrancaCondutor", "JAtgHaT10t"))
            .put("customBillingSystem", fixedFee).put("creditos", 50))
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        Ride.driveToPrice(main)
        // distancia is divided by 1000 to give kilometres.
        val km = Backend.get("Corrida", Ride.id).getDouble("distancia") / 1000
        assertTrue("driven $km km", km in 1.0..1.3)
        // 5 plus 2 a km, rounded to cents: 1.2 km gives 5 + 2.4 = 7.40.
        val price = Math.round((5 + 2 * km) * 100) / 100.0
        assertTrue(main.findViewById<TextView>(R.id.ride_final_value_text_view).text.contains("%.2f".format(price)))
        // The fee line shows the appFix value from the custom billing block.
        assertTrue(main.findViewById<TextView>(R.id.ride_app_fee_detail_text_view).text.contains("2.50"))
        Ride.slide(main)
        Host.waitUntil("the ride completed") { Ride.status() == "Completed" }
        // The saved total must equal the computed price exactly, with a delta of 0.
        assertEquals(price, Backend.get("Corrida", Ride.id).getDouble("total"), 0.0)
    }
}
