package com.quaderio

import android.app.NotificationManager
import android.content.Context
import com.parse.Parse
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.splash.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app starts as Android starts it: the manifest's Application, injected by the Dagger component,
 * then the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationRunsItsStartUpAndTheLauncherOpens() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MobAppsApplication)
        assertNotNull((app as MobAppsApplication).workerFactory)
        assertNotNull(Parse.getApplicationContext())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(notifications.notificationChannels.isNotEmpty())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.window.decorView)
        assertTrue(MobAppsApplication.isAppInForeground())

        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertNotNull(main.locationManager)
    }
}
