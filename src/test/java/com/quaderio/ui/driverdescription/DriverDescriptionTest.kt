/*
 * Goes from the home menu to the profile, then through the profile's popup to the description
 * screen. There it checks that the stored description is shown and that an edited one reaches the
 * driver's Taxista row.
 */
package com.quaderio.ui.driverdescription

import android.view.View
import android.widget.EditText
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.profile.ProfileActivity
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class DriverDescriptionTest {

    /** The driver rewrites the bio from the profile menu, and it is saved. */
    @Test
    fun driverSavesABio() {
        Session.signIn(JSONObject().put("description", "Old bio"))
        Session.menu(Session.startApp(), R.id.menu_profile)
        val profile = Host.launched(ProfileActivity::class.java).get()
        profile.findViewById<View>(R.id.more_profile_button).performClick()
        // The popup that was just shown is fetched, and its item listener is called with
        // menuDescription, as a tap on that entry would.
        val more = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(more).onMenuItemClickListener.onMenuItemClick(more.menu.findItem(R.id.menuDescription))
        val screen = Host.launched(DriverDescriptionActivity::class.java).get()

        val input = screen.findViewById<EditText>(R.id.txt_input_description)
        // Waiting for the old bio means the new text is typed only after the screen has filled the
        // field.
        Host.waitUntil("the bio shown") { input.text.toString() == "Old bio" }
        input.setText("Driving since 2010")
        screen.findViewById<View>(R.id.btnSaveDescription).performClick()
        // Polls the back end until the saved description shows up.
        Host.waitUntil("the bio saved") { Backend.get("Taxista", Session.driverId).getString("description") == "Driving since 2010" }
    }
}
