/*
 * Tests price negotiation over a RabbitMQ broker, with the test acting as the passenger's app. It
 * listens on the topic exchange under the ride id plus one suffix and publishes replies under the
 * ride id plus a second suffix. The queue is bound before the request is pushed so the driver's
 * proposal cannot be missed. The reply is published only after the proposal is read, because it
 * copies the proposal's fields. The final checks read the Corrida record once the in-progress
 * screen is showing.
 */
package com.quaderio.ui.riderequest

import android.view.View
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Requests
import com.quaderio.testing.Session
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.DeliverCallback
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InDriveTest {

    /**
     * The driver proposes a higher price over RabbitMQ, the passenger's app accepts it on the
     * request's key, and the ride is the driver's at that price.
     */
    @Test
    fun passengerAcceptsTheDriversProposal() {
        Session.signIn()
        Session.goOnline(Session.startApp())
        // The ride is marked for negotiation with a fixed progression step of "2", and the first
        // suggestion tapped below is expected to propose 20.5.
        val rideId = Requests.create(JSONObject().put("inDrive", true)
            .put("inDriveConfig", JSONObject().put("valueProgressionType", "fixed").put("valueProgression", "2")))
        // The passenger's app hears what drivers publish on the ride's key.
        val broker = ConnectionFactory().apply { host = "amqp.broker.example"; username = "driver"; password = "<password>" }
            .newConnection().createChannel()
        // queueDeclare with no arguments makes a server-named, exclusive, auto-deleted queue, so
        // every run gets a queue of its own.
        val queue = broker.queueDeclare().queue
        broker.queueBind(queue, "amq.topic", rideId + "valedriver")
        // The capacity is four, and add throws if more than four messages arrive before any is
        // taken.
        val heard = ArrayBlockingQueue<JSONObject>(4)
        // autoAck is true. The nameValuePairs object of each message body is queued, and the
        // cancel callback does nothing.
        broker.basicConsume(queue, true, DeliverCallback { _, m -> heard.add(JSONObject(String(m.body)).getJSONObject("nameValuePairs")) }) { _ -> }

        Requests.push(mapOf("rideId" to rideId, "status" to "NewRequest"))
        val main = Host.launched(MainActivity::class.java).get()
        val suggestion = Session.screen<RideRequestFragment>(main).requireView().findViewById<View>(R.id.inDrive_suggestion1)
        Host.waitUntil("the price suggestions") { suggestion.isShown }
        suggestion.performClick()

        // Waits up to 20 seconds; a timeout returns null and the !! fails the test. The data field
        // is itself a JSON string, so it is parsed a second time.
        val proposal = JSONObject(heard.poll(20, TimeUnit.SECONDS)!!.getString("data"))
        assertEquals(20.5, proposal.getDouble("value"), 0.001)
        // The copy keeps the proposed value and adds the passenger's from and action fields.
        val answer = JSONObject(proposal.toString()).put("from", "PASSENGER").put("action", "ACTION_PASSENGER_ACCEPT")
        // The reply carries the answer as a string in data, inside nameValuePairs with type
        // IN_DRIVE, which is the same shape the proposal arrived in.
        broker.basicPublish("amq.topic", rideId + "valedriverDriver", null,
            JSONObject().put("nameValuePairs", JSONObject().put("type", "IN_DRIVE").put("data", answer.toString())).toString().toByteArray())

        Session.screen<RideInProgressFragment>(main)
        val ride = Backend.get("Corrida", rideId)
        assertEquals(Session.driverId, ride.getJSONObject("taxista").getString("objectId"))
        assertEquals(20.5, ride.getDouble("inDrivePrice"), 0.001)
        // Closing the connection also closes the channel, and with it the exclusive queue.
        broker.connection.close()
    }
}
