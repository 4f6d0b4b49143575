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
    Object checkConnected(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object subscribe(@NotNull String channel, @NotNull Continuation<? super Unit> continuation);

    /**
     * Synchronous check, unlike subscribe, which suspends.
     */
    boolean isListening(@NotNull String channel);

    boolean isPending(@NotNull String channel);

    /**
     * Returns nothing, so send gives the caller no delivery result; sendMessage reports one.
     */
    void send(@NotNull JSONObject payload);

    @Nullable
    Object sendMessage(@NotNull JSONObject payload, @NotNull Continuation<? super Result<Boolean>> continuation);

    void disconnect();

    boolean isJoined(@NotNull String channel);
}
