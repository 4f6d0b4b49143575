/*
 * Checks choosing payment methods from the profile. A city offers two methods, the driver starts
 * with money only, checks the second method and saves, and is then led to a page asking for a PIX
 * key. Once a CPF key is saved, the back end holds both the pix flag and the key. The screen is a
 * ViewFlipper, so each step is checked through its current page id.
 */
package com.quaderio.ui.paymentmethod

import android.view.View
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.profile.ProfileActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest {

    /** The driver takes PIX, is led to register a CPF key, saves both, and Back leaves the screen. */
    @Test
    fun driverTakesPixWithItsKey() {
        // The city lists two method ids, which is why the wait below expects exactly two rows.
        val city = Backend.create("Cidade", JSONObject().put("nome", "Pix City ${System.nanoTime()}")
            .put("paymentMethods", JSONArray().put("KKmNHsKvow").put("f42a780b3c")))
        // The driver's own map starts with money alone, so checking another method is a change
        // that has to be saved.
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city))
            .put("paymentMethods", JSONObject().put("money", true)))
        Session.menu(Session.startApp(), R.id.menu_profile)
        val profile = Host.launched(ProfileActivity::class.java).get()
        profile.findViewById<View>(R.id.more_profile_button).performClick()
        // Robolectric shows no popup, so the latest menu is fetched and its click listener is
        // called directly with the payment-method item.
        val more = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(more).onMenuItemClickListener.onMenuItemClick(more.menu.findItem(R.id.menuPaymentMethod))
        val screen = Host.launched(PaymentMethodActivity::class.java).get()
        val pages = screen.findViewById<ViewFlipper>(R.id.viewFlipperContent)

        val list = screen.findViewById<RecyclerView>(R.id.paymentMethodOptions)
        Host.waitUntil("the city's methods") { list.childCount == 2 }
        // Checking the second row and saving leads, as the next wait shows, to the PIX key page.
        list.getChildAt(1).findViewById<View>(R.id.payment_checkbox).performClick()
        screen.findViewById<View>(R.id.paymentMethodOptionSaveBt).performClick()
        Host.waitUntil("the PIX key asked for") { pages.currentView.id == R.id.pixOptionsLayout }
        screen.findViewById<View>(R.id.pixBtnProceed).performClick()
        screen.findViewById<View>(R.id.radioCpf).performClick()
        // The same digits must come back unchanged as pixKey on the driver's record.
        screen.findViewById<EditText>(R.id.inputPixCpf).setText("52998224725")
        screen.findViewById<View>(R.id.pixBtnSave).performClick()
        // Polls the back end, since saving finishes asynchronously after the click.
        Host.waitUntil("PIX taken") {
            Backend.get("Taxista", Session.driverId).optJSONObject("paymentMethods")?.optBoolean("pix") == true
        }
        assertEquals("52998224725", Backend.get("Taxista", Session.driverId).getString("pixKey"))
        // After saving, the flipper returns to the methods page rather than closing the screen.
        assertEquals(R.id.paymentMethods, pages.currentView.id)
        // onBackPressed is deprecated, hence the suppression; from the methods page it finishes
        // the activity.
        @Suppress("DEPRECATION") screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
