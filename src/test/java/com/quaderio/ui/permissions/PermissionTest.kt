/*
 * Walks a driver who has granted nothing through the permission screen. Each step shows a title,
 * opens system settings or a permission request, and moves on once the grant is simulated and the
 * activity resumes. Order matters: battery, location (foreground then background), notifications,
 * display over other apps. Do-Not-Disturb is switched on first so a warning dialog appears; the
 * second test leaves it unset and still expects the walk-through.
 */
package com.quaderio.ui.permissions

import android.content.DialogInterface
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import com.quaderio.R
import com.quaderio.core.PermissionManager
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    /** A driver who granted nothing is walked through each permission, with a Do-Not-Disturb warning. */
    @Test
    fun driverGrantsEachPermissionTheAppNeeds() {
        Session.signIn()
        // A zen_mode of 1 turns Do-Not-Disturb on, which is what brings up the warning dialog
        // dismissed below.
        Settings.Global.putInt(Host.app.contentResolver, "zen_mode", 1)
        Host.start()
        // Splash leads to MainActivity, which in turn opens the permission screen, so both are
        // awaited in turn.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Host.launched(MainActivity::class.java, 30_000)
        val screen = Host.launched(PermissionActivity::class.java)
        val activity = screen.get()
        fun title() = activity.findViewById<TextView>(R.id.title).text.toString()
        fun allow() = activity.findViewById<View>(R.id.btnRequestPermission).performClick()
        // Returns the action of the next recorded activity start, used to check which settings
        // page opened.
        fun settingsOpened() = shadowOf(Host.app).nextStartedActivity.action
        // The driver says yes to the system's permission dialog.
        fun grant() = shadowOf(activity).lastRequestedPermission.let {
            shadowOf(Host.app).grantPermissions(*it.requestedPermissions)
            // An all-zero IntArray reports every permission as granted, since
            // PackageManager.PERMISSION_GRANTED is 0.
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
        }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Battery", title())
        allow()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settingsOpened())
        // Grants the battery exemption outside the app, then pause and resume make the screen
        // check again and move to the next step.
        shadowOf(Host.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(Host.app.packageName, true)
        screen.pause().resume()
        assertEquals("Location", title())
        allow(); grant(); grant() // all the time: foreground, then background
        assertEquals("Notifications", title())
        allow(); grant()
        assertEquals("Display over other apps", title())
        allow()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settingsOpened())
        // As with the battery, the grant only counts once resume makes the screen check again.
        ShadowSettings.setCanDrawOverlays(true)
        screen.pause().resume()
        // With nothing missing, the screen finishes itself, and PermissionManager agrees.
        assertTrue(activity.isFinishing)
        assertFalse(PermissionManager.isAnyPermissionMissing(Host.app))
    }

    /** On a phone without the Do-Not-Disturb setting the walk-through still opens, at the battery. */
    @Test
    fun phoneWithoutTheDoNotDisturbSettingOpensTheWalkThrough() {
        // No zen_mode is set here, so no warning dialog needs dismissing before the battery step.
        Session.signIn()
        Host.start()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Host.launched(MainActivity::class.java, 30_000)
        val activity = Host.launched(PermissionActivity::class.java).get()
        assertEquals("Battery", activity.findViewById<TextView>(R.id.title).text.toString())
    }
}
