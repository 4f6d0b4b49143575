/*
 * Checks logging out from the profile's overflow menu. The popup's listener is called directly,
 * the confirm dialog is accepted, and the app must then show splash followed by login, with no
 * Parse user and the driver's status pointer set to a fixed id.
 */
package com.quaderio.ui.profile

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    /**
     * From the home menu's profile, a driver logs out: the back end shows the driver's status
     * unknown, nobody is signed in, and the app starts again at sign-in.
     */
    @Test
    fun driverLogsOutFromTheProfileAndTheAppStartsAtSignIn() {
        Session.signIn()
        // Opens the profile from the home menu and returns its controller.
        val profile = Session.openFromMenu(Session.startApp(), R.id.menu_profile, ProfileActivity::class.java).get()
        profile.findViewById<View>(R.id.more_profile_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Robolectric shows no popup, so the log-out item goes straight to the menu's listener.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menuLogOut))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()

        // Splash must launch first, and then it routes to login.
        Host.launched(SplashActivity::class.java)
        Host.launched(LoginActivity::class.java)
        assertNull(ParseUser.getCurrentUser())
        // status_condutor is a pointer, and only its objectId is compared with the id the test
        // expects after logout.
        assertEquals("6i2101yPwy", Backend.get("Taxista", Session.driverId).getJSONObject("status_condutor").getString("objectId"))
    }
}
