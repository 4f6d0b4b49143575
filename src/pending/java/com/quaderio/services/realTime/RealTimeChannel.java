package com.quaderio.services.realTime;

import java.util.HashMap;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import l4.l_2;
import l4.m_2;

import org.json.JSONObject;

public interface RealTimeChannel {
    @m_2
    Object connect(@m_2 HashMap<String, String> params, @l_2 Continuation<? super RealTimeChannel> continuation);

    @m_2
    Object checkConnected(@l_2 Continuation<? super Boolean> continuation);

    @m_2
    Object subscribe(@l_2 String channel, @l_2 Continuation<? super Unit> continuation);

    /**
     * Synchronous check, unlike subscribe, which suspends.
     */
    boolean isListening(@l_2 String channel);

    boolean isPending(@l_2 String channel);

    /**
     * Returns nothing, so send gives the caller no delivery result; sendMessage reports one.
     */
    void send(@l_2 JSONObject payload);

    @m_2
    Object sendMessage(@l_2 JSONObject payload, @l_2 Continuation<? super Result<Boolean>> continuation);

    void disconnect();

    boolean isJoined(@l_2 String channel);
}
