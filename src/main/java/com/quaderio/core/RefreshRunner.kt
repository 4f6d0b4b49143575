/*
 * On each run, checks ride status on the IO dispatcher and reposts itself one minute later when
 * the callback fires.
 */
package com.quaderio.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshRunner internal constructor() : Runnable {
    override fun run() {
        CoroutineScope(Dispatchers.IO).launch {
            checkRideStatus {
                RideManager.getHandler()?.postDelayed(this@RefreshRunner, 60000L)
            }
        }
    }
}
