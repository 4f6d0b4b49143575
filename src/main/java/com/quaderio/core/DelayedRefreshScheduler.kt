/*
 * When no handler is stored, creates one on the main looper and stores it, then posts the refresh
 * runnable with a one-minute delay.
 */
package com.quaderio.core

import android.os.Handler
import android.os.Looper

internal object DelayedRefreshScheduler : () -> Unit {
    override fun invoke() = scheduleRefresh()

    private fun scheduleRefresh() {
        if (RideManager.getHandler() == null) {
            val handler = Handler(Looper.getMainLooper())
            RideManager.setHandler(handler)
        }
        RideManager.getHandler()?.postDelayed(
            RideManager.refreshRunnable(),
            60000L
        )
    }
}
