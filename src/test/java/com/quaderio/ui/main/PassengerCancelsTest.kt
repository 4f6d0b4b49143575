/*
 * Runs two accepted rides that the passenger cancels, each time setting the back end's status to
 * CanceledByClient first. The first cancellation arrives by push and the second as a status
 * message on the broker. Each time toldAndHome expects HomeFragment on the new MainActivity with a
 * dialog showing. After the first cancellation, the ride must hold a boardingDistance over 100.
 */
package com.quaderio.ui.main

import androidx.appcompat.app.AlertDialog
import com.quaderio.R
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Ride
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import com.rabbitmq.client.ConnectionFactory
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PassengerCancelsTest {

    /** The passenger cancels, told by push and then over RabbitMQ; each time the driver is told and home returns. */
    @Test
    fun passengerCancelsByPushAndOverRabbitMq() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        var main = Ride.accept()
        Session.screen<RideInProgressFragment>(main)
        // This drive towards the pickup is what produces the boarding distance checked below.
        Session.drive(-23.552, -46.634)
        cancelOnTheBackEnd()
        Ride.push("CanceledByClient")
        toldAndHome(Host.launched(MainActivity::class.java).get())
        // What the driver drove towards the pickup is kept on the cancelled ride.
        Host.waitUntil("the boarding distance stored") { Backend.get("Corrida", Ride.id).optDouble("boardingDistance", 0.0) > 100 }

        main = Ride.accept()
        Session.screen<RideInProgressFragment>(main)
        // A topic message published before the app is bound to this key reaches no queue, so the
        // test waits for the binding first.
        Host.waitUntil("the ride's status key bound") { RealTimeService.getService().isListening("status-${Ride.id}valedriver") }
        cancelOnTheBackEnd()
        ConnectionFactory().apply { host = "amqp.broker.example"; username = "driver"; password = "<password>" }.newConnection().use {
            // The body is nested under nameValuePairs and carries type status, the rideId and the
            // new status.
            val status = JSONObject().put("type", "status").put("rideId", Ride.id).put("status", "CanceledByClient")
            it.createChannel().basicPublish("amq.topic", "status-${Ride.id}valedriver", null,
                JSONObject().put("nameValuePairs", status).toString().toByteArray())
        }
        toldAndHome(Host.launched(MainActivity::class.java).get())
    }

    /**
     * Both paths set the status on the back end first, so the app sees CanceledByClient whether it
     * reads the row or the message.
     */
    private fun cancelOnTheBackEnd() =
        Backend.call("PUT", "/classes/Corrida/${Ride.id}", JSONObject().put("status", Backend.pointer("StatusCorrida", "CanceledByClient")))

    private fun toldAndHome(main: MainActivity) {
        Session.screen<HomeFragment>(main)
        // The cast fails if the latest dialog is not an AlertDialog.
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        // Dismissed so the second round does not find this dialog still showing.
        notice.dismiss()
    }
}
