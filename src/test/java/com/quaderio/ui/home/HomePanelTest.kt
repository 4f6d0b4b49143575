/*
 * Builds a city with another ONLINE driver whose row everyone can read, plus two active ads for
 * the condutores segment, one with a picture and one without. A driver of that city then signs in.
 * The home panel must show one banner that opens WebViewActivity with the ad's link, a
 * drivers-online count of 1, and a menu that leads to ProfileActivity.
 */
package com.quaderio.ui.home

import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.profile.ProfileActivity
import com.quaderio.ui.webview.WebViewActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class HomePanelTest {

    /** The panel shows the city's banner, which opens its link, and drivers online, and its menu opens the screens. */
    @Test
    fun homePanelShowsTheCityAndOpensTheMenuScreens() {
        // nanoTime gives the city a new nome on each run, so rows from earlier runs are not
        // counted.
        val city = Backend.create("Cidade", JSONObject().put("nome", "Home City ${System.nanoTime()}").put("status", true))
        val inCity = JSONObject().put("cidade", Backend.pointer("Cidade", city))
        // A driver whose row the service lets other drivers' apps count.
        Backend.createDriver(Backend.newPhone(), "other", JSONObject(inCity.toString())
            .put("status_condutor", Backend.pointer("StatusCondutor", Session.ONLINE))
            .put("ACL", JSONObject().put("*", JSONObject().put("read", true))))
        Backend.create("Publicidade", JSONObject().put("ativo", true).put("cobertura", city)
            .put("segmento", JSONArray().put("condutores").toString()).put("arquivo", Backend.file("banner.png", PNG)).put("link", LINK))
        // One with no picture yet: it shows no banner, and the other still shows.
        Backend.create("Publicidade", JSONObject().put("ativo", true).put("cobertura", city)
            .put("segmento", JSONArray().put("condutores").toString()).put("link", LINK))
        Session.signIn(inCity)
        val main = Session.startApp()
        val panel = Session.screen<HomeFragment>(main).requireView()

        // Only the ad that has a file becomes a banner, hence a count of 1.
        Host.waitUntil("the banner") { panel.findViewById<ViewFlipper>(R.id.adsFlipper).childCount == 1 }
        // The banner's link opens in the app's web view.
        panel.findViewById<ViewFlipper>(R.id.adsFlipper).getChildAt(0).performClick()
        assertEquals(LINK, Host.launched(WebViewActivity::class.java).get().intent.getStringExtra("url"))
        // The count of 1 is the other driver created ONLINE in this city.
        Host.waitUntil("the drivers online") { panel.findViewById<TextView>(R.id.driverOnlineCount).text.toString() == "1" }
        panel.findViewById<View>(R.id.btnMenu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called with menu_profile directly.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_profile))
        Host.launched(ProfileActivity::class.java)
    }

    private companion object {
        const val LINK = "https://driver.example/web/"
        /**
         * Decoded with flag 0 (Base64.DEFAULT) into the bytes uploaded as banner.png.
         */
        val PNG: ByteArray = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)
    }
}
