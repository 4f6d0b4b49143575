/*
 * Runs the app in a loop on Robolectric's main looper. After the optional sign-in it opens the
 * splash activity. Then, every 50 ms, it idles the looper and builds any activity the app started,
 * until run.seconds have passed. The last activity built is reported with its visible fragments,
 * its visible texts and a 1080x1920 screenshot.
 */
package com.quaderio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.parse.ParseUser
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.splash.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (tools/run-app), not a test: starts the app as Android does, from the manifest's
 * Application and the launcher activity, lets it run its start-up against the back end, follows the
 * activities it opens, then prints the screen it reached and saves a screenshot in target/run.
 * With -Drun.signedIn=true a driver is made on the back end first and signed in, and the permissions
 * the app asks for are granted, as a previous session would have left them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun run() {
        Host.start()
        // Sign-in happens before the splash opens, so start-up finds a logged-in user.
        if (System.getProperty("run.signedIn") == "true") {
            val phone = Backend.newPhone()
            Backend.createDriver(phone, "run-password")
            // Logs in with the phone as the username and the same password the driver was created
            // with.
            ParseUser.logIn(phone, "run-password")
            println("signed in as driver $phone")
        }
        // A phone where the driver used the app before: the permissions it asks for were granted then.
        if (System.getProperty("run.signedIn") == "true") Session.grantPermissions()
        var activity: Activity = Host.open(SplashActivity::class.java).get()
        // run.seconds defaults to 20, so -Drun.seconds=5 stops after 5000 ms of wall time.
        val end = System.currentTimeMillis() + (System.getProperty("run.seconds") ?: "20").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            // Idling runs all posted main-thread work, including any calls that start further
            // activities.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the intent, so each started activity is built only
            // once.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                println("started ${next.component?.className ?: next}")
                // Intents that have no component, or that name a class which is not an Activity,
                // are printed but not built.
                val type = next.component?.className?.let { Class.forName(it) }
                if (type != null && Activity::class.java.isAssignableFrom(type)) {
                    @Suppress("UNCHECKED_CAST")
                    activity = Robolectric.buildActivity(type as Class<Activity>, next).setup().get()
                }
            }
            // Sleeping lets real time pass, both for work on other threads and for the deadline.
            Thread.sleep(50)
        }
        // Reports whichever activity was built last, even one that has since finished.
        report(activity)
    }

    private fun report(activity: Activity) {
        println("screen: ${activity.javaClass.name}")
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, "  ")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        val out = File("target/run").apply { mkdirs() }.resolve("screen.png")
        // The decor view is measured and laid out at 1080x1920 before drawing, whatever size it
        // had before.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The quality value 100 has no effect for PNG, which is lossless.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun fragments(manager: FragmentManager, indent: String) {
        for (fragment in manager.fragments) {
            // Hidden fragments are skipped along with their children, and visible ones recurse
            // with two more spaces of indent.
            if (!fragment.isVisible) continue
            println("${indent}fragment: ${fragment.javaClass.name}")
            fragments(fragment.childFragmentManager, "$indent  ")
        }
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not visible hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Null or blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
