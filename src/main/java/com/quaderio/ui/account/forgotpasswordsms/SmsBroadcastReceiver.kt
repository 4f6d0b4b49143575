/*
 * Receives SMS Retriever broadcasts and passes the message text to the SmsListener given at
 * construction. An intent reaches the listener only if it has the retrieved action and a success
 * status. Any other status, such as a timeout, is dropped without a call.
 */
package com.quaderio.ui.account.forgotpasswordsms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver(
    private val listener: SmsListener
) : BroadcastReceiver() {

    interface SmsListener {
        fun onSmsReceived(message: String?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive:")
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            // A missing status extra leaves statusCode null, and a null statusCode fails the
            // success check below.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            val statusCode: Int? = status?.statusCode

            if (statusCode != null && statusCode == CommonStatusCodes.SUCCESS) {
                // Get SMS message contents
                val message: String? = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                Log.d(TAG, "Received message :$message")
                // The message can still be null here if the message extra is absent.
                listener.onSmsReceived(message)
            }
        }
    }

    companion object {
        private const val TAG = "SmsBroadcastReceiver"
    }
}
