/*
 * Creates two Servicos records, Car and Moto, both offered to the driver, who starts with only
 * Car. The services screen is opened from the profile's popup menu; the driver ticks Moto and
 * saves, then unticks Car and saves. The checks read servicos_prestados straight from the driver
 * record. Before the second change the test waits for save_service_text to show, so the first save
 * has finished.
 */
package com.quaderio.ui.services

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.profile.ProfileActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    /** The driver ticks another of the city's services on the profile's services screen and saves; unticked and saved again, it is dropped. */
    @Test
    fun driverAddsAServiceOffered() {
        val car = Backend.create("Servicos", JSONObject().put("nome", "Car").put("tipo", JSONObject().put("tipo", "classic").put("veiculo", "carro")))
        val moto = Backend.create("Servicos", JSONObject().put("nome", "Moto").put("tipo", JSONObject().put("tipo", "classic").put("veiculo", "moto")))
        // availableServices lists both records but servicos_prestados lists only Car, so Moto
        // starts unticked.
        Session.signIn(JSONObject().put("availableServices", JSONArray().put(car).put(moto))
            .put("servicos_prestados", JSONArray().put(car)))
        Session.menu(Session.startApp(), R.id.menu_profile)
        val profile = Host.launched(ProfileActivity::class.java).get()
        profile.findViewById<android.view.View>(R.id.more_profile_button).performClick()
        val more = ShadowPopupMenu.getLatestPopupMenu()
        // The popup menu's listener is called directly with the services item, as a tap would do.
        shadowOf(more).onMenuItemClickListener.onMenuItemClick(more.menu.findItem(R.id.menuDriverServices))
        val services = Host.launched(ServicesActivity::class.java).get()

        val list = services.findViewById<RecyclerView>(R.id.service_options_list)
        // Children are screen positions, and because unticked services come first, child 0 is
        // Moto.
        Host.waitUntil("both services listed") { list.childCount == 2 }
        // Unticked services come first.
        list.getChildAt(0).findViewById<CheckBox>(R.id.service_item_check).performClick()
        services.findViewById<android.view.View>(R.id.service_option_save_bt).performClick()
        Host.waitUntil("both services saved") {
            Backend.get("Taxista", Session.driverId).getJSONArray("servicos_prestados").length() == 2
        }

        // Unticked again and saved, a service is no longer offered.
        Host.waitUntil("the save done") { services.findViewById<android.view.View>(R.id.save_service_text).isShown }
        // Child 1 is Car, so unticking it leaves only Moto.
        list.getChildAt(1).findViewById<CheckBox>(R.id.service_item_check).performClick()
        services.findViewById<android.view.View>(R.id.service_option_save_bt).performClick()
        Host.waitUntil("only Moto saved") {
            // The arrays are compared as serialized JSON, so the saved array must hold exactly the
            // Moto id and nothing else.
            Backend.get("Taxista", Session.driverId).getJSONArray("servicos_prestados").toString() == JSONArray().put(moto).toString()
        }
    }
}
