/*
 * Checks the QR path of the taximeter. Pressing btnQrCode before the start makes the started ride
 * show a dialog with its code. A push handed straight to NotificationService then closes that
 * dialog and brings navigation back.
 */
package com.quaderio.ui.taximeter

import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.quaderio.R
import com.quaderio.services.NotificationService
import com.quaderio.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaximeterQrCodeTest {

    /** The QR ride's code is shown to the passenger, whose confirmation arrives by push. */
    @Test
    fun qrRideIsConfirmedByThePassengersPush() {
        val screen = Taximeter.open()
        screen.requireView().findViewById<View>(R.id.btnQrCode).performClick()
        val ride = Taximeter.start()
        val qr = Taximeter.dialogWith(R.id.qrCodeImage)
        // The code shown is the ride's objectId itself.
        assertEquals(ride.getString("objectId"), qr.findViewById<TextView>(R.id.rideCode).text.toString())
        // Navigation stays hidden while the code waits for the passenger.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.btOpenNavigation).visibility)

        // The message goes directly to onMessageReceived, with no real push delivery, carrying the
        // action and the ride's id.
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("x").setData(mapOf("action" to "taximeterRide", "rideId" to ride.getString("objectId"))).build())
        Host.waitUntil("the code closed") { !qr.isShowing }
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.btOpenNavigation).visibility)
    }
}
