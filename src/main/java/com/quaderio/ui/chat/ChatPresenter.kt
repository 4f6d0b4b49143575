/*
 * Runs a ride chat screen. onViewCreated finds the chat id for the ride and starts ChatManager's
 * listener. onResume sets the cache directory and loads the stored history, then registers this
 * presenter for live messages; onPause unregisters it and pauses playback. Audio messages are
 * recorded to the cache, Base64-uploaded through a Parse cloud function and sent as chat messages,
 * while received ones are downloaded into the cache before they are shown or played. onViewCreated
 * must run before recording starts, and onResume must run before any cache path is built, because
 * both set lateinit fields.
 */
package com.quaderio.ui.chat

import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.quaderio.R
import com.quaderio.core.ChatManager
import com.quaderio.core.ChatManager.ChatListener
import com.quaderio.core.ChatManager.ChatMessage2
import com.quaderio.core.ChatManager.FileData
import com.quaderio.core.ChatManager.MessageDirection
import com.quaderio.core.RideManager
import com.quaderio.services.RetrofitClient
import com.quaderio.ui.adapters.MessagesAdapter
import com.quaderio.utils.AudioRecorder
import com.quaderio.utils.DateUtils
import com.quaderio.utils.Base64FileUtils
import com.quaderio.utils.RepeatingTimer
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseUser
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import base.BasePresenter
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * isTaxista chooses which ride is used (the first of rides() when true, currentRide() otherwise),
 * which ChatManager listener is started, and the isSecondRide flag on sent messages.
 */
