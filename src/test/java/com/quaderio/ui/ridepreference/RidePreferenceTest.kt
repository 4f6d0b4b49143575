/*
 * Runs the destination-preference screen end to end under Robolectric. A Place with a unique title
 * is put on the back end first. The signed-in driver then opens the screen from the menu, sets an
 * end time in the time-picker dialog, and gets the address back from the search screen through
 * Host.returnResult. Toggling the switch and saving writes a destination object on the driver's
 * Taxista record. A second toggle and save flips that object's used flag and leaves its count as
 * it was. Session and Backend hold shared test state, so signIn must come before startApp and menu
 * navigation.
 */
package com.quaderio.ui.ridepreference

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.search.SimpleSearchActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RidePreferenceTest {

    /** The driver searches a destination, sets the hour it holds until, and saves the preference; switched off, it isn't counted again. */
    @Test
    fun driverSetsADestinationPreference() {
        // System.nanoTime makes the title unique for each run, so the search's text match finds
        // only this Place even if earlier runs left others on the back end.
        val title = "Terminal Rodoviario ${System.nanoTime()}"
        // The location is a typed GeoPoint, so the saved destination's latitude can be compared
        // with -23.516 further down.
        Backend.create("Place", JSONObject().put("title", title).put("label", "$title, Sao Paulo")
            .put("location", JSONObject().put("__type", "GeoPoint").put("latitude", -23.516).put("longitude", -46.625)))
        Session.signIn()
        Session.menu(Session.startApp(), R.id.menu_destination_preference)
        val preference = Host.launched(RidePreferenceActivity::class.java).get()
        // This click opens a TimePickerDialog; the latest dialog is then set to 23:59 and
        // confirmed with its positive button.
        preference.findViewById<View>(R.id.txtInputEndTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(23, 59) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Saved with no address yet, the driver is told to pick one.
        preference.findViewById<View>(R.id.btnSaveRidePreference).performClick()
        // Polls until the latest toast is the invalid-address message, which shows that saving
        // without an address is refused.
        Host.waitUntil("the address asked for") { ShadowToast.getTextOfLatestToast() == preference.getString(R.string.address_invalid) }
        preference.findViewById<View>(R.id.txtInputAddress).performClick()
        val search = Host.launched(SimpleSearchActivity::class.java).get()

        // HERE's attribution shows once the search the config names (HERE autosuggest) is set up.
        Host.waitUntil("the search the config names") { search.findViewById<View>(R.id.poweredByGoogle).visibility == View.VISIBLE }
        search.findViewById<EditText>(R.id.searchAddressInput).setText(title)
        search.findViewById<View>(R.id.searchButton).performClick()
        val list = search.findViewById<RecyclerView>(R.id.searchList)
        // The list counts as settled at exactly two children, and the first child is tapped as the
        // place that was found.
        Host.waitUntil("the place found") { list.childCount == 2 }
        list.getChildAt(0).performClick()
        Host.waitUntil("the place picked") { search.isFinishing }
        // Passes the finished search's result back to the preference screen, which fills the
        // address field that is checked next.
        Host.returnResult(search, preference)
        assertEquals("$title, Sao Paulo", preference.findViewById<EditText>(R.id.txtInputAddress).text.toString())

        // The switch is toggled before the first save, and the saved destination is then expected
        // to have used set to false.
        preference.findViewById<View>(R.id.switchStatus).performClick()
        preference.findViewById<View>(R.id.btnSaveRidePreference).performClick()
        // The check reads the driver record through Backend rather than the UI, and polls until
        // the destination key appears.
        Host.waitUntil("the preference saved") { Backend.get("Taxista", Session.driverId).has("destination") }
        val saved = Backend.get("Taxista", Session.driverId).getJSONObject("destination")
        assertEquals(-23.516, saved.getDouble("latitude"), 1e-6)
        assertEquals(false, saved.getBoolean("used"))

        // Switched off and saved again with no new place, the address change isn't counted twice.
        preference.findViewById<View>(R.id.switchStatus).performClick()
        preference.findViewById<View>(R.id.btnSaveRidePreference).performClick()
        Host.waitUntil("the preference switched off") { Backend.get("Taxista", Session.driverId).getJSONObject("destination").getBoolean("used") }
        // The count from the first saved snapshot must equal the count after the second save, so
        // the switch-off save does not raise it.
        assertEquals(saved.getInt("count"), Backend.get("Taxista", Session.driverId).getJSONObject("destination").getInt("count"))
    }
}
