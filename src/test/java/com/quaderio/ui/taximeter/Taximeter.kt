/*
 * Sets up a driver on the taximeter screen and drives that screen for the taximeter tests. open
 * seeds a price row, a street-ride service and a city that links them. It then signs the driver
 * into the city, starts the app, goes online and opens the taximeter from the home panel. open
 * also fills the shared main, serviceId and priceId, which later calls rely on, so it must run
 * first. slide and start then open the ride options and start a ride, and dialogWith waits for a
 * given dialog.
 */
package com.quaderio.ui.taximeter

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Spinner
import com.ncorti.slidetoact.SlideToActView
import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.main.MainActivity
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A driver of a city whose street-ride service has a price row, online, on the taximeter screen
 * opened from the home panel; the city's driver settings are [settings], [price] goes on the price row.
 */
object Taximeter {
    /**
     * Set by open; reading it earlier throws because it is lateinit.
     */
    lateinit var main: MainActivity
    lateinit var serviceId: String
    lateinit var priceId: String

    fun open(settings: JSONObject = JSONObject(), price: JSONObject = JSONObject()): TaximeterFragment {
        val tariff = JSONObject().put("preco_base", 5).put("preco_km", 2).put("minutos", 0.6).put("horario", 0)
        // The tariff is put into the caller's price object itself, which then becomes the whole
        // price row.
        priceId = Backend.create("ConfiguracoesPreco", price.put("bandeira1Obj", tariff))
        serviceId = Backend.create("Servicos", JSONObject().put("nome", "Street").put("ativo", true)
            .put("tipo", JSONObject().put("tipo", "transporte")))
        // The same price row serves as both idPreco and idPrecoOffline.
        val service = JSONObject().put("idServico", serviceId).put("idPreco", priceId).put("idPrecoOffline", priceId)
        // The time in the name keeps each city distinct between tests.
        val city = Backend.create("Cidade", JSONObject().put("nome", "Street City ${System.nanoTime()}").put("status", true)
            .put("servicos", JSONArray().put(service)).put("configsDriver", settings))
        // The driver belongs to this city and provides only this service.
        Session.signIn(JSONObject().put("cidade", Backend.pointer("Cidade", city)).put("servicos_prestados", JSONArray().put(serviceId)))
        main = Session.startApp()
        Session.goOnline(main)
        Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnOpenTaximeter).performClick()
        return Session.screen(main)
    }

    /**
     * The driver slides the ride button to its end, which completes the view; the view then tells its
     * listener. Before a ride the options of the services come up, during one the end.
     */
    fun slide(screen: TaximeterFragment) {
        val slider = screen.requireView().findViewById<SlideToActView>(R.id.btnRideAction)
        Host.waitUntil("the slider ready") {
            // Each check first runs the main looper 200 ms ahead, so the slider can finish laying
            // out and get its listener.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Waits until the slider has a listener and is not already completed, so the
            // completion below is the one the listener hears.
            slider.onSlideCompleteListener != null && !slider.isCompleted()
        }
        slider.completeSlider()
        // Runs the looper on for a second so the listener's reaction, such as a dialog, has
        // happened when slide returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The latest dialog with a view [id] once it is showing. */
    fun dialogWith(id: Int): AlertDialog {
        Host.waitUntil("a dialog with ${Host.app.resources.getResourceEntryName(id)}") {
            // Only a dialog that is showing and contains the view counts; an older dialog without
            // it keeps the wait going.
            ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true
        }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** Picks [payment] in the ride options and confirms them; returns the started ride's CorridaOffline row. */
    fun start(options: AlertDialog = dialogWith(R.id.spPaymentOptions), payment: Int = 0): JSONObject {
        // payment is a position in the spinner; 0 is its first option.
        options.findViewById<Spinner>(R.id.spPaymentOptions).setSelection(payment)
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The ride is started asynchronously; the row is read only once RideManager has a current
        // ride.
        Host.waitUntil("the ride started") { RideManager.currentRide() != null }
        return Backend.get("CorridaOffline", RideManager.currentRide()!!.id)
    }
}
