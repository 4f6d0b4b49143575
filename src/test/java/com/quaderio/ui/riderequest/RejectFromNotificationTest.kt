/*
 * Leaves the app and denies overlay drawing, then pushes a request, which is expected to arrive as
 * a notification with two actions. The test fires the second action's PendingIntent. It then waits
 * for RideManager to drop the incoming ride and for SessionManager to count one rejection.
 */
package com.quaderio.ui.riderequest

import android.app.NotificationManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Session
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class RejectFromNotificationTest {

    /** With the app in the background, the request comes as a notification whose Reject turns it down. */
    @Test
    fun driverRejectsFromTheNotification() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        Session.leaveApp()
        // With overlay drawing denied, the request cannot be drawn over other apps, which leaves
        // the notification path.
        ShadowSettings.setCanDrawOverlays(false)
        val rideId = Requests.create()
        Requests.push(mapOf("rideId" to rideId, "status" to "NewRequest"))

        val notifications = Host.app.getSystemService(NotificationManager::class.java)
        // The notification is found by having exactly two actions, and the incoming ride id must
        // match as well.
        Host.waitUntil("the request's notification") { RideManager.incomingRide?.id == rideId && shadowOf(notifications).allNotifications.any { it.actions?.size == 2 } }
        val request = shadowOf(notifications).allNotifications.first { it.actions?.size == 2 }
        // Index 1 is taken to be Reject, and send fires its PendingIntent the way a tap would.
        request.actions[1].actionIntent.send()
        Host.waitUntil("the request turned down") { RideManager.incomingRide == null }
        Host.waitUntil("the reject counted") { SessionManager.getInstance().numberOfRejectedRideInSequence == 1 }
    }
}
