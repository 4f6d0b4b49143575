/*
 * Helpers shared by the schedule tests. signIn makes a fresh city and signs a driver into it, and
 * book creates BookedRaces in that city. open and list drive the schedule fragment, and
 * tapAndConfirm gets through the confirmation dialog. city is set only by signIn, so signIn must
 * run before book, or book throws on the uninitialized lateinit.
 */
package com.quaderio.ui.schedule

import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.home.HomeFragment
import com.quaderio.ui.main.MainActivity
import org.json.JSONObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAlarmManager

/** Booked rides of a city of their own, made as the passengers' app makes them, and the schedule screen. */
object Bookings {
    /**
     * Holds a pointer to the city made by the latest signIn. Every booking is placed in this city,
     * so each test sees only its own bookings.
     */
    lateinit var city: JSONObject

    /** A signed-in driver of a new city, who granted exact alarms as the schedule screen asks. */
    fun signIn() {
        // The nanoTime suffix keeps city names distinct from run to run.
        city = Backend.pointer("Cidade", Backend.create("Cidade", JSONObject().put("nome", "Booked ${System.nanoTime()}").put("status", true)))
        Session.signIn(JSONObject().put("cidade", city))
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** An open booked ride [minutes] from now; [mine] makes it already taken by the signed-in driver. */
    fun book(minutes: Long, mine: Boolean = false): String = Backend.create("BookedRaces", JSONObject()
        .put("originText", "Rua A, $minutes").put("destinyText", "Rua B").put("estimatedPrice", 30.0).put("cidade", city)
        .put("whenToCallRaceMs", System.currentTimeMillis() + minutes * 60_000)
        .put("status", Backend.pointer("StatusCorrida", if (mine) "Accepted" else "NewRequest"))
        .apply { if (mine) put("taxista", Backend.pointer("Taxista", Session.driverId)) })

    /** The schedule opened from the home panel. */
    fun open(main: MainActivity): ScheduleFragment {
        // Taps the schedule button on home, then waits through Session.screen for the
        // ScheduleFragment.
        Session.screen<HomeFragment>(main).requireView().findViewById<View>(R.id.btnRaceSchedule).performClick()
        return Session.screen(main)
    }

    /** The list [id] of the schedule once it holds [count] rides. */
    fun list(schedule: ScheduleFragment, id: Int, count: Int): RecyclerView {
        Host.waitUntil("$count rides listed") {
            // Waits until the adapter count matches and position 0 has a bound view holder,
            // because callers reach rows through findViewHolderForAdapterPosition right
            // afterwards.
            schedule.requireView().findViewById<RecyclerView>(id)?.let { it.adapter?.itemCount == count && it.findViewHolderForAdapterPosition(0) != null } == true
        }
        // The list is looked up again after the wait, because it may not exist before it.
        return schedule.requireView().findViewById(id)
    }

    /** Taps [button] on row [row] and confirms the dialog it opens. */
    fun tapAndConfirm(list: RecyclerView, row: Int, button: Int) {
        // The !! fails the test if that row has no bound view holder.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(button).performClick()
        Host.waitUntil("the confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The click goes to the dialog's own dialog_confirm view, not to a standard dialog button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.dialog_confirm).performClick()
    }
}
