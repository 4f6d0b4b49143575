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
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Plays what a device does by itself and Robolectric doesn't: the content providers of the merged
 * manifest run at start (Firebase), the app is signed and runs in its default process, a validated
 * network answers the callbacks that register for one, and the activities the app starts are
 * launched. Nothing more.
 */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.quaderio.firebaseinitprovider")
        val packageInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        packageInfo.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java).also {
            shadowOf(it).setSignatures(arrayOf(Signature(DEBUG_CERTIFICATE)))
        }
        connectNetwork()
        // The app runs in its default process, named after its package: the one WorkManager runs work in.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
    }

    fun connectNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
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

    /** Runs the main looper until [condition] holds, while the app's background work goes on. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /** Launches the next activity the app starts, as Android would; it must be a [type]. */
    fun <T : Activity> launched(type: Class<T>, timeoutMs: Long = 20_000): ActivityController<T> {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start", timeoutMs) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        check(intent!!.component?.className == type.name) { "started ${intent!!.component} instead of ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The signing certificate of a debug build: its bytes only need to stay the same. */
    private val DEBUG_CERTIFICATE = "quaderio-debug-signing-certificate".toByteArray()
}
