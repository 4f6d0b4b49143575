/*
 * Brings a signed-in driver online and moves the driver. It then advances the main looper's clock
 * 150 s so that the service's periodic send comes due, and gives a new fix. Finally it waits until
 * the Taxista row's stored latitude shows the new position.
 */
package com.quaderio.services

import android.os.Looper
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's clock is the device's, which the test moves on: its core and utilities read it through Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.quaderio.core", "com.quaderio.utils"])
class StayReachableTest {

    /** While online, the foreground service sends the driver's position every 150 s. */
    @Test
    fun serviceKeepsSendingThePosition() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        Session.drive(-23.5535, -46.6333)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150))
        Session.fix(-23.5535, -46.6333)
        Host.waitUntil("the new position on the back end") {
            // Only a latitude south of -23.553, as -23.5535 is, counts as the new position having
            // arrived.
            Backend.get("Taxista", Session.driverId).getJSONObject("localizacao").getDouble("latitude") < -23.553
        }
    }
}
