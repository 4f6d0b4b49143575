package com.quaderio.ui.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ResultBroadcastReceiver(
    private val listener: ResultListener
) : BroadcastReceiver() {

    /**
     * Receives the "result" extra of the broadcast.
     */
    interface ResultListener {

        /**
         * @param result the "result" extra of the received intent, or 0 when missing.
         */
        fun onResult(result: Int)

    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent and a missing "result" extra both reach the listener as 0, so 0 cannot be
        // told apart from a real zero result.
        listener.onResult(intent?.getIntExtra("result", 0) ?: 0)
    }

}
