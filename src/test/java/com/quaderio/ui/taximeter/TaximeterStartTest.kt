/*
 * Starts a street ride from the taximeter's options dialog with the passenger's name and phone
 * filled in. It then reads back the ride that the start returns and checks its service, payment
 * method, status and client info, and finally waits for the screen title to change.
 */
package com.quaderio.ui.taximeter

import android.widget.EditText
import android.widget.TextView
import com.quaderio.R
import com.quaderio.testing.Host
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaximeterStartTest {

    /** A street ride starts with the service, the passenger's data and Pix; the meter runs. */
    @Test
    fun streetRideStartsWithThePassengersDataAndPix() {
        // taximeterUserInformation is switched on here, and the name and phone fields are filled
        // in the options dialog below.
        val screen = Taximeter.open(JSONObject().put("taximeterUserInformation", true))
        Taximeter.slide(screen)
        val options = Taximeter.dialogWith(R.id.spPaymentOptions)
        options.findViewById<EditText>(R.id.nameWindow).setText("Ana Lima")
        options.findViewById<EditText>(R.id.phone_window).setText("11987654321")
        val ride = Taximeter.start(options, payment = 3)

        assertEquals(Taximeter.serviceId, ride.getJSONObject("servico").getString("objectId"))
        // The method picked by payment = 3 must be stored under this fixed id.
        assertEquals("f42a780b3c", ride.getJSONObject("metodo_pagamento").getString("objectId"))
        assertEquals("Started", ride.getJSONObject("status").getString("objectId"))
        assertEquals("Ana Lima", ride.getJSONObject("clientInfo").getString("name"))
        assertEquals("11987654321", ride.getJSONObject("clientInfo").getString("phoneNumber"))
        val title = screen.requireView().findViewById<TextView>(R.id.titlePage)
        // The title changing to the on-the-way text marks the ride controls as shown.
        Host.waitUntil("the ride controls") { title.text == screen.getString(R.string.on_the_way_title_page) }
    }
}
