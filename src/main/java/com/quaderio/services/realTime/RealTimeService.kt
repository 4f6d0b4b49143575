/*
 * Wraps a RabbitMQ AMQP client as one process-wide RealTimeChannel that publishes JSON to an
 * exchange and receives JSON on a single consumer queue. Callers first call connect with a config
 * map, which opens the connection and tells RealTimeObservers the outcome. createConsumer then
 * declares the queue, and subscribe binds routing keys to it and starts consuming. Deliveries are
 * parsed and passed to every CapabilityObserver on an IO coroutine, while outgoing messages go
 * through publish, which opens a confirm-mode producer channel on demand. Connection, channels,
 * config and bound keys are instance state shared by these calls, and the observer sets live in
 * the companion.
 */
package com.quaderio.services.realTime

import android.util.Log
import com.google.gson.Gson
import com.rabbitmq.client.AMQP
import com.rabbitmq.client.Address
import com.rabbitmq.client.Channel
import com.rabbitmq.client.Connection
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.Consumer
import com.rabbitmq.client.Envelope
import com.rabbitmq.client.ShutdownSignalException
import java.nio.charset.Charset
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from the companion's getService.
 */
class RealTimeService private constructor() : RealTimeChannel {

    /**
     * Receives each parsed delivery with the routing key it arrived on, called from an IO
     * coroutine rather than the AMQP delivery thread.
     */
    interface CapabilityObserver {
        suspend fun onMessageReceived(routingKey: String, message: JSONObject)
    }

    /**
     * Gets true after openConnection succeeds and false when opening throws.
     */
    interface RealTimeObserver {
        suspend fun onConnectionChanged(opened: Boolean)
    }

    companion object {
        private const val LOG_TAG = "RealtimeService"
        private const val SERVER_HOST = "amqp.broker.example"
        const val EXCHANGE_KEY = "EXCHANGE_KEY"
        const val ROUTING_KEY = "ROUTING_KEY"
        const val CONNECTION_NAME = "CONNECTION_NAME"
        const val SERVER_URL_KEY = "SERVER_URL_KEY"
        private const val DEFAULT_EXCHANGE = "amq.topic"

        private var instance: RealTimeChannel? = null
        private val defaultAddresses = arrayOf(Address(SERVER_HOST, 5672))
        /**
         * These are sets, so registering the same observer twice keeps one entry. They sit in the
         * companion because RealtimeConsumer can read only companion state.
         */
        private val capabilityObservers = mutableSetOf<CapabilityObserver>()
        private val realTimeObservers = mutableSetOf<RealTimeObserver>()

        /**
         * Synchronized on the companion so concurrent first calls through here create one
         * instance. instance is non-null once initInstance returns, so the cast holds.
         */
        @Synchronized
        fun getService(): RealTimeChannel {
            initInstance()
            return instance as RealTimeChannel
        }

        fun initInstance() {
            if (instance == null) {
                instance = RealTimeService()
            }
        }

        fun addRealTimeObserver(realTimeObserver: RealTimeObserver) {
            realTimeObservers.add(realTimeObserver)
        }

        fun addCapabilityObserver(capabilityObserver: CapabilityObserver) {
            capabilityObservers.add(capabilityObserver)
        }

        fun removeRealTimeObserver(realTimeObserver: RealTimeObserver) {
            realTimeObservers.remove(realTimeObserver)
        }

        fun removeCapabilityObserver(capabilityObserver: CapabilityObserver) {
            capabilityObservers.remove(capabilityObserver)
        }
    }

    /**
     * consumer holds the queue-declare result, and its queue name is the target of every bind,
     * unbind and consume.
     */
    private var connection: Connection? = null
    private var producerChannel: Channel? = null
    private var consumerChannel: Channel? = null
    private var consumer: AMQP.Queue.DeclareOk? = null
    private var config: HashMap<String, String>? = null
    /**
     * These flags mark an open, a consumer creation or a producer-channel creation in progress, so
     * a second request skips starting another.
     */
    private var connecting = false
    private var creatingConsumer = false
    private var producerChannelCreating = false

    /**
     * Built on first use. Automatic recovery is off, so a dropped connection stays closed until
     * connect runs again, and a 200-second heartbeat is requested.
     */
    private val connectionFactory by lazy {
        ConnectionFactory().apply {
            username = "driver"
            password = "<password>"
            isAutomaticRecoveryEnabled = false
            requestedHeartbeat = 200
        }
    }

    /**
     * Routing keys currently bound to the consumer queue. subscribe and unsubscribe keep it in
     * step with the broker, and closeChannels empties it.
     */
    private val boundKeys = arrayListOf<String>()
    /**
     * Nested rather than inner, so it cannot reach the service instance, only the companion's
     * observer set.
     */
    class RealtimeConsumer : Consumer {
        override fun handleRecoverOk(consumerTag: String?) {
            Log.d(LOG_TAG, "handleRecoverOk: consumerTag:" + consumerTag)
        }

