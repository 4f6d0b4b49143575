/*
 * Sends each event with string parameters to Firebase Analytics. Once init has created an app
 * events logger and the Facebook SDK is initialized, it sends the event to that logger too. Before
 * init, the null-safe call skips the Facebook send.
 */
package com.quaderio.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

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

    fun logEvent(event: String, params: Map<String, String> = emptyMap()) {
        Log.d(TAG, "log:")

        Firebase.analytics
            .logEvent(event, toBundle(params))

        // Exceptions from the Facebook send are printed, not thrown; the Firebase call above sits
        // outside this guard.
        try {
            if (FacebookSdk.isInitialized()) {
                appEventsLogger?.logEvent(event, toBundle(params))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
