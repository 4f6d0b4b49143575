package com.quaderio.ui.profile

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    /**
     * Job 7: from the profile's menu a driver logs out: the back end shows the driver's status
     * unknown, nobody is signed in, and the app starts again at sign-in.
     */
    @Test
    fun driverLogsOutFromTheProfileAndTheAppStartsAtSignIn() {
        val phone = Backend.newPhone()
        val driver = Backend.createDriver(phone, "secret-123")
        Host.start()
        ParseUser.logIn(phone, "secret-123")

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.more_profile_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menuLogOut))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()

        Host.launched(SplashActivity::class.java)
        Host.launched(LoginActivity::class.java)
        assertNull(ParseUser.getCurrentUser())
        assertEquals("6i2101yPwy", Backend.get("Taxista", driver).getJSONObject("status_condutor").getString("objectId"))
    }
}