        // Bodies are decoded with the platform default charset. A delivery lacking an envelope, a
        // routing key or a body is dropped without notice.
        override fun handleDelivery(
            consumerTag: String?,
            envelope: Envelope?,
            properties: AMQP.BasicProperties?,
            body: ByteArray?
        ) {

            if (envelope != null) {
                val routingKey = envelope.routingKey

                if (routingKey != null && body != null) {
                    Log.d(LOG_TAG, "Received:")
                    val message = String(body, Charset.defaultCharset())

                    Log.d(LOG_TAG, "routingKey:" + routingKey + " body:" + message)

                    val model = Gson().fromJson(message, JSONObject::class.java)

                    // Each delivery gets its own IO coroutine, so handleDelivery returns at once
                    // and one message's observers may run alongside the next's.
                    CoroutineScope(Dispatchers.IO).launch {
                        capabilityObservers.forEach {
                            it.onMessageReceived(routingKey, model)
                        }
                    }
                }
            }
        }

        override fun handleShutdownSignal(consumerTag: String?, sig: ShutdownSignalException?) {
            Log.d(LOG_TAG, "handleShutdownSignal: consumerTag:" + consumerTag)
        }

        override fun handleConsumeOk(consumerTag: String?) {
            Log.d(LOG_TAG, "handleConsumeOk: consumerTag:" + consumerTag)
        }

        override fun handleCancelOk(consumerTag: String?) {
            Log.d(LOG_TAG, "handleCancelOk: consumerTag:" + consumerTag)
        }

        override fun handleCancel(consumerTag: String?) {
            Log.d(LOG_TAG, "handleCancel: consumerTag:" + consumerTag)
        }
    }

    /**
     * First asks disconnect to drop any previous connection. It then connects to SERVER_URL_KEY
     * when the config has one, else to defaultAddresses, naming the connection from
     * CONNECTION_NAME or null. Every exception is caught: observers get false and the error is
     * only logged, so the caller sees no failure.
     */
    private suspend fun openConnection() {
        Log.d(LOG_TAG, "openConnection:")
        connecting = true
        try {
            // disconnect only launches the close and returns, so the old connection may still be
            // closing while the new one opens.
            disconnect()

            Log.d(LOG_TAG, "try open Connection...")

            connection =
                config?.get(SERVER_URL_KEY)?.let { connectionFactory.newConnection(arrayOf(Address(
                    it, 5672)), config?.get(CONNECTION_NAME)) } ?:
                connectionFactory.newConnection(defaultAddresses, config?.get(CONNECTION_NAME))

            Log.d(LOG_TAG, "Connection Open!")
            realTimeObservers.forEach {
                it.onConnectionChanged(true)
            }

        } catch (e: Exception) {
            realTimeObservers.forEach {
                it.onConnectionChanged(false)
            }
            Log.d(LOG_TAG, "Error:" + e.message)
            e.printStackTrace()

        } finally {
            // Cleared in finally so a failed attempt still lets a later connect try again.
            connecting = false
        }
    }

