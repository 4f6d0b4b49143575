/*
 * Builds ride requests on the back end and delivers pushes to the app. create makes a fresh
 * passenger and a Corrida with fixed pickup and destination coordinates. push feeds a data message
 * straight to a newly created NotificationService. passengerName holds the name of the last
 * passenger made.
 */
package com.quaderio.testing

import com.google.firebase.messaging.RemoteMessage
import com.quaderio.services.NotificationService
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric

/**
 * Ride requests as the passenger app and the service make them: a Corrida waiting for a driver near
 * the test driver's start (Session.startApp), and its push handed to the app as FCM would.
 */
object Requests {
    lateinit var passengerName: String

    /**
     * Fills [fields] in place and returns the new Corrida's id. A status already given is kept;
     * otherwise the request starts as NewRequest. cliente and the route fields always overwrite
     * the caller's.
     */
    fun create(fields: JSONObject = JSONObject()): String {
        passengerName = "Passenger ${System.nanoTime()}"
        val passenger = Backend.create("Cliente", JSONObject().put("nome", passengerName))
        if (!fields.has("status")) fields.put("status", Backend.pointer("StatusCorrida", "NewRequest"))
        fields.put("cliente", Backend.pointer("Cliente", passenger))
            .put("origem", JSONObject().put("__type", "GeoPoint").put("latitude", -23.552).put("longitude", -46.634))
            .put("origem_texto", "Rua A, 10")
            .put("destino", JSONArray().put(-23.561).put(-46.641))
            .put("destino_texto", "Rua B, 20")
            .put("estimatedPrice", "18.5")
        return Backend.create("Corrida", fields)
    }

    /** The push a request or a ride's new status arrives with. */
    fun push(data: Map<String, String>) {
        Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("fcm").setData(data).build())
    }
}
