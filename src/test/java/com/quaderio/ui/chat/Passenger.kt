/*
 * Plays the passengers' side of a chat. On construction it creates a LogChatCorrida row holding
 * the given entries and opens a broker channel with a private queue bound to the chat's
 * valedriverClient key. heard reads that queue, publish sends on the valedriverDriver key, and
 * save and stored append to and read the row through the back end's REST calls.
 */
package com.quaderio.ui.chat

import com.quaderio.testing.Backend
import com.rabbitmq.client.Channel
import com.rabbitmq.client.ConnectionFactory
import org.json.JSONArray
import org.json.JSONObject

/** The passenger's side of a ride's chat: the chat row on the back end and the broker, as the passengers' app uses them. */
class Passenger(entries: JSONArray = JSONArray()) {
    val chatId = Backend.create("LogChatCorrida", JSONObject().put("chat", entries))
    private val broker: Channel = ConnectionFactory().apply { host = "amqp.broker.example"; username = "driver"; password = "<password>" }
        .newConnection().createChannel()
    /**
     * queueDeclare with no arguments makes a server-named queue. Binding it to chatId plus
     * valedriverClient brings in only this chat's messages.
     */
    private val inbox = broker.queueDeclare().queue.also { broker.queueBind(it, "amq.topic", "${chatId}valedriverClient") }

    /** True once a message the driver published holds [text]. */
    fun heard(text: String): Boolean = broker.basicGet(inbox, true)?.body?.let { String(it).contains(text) } == true

    /** Publishes [message] to the driver's app, its body as Gson writes a JSONObject. */
    fun publish(message: JSONObject) = broker.basicPublish("amq.topic", "${chatId}valedriverDriver", null,
        JSONObject().put("nameValuePairs", message.put("type", "chat").put("chatId", chatId)).toString().toByteArray())

    /** Appends [message] to the chat row, as the passengers' app saves it. */
    fun save(message: JSONObject) = Backend.call("PUT", "/classes/LogChatCorrida/$chatId",
        JSONObject().put("chat", JSONObject().put("__op", "Add").put("objects", JSONArray().put(message))))

    /** The chat's entries on the back end. */
    fun stored(): JSONArray = Backend.get("LogChatCorrida", chatId).getJSONArray("chat")

    companion object {
        /** A passenger's message: an id, the text and the time, without the driver's key. */
        fun said(id: String, text: String): JSONObject =
            JSONObject().put("messageId", id).put("mensagem", text).put("time", System.currentTimeMillis())
    }
}
