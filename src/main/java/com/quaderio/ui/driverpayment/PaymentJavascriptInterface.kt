/*
 * Exposes three methods to JavaScript in a WebView: two return fields of the PaymentOption given
 * at construction, and the third closes the activity.
 */
package com.quaderio.ui.driverpayment

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * Bridge the payment page reaches as window.Android: it reads the driver data and closes the
 * screen when the payment flow ends.
 */
class PaymentJavascriptInterface(private val activity: Activity, private val option: PaymentOption) {

    /**
     * The option is fixed at construction, so the page always reads the same values.
     */
    @JavascriptInterface
    fun getDriverId(): String = option.driverId

    @JavascriptInterface
    fun getSessionToken(): String? = option.sessionToken

    // Bridge calls arrive on a WebView thread, so the activity is finished on its UI thread.
    @JavascriptInterface
    fun finish() {
        activity.runOnUiThread { activity.finish() }
    }
}
