/*
 * Contract for a realtime messaging channel. Suspending methods take a Continuation and return
 * Object, as Kotlin suspend functions compile: either the result or the suspension marker. connect
 * resolves to the channel, closeChannels to a Boolean and sendMessage to a Result wrapping a
 * Boolean, while send, subscribe, unsubscribe, isListening and disconnect return directly.
 */
package com.quaderio.services.realTime;

import java.util.HashMap;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public interface RealTimeChannel {
    @Nullable
    Object connect(@Nullable HashMap<String, String> params, @NotNull Continuation<? super RealTimeChannel> continuation);

    @Nullable
    Object closeChannels(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object createConsumer(@NotNull String queueName, @NotNull Continuation<? super Unit> continuation);

    /**
     * Synchronous check, unlike createConsumer, which suspends.
     */
    boolean isListening(@NotNull String bindKey);

    boolean unsubscribe(@NotNull String bindKey);

    void send(@NotNull JSONObject payload);

    @Nullable
    Object sendMessage(@NotNull JSONObject payload, @NotNull Continuation<? super Result<Boolean>> continuation);

    void disconnect();

    boolean subscribe(@NotNull String bindKey);
}
