/*
 * Logs each message to logcat and, once initialized with an id, copies it to Firebase Realtime
 * Database under a node for that id and the day of initialization. Each log call launches a
 * coroutine on the default dispatcher. The coroutine rewrites the node's device details and stores
 * the entry under its millisecond timestamp. initialize must run before log for entries to leave
 * the device.
 */
package com.quaderio.services.logging

import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single instance from getInstance. Entries reach Firebase Realtime Database only after initialize
 * has set a reference.
 */
class LoggingManager private constructor() : Logger {

    private var initialized = false
    private var databaseLog: DatabaseReference? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Twelve-hour clock with an AM/PM marker and time-zone name, both in the device locale. It is
     * shared by every logged entry.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS a zzz", Locale.getDefault())

    override fun initialize(identificationId: String) {
        Log.d(TAG, "initialize: identificationId:$identificationId")
        try {
            // Set before the reference is built and cleared again if building it throws.
            initialized = true
            // The day is fixed here, so a session running past midnight keeps writing under the
            // day initialize ran.
            val dateLabel = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                    Date(System.currentTimeMillis()),
            )
            databaseLog =
                    Firebase.database.getReference("logs/valedriver/$dateLabel/$identificationId")
            Log.d(TAG, "initialize: Initialized")
        } catch (e: Exception) {
            initialized = false
            Log.d(TAG, "initialize: initialization fail:${e.message}")
            e.printStackTrace()
        }
    }
    override fun log(tag: String, message: String, throwable: Throwable?) {
        Log.d(TAG, "log: tag:${tag} message:${message}")

        scope.launch {
            try {
                // Until initialize succeeds, messages go to logcat only.
                if (initialized && databaseLog != null) {
                    val currentTime = System.currentTimeMillis()

                    val date = dateFormat.format(Date(currentTime))

                    val logData = LogData()
                    logData.tag = tag
                    logData.message = message
                    // Kotlin's toString on a null value gives the text "null", so entries without
                    // a throwable or cause store that text rather than an empty field.
                    logData.throwable = throwable.toString()
                    logData.cause = throwable?.cause.toString()
                    logData.time = date
                    // Local copy so both writes below use the same reference even if initialize
                    // replaces it meanwhile.
                    val databaseLog = databaseLog
                    // Merges the current device details into the node on every call, leaving the
                    // timestamped entries beside them untouched.
                    databaseLog!!.updateChildren(mapOf("deviceDetails" to DeviceDetails()))

                    // Two entries logged in the same millisecond share a key, and the later write
                    // replaces the earlier.
                    databaseLog.child(currentTime.toString()).setValue(logData)
                }
            } catch (e: Exception) {
                Log.d(TAG, "log: send fail:${e.message}")
                e.printStackTrace()
            }
        }
    }

    @Keep
    class DeviceDetails {
    var osVersion: String = Build.VERSION.RELEASE
        var manufacturer: String = Build.MANUFACTURER
        var brand: String = Build.BRAND
        var device: String = Build.DEVICE
        var model: String = Build.MODEL
        var appVersionName: String = "3.26.13"
        var appVersionCode: Int = 297
        var applicationId: String = "com.example.driver"
    }

    @Keep
    class LogData {
    var tag: String = ""
        var throwable: String? = null
        var cause: String? = null
        var message: String = ""
        var time: String = ""
    }

    companion object {

        private const val TAG = "LoggingManager"

        private var instance: LoggingManager? = null
        /**
         * Synchronized so concurrent first calls still create one instance.
         */
        @Synchronized
        fun getInstance(): Logger {
            if (instance == null) {
                instance = LoggingManager()
            }
            return instance!!
        }
    }
}
