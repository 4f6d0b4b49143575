/*
 * Drives the notifications inbox end to end under Robolectric. It seeds LogPushNotifications rows
 * on the back end, opens the inbox from the app's menu, pages through it by scrolling, then opens
 * one entry and follows its link. Session signs in and starts the app, Backend writes and reads
 * records, and Host finds launched activities and polls until a condition holds. The steps must
 * run in this order, because each wait counts on the page loaded before it.
 */
package com.quaderio.ui.notification

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseUser
import com.quaderio.R
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /** The inbox lists the pushes sent to this driver, a page at a time; one opens in detail and its link opens. */
    @Test
    fun driverReadsANotification() {
        Session.signIn()
        // The rows point at the signed-in user through this _User pointer, so it can only be built
        // after signIn.
        val me = Backend.pointer("_User", ParseUser.getCurrentUser().objectId)
        // Twenty rows here plus the one below make 21 for this app, which splits into pages of 10
        // + 10 + 1.
        for (i in 1..20) Backend.create("LogPushNotifications", JSONObject().put("app", "motorista").put("user", me).put("title", "Older $i"))
        // Created last, so it is the newest row, and the later check expects it at the top.
        Backend.create("LogPushNotifications", JSONObject().put("app", "motorista").put("user", me)
            .put("title", "New bonus").put("mensagem", "Ride 10 times this week").put("link", "https://rides.example/bonus"))
        // Same user but a different app value; the final count of 21 rather than 22 shows it is
        // left out.
        Backend.create("LogPushNotifications", JSONObject().put("app", "passageiro").put("user", me).put("title", "Not mine"))
        Session.menu(Session.startApp(), R.id.menu_notifications)
        val list = Host.launched(NotificationsActivity::class.java).get().findViewById<RecyclerView>(R.id.notificationsList)

        // Ten a page: scrolled to its end each time, the list loads the next page, then the twenty-first.
        Host.waitUntil("the first page") { list.adapter?.itemCount == 10 }
        // Scrolling far past the content reaches the end of the list, which is what asks for the
        // next page.
        list.scrollBy(0, 10_000)
        Host.waitUntil("the second page") { list.adapter?.itemCount == 20 }
        list.scrollBy(0, 10_000)
        Host.waitUntil("the third page") { list.adapter?.itemCount == 21 }
        // Back at the top, the first child is the newest row.
        list.scrollToPosition(0)
        Host.waitUntil("the newest notification") { list.getChildAt(0)?.findViewById<TextView>(R.id.notification_title)?.text?.toString() == "New bonus" }
        list.getChildAt(0).performClick()
        val detail = Host.launched(NotificationActivity::class.java).get()
        assertEquals("Ride 10 times this week", detail.findViewById<TextView>(R.id.textAlert).text.toString())
        detail.findViewById<View>(R.id.btLink).performClick()
        // Robolectric records the intent started by the link button instead of opening it, so its
        // action and data are read back and compared as one pair.
        val opened = shadowOf(Host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://rides.example/bonus"), opened.action to opened.data)
    }
}
