/*
 * Drives a ride end to end over shared state. city records a priced service and a city that
 * request reuses, and request stores the new ride's id, which push and status default to. accept,
 * start and driveToPrice each build on the step before. start and driveToPrice move the simulated
 * GPS to the pickup and destination that Requests.create writes, then slide the ride screen's
 * button and poll the back end's status between slides.
 */
package com.quaderio.testing

import android.view.View
import com.ncorti.slidetoact.SlideToActView
import com.quaderio.R
import com.quaderio.ui.main.MainActivity
import com.quaderio.ui.riderequest.RideRequestFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * A ride run from its request (Requests), for a service priced in the ride's city, accepted by the
 * driver and taken through the ride screen as a finger does.
 */
object Ride {
    lateinit var id: String
    lateinit var priceId: String
    private lateinit var serviceId: String
    /**
     * Null until city runs. request calls city itself the first time, and after that every request
     * reuses this city and serviceId.
     */
    private var cityId: String? = null

    /**
     * A city with [fields] where a service of [type] is priced 5 plus 2 a km ([priceId]); the rides
     * requested next are for that service in that city.
     */
    fun city(fields: JSONObject = JSONObject(), type: String = "transporte"): String {
        serviceId = Backend.create("Servicos", JSONObject().put("nome", type).put("ativo", true).put("tipo", JSONObject().put("tipo", type)))
        priceId = Backend.create("ConfiguracoesPreco", JSONObject().put("bandeira1Obj", JSONObject().put("preco_base", 5).put("preco_km", 2).put("horario", 0)))
        // fields is written to in place; nome and status always overwrite whatever the caller put
        // there.
        cityId = Backend.create("Cidade", fields.put("nome", "City $serviceId").put("status", true)
            .put("servicos", JSONArray().put(JSONObject().put("idServico", serviceId).put("idPreco", priceId))))
        return cityId!!
    }

    /** A request (Requests.create) in the last [city], by a passenger with a phone, with its chat; [fields] over the request's. */
    fun request(fields: JSONObject = JSONObject()): String {
        val city = cityId ?: city()
        val chat = Backend.create("LogChatCorrida", JSONObject())
        id = Requests.create(JSONObject().put("servico", Backend.pointer("Servicos", serviceId)).put("cidade", Backend.pointer("Cidade", city))
            .put("chat", Backend.pointer("LogChatCorrida", chat)))
        // Applied by a PUT after creation, so these fields win over those Requests.create set,
        // status included.
        if (fields.length() > 0) Backend.call("PUT", "/classes/Corrida/$id", fields)
        val passenger = Backend.get("Corrida", id).getJSONObject("cliente").getString("objectId")
        // The passenger is read back from the ride's cliente pointer, since Requests.create makes
        // a new one each time, and is given PASSENGER_PHONE.
        Backend.call("PUT", "/classes/Cliente/$passenger", JSONObject().put("celular", PASSENGER_PHONE))
        return id
    }

    fun push(status: String, rideId: String = id) = Requests.push(mapOf("rideId" to rideId, "status" to status))

    /** From "app started, driver online": a request is pushed and the driver slides to accept it. */
    fun accept(fields: JSONObject = JSONObject()): MainActivity {
        request(fields)
        push("NewRequest")
        val main = Host.launched(MainActivity::class.java).get()
        // The pushed request must reach the main screen before the slide: screen waits for the
        // request fragment, then waitUntil waits for its slider to be visible.
        val slide = Session.screen<RideRequestFragment>(main).requireView().findViewById<SlideToActView>(R.id.btn_swipe_accept_ride)
        Host.waitUntil("the request on screen") { slide.isShown }
        slide.completeSlider()
        return main
    }

    /** The driver slides the ride screen's button, as a finger does, once the screen is ready for it. */
    fun slide(main: MainActivity) {
        var slide: SlideToActView? = null
        // The view is looked up again on every poll. Only a shown slider with no tag that is not
        // yet completed counts, so a slider left completed by the previous step is not slid again.
        Host.waitUntil("the slider ready") {
            slide = main.findViewById(R.id.btn_ride_in_progress_next_action)
            slide?.let { it.tag == null && !it.isCompleted() && it.isShown } == true
        }
        slide!!.completeSlider()
    }

    /** From the ride accepted: to the pickup, and the passenger on board. */
    fun start(main: MainActivity) {
        // The pickup coordinates Requests.create writes as origem. drive idles 2 s per fix, so the
        // ride screen sees the driver arrive over time.
        Session.drive(-23.552, -46.634)
        slide(main)
        // The back end's status is polled after each slide, so the next slide waits until the
        // previous step has taken effect.
        Host.waitUntil("the driver at the pickup") { status() == "WaitingClient" }
        slide(main)
        Host.waitUntil("the ride started") { status() == "Started" }
    }

    /** From the ride accepted: the ride started, to the destination, and its price shown. */
    fun driveToPrice(main: MainActivity) {
        start(main)
        // The destination coordinates Requests.create writes as destino.
        Session.drive(-23.561, -46.641)
        slide(main)
        Host.waitUntil("the price") { main.findViewById<View>(R.id.ride_final_price_container)?.isShown == true }
    }

    const val PASSENGER_PHONE = "11988887777"

    /**
     * The objectId of the ride's StatusCorrida pointer, read fresh from the back end.
     * Requests.create uses readable ids such as NewRequest, and start compares against ids of that
     * kind.
     */
    fun status(rideId: String = id): String = Backend.get("Corrida", rideId).getJSONObject("status").getString("objectId")
}
