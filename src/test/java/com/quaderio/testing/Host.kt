/*
 * Prepares a Robolectric process for end-to-end app tests and drives it from outside. start resets
 * what an earlier test left, signs the package and connects a validated network. waitUntil
 * advances the main looper and real time together while it polls. open and launched keep one
 * controller per activity class in running, and closeFinished tears each one down once its
 * activity finishes. endProcess empties in-memory singletons by reflection.
 */
package com.quaderio.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import com.google.firebase.provider.FirebaseInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.quaderio.core.AppConfigManager
import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.parse.ParseObject
import com.parse.ParseUser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Plays what a device does by itself and Robolectric doesn't: the content providers of the merged
 * manifest run at start (Firebase, ML Kit), the app is signed and runs in its default process, a
 * validated network answers the callbacks that register for one, the activities the app starts are
 * launched, and a process ends. Nothing more.
 */
object Host {
    /**
     * Read fresh on each use, because Robolectric gives every test its own application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * The app starts in a new process, with default settings and no draft kept: Robolectric keeps
     * the app's files and objects from one test of a class to the next, so what earlier tests left is
     * cleared first. A driver signed in just before stays signed in.
     */
    fun start(certificate: ByteArray = DEBUG_CERTIFICATE) {
        // Done first, so the steps below start with no loaded config or repository instance.
        endProcess()
        running.clear() // an earlier test's screens aren't this process's
        // Objects pinned locally by earlier tests would otherwise be found by this one.
        ParseObject.unpinAll()
        SessionManager.clearSessions()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.quaderio.firebaseinitprovider")
        MlKitContext.initializeIfNeeded(app) // what MlKitInitProvider does, once per process
        // The package info is changed in place, so anything that reads the package's signing info
        // sees only this certificate.
        val packageInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        packageInfo.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java).also {
            shadowOf(it).setSignatures(arrayOf(Signature(certificate)))
        }
        connectNetwork()
        // The app runs in its default process, named after its package: the one WorkManager runs work in.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
    }

    /** As [start], on a phone where nobody is signed in. */
    fun startSignedOut(certificate: ByteArray = DEBUG_CERTIFICATE) {
        // Logging out first leaves start with no signed-in user to keep.
        ParseUser.logOut()
        start(certificate)
    }

    fun connectNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Uses Robolectric's active network, so the callbacks and later capability queries refer
        // to the same network.
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        for (callback in shadowOf(connectivity).networkCallbacks) {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, capabilities)
        }
        // Whoever asks later (WorkManager's network constraint) reads the same validated network.
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /**
     * Runs the main looper until [condition] holds, while the app's background work goes on; the
     * device's clock moves as the real one does, so the app's delayed steps come due.
     */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        // The deadline runs on the wall clock, not the looper's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Moves the looper's clock 50 ms and runs what comes due; the sleep below gives
            // background threads the same 50 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            closeFinished()
            if (condition()) return
            // Checked after the condition, so the condition is always tried at least once. With
            // the 20 000 ms default and 50 ms sleeps, the loop makes at most about 400 rounds
            // before throwing IllegalStateException.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(STEP_MS)
        }
    }

    private const val STEP_MS = 50L

    /**
     * Keyed by class name, so a second open of the same type replaces the first one's controller.
     */
    private val running = HashMap<String, ActivityController<*>>()

    /** Opens [type] as the launcher or another app would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { running[type.name] = it }

    /** An activity that finished is stopped and destroyed, as Android does once it leaves the screen. */
    private fun closeFinished() {
        // The predicate also drives each finishing, not yet destroyed activity through pause, stop
        // and destroy, and removes its controller.
        running.values.removeAll { controller ->
            val activity = controller.get()
            (activity.isFinishing && !activity.isDestroyed).also { if (it) controller.pause().stop().destroy() }
        }
    }

    /**
     * Launches the next activity the app starts, as Android would; it must be a [type]. An intent
     * for a [type] already running that asks for its single top goes to that one's onNewIntent.
     */
    fun <T : Activity> launched(type: Class<T>, timeoutMs: Long = 20_000): ActivityController<T> {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start", timeoutMs) {
            // nextStartedActivity removes the intent it returns, so each started activity is
            // handled only once.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        // If a different activity was started first, this check fails instead of skipping it.
        check(intent!!.component?.className == type.name) { "started ${intent!!.component} instead of ${type.name}" }
        @Suppress("UNCHECKED_CAST")
        val top = running[type.name] as ActivityController<T>?
        if (top != null && !top.get().isFinishing && intent!!.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
            return top.newIntent(intent)
        }
        return open(type, intent)
    }

    /**
     * Android ends the app's process in the background: what it held in memory is gone (the loaded
     * config, the driver being edited), what it stored stays. Robolectric keeps one process for a
     * whole test class, so those objects are emptied here.
     */
    fun endProcess() {
        // Each triple is a class, one of its static fields and the value to reset it to; a renamed
        // field throws NoSuchFieldException here at run time.
        val empty = listOf(Triple(AppConfigManager::class.java, "config", null), Triple(AppConfigManager::class.java, "initialized", false),
            Triple(DriverRepository::class.java, "parseInstance", null))
        for ((type, field, value) in empty) type.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
    }

    /** Hands the result [finished] set to [caller], which started it for one, as Android does. */
    fun returnResult(finished: Activity, caller: Activity) {
        check(finished.isFinishing) { "${finished.localClassName} is still open" }
        // The finished activity's own intent identifies the caller's request, and its result code
        // and data go with it.
        shadowOf(caller).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    /** The signing certificate of a debug build: its bytes only need to stay the same. */
    private val DEBUG_CERTIFICATE = "quaderio-debug-signing-certificate".toByteArray()
}
