package com.quaderio.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.facebook.u_2

object AnalyticsLogger {
    const val TAG = "LogManager"

    private var appEventsLogger: AppEventsLogger? = null

    private fun toBundle(map: Map<String, String>): Bundle {
        return Bundle().apply {
            for ((key, value) in map) {
                putString(key, value)
            }
        }
    }

    fun init(context: Context) {
        appEventsLogger = AppEventsLogger.newLogger(context)
    }

    /**
     * Events are also sent to the Facebook logger, which stays silent until init has run; its
     * failures are caught so logging never breaks the caller.
     */
    fun logEvent(event: String, params: Map<String, String> = emptyMap()) {
        Log.d(TAG, "log:")

        L1.a_2.b(o2.b_2.a)
            .c(event, toBundle(params))

        try {
            if (u_2.H()) {
                appEventsLogger?.logEvent(event, toBundle(params))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
