/*
 * Keeps a driver's ride chats in sync: up to two chat records of class LogChatCorrida, a primary
 * one and a second-ride one, are watched through a Parse LiveQuery UPDATE subscription and through
 * a RealTimeService event named after the chat id. Both paths end in notifyMessageIfNeeded, which
 * drops entries carrying the driver key, skips a message id already seen for that chat, and hands
 * the rest to every registered ChatListener. sendMessage appends an entry to the chat's array,
 * saves it, then publishes the same message on the real-time channel. A start call must come
 * before sending or receiving, since it sets the chat object, opens the LiveQuery client and puts
 * the id in activeChatIds; the stop calls release these and close the client once neither chat
 * remains.
 */
package com.quaderio.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.quaderio.data.ChatNullException
import com.quaderio.services.realTime.RealTimeChannel
import com.quaderio.services.realTime.RealTimeService
import com.quaderio.services.realTime.RealTimeService.CapabilityObserver
import com.quaderio.services.realTime.RealTimeService.RealTimeObserver
import com.quaderio.utils.UserSession
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.livequery.LiveQueryException
import com.parse.livequery.ParseLiveQueryClient
import com.parse.livequery.ParseLiveQueryClientCallbacks
import com.parse.livequery.SubscriptionHandling
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ChatManager : ParseLiveQueryClientCallbacks, CapabilityObserver, RealTimeObserver {
    // Active chat tracking
    private var activeChatIds = ArrayList<String>()

    /**
     * True only once a client exists, its connected callback has fired and a primary chat is set;
     * a second-ride chat alone never makes it ready.
     */
    val isReady: Boolean
        get() = liveQueryClient != null && isLiveQueryConnected && primaryChat != null

    // Data classes
    data class FileData(
        val name: String,
        val extension: String,
        val link: String?,
        val fileKey: String,
        val isAudio: Boolean
    )

    /**
     * isSecondRide selects secondRideChat instead of primaryChat when sending, and is filled from
     * the chat kind on received messages.
     */
    data class ChatMessage2(
        val chatId: String?,
        val message: String,
        val time: Long,
        val direction: MessageDirection = MessageDirection.RECEIVED,
        val messageId: String? = null,
        val hasMediaFile: Boolean = false,
        var fileData: FileData? = null,
        val isSecondRide: Boolean = false
    )

    /**
     * RECEIVED marks incoming messages; SEND, SEND_FAIL and CHAT_IS_NULL are the outcomes
     * sendMessage returns.
     */
    enum class MessageDirection { RECEIVED, SEND, SEND_FAIL, CHAT_IS_NULL }

    interface ChatListener {
        /**
         * Invoked once per message that passes the driver-key and duplicate-id checks in
         * notifyMessageIfNeeded.
         */
        fun onNewMessage(message: ChatMessage2)
    }

    // State
    private var liveQueryClient: ParseLiveQueryClient? = null
    /**
     * A set, so registering the same listener twice still delivers each message to it once.
     */
    private val listeners = mutableSetOf<ChatListener>()
    /**
     * Written by the LiveQuery callbacks and by disconnectLiveQuery; sendMessage refuses to send
     * while it is false.
     */
    var isLiveQueryConnected = false
        private set
    private var primaryChat: ParseObject? = null
    private var primaryChatQuery: ParseQuery<ParseObject>? = null
    /**
     * Id of the last primary-chat message delivered to listeners, so the same message arriving
     * again through the other channel or a later update is dropped.
     */
    private var lastPrimaryMessageId: String? = null
    /**
     * Kept apart from primaryChat, with its own query and last message id, so a second ride's chat
     * can run beside the current one.
     */
    private var secondRideChat: ParseObject? = null
    private var secondRideChatQuery: ParseQuery<ParseObject>? = null
    private var lastSecondRideMessageId: String? = null

    private const val TAG = "ChatManager"
    private const val CHAT_KEY = "chat"
    /**
     * Keys of each chat array entry and of real-time payloads; notifyMessageIfNeeded reads back
     * the same keys that buildPayload and publishMessage write.
     */
    private const val MESSAGE_KEY = "mensagem"
    private const val DRIVER_KEY = "motorista"
    private const val TIME_KEY = "time"
    private const val MESSAGE_ID_KEY = "messageId"
    private const val TYPE_KEY = "type"
    private const val CHAT_ID_KEY = "chatId"

    // File-related keys
    const val HAS_MEDIA_FILE_KEY = "hasMediaFile"
    const val FILE_DATA_KEY = "fileData"

    /**
     * Builds the entry appended to the chat array. The driver key is always present, which is how
     * notifyMessageIfNeeded recognises the driver's own message when the LiveQuery update echoes
     * it back.
     */
    private fun buildPayload(
        messageId: String,
        driverId: String,
        message: ChatMessage2
    ): Map<String, Any?> = mutableMapOf<String, Any?>(
        MESSAGE_ID_KEY to messageId,
        DRIVER_KEY to driverId,
        MESSAGE_KEY to message.message,
        HAS_MEDIA_FILE_KEY to message.hasMediaFile
    ).apply {
        // Stored here as a nested map, whereas publishMessage sends the same file data as a Gson
        // JSON string.
        message.fileData?.let {
            put(
                FILE_DATA_KEY, mapOf(
                    "name" to it.name,
                    "extension" to it.extension,
                    "link" to it.link,
                    "fileKey" to it.fileKey,
                    "isAudio" to it.isAudio
                )
            )
        }
        put(TIME_KEY, message.time)
    }

    /**
     * Creates a client only when none exists, so repeated start calls share one connection.
     * Unregistering before registering keeps this object from being added twice as callback;
     * reconnectIfNeeded then opens the socket, since the connected flag stays false until
     * onLiveQueryClientConnected fires.
     */
    private fun createLiveQueryConnection() {
        Log.d(TAG, "createConnectionIfNotExist:")

        if (liveQueryClient == null) {
            liveQueryClient = ParseLiveQueryClient.Factory.getClient()
            liveQueryClient?.unregisterListener(this)
            liveQueryClient?.registerListener(this)
            reconnectIfNeeded()
        }
    }

    /**
     * Runs block on a fresh IO coroutine and returns at once, so callers never wait for it and its
     * failures are only logged inside that coroutine. Nothing runs when the config disables real
     * time; otherwise each call connects the service under the driver-based connection name and
     * adds this object as both observers before running block.
     */
    private fun ensureRealTimeConnection(block: suspend (RealTimeChannel) -> Unit) {
        Log.d(TAG, "createRealTimeConnectionIfNeeded:")

        CoroutineScope(Dispatchers.IO).launch {

            try {
                if (!AppConfigManager.getConfig().realTimeIsEnable) return@launch

                val driver = DriverRepository.ensureInitialized()
                val realTimeService = RealTimeService.getService()

                // CONNECTION_NAME uses the same driver.objectId + "-valedriver" string that the
                // listeners later create their consumer on.
                val param = hashMapOf(
                    "SERVER_URL_KEY" to AppConfigManager.getConfig().urlRealTimeAlternative,
                    "CONNECTION_NAME" to driver.objectId + "-valedriver"
                )

                realTimeService.connect(param)
                RealTimeService.addCapabilityObserver(this@ChatManager)
                RealTimeService.addRealTimeObserver(this@ChatManager)

                block.invoke(realTimeService)
            } catch (e: Exception) {
                Log.d(
                    TAG,
                    "createRealTimeConnectionIfNeeded Fail message:${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * The fetched record replaces primaryChat, and only the last element of its chat array is
     * passed on, so of several entries added between two updates only the newest reaches
     * listeners.
     */
    private fun onPrimaryChatUpdated(query: ParseQuery<ParseObject>?, chat: ParseObject) {
        Log.d(TAG, "handleEvent:Chat")

        primaryChat = chat

        val message = chat
            .getJSONArray(CHAT_KEY)
            ?.let { it[it.length() - 1] as JSONObject }

        notifyMessageIfNeeded(chat.objectId, message)
    }

    /**
     * Same as onPrimaryChatUpdated, but replaces secondRideChat and flags the message as
     * second-ride so its own last id is used.
     */
    private fun onSecondRideChatUpdated(
        query: ParseQuery<ParseObject>,
        chat: ParseObject?
    ) {
        Log.d(TAG, "Second Ride handleEvent:Chat.UPDATE")

        secondRideChat = chat
        val message = chat?.getJSONArray(CHAT_KEY)
            ?.let { it[it.length() - 1] as JSONObject }

        notifyMessageIfNeeded(chat!!.objectId, message, isSecondRideChat = true)
    }

    /**
     * Shared sink for LiveQuery and real-time messages. Entries with the driver key are the
     * driver's own, since buildPayload and publishMessage both set it, and are dropped.
     */
    private fun notifyMessageIfNeeded(
        chatId: String,
        payload: JSONObject?,
        isSecondRideChat: Boolean = false
    ) {
        Log.d(
            TAG,
            "notifyMessageIfNeed isSecondRideChat:$isSecondRideChat payload:$payload"
        )

        payload?.takeIf { !it.has(DRIVER_KEY) }?.let {
            val messageId =
                if (it.has(MESSAGE_ID_KEY)) it.getString(MESSAGE_ID_KEY) else null
            val hasMediaFile =
                if (it.has(HAS_MEDIA_FILE_KEY)) it.getBoolean(HAS_MEDIA_FILE_KEY) else false
            val fileDataJson =
                if (it.has(FILE_DATA_KEY)) it.getString(FILE_DATA_KEY) else null

            // Decodes file metadata from a JSON string, the form publishMessage sends it in.
            val fileData = fileDataJson?.let { json ->
                Gson().fromJson(json, FileData::class.java)
            }

            // Use appropriate variable based on chat type
            val lastMessageId =
                if (isSecondRideChat) lastSecondRideMessageId else lastPrimaryMessageId
            // Delivered when no id is stored yet for this chat, or when the id differs from the
            // stored one. Example: stored "a1"; a payload with "a1" is skipped, one with "b2" is
            // delivered and "b2" stored; a payload without messageId is skipped unless nothing was
            // stored yet, in which case it is delivered and the stored id stays null.
            if (lastMessageId == null || messageId?.let { lastMessageId != it } == true) {
                // The stored id is updated before listeners run; a missing text becomes an empty
                // string, while a missing time key makes getLong throw to the caller.
                Log.d(TAG, "notifyMessageIfNeed messageId:$messageId")
                if (isSecondRideChat) {
                    lastSecondRideMessageId = messageId
                } else {
                    lastPrimaryMessageId = messageId
                }
                // Every listener hears it, the open chat and the service's notification alike; over
                // a copy of the set, since a listener may unregister meanwhile.
                listeners.toList().forEach { listener -> listener.onNewMessage(
                    ChatMessage2(
                        chatId,
                        if (it.has(MESSAGE_KEY)) it.getString(MESSAGE_KEY) else "",
                        it.getLong(TIME_KEY),
                        MessageDirection.RECEIVED,
                        messageId,
                        hasMediaFile,
                        fileData,
                        isSecondRide = isSecondRideChat
                    )
                ) }
            }
        }
    }

    /**
     * Publishes on routing key chatId + "valedriverClient", while this object listens on chatId +
     * "valedriverDriver", so outgoing and incoming traffic use different events. The send runs in
     * ensureRealTimeConnection's own coroutine, so this try/catch only sees errors raised before
     * that launch, and sendMessage's result never depends on the publish.
     */
    private suspend fun publishMessage(
        chatId: String,
        driverId: String,
        messageId: String,
        message: ChatMessage2
    ) = withContext(Dispatchers.IO) {
        Log.d(TAG, "sendMessageByRealTime:")
        try {
            val routeLine = chatId + "valedriverClient"
            ensureRealTimeConnection { channel ->
                val payload = JSONObject().apply {
                    // The type and chatId fields are what onMessageReceived checks before it
                    // delivers a real-time message.
                    put(TYPE_KEY, "chat")
                    put("ROUTING_KEY", routeLine)
                    put(MESSAGE_ID_KEY, messageId)
                    put(CHAT_ID_KEY, chatId)
                    put(MESSAGE_KEY, message.message)
                    put(DRIVER_KEY, driverId)
                    put(HAS_MEDIA_FILE_KEY, message.hasMediaFile)
                    message.fileData?.let {
                        put(
                            FILE_DATA_KEY,
                            Gson().toJson(it)
                        )
                    }
                    put(TIME_KEY, message.time)
                }
                channel.send(payload)
            }
        } catch (e: Exception) {
            Log.d(
                TAG,
                "sendMessageByRealTime Fail message:${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Clears the connected flag itself, since the disconnect callback leaves it alone when
     * userInitiated is true and this object is unregistered right after.
     */
    private fun disconnectLiveQuery() {
        Log.d(TAG, "stopConnection: ")
        liveQueryClient?.disconnect()
        liveQueryClient?.unregisterListener(this)
        liveQueryClient = null
        isLiveQueryConnected = false
    }

    /**
     * Releases the chat only when both the chat and its query are set; the client is closed once
     * no primary chat is left either.
     */
    fun stopSecondRideChatListener() {
        Log.d(TAG, "stopSecondChatListener: ")
        secondRideChat?.let { chat ->
            secondRideChatQuery?.let { query ->
                liveQueryClient?.unsubscribe(query)
                activeChatIds.remove(chat.objectId)
                secondRideChat = null
            }
        }

        if (primaryChat == null && secondRideChat == null) {
            disconnectLiveQuery()
        }
    }

    fun unregisterListener(listener: ChatListener) {
        Log.d(TAG, "unregisterListener: ")
        listeners.remove(listener)
    }

    /**
     * A set second-ride chat is stopped whatever rideId is passed; otherwise the ride's chat
     * pointer is looked up with find(), which blocks the calling thread until the query returns.
     */
    fun stopChatForRide(rideId: String) {
        try {
            val chatId = if (secondRideChat != null) secondRideChat!!.objectId else ParseQuery.getQuery<ParseObject>("Corrida")
                .selectKeys(listOf("chat"))
                .whereEqualTo("objectId", rideId)
                .find()
                .firstOrNull()?.getParseObject("chat")?.objectId

            // Reuses the stored query only when it belongs to this chat, otherwise builds one on
            // the same id for unsubscribe. secondRideChat is cleared either way, and the client is
            // closed only when no primary chat remains.
            chatId?.let { chatId ->
                val query = secondRideChatQuery?.takeIf { secondRideChat?.objectId == chatId }
                    ?: ParseQuery<ParseObject>("LogChatCorrida")
                        .whereEqualTo("objectId", chatId)

                liveQueryClient?.unsubscribe(query)
                activeChatIds.remove(chatId)

                secondRideChat = null
                if (primaryChat == null) disconnectLiveQuery()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLiveQueryClientConnected(parseLiveQueryClient: ParseLiveQueryClient?) {
        isLiveQueryConnected = true
        Log.d(TAG, "onLiveQueryClientConnected: ")
    }

    /**
     * Only a disconnect the client did not start on request clears the flag; a user-initiated one
     * leaves it as it is.
     */
    override fun onLiveQueryClientDisconnected(
        parseLiveQueryClient: ParseLiveQueryClient?,
        userInitiated: Boolean
    ) {
        Log.d(
            TAG,
            "onLiveQueryClientDisconnected: userInitiated=$userInitiated"
        )

        if (!userInitiated) isLiveQueryConnected = false
    }

    override fun onLiveQueryError(
        parseLiveQueryClient: ParseLiveQueryClient?,
        liveQueryException: LiveQueryException?
    ) {
        // Errors mark the client as down, so the next sendMessage returns SEND_FAIL and calls
        // reconnectIfNeeded.
        isLiveQueryConnected = false
        Log.d(TAG, "onLiveQueryError: ")
    }

    override fun onSocketError(parseLiveQueryClient: ParseLiveQueryClient?, e: Throwable?) {
        isLiveQueryConnected = false
        Log.d(TAG, "onSocketError: ")
    }

    /**
     * When the real-time service reports a connection, each chat still set gets its consumer and
     * event subscription again, guarded by isListening so an event already heard is not subscribed
     * twice. A lost connection changes nothing here.
     */
    override suspend fun onConnectionChanged(isConnected: Boolean) {
        Log.d(TAG, "realTimeConnectionChanged: isConnected:$isConnected")

        if (isConnected) {
            primaryChat?.let { chat ->
                ensureRealTimeConnection { channel ->
                    val eventName = chat.objectId + "valedriverDriver"
                    val driver = DriverRepository.ensureInitialized()

                    if (!channel.isListening(eventName)) {
                        channel.createConsumer(driver.objectId + "-valedriver")
                        channel.subscribe(eventName)
                    }
                }
            }

            secondRideChat?.let { chat ->
                ensureRealTimeConnection { channel ->
                    val eventName = chat.objectId + "valedriverDriver"
                    val driver = DriverRepository.ensureInitialized()
                    if (!channel.isListening(eventName)) {
                        channel.createConsumer(driver.objectId + "-valedriver")
                        channel.subscribe(eventName)
                    }
                }
            }

            RealTimeService.addCapabilityObserver(this)
            RealTimeService.addRealTimeObserver(this)
        }
    }

    /**
     * Accepts only payloads typed "chat" whose chatId a start call registered. The second-ride
     * flag comes from comparing with secondRideChat's id, so any other active id is treated as the
     * primary chat.
     */
    override suspend fun onMessageReceived(key: String, payload: JSONObject) {
        if (payload.has(TYPE_KEY) && payload[TYPE_KEY] == "chat") {
            Log.d(TAG, "onReceived:")
            if (payload.has(CHAT_ID_KEY)) {
                val chatId = payload.getString(CHAT_ID_KEY)
                val chatIsActive = activeChatIds.contains(chatId)
                Log.d(
                    TAG,
                    "onReceived: chatId:$chatId chatIsActive:$chatIsActive"
                )
                if (chatIsActive) {
                    notifyMessageIfNeeded(chatId, payload, secondRideChat?.objectId == chatId)
                }
            }
        }
    }


    /**
     * The previous primary chat is stopped first so its subscriptions and id are released, and a
     * second-ride chat with the same id is stopped so one chat is never tracked twice. The record
     * is created from its id and fetched in the background, so until the fetch or an update fills
     * it, primaryChat holds little beyond its id.
     */
    fun startPrimaryChatListener(chatId: String) {
        Log.d(TAG, "initPrimaryChatListener: chatId=$chatId")

        try {
            stopPrimaryChatListener()

            if (secondRideChat?.objectId == chatId) stopSecondRideChatListener()

            createLiveQueryConnection()

            primaryChat = ParseObject.createWithoutData("LogChatCorrida", chatId).apply {
                fetchInBackground<ParseObject>()
            }
            primaryChatQuery = ParseQuery<ParseObject>("LogChatCorrida").whereEqualTo(
                "objectId",
                chatId
            )

            ensureRealTimeConnection { channel ->
                val eventName = chatId + "valedriverDriver"
                val driver = DriverRepository.ensureInitialized()
                if (!channel.isListening(eventName)) {
                    channel.createConsumer(driver.objectId + "-valedriver")
                    channel.subscribe(eventName)
                }
            }

            liveQueryClient?.let { client ->
                val subscription = client.subscribe(primaryChatQuery)

                subscription?.handleEvent(SubscriptionHandling.Event.UPDATE) { query, chat ->
                    onPrimaryChatUpdated(query, chat)
                }
            }

            // Added only when every step above ran without throwing; real-time messages for this
            // chat are ignored until then.
            activeChatIds.add(chatId)
        } catch (e: Exception) {
            e.printStackTrace()
            // Dropping the client reference makes the next start call build a new one in
            // createLiveQueryConnection.
            isLiveQueryConnected = false
            liveQueryClient = null
        }
    }

    /**
     * Besides the LiveQuery subscription, this also unsubscribes the chat's real-time event.
     */
    fun stopPrimaryChatListener() {
        Log.d(TAG, "stopPrimaryChatListener: ")
        primaryChat?.let { chat ->
            primaryChatQuery?.let { query ->
                liveQueryClient?.unsubscribe(query)
                activeChatIds.remove(chat.objectId)
                RealTimeService.getService().unsubscribe(chat.objectId + "valedriverDriver")
                primaryChat = null
            }
        }

        if (primaryChat == null && secondRideChat == null) {
            disconnectLiveQuery()
        }
    }

    /**
     * Unlike the primary start, nothing is stopped first and the primary chat is kept; on failure
     * it only logs, leaving the client and flag untouched.
     */
    fun startSecondRideChatListener(chatId: String) {
        Log.d(TAG, "initSecondRideChat: chatId:$chatId")

        try {
            createLiveQueryConnection()
            secondRideChat = ParseObject.createWithoutData(
                "LogChatCorrida",
                chatId
            ).apply { fetchInBackground<ParseObject>() }
            secondRideChatQuery =
                ParseQuery<ParseObject>("LogChatCorrida").whereEqualTo("objectId", chatId)

            ensureRealTimeConnection { channel ->
                val eventName = chatId + "valedriverDriver"
                val driver = DriverRepository.ensureInitialized()
                if (!channel.isListening(eventName)) {
                    channel.createConsumer(driver.objectId + "-valedriver")
                    channel.subscribe(eventName)
                }
            }

            liveQueryClient?.let { client ->
                val subscription = client.subscribe(secondRideChatQuery)

                subscription?.handleEvent(SubscriptionHandling.Event.UPDATE) { query, chat ->
                    onSecondRideChatUpdated(query, chat)
                }
            }

            activeChatIds.add(chatId)
        } catch (e: Exception) {
            Log.d(TAG, "initSecondRideChat Fail!")
            e.printStackTrace()
        }
    }

    /**
     * Has no effect without a client, so createLiveQueryConnection must have run first.
     */
    fun reconnectIfNeeded() {
        Log.d(TAG, "reconnect: isConnected:$isLiveQueryConnected ")
        if (!isLiveQueryConnected) liveQueryClient?.reconnect()
    }

    fun registerListener(listener: ChatListener) {
        Log.d(TAG, "registerListener: ")
        listeners.add(listener)
    }

    /**
     * Without a LiveQuery connection it fails fast with SEND_FAIL but starts a reconnect, so a
     * retry can succeed. SEND means the chat record was saved; the real-time publish is fired
     * afterwards.
     */
    suspend fun sendMessage(
        message: ChatMessage2
    ): MessageDirection = withContext(Dispatchers.IO){

        Log.d(TAG, "send: message:$message isConnected:$isLiveQueryConnected")

        if (!isLiveQueryConnected) {
            reconnectIfNeeded()
            return@withContext MessageDirection.SEND_FAIL
        }

        val driverId = DriverRepository.ensureInitialized().objectId
        // The same id goes into the saved entry and the real-time payload, so both copies of the
        // message carry one messageId.
        val messageId = driverId + UserSession.generateRandomCode()

        try {
            // Use the appropriate chat based on whether it's a second ride chat
            val chat =
                if (message.isSecondRide) secondRideChat else primaryChat

            chat?.apply {
                // add changes the local object before save() runs, which blocks and throws on
                // failure; that is why the generic catch reverts the chat.
                add(CHAT_KEY, buildPayload(messageId, driverId, message))
                save()

                publishMessage(objectId, driverId, messageId, message)

            } ?: throw ChatNullException()
        } catch (e: ChatNullException) {
            // A missing chat is reported as CHAT_IS_NULL rather than SEND_FAIL, so callers can
            // tell a chat that was never started or already stopped from a failed save.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance()
                .log("Send message error: chat is null. ${e.localizedMessage}")
            return@withContext MessageDirection.CHAT_IS_NULL
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("Send message error: ${e.localizedMessage}")

            val chat = if (message.isSecondRide) secondRideChat else primaryChat

            // revert() drops the unsaved local change, so the failed entry is not carried into the
            // next save.
            chat?.revert()
            return@withContext MessageDirection.SEND_FAIL
        }

        Log.d(TAG, "send: Success!")
        MessageDirection.SEND
    }
}
