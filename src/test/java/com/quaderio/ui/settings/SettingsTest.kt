/*
 * Registers one maps app for geo: intents, stores the dark theme before start, and waits for the
 * main map to carry a style. Switching the theme to light in settings and pausing and resuming the
 * main activity must clear that style. Turning screen lock on then disables the
 * request-on-locked-screen option. The GPS-app picker lists the one app and saves its package.
 */
package com.quaderio.ui.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** The driver's map theme is the main map's, and the driver locks the screen for rides and picks the GPS app the phone has. */
    @SuppressLint("RestrictedApi")
    @Test
    fun driverChangesSettings() {
        Session.signIn()
        // Registers a resolver for an ACTION_VIEW geo: intent, so exactly one app appears in the
        // picker later.
        shadowOf(Host.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.maps.example"; name = "Maps" } })
        // The driver chose the dark map on an earlier run.
        val main = Session.startApp { SessionManager.getInstance().optionsTheme = "dark" }
        // Set from the async callback, and null until the map is ready.
        var map: GoogleMap? = null
        main.findViewById<MapView>(R.id.main_map).getMapAsync { map = it }
        // A non-null style means a custom style is applied, and null means the default map.
        Host.waitUntil("the dark map") { map?.style != null }
        Session.menu(main, R.id.menu_settings)
        val settings = Host.launched(SettingsActivity::class.java).get()
        val screen = settings.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
        // performClick on a Preference is a restricted API, which is why the test carries
        // SuppressLint.
        fun tap(key: String) = screen.findPreference<Preference>(key)!!.performClick()

        // The light theme, picked here, is the main map's once the driver is back on it.
        screen.findPreference<ListPreference>(settings.getString(R.string.options_theme))!!.apply { if (callChangeListener("light")) value = "light" }
        // Pausing and resuming the main activity makes it pick up the new theme without a restart.
        Session.main.pause().resume()
        Host.waitUntil("the light map") { map?.style == null }

        tap("screenLock")
        assertTrue(SessionManager.getInstance().isScreenLock)
        // With screen lock on, this option is disabled.
        assertFalse(screen.findPreference<Preference>("rideRequestOnScreenLocked")!!.isEnabled)
        tap("defaultGpsApp")
        val picker = ShadowDialog.getLatestDialog()
        val apps = picker.findViewById<RecyclerView>(R.id.app_view)
        // The list has one child because only one app resolves the geo intent.
        Host.waitUntil("the phone's maps app") { apps.childCount == 1 }
        apps.getChildAt(0).findViewById<View>(R.id.default_gps_button).performClick()
        assertEquals("com.maps.example", SessionManager.getInstance().defaultGpsApp)
        // Picking an app closes the dialog.
        assertFalse(picker.isShowing)
    }
}
