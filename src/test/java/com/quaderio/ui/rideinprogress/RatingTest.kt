/*
 * Runs a ride to its price, slides past the price to the rating form, rates the passenger 4 with a
 * comment, and slides again. The ride's avaliacao pointer must lead to an AvaliacaoCorrida row
 * holding both values. The app must also be back on HomeFragment, with the driver's status online
 * again.
 */
package com.quaderio.ui.rideinprogress

import android.widget.EditText
import android.widget.RatingBar
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingTest {

    /** The driver rates the passenger; the ride closes, home returns and the driver is online again. */
    @Test
    fun driverRatesThePassengerAndTheRideCloses() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        val main = Ride.accept()
        Ride.driveToPrice(main)
        // This slide goes from the price to the rating form.
        Ride.slide(main)
        Host.waitUntil("the rating form") { main.findViewById<RatingBar>(R.id.rate_client_input)?.isShown == true }
        main.findViewById<RatingBar>(R.id.rate_client_input).rating = 4f
        main.findViewById<EditText>(R.id.rate_client_comment_input).setText("Kind")
        Ride.slide(main)

        Host.waitUntil("home") { main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment }
        // The rating is reached through the ride's own pointer, so the check also proves the ride
        // was linked to it.
        val rating = Backend.get("AvaliacaoCorrida", Backend.get("Corrida", Ride.id).getJSONObject("avaliacao").getString("objectId"))
        assertEquals(4.0, rating.getDouble("avaliacao_mototaxista_passageiro"), 0.0)
        assertEquals("Kind", rating.getString("comentarios_mototaxista"))
        Host.waitUntil("the driver online again") { Session.status() == Session.ONLINE }
    }
}
