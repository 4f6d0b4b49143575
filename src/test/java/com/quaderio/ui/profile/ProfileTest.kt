/*
 * Checks that the profile screen shows the driver's back-end data, formatted, together with the
 * services they provide. The driver is signed in without cor_carro, so the screen asks for a
 * colour; accepting the dialog must store some colour on the driver's record.
 */
package com.quaderio.ui.profile

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** The profile shows the driver's data and services, and asks for the missing car colour. */
    @Test
    fun profileShowsTheDriverAndFillsTheMissingColour() {
        // A service whose name must show on the profile once the driver points at it.
        val service = Backend.create("Servicos", JSONObject().put("nome", "Moto taxi").put("tipo", JSONObject().put("tipo", "classic").put("veiculo", "moto")))
        // cor_carro is left out on purpose, which is what makes the screen ask for the colour
        // later.
        Session.signIn(JSONObject().put("email", "ana@rides.example").put("placa", "abc1d23").put("ano", 2020)
            .put("servicos_prestados", JSONArray().put(service))
            .put("avaliacao", JSONObject().put("finished", 12).put("averageDriver", 4.5)))
        Session.menu(Session.startApp(), R.id.menu_profile)
        val profile = Host.launched(ProfileActivity::class.java).get()
        fun text(id: Int) = profile.findViewById<TextView>(id).text.toString()

        // The services arrive on their own as well, so the wait is for the driver's details.
        Host.waitUntil("the profile") { text(R.id.driver_vehicle_service_value) == "Moto taxi" && text(R.id.driver_license_plate_value).isNotEmpty() }
        // 12 comes from avaliacao.finished.
        assertEquals("12", text(R.id.finished_rides_value))
        // Stored lower case as abc1d23, shown upper case.
        assertEquals("ABC1D23", text(R.id.driver_license_plate_value))
        assertEquals("ana@rides.example", text(R.id.driver_email_value))
        // The dialog appears after loading, so it is polled for rather than read at once.
        Host.waitUntil("the missing colour asked") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only checks that some colour was saved, not which one.
        Host.waitUntil("the colour saved") { Backend.get("Taxista", Session.driverId).optString("cor_carro").isNotEmpty() }
    }
}
