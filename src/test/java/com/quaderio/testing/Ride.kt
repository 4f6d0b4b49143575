package com.quaderio.testing

import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.ncorti.slidetoact.SlideToActView
import com.quaderio.R
import com.quaderio.services.NotificationService
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.riderequest.RideRequestFragment
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A passenger's ride as the passenger app makes it on the back end (a Corrida near the driver's start,
 * Session.startApp), its request and statuses pushed to the app as FCM would, and its acceptance.
 */
object Ride {
    lateinit var id: String

    /**
     * A request waiting for a driver, with [fields] over the usual ones: a service of [type] whose
     * price in the ride's city is 5 plus 2 a km.
     */
    fun request(fields: JSONObject = JSONObject(), type: String = "transporte"): String {
        val passenger = Backend.create("Cliente", JSONObject().put("nome", "Passenger").put("celular", "11988887777"))
        val service = Backend.create("Servicos", JSONObject().put("nome", type).put("ativo", true).put("tipo", JSONObject().put("tipo", type)))
        val price = Backend.create("ConfiguracoesPreco", JSONObject().put("bandeira1Obj", JSONObject().put("preco_base", 5).put("preco_km", 2)))
        val city = Backend.create("Cidade", JSONObject().put("nome", "City $service")
            .put("servicos", JSONArray().put(JSONObject().put("idServico", service).put("idPreco", price))))
        val ride = JSONObject().put("status", Backend.pointer("StatusCorrida", "NewRequest"))
            .put("servico", Backend.pointer("Servicos", service)).put("cidade", Backend.pointer("Cidade", city))
            .put("cliente", Backend.pointer("Cliente", passenger))
            .put("origem", JSONObject().put("__type", "GeoPoint").put("latitude", -23.552).put("longitude", -46.634))
            .put("origem_texto", "Rua A, 10")
            .put("destino", JSONArray().put(-23.561).put(-46.641)).put("destino_texto", "Rua B, 20")
            .put("estimatedPrice", "18.5")
        fields.keys().forEach { ride.put(it, fields.get(it)) }
        id = Backend.create("Corrida", ride)
        return id
    }

    fun push(status: String, rideId: String = id) {
        Robolectric.buildService(NotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("fcm").setData(mapOf("rideId" to rideId, "status" to status)).build())
    }

    /** From "app started, driver online": a request is pushed and the driver slides to accept it. */
    fun accept(fields: JSONObject = JSONObject(), type: String = "transporte"): MainActivity {
        request(fields, type)
        push("NewRequest")
        val main = Host.launched(MainActivity::class.java).get()
        val slide = Session.screen<RideRequestFragment>(main).requireView().findViewById<SlideToActView>(R.id.btn_swipe_accept_ride)
        Host.waitUntil("the request on screen") { slide.isShown }
        slide.onSlideCompleteListener!!.onSlideComplete(slide)
        return main
    }

    /** The driver slides the ride screen's button, as a finger does, once the screen is ready for it. */
    fun slide(main: MainActivity) {
        var slide: SlideToActView? = null
        waitFor("the slider ready") {
            slide = main.findViewById(R.id.btn_ride_in_progress_next_action)
            slide?.let { it.tag == null && !it.isCompleted() && it.isShown } == true
        }
        slide!!.completeSlider()
    }

    /** From the ride accepted: to the pickup, the passenger on board, to the destination, and its price shown. */
    fun driveToPrice(main: MainActivity) {
        Session.drive(-23.552, -46.634)
        slide(main)
        Host.waitUntil("the driver at the pickup") { status() == "WaitingClient" }
        slide(main)
        Host.waitUntil("the ride started") { status() == "Started" }
        Session.drive(-23.561, -46.641)
        slide(main)
        waitFor("the price") { main.findViewById<View>(R.id.ride_final_price_container)?.isShown == true }
    }

    /** Waits for [what] while the device's clock runs: the ride screens animate and post their steps later. */
    fun waitFor(what: String, condition: () -> Boolean) = Host.waitUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    fun status(rideId: String = id): String = Backend.get("Corrida", rideId).getJSONObject("status").getString("objectId")
}
