/*
 * Boots the application under Robolectric and checks the start-up chain in a single test. It runs
 * Host.start, checks the Application's state, opens the splash screen, then follows MainActivity's
 * location path from the permission grant to a cached fix. Each step relies on what the previous
 * one left behind, so the order of the statements matters.
 */
package com.quaderio

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.google.firebase.FirebaseApp
import com.parse.Parse
import com.quaderio.testing.Host
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as Android starts it: the manifest's Application, injected by the Dagger component,
 * Firebase, then the launcher; a fix from Android's LocationManager reaches the injected LocationRepository.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationRunsItsStartUpAndTheLauncherOpens() {
        val app = RuntimeEnvironment.getApplication()
        // Every later check reads state left by start-up, so this call comes first.
        Host.start()
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(app is MobAppsApplication)
        assertNotNull((app as MobAppsApplication).workerFactory)
        assertNotNull(Parse.getApplicationContext())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(notifications.notificationChannels.isNotEmpty())

        val splash = Host.open(SplashActivity::class.java).get()
        assertNotNull(splash.window.decorView)
        assertTrue(MobAppsApplication.isAppInForeground())

        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The permission is granted before requestLocationSettings, so the app's location request
        // can register with the shadow LocationManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.locationManager.requestLocationSettings({}, { error("location settings refused") })
        val android = shadowOf(app.getSystemService(LocationManager::class.java))
        // Waits until the app has registered a listener, because a fix simulated before then would
        // reach nobody.
        Host.waitUntil("location updates") { android.locationUpdateListeners.isNotEmpty() }
        android.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -23.55; longitude = -46.63; accuracy = 5f
            // Builds a complete fix, with the provider, the accuracy and both clocks set to the
            // present moment.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        Host.waitUntil("the fix") { main.locationManager.getLocationFlow().value != null }
        // A tolerance of 1e-6 compares the cached latitude with the simulated one.
        assertEquals(-23.55, main.locationManager.getCachedLocation()!!.latitude, 1e-6)
    }
}
