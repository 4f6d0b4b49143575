/*
 * Sets up the signed-in driver and the phone around them in a Robolectric test. signIn creates a
 * driver on the back end and signs in through Parse. startApp boots the host, grants permissions,
 * opens the splash, and waits for the main screen and a first GPS fix. driverId, phone and main
 * are set by those two calls and read by the rest, so signIn comes before startApp, and startApp
 * before leaveApp, drive or goOnline. Location is fed through the shadowed LocationManager,
 * screens are awaited by polling Host.waitUntil, and started services are run by hand through
 * ServiceController.
 */
package com.quaderio.testing

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.services.ForegroundService
import com.quaderio.ui.balance.BalanceActivity
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.splash.SplashActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings

/**
 * A driver's session as a test begins it: an approved driver made on the back end and signed in
 * (as an earlier visit to the sign-in screen leaves it), who granted the permissions the app asks
 * for, and whose phone has a GPS fix; then the app started from its launcher.
 */
object Session {
    lateinit var driverId: String
    lateinit var phone: String
    /**
     * Set by startApp and used by leaveApp. Reading it before startApp throws, because it is
     * lateinit.
     */
    lateinit var main: ActivityController<MainActivity>

    fun signIn(fields: JSONObject = JSONObject()) {
        // A new phone number per sign-in, so each test's driver is distinct. The same number and
        // PASSWORD then sign in the Parse user before the app starts.
        phone = Backend.newPhone()
        driverId = Backend.createDriver(phone, PASSWORD, fields)
        ParseUser.logIn(phone, PASSWORD)
    }

    /**
     * Splash, then the main screen it opens; the app asks for location settings and fixes flow.
     * [stored] puts on the phone what an earlier run of the app left there.
     */
    fun startApp(stored: () -> Unit = {}): MainActivity {
        Host.start()
        // stored runs after Host.start and before the splash opens, so what it writes is in place
        // when the app starts.
        stored()
        grantPermissions()
        Host.open(SplashActivity::class.java)
        main = Host.launched(MainActivity::class.java, 30_000)
        val main = main.get()
        val gps = shadowOf(Host.app.getSystemService(LocationManager::class.java))
        // A simulated fix reaches only the listeners registered at that moment, so the first fix
        // waits until the app has asked for updates.
        Host.waitUntil("the app asking for fixes") { gps.locationUpdateListeners.isNotEmpty() }
        fix(-23.5505, -46.6333)
        // The app's own cached location must hold the fix before callers go on.
        Host.waitUntil("a fix in the app") { main.locationManager.getCachedLocation() != null }
        return main
    }

    /**
     * The objectId of the driver's status_condutor pointer, read from the back end; goOnline
     * compares it with ONLINE.
     */
    fun status(): String = Backend.get("Taxista", driverId).getJSONObject("status_condutor").getString("objectId")

    /** The driver goes online from the home toggle, and the foreground service it starts runs. */
    fun goOnline(main: MainActivity): ServiceController<Service> {
        screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnStartWorking).performClick()
        Host.waitUntil("the driver online on the back end") { status() == ONLINE }
        // The foreground service is run only after the back end shows the driver online, by
        // picking up the start request the click made.
        return runService(ForegroundService::class.java)
    }

    /** The driver drives to [latitude], [longitude]: a fix every 2 s, about 40 m apart, at 20 m/s. */
    fun drive(latitude: Double, longitude: Double) {
        // The starting point is the last GPS fix, so a fix must have been simulated first, as
        // startApp does; with none, the !! throws.
        val from = Host.app.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER)!!
        // One fix per 40 m, truncated, plus one so the last lands on the target. For example, from
        // startApp's fix to the pickup Ride.start drives to is about 181 m: 181 / 40 = 4.5,
        // truncated to 4, plus 1 gives 5 fixes. A zero distance still gives 1.
        val steps = (FloatArray(1).also { Location.distanceBetween(from.latitude, from.longitude, latitude, longitude, it) }[0] / 40).toInt() + 1
        for (i in 1..steps) {
            // Main-looper time moves 2 s before each fix, so delayed work runs and the app sees
            // fixes 2 s apart, matching 40 m at 20 m/s.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            // Each step is a straight-line interpolation, i / steps of the way from the start; at
            // i = steps it is the target.
            fix(from.latitude + (latitude - from.latitude) * i / steps, from.longitude + (longitude - from.longitude) * i / steps, 20f)
        }
    }

    /** The home panel's balance button: the balance screen and its tabs. */
    fun openBalance(main: MainActivity): BalanceActivity {
        screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnBalance).performClick()
        return Host.launched(BalanceActivity::class.java).get()
    }

    /** The driver picks [item] in the home menu, where the screens nothing else opens are. */
    fun menu(main: MainActivity, item: Int) {
        screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnMenu).performClick()
        // The click leaves this popup as Robolectric's latest one. Its click listener is then
        // called directly with the item looked up by id, as a tap on that item would.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }

    /** The driver granted what PermissionActivity asks for, bar the battery setting it may skip. */
    fun grantPermissions() {
        shadowOf(Host.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        // Overlay drawing is also allowed, beside the runtime permissions.
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** The driver leaves the app for another one: no screen of the app is in front. */
    fun leaveApp() {
        // Requires startApp to have set main.
        main.pause().stop()
    }

    /** The phone's GPS reports the driver at [latitude], [longitude]. */
    fun fix(latitude: Double, longitude: Double, speed: Float = 1f) {
        shadowOf(Host.app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; this.longitude = longitude; accuracy = 5f; this.speed = speed
                // Time stamps are taken now so the fix reads as current; accuracy is 5 m.
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
    }

    /** The screen shown in the main screen's container, once it is a [T]. */
    inline fun <reified T : Fragment> screen(main: MainActivity): T {
        // Fragment changes land asynchronously, so the container is polled until it holds a T
        // before the cast.
        Host.waitUntil("${T::class.java.simpleName} on the main screen") {
            main.supportFragmentManager.findFragmentById(R.id.container) is T
        }
        return main.supportFragmentManager.findFragmentById(R.id.container) as T
    }

    /** The home menu's [item] is tapped, and the screen it opens, a [T], is launched. */
    fun <T : Activity> openFromMenu(main: MainActivity, item: Int, type: Class<T>): ActivityController<T> {
        menu(main, item)
        return Host.launched(type)
    }

    /** Runs the [type] service the app started, as Android does, and lists it as running. */
    fun runService(type: Class<*>): ServiceController<Service> {
        var intent: Intent? = null
        // nextStartedService removes each start request it returns. Requests for other services
        // seen while waiting are therefore dropped, and a second call for the same type waits for
        // a new start.
        Host.waitUntil("${type.simpleName} started") {
            intent = shadowOf(Host.app).nextStartedService
            intent?.component?.className == type.name
        }
        return runService(intent!!)
    }

    fun runService(intent: Intent): ServiceController<Service> {
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(Host.app, intent.component!!.className) }
        // The running-services list is replaced with this one service alone, so code asking the
        // ActivityManager what runs sees only it.
        shadowOf(Host.app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // The service is built with the start intent, created, and given one start command with
        // flags 0 and start id 1, as after a startService call.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent)
            .create().startCommand(0, 1)
    }

    private const val PASSWORD = "driver-password"
    /**
     * The status_condutor objectId that status() returns once the driver is online on the back
     * end.
     */
    const val ONLINE = "cqrjLFdxxo"
}
