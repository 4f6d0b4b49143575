/*
 * Checks the partners screen. Partners of the signed-in driver's city are listed, tapping one
 * flips a ViewFlipper to that partner's detail page, and a button flips it back. The city is
 * created first, and the driver signs in pointing at it, so only the partners made here belong to
 * it.
 */
package com.quaderio.ui.partnersession

import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PartnerSessionTest {

    /** The city's partners are listed, one opens in detail, and the driver goes back to the list. */
    @Test
    fun driverBrowsesTheCitysPartners() {
        // System.nanoTime gives the city a name no other city created earlier shares.
        val city = Backend.create("Cidade", JSONObject().put("nome", "Partner City ${System.nanoTime()}"))
        Backend.create("Partners", JSONObject().put("city", Backend.pointer("Cidade", city)).put("name", "Oficina Boa")
            .put("address", "Rua A, 10").put("phone", "1133330000").put("description", "10% off"))
        // This partner has trash set, and the wait below for exactly one row expects it to be
        // hidden.
        Backend.create("Partners", JSONObject().put("city", Backend.pointer("Cidade", city)).put("name", "Closed").put("trash", true))
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)))
        Session.menu(Session.startApp(), R.id.menu_partners)
        val screen = Host.launched(PartnerSessionActivity::class.java).get()
        val pages = screen.findViewById<ViewFlipper>(R.id.viewFlipperContent)

        val list = screen.findViewById<RecyclerView>(R.id.list_of_partners)
        // childCount counts laid-out rows, so one row means only the untrashed partner is shown.
        Host.waitUntil("the partner listed") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // The flipper's current view id tells which page is visible.
        assertEquals(R.id.partner_details, pages.currentView.id)
        assertEquals("10% off", screen.findViewById<TextView>(R.id.descriptionDetail).text.toString())
        screen.findViewById<View>(R.id.fabBackToList).performClick()
        assertEquals(R.id.list_of_partners_container, pages.currentView.id)
    }
}