    /**
     * Fails without publishing when the connection is not open. A producer channel is created on
     * demand in confirm mode; a creation error is only printed and then shows up as the
     * producer-channel failure.
     */
    private suspend fun publish(message: JSONObject): Result<Boolean> = withContext(Dispatchers.IO) {
        val messageToSend = Gson().toJson(message)

        if (connection == null
                || connection?.isOpen != true) {
            return@withContext Result.failure(Exception("connection in closed"))
        }

        if (producerChannel == null
                || producerChannel?.isOpen != true) {
            if (!producerChannelCreating) {
                try {
                    producerChannelCreating = true
                    producerChannel = connection?.createChannel()
                    producerChannel?.confirmSelect()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    producerChannelCreating = false
                }
            }
        }

        if (producerChannel?.isOpen != true) {
            return@withContext Result.failure(Exception("producer channel in closed"))
        }

        val exchange = config?.get(EXCHANGE_KEY) ?: DEFAULT_EXCHANGE
        // The routing key is read from the message's own ROUTING_KEY field, and a JSONException
        // from getString leaves publish uncaught. Properties are null, and the body is encoded
        // with toByteArray's UTF-8 default.
        producerChannel?.basicPublish(
            exchange,
            message.getString(ROUTING_KEY),
            null,
            messageToSend.toByteArray()
        )

        // Waits for the broker's publisher confirm before reporting success
        try {
            // Waits up to 10000 ms. A timeout tears the connection down through disconnect, so
            // later publishes fail until connect runs again. Other exceptions return failure
            // without closing anything.
            producerChannel?.waitForConfirms(10000)
            Log.d(LOG_TAG, "send message: $message")
            Result.success(true)
        } catch (e: TimeoutException) {
            disconnect()
            Result.failure(e)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "publish failed: " + e.message)
            Result.failure(e)
        }
    }

    /**
     * Always replaces the config with params, even when already connected, so later channels and
     * publishes use the new exchange while the live connection keeps its address. Opens only when
     * nothing is open or opening, and returns this in every case, so a non-null result does not
     * mean a connection exists.
     */
    override suspend fun connect(params: HashMap<String, String>?): RealTimeChannel? {
        val connectionIsOpen = connection?.isOpen
        val tryOpenConnection = connecting
        val producerChannelIsOpen = producerChannel?.isOpen
        Log.d(LOG_TAG,
            "[requestConnection] " +
                    "connectionIsOpen: $connectionIsOpen | " +
                    "tryOpenConnection: $tryOpenConnection | " +
                    "producerChannelIsOpen: $producerChannelIsOpen"
        )

        this.config = params

        if (connection?.isOpen != true && !connecting) {
            openConnection()
        }
        return this
    }

    /**
     * boundKeys is cleared first whatever follows. Returns true only when both channels closed. A
     * ShutdownSignalException still nulls both references but returns false, and other exceptions
     * leave them set.
     */
    override suspend fun closeChannels(): Boolean {
        Log.d(LOG_TAG, "closeConnections:")

        var closed = false
        try {
            boundKeys.clear()
            consumerChannel?.close()
            producerChannel?.close()

            producerChannel = null
            consumerChannel = null
            closed = true
        } catch (h: ShutdownSignalException) {
            producerChannel = null
            consumerChannel = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return closed
    }

    /**
     * Does nothing unless the connection is open. The queue is declared non-durable, non-exclusive
     * and auto-delete, with no extra arguments. Errors reach the caller.
     */
    override suspend fun createConsumer(queueName: String) {
        try {
            Log.d(LOG_TAG, "createConsumer: name:${queueName}")

            if (connection != null
                && connection?.isOpen == true) {
                // && binds tighter than ||, so a null channel is always replaced, while a closed
                // one is replaced only when no creation is in progress.
                if (consumerChannel == null
                    || consumerChannel?.isOpen != true
                    && !creatingConsumer) {
                    creatingConsumer = true
                    try {
                        Log.d(LOG_TAG, "try create new Consumer!")

                        consumerChannel = connection?.createChannel()
                        consumer = consumerChannel?.queueDeclare(queueName, false, false, true, null)

                        Log.d(LOG_TAG, "New Consumer create!")
                    } finally {
                        creatingConsumer = false
                    }
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Consults only the local list, not the broker.
     */
    override fun isListening(bindKey: String): Boolean {
        return boundKeys.contains(bindKey)
    }

    /**
     * Returns false for a key not bound here or when queueUnbind throws. On failure the key stays
     * in boundKeys, so the caller can retry.
     */
    override fun unsubscribe(bindKey: String): Boolean {
        return if (boundKeys.contains(bindKey)) {
            Log.d(LOG_TAG, "bindKey:$bindKey exist")
            try {
                consumerChannel?.queueUnbind(consumer?.queue, config?.get(EXCHANGE_KEY) ?: DEFAULT_EXCHANGE, bindKey)
                boundKeys.remove(bindKey)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    /**
     * Fire-and-forget: publish's Result is discarded, and exceptions such as a missing ROUTING_KEY
     * are only logged.
     */
    override fun send(message: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                publish(message)
            } catch (e: Exception) {
                Log.d(LOG_TAG, "Error:" + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike send, returns publish's Result and lets its exceptions reach the caller.
     */
    override suspend fun sendMessage(message: JSONObject): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            return@withContext publish(message)
        }
    }

    /**
     * Returns at once, closing the channels and then the connection on an IO coroutine. connection
     * is nulled only when close succeeds, and a connection already closed stays referenced.
     */
    override fun disconnect() {
        Log.d(LOG_TAG, "closePrimaryConnection: isOpen:" + connection?.isOpen)

        if (connection != null
            && connection?.isOpen == true) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    closeChannels()
                    connection?.close()
                    connection = null
                } catch (e: Exception) {
                    Log.d(LOG_TAG, "closeConnection Error:" + e.message)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Needs createConsumer to have run first. A key already in boundKeys returns false with no
     * broker call.
     */
    override fun subscribe(bindKey: String): Boolean {
        Log.d(LOG_TAG, "try subscribe bindKey:$bindKey")
        return if (boundKeys.contains(bindKey)) {
            Log.d(LOG_TAG, "bindKey:$bindKey exist")
            false
        } else {
            // Only the channel is checked. A queueBind error propagates before the key is
            // recorded, and each success starts another auto-ack basicConsume on the same queue
            // with a fresh RealtimeConsumer.
            if (consumerChannel != null) {
                consumerChannel?.queueBind(consumer?.queue, config?.get(EXCHANGE_KEY) ?: DEFAULT_EXCHANGE, bindKey)
                boundKeys.add(bindKey)

                Log.d(LOG_TAG, "bindKey:$bindKey")
                consumerChannel?.basicConsume(consumer?.queue, true,
                    RealtimeConsumer()
                )

                true
            } else {
                Log.d(LOG_TAG, "subscribe: Consumer null")
                false
            }
        }
    }
}