class ChatPresenter(
        private val view: ChatView,
        private val isTaxista: Boolean = false
) : BasePresenter(), RepeatingTimer.TickListener, ChatListener {

    companion object {
        const val TAG = "ChatPresenter"
        private const val PROGRESS_INTERVAL_MS = 100L
        /**
         * This is the number of history restarts allowed after failed downloads: failures one and
         * two restart the load, and the third throws and closes the screen.
         */
        private const val MAX_RETRY_COUNT = 2
        private const val ROLE_TAXISTA = "taxista"
    }

    /**
     * This is created in onViewCreated, so calling startRecording, cleanupAudioFile or
     * uploadAudioRecording before that throws UninitializedPropertyAccessException.
     */
    private lateinit var timerRunnable: RepeatingTimer
    /**
     * This is set on every onResume; audioCachePath and startRecording read it.
     */
    private lateinit var cacheDir: String
    /**
     * This is resolved in onViewCreated and used to filter incoming messages, so messages from any
     * other chat id are dropped.
     */
    private var chatId: String? = null
    private var sessionToken: String? = null
    /**
     * startRecording writes this for the new recording, and loadChatHistory also overwrites it
     * with the cache path of each audio item it checks.
     */
    private var audioFilePath: String = ""
    private var audioFileName: String = ""

    /**
     * A player is created lazily by playAudioMessage and set back to null by stopPlayback, so the
     * next play prepares a new one.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * This mirrors whether progress updates should keep rescheduling; the progress runnable reads
     * it on each tick.
     */
    private var isPlaying = false
    private var progressRunnable: Runnable? = null
    /**
     * Progress updates are posted to the main looper, so view callbacks from the runnable run on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * This count is shared across the recursive restarts of loadChatHistory.
     */
    private var retryCount = 0

    fun onViewCreated() {
        Log.d(TAG, "onViewCreated:")
        timerRunnable = RepeatingTimer(this)
        launch {
            try {
                // A missing session token leaves the previous value in place rather than clearing
                // it.
                ParseUser.getCurrentUser().sessionToken?.let { sessionToken = it }

                val ride = (if (isTaxista) {
                    RideManager.load().rides().firstOrNull()
                } else {
                    RideManager.load().currentRide()
                }) ?: return@launch

                // If the cached chat pointer has no objectId, the ride is fetched from the server
                // and read again.
                chatId = ride.chat.objectId ?: ride.fetch().chat.objectId
                chatId?.let {

                    val manager = ChatManager
                    // The listener is started only once; later calls, such as the retry from
                    // sendMessage on CHAT_IS_NULL, reuse the running one.
                    if (!manager.isReady) {
                        if (isTaxista) {
                            manager.startSecondRideChatListener(it)
                        } else {
                            manager.startPrimaryChatListener(it)
                        }
                    }

                    // The client info is shown only after a chat id exists; a null id throws
                    // below and is handled by the catch.
                    runOnMainDispatcher { view.showClientInfo(ride.clientName, ride.clientImageUrl) }
                } ?: throw Exception("Chat without id")
            } catch (e: Exception) {
                Log.d(TAG, "onViewCreated: Fail message:${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorAndClose()
                }
            }
        }
    }

    /**
     * Playback is only paused, not released, so a later playAudioMessage resumes the same player
     * from its position.
     */
    fun onPause() {
        Log.d(TAG, "onPause:")
        ChatManager.unregisterListener(this)

        if (isPlaying) {
            mediaPlayer?.pause()
            isPlaying = false
            progressRunnable?.let { handler.removeCallbacks(it) }
        }
    }

    fun onResume(cacheDir: String) {
        Log.d(TAG, "onResume:")
        this.cacheDir = cacheDir
        retryCount = 0
        loadChatHistory()
    }

    private fun loadChatHistory() {
        launch {
            try {
                val ride = (if (isTaxista) {
                    RideManager.load().rides().firstOrNull()
                } else {
                    RideManager.load().currentRide()
                }) ?: throw Exception("Chat ride is null")

                // A chat object without a "chat" array is treated as an empty history.
                val jsonData = ride.chat.fetch<ParseObject>().getJSONArray("chat") ?: JSONArray()
                val messages = ArrayList<ChatMessage2>()

                // This is set when any item has a "messageId" but no "motorista" key; only then
                // are duplicates removed below.
                var needRemoveDup = false

                for (i in 0 until jsonData.length()) {
                    // A non-object entry throws ClassCastException, and the catch block then
                    // closes the screen.
                    val item = jsonData.get(i) as JSONObject

                    var messageId: String? = null
                    if (item.has("messageId")) {
                        messageId = item.getString("messageId")
                        if (!item.has("motorista")) {
                            needRemoveDup = true
                        }
                    }

                    val hasMediaFile = if (item.has("hasMediaFile")) {
                        item.getBoolean("hasMediaFile")
                    } else {
                        false
                    }

                    val fileData: FileData? = if (item.has("fileData")) {
                        val fileDataString = item.getString("fileData")
                        Gson().fromJson(fileDataString, FileData::class.java)
                    } else {
                        null
                    }

                    // Only items flagged hasMediaFile are downloaded, and only when their cache
                    // file is missing, so the network is skipped on later resumes.
                    fileData?.let {
                        if (hasMediaFile) {
                            audioFilePath = audioCachePath(it)
                            if (!File(audioFilePath).exists()) {
                                // If the item has no link, this throws instead of returning false,
                                // so there is no retry and the screen closes.
                                val downloadSuccessful = downloadFile(it, audioFilePath)

                                // retryCount is shared across the whole history load and is only
                                // reset in onResume, so every failed download in the list draws
                                // on the same budget of MAX_RETRY_COUNT restarts.
                                if (!downloadSuccessful) retryCount++

                                if (!downloadSuccessful && retryCount > MAX_RETRY_COUNT) {
                                    throw Exception("Unable to download audio files")
                                } else if (!downloadSuccessful) {
                                    // The whole history is reloaded from the start in a new
                                    // coroutine, and this one stops so that no partial list is
                                    // shown.
                                    loadChatHistory()
                                    return@launch
                                }
                            }
                        }
                    }

                    // A missing "time" key throws, which fails the whole load. Items that have a
                    // "motorista" key are shown as sent, and all others as received.
                    messages.add(ChatMessage2(chatId,
                            if (item.has("mensagem")) item.getString("mensagem") else "",
                            item.getLong("time"),
                            if (item.has("motorista"))
                                MessageDirection.SEND
                            else
                                MessageDirection.RECEIVED, messageId, hasMediaFile, fileData))
                }

                val finalMessages = if (needRemoveDup) {
                    // distinctBy keeps the first message for each messageId, and all messages with
                    // a null messageId are kept.
                    ArrayList(messages.distinctBy { it.messageId ?: Any() })
                } else {
                    messages
                }

                runOnMainDispatcher {
                    view.showMessages(finalMessages)
                    // The listener is registered only after the history is displayed, so live
                    // messages are added on top of the loaded list.
                    ChatManager.registerListener(this@ChatPresenter)
                }
            } catch (e: Exception) {
                Log.d(TAG, "onResume: Fail message:${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showErrorAndClose()
                }
            }
        }
    }

    /**
     * region File management
     */

    fun startRecording(audioManager: AudioManager) {
        // The name is the last dot-separated segment of the fixed string plus a random UUID, for
        // example "<segment>_<uuid>.m4a". Neither part holds a dot, so splitting on "." later
        // gives exactly name and extension.
        audioFileName = "${"com.example.app.rideapp".split(".").last()}_${UUID.randomUUID()}.m4a"
        audioFilePath = "$cacheDir${File.separator}${audioFileName}"

        AudioRecorder.startRecording(audioFilePath, audioManager)

        timerRunnable.start()
    }

    /**
     * This discards the current recording: the recorder and the duration timer are stopped and the
     * file is deleted.
     */
    fun cleanupAudioFile() {
        AudioRecorder.stopRecording(audioFilePath)

        timerRunnable.stop()
        File(audioFilePath).delete()
    }

    fun uploadAudioRecording(onComplete: () -> Unit) {
        AudioRecorder.stopRecording(audioFilePath)
        timerRunnable.stop()

        // An empty name means no recording was started. In that case nothing is uploaded and
        // onComplete is not invoked.
        if (audioFileName.isNotEmpty()) {
            launch {
                val fileDetails = audioFileName.split(".")
                try {
                    try {
                        // The whole recording is read into memory and Base64-encoded before it is
                        // sent as a cloud function parameter.
                        val encodedFile = Base64.encodeToString(Base64FileUtils.readFileBytes(audioFilePath), Base64.DEFAULT)

                        val result = ParseCloud.callFunction<HashMap<String, String>>("sendAudioFileToBucket", mapOf("role" to ROLE_TAXISTA,
                                "sessionToken" to sessionToken,
                                "encodedFile" to encodedFile,
                                "fileName" to fileDetails[0],
                                "fileExtension" to fileDetails[1]))
                        result?.let {
                            // The map values are copied in iteration order; the first becomes the
                            // link and the second the fileKey.
                            val pairs = ArrayList<String>(it.size)
                            for ((_, v) in it) {
                                pairs.add(v)
                            }

                            // The upload is sent as a message with empty text and hasMediaFile
                            // set, so it goes through the normal send path.
                            sendMessage("", true, FileData(
                                    name = fileDetails[0], extension = fileDetails[1],
                                    link = pairs[0], fileKey = pairs[1], isAudio = true
                            ))
                        }
                    } catch (e: Exception) {
                        showToast()
                        e.printStackTrace()
                    }
                } finally {
                    // The finally block runs whether the upload or the send succeeded or failed,
                    // so the caller's UI is always released.
                    runOnMainDispatcher(onComplete)
                }
            }
        }
    }

    /**
     * This suspends until the Retrofit callback returns true when the body is written to path, or
     * false on a network failure, a non-2xx response, an empty body or a write error. An empty
     * link resumes with an exception instead.
     */
    private suspend fun downloadFile(data: FileData, path: String): Boolean {
        return suspendCoroutine { continuation ->
            try {
                Log.d(TAG, "downloadFile: ${data.link}")

                if (data.link?.isNotEmpty() == true) {
                    RetrofitClient.createFileApi().getFile(data.link!!)
                            .enqueue(object : Callback<ResponseBody> {
                                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                    Log.e(TAG, "onFailure: ", t)
                                    continuation.resume(false)
                                }

                                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                    if (!response.isSuccessful) {
                                        // A non-2xx response also asks the server to refresh the
                                        // chat's file links, so a later reload may get a working
                                        // URL.
                                        requestFileUrlUpdate()
                                        continuation.resume(false)
                                        return
                                    }
                                    val body = response.body()
                                    if (body == null) {
                                        continuation.resume(false)
                                        return
                                    }
                                    try {
                                        Log.d(TAG, "onResponse: success")
                                        Base64FileUtils.writeStream(body.byteStream(), File(path))
                                        continuation.resume(true)
                                    } catch (e: Exception) {
                                        Log.e(TAG, "onResponse: ", e)
                                        continuation.resume(false)
                                    }
                                }
                            })
                } else
                    throw Exception("Audio URL is null")
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * This builds "<cacheDir>/<name>.<extension>", for example name "a" and extension "m4a" give
     * "<cacheDir>/a.m4a". Names that equal "." or "..", or that contain a path separator such as
     * "x/y", throw IOException, which keeps writes inside cacheDir.
     */
    private fun audioCachePath(data: FileData): String {
        val fileName = "${data.name}.${data.extension}"
        if (fileName == "." || fileName == ".." || fileName.contains('/') || fileName.contains(File.separatorChar)) {
            throw IOException("Invalid file name: $fileName")
        }
        return "$cacheDir${File.separator}$fileName"
    }

    /**
     * This is fire-and-forget; failures are only logged, and the current download still reports
     * false.
     */
    private fun requestFileUrlUpdate() {
        launch {
            try {
                ParseCloud.callFunction<Any>("updateFileUrlsFromChat", mapOf("role" to ROLE_TAXISTA,
                    "chatId" to chatId,
                    "sessionToken" to sessionToken))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * endregion
     * region Audio playback
     */

    fun playAudioMessage(message: ChatMessage2, chatView: MessagesAdapter.AudioMessage) {
        // The player is prepared synchronously from the cached file. If FileData is missing or
        // prepare fails, an error is shown and the player stays null, so the toggle below does
        // nothing.
        if (mediaPlayer == null) {
            mediaPlayer = try {
                MediaPlayer().apply {
                    val fileData = message.fileData ?: throw Exception("FileData is null")
                    chatView.onRecordStart()

                    setDataSource(audioCachePath(fileData))
                    prepare()
                    setOnCompletionListener { stopPlayback(chatView) }
                    Log.i(TAG, "prepare() success")
                }
            } catch (e: Exception) {
                Log.e(TAG, "prepare() failed")
                e.printStackTrace()
                view.showSendError(R.string.error_sending_audio)
                chatView.onRecordCancel()
                null
            }
        }

        mediaPlayer?.apply {
            progressRunnable = object : Runnable {
                override fun run() {
                    try {
                        // The level is a percentage of the duration; for example, 1500 ms into a
                        // 6000 ms clip gives 25.
                        chatView.onLevelChanged((currentPosition.toFloat() / duration) * 100)
                        chatView.onRecordFinished(DateUtils.formatDate(currentPosition.toLong(), "mm:ss"))

                        // Keeps updating the progress while the presenter is in playing state
                        if (this@ChatPresenter.isPlaying) {
                            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
                        }
                        setOnCompletionListener { stopPlayback(chatView) }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }

            // Inside apply, the unqualified isPlaying is the player's own state, so a playing clip
            // is paused and a paused or new one is started. The presenter flag gets the result.
            this@ChatPresenter.isPlaying = if (isPlaying) {
                pause()
                chatView.onRecordCancel(); false
            } else {
                progressRunnable?.let {
                    start(); chatView.onRecordStart()
                    handler.postDelayed(it, PROGRESS_INTERVAL_MS)
                    true
                } ?: false
            }
        }
    }

    fun previewAudio(message: ChatMessage2, chatView: MessagesAdapter.AudioMessage) {
        message.fileData?.let {
            val filePath = audioCachePath(it)

            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath)
            val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            // Missing duration metadata is passed on as 0.
            val duration = durationText?.toLong() ?: 0L
            val bytes = Base64FileUtils.readFileBytes(filePath)
            // No waveform is shown when the file bytes cannot be read.
            if (bytes != null) {
                view.showAudioWaveform(bytes, duration, chatView)
            }
        }
    }

    /**
     * This releases the player and cancels pending progress updates, then resets the row's level
     * to 0. It runs both from the completion listener and from callers.
     */
    fun stopPlayback(chatView: RecordListener) {
        progressRunnable?.let {
            handler.removeCallbacks(it)
        }

        mediaPlayer?.apply {
            release()
        }
        mediaPlayer = null

        chatView.onLevelChanged(0f)
        chatView.onRecordCancel()
    }

    /**
     * endregion
     * region Incoming/Outgoing messages
     */

    fun sendMessage(message: String,
                    hasMediaFile: Boolean = false,
                    fileData: FileData? = null) {

        Log.d(TAG, "sendMessage:")

        launch {
            // The timestamp is taken on the device when the message is sent, not from the server.
            val chatMessage = ChatMessage2(
                    chatId = chatId,
                    message = message,
                    time = Date().time,
                    direction = MessageDirection.SEND,
                    hasMediaFile = hasMediaFile,
                    fileData = fileData,
                    isSecondRide = isTaxista
            )

            when (ChatManager.sendMessage(chatMessage)) {
                MessageDirection.SEND_FAIL -> showToast()
                MessageDirection.CHAT_IS_NULL -> {
                    showToast()
                    // A null chat makes the presenter resolve the ride and chat id again through
                    // onViewCreated.
                    onViewCreated()
                }
                else -> {
                    runOnMainDispatcher {
                        // After a successful send, the message is added to the list locally
                        // through the same path as incoming messages.
                        onNewMessage(chatMessage)
                    }
                }
            }
        }
    }

    override fun onNewMessage(message: ChatMessage2) {
        Log.d(TAG, "onNewMessage:")

        launch {
            if (message.chatId == chatId) {
                // Sent messages and local echoes are added at once. A received audio message
                // appears only after its file is in the cache, and a failed download drops it from
                // the live list.
                if (message.direction != MessageDirection.RECEIVED) {
                    view.addMessage(message)
                } else {

                    if (message.fileData?.isAudio == true) {
                        val filePath = audioCachePath(message.fileData!!)
                        if (downloadFile(message.fileData!!, filePath)) {
                            view.addMessage(message)
                        }
                    } else {
                        view.addMessage(message)
                    }
                }
            }
        }
    }

    /**
     * endregion
     * region uncategorized
     */

    private suspend fun showToast() {
        // This shows a generic send error on the main dispatcher. Upload failures also use it.
        runOnMainDispatcher {
            view.showSendError(R.string.error_sending_message)
        }
    }

    /**
     * RepeatingTimer calls this while a recording runs, and the already formatted duration is
     * passed straight to the view.
     */
    override fun onTick(duration: String) {
        view.showRecordingDuration(duration)
    }

    /**
     * endregion
     */
}
