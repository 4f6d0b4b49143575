/*
 * Drives the chat screen of a ride in progress end to end against the test back end and broker,
 * with a Passenger playing the other app. A ride row is linked to the passenger's chat row, the
 * app restarts into that ride, the chat opens and the foreground service runs. Messages then go
 * out as a quick message, typed text and a recording, and come in as a saved voice row and a
 * broker publish. Recorder is registered through @Config so that every recording holds VOICE,
 * which lets the test compare the bytes sent and fetched.
 */
package com.quaderio.ui.chat

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaRecorder
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.services.ForegroundService
import com.quaderio.testing.Backend
import com.quaderio.testing.Host
import com.quaderio.testing.Session
import com.quaderio.ui.rideinprogress.RideInProgressFragment
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatTest.Recorder::class])
class ChatTest {

    /** The device's recorder: what it recorded is in the file it was given once it stops. */
    @Implements(MediaRecorder::class)
    class Recorder : ShadowMediaRecorder() {
        /**
         * Only stop is replaced. Every other MediaRecorder call behaves as ShadowMediaRecorder
         * makes it.
         */
        @Implementation
        override fun stop() {
            super.stop()
            // outputPath is the file the app set on the recorder, so the app's own file ends up
            // holding VOICE. The upload check and the byte comparison below both rely on this
            // content.
            File(outputPath).writeBytes(VOICE)
        }
    }

    /** From the ride screen, text, a quick message and voice go both ways, by LiveQuery and the broker. */
    @Test
    fun driverAndPassengerChatByTextQuickMessageAndVoice() {
        // The account exists only for its sessionToken, which the upload near the end sends with
        // role cliente. nanoTime keeps the username new on each run.
        val passengerUser = Backend.call("POST", "/users", JSONObject().put("username", "p${System.nanoTime()}").put("password", "pw"))
        val client = Backend.create("Cliente", JSONObject().put("nome", "Bia"))
        // The chat row starts with one passenger message, so the history wait below expects
        // exactly one item.
        val passenger = Passenger(JSONArray().put(Passenger.said("p1", "Hello")))
        Session.signIn()
        // The ride points at the signed-in driver, the client named Bia and the passenger's chat
        // row, and it is stored as Accepted, the same status put in the local record below.
        val ride = Backend.create("Corrida", JSONObject().put("status", Backend.pointer("StatusCorrida", "Accepted"))
            .put("taxista", Backend.pointer("Taxista", Session.driverId)).put("cliente", Backend.pointer("Cliente", client))
            .put("chat", Backend.pointer("LogChatCorrida", passenger.chatId)))
        // The app restarts during the ride it accepted, and Android restarts its sticky service.
        val main = Session.startApp { SessionManager.getInstance().putRide("currentRide", SessionManager.RideLocal(ride, "Accepted")) }
        Session.screen<RideInProgressFragment>(main).requireView().findViewById<View>(R.id.btn_open_chat).performClick()
        // Robolectric starts no service on its own, so the intent that restarts the service is run
        // here by hand.
        Session.runService(Intent(Host.app, ForegroundService::class.java))
        val chat = Session.screen<ChatFragment>(main).requireView()
        val messages = chat.findViewById<RecyclerView>(R.id.chatMessagesRecyclerView)
        Host.waitUntil("the history") { messages.adapter?.itemCount == 1 }
        // The header shows the nome of the Cliente row that the ride's cliente pointer names.
        assertEquals("Bia", chat.findViewById<TextView>(R.id.client_name_text_view).text.toString())

        val suggestions = chat.findViewById<RecyclerView>(R.id.chatSuggestionRecyclerView)
        Host.waitUntil("the quick messages") { suggestions.childCount > 0 }
        suggestions.getChildAt(0).performClick()
        // Clicking the first suggestion must deliver the string at index 0 of R.array.suggestions
        // to the passenger's queue.
        Host.waitUntil("the quick message at the passenger") { passenger.heard(Host.app.resources.getStringArray(R.array.suggestions)[0]) }
        chat.findViewById<EditText>(R.id.chatMessageEditText).setText("At the gate")
        chat.findViewById<View>(R.id.btnSendMessage).performClick()
        Host.waitUntil("the text at the passenger") { passenger.heard("At the gate") }

        shadowOf(Host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = chat.findViewById<View>(R.id.btnSendVoiceMessage)
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The sleep keeps the press held a little over a second before the release.
        Thread.sleep(1_100)
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // Four items are expected: the history message, the quick message, the text and the voice
        // note. The count must match both in the list and in the stored chat array.
        Host.waitUntil("the voice message sent") { messages.adapter?.itemCount == 4 && passenger.stored().length() == 4 }
        // Index 3 is the voice note, and its link comes from the back end's upload.
        assertTrue(passenger.stored().getJSONObject(3).getJSONObject("fileData").getString("link").startsWith("https://files.example/bucket/"))

        // The answer is uploaded through the same cloud function, with role cliente and the
        // passenger's token. Base64 flag 0 is DEFAULT.
        val upload = Backend.call("POST", "/functions/sendAudioFileToBucket", JSONObject().put("role", "cliente")
            .put("sessionToken", passengerUser.getString("sessionToken")).put("encodedFile", Base64.encodeToString(VOICE, 0))
            .put("fileName", "answer").put("fileExtension", "m4a")).getJSONObject("result")
        // The row carries empty text, hasMediaFile and the returned link and fileKey, which is
        // what marks it as a voice message for the driver's side.
        passenger.save(Passenger.said("p2", "").put("hasMediaFile", true).put("fileData", JSONObject().put("name", "answer")
            .put("extension", "m4a").put("link", upload.getString("link")).put("fileKey", upload.getString("fileKey")).put("isAudio", true)))
        Host.waitUntil("the passenger's voice message, fetched") { messages.adapter?.itemCount == 5 }
        // The app must have fetched the file into externalCacheDir, named as name plus extension
        // (answer.m4a), with exactly the bytes that were uploaded.
        assertArrayEquals(VOICE, File(Host.app.externalCacheDir, "answer.m4a").readBytes())

        // The publish sits inside the wait, so it repeats until the app's consumer is bound and a
        // sixth item shows. A topic message sent before any binding reaches no queue.
        Host.waitUntil("the passenger's message by the broker") {
            passenger.publish(Passenger.said("p3", "I'm at the corner"))
            messages.adapter?.itemCount == 6
        }
        val notifications = shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications
        // The broker message also raises a notification whose android.text extra equals the
        // message text.
        assertTrue(notifications.any { it.extras.getCharSequence("android.text")?.toString() == "I'm at the corner" })
    }

    private companion object {
        /**
         * The 2048 bytes count 0 to 250 and then start again (index 251 holds 0), so any lost or
         * shifted byte fails assertArrayEquals.
         */
        val VOICE = ByteArray(2048) { (it % 251).toByte() }
    }
}
