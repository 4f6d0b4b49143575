/*
 * Schedules itself on a main-thread Handler: start records the time and posts the first run, each
 * run reports the elapsed time and posts the next, and stop removes any pending run.
 */
package com.quaderio.utils

import android.os.Handler
import android.os.Looper

/**
 * Ticks once a second on the main thread while running, passing the milliseconds elapsed since
 * start as text (e.g. "3000"), which the chat shows as the recording length.
 */
class RepeatingTimer(private val listener: TickListener) : Runnable {

    interface TickListener {
        fun onTick(duration: String)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var startTime = 0L

    /**
     * Restarts the count from zero; a timer already running is not doubled.
     */
    fun start() {
        // Removing pending runs first keeps a single chain of ticks, even when start is called
        // twice.
        handler.removeCallbacks(this)
        startTime = System.currentTimeMillis()
        handler.postDelayed(this, INTERVAL_MS)
    }

    fun stop() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        // Elapsed time is measured from startTime, so the ticks report about 1000, 2000 and so on,
        // and delays between posts do not add up.
        listener.onTick((System.currentTimeMillis() - startTime).toString())
        handler.postDelayed(this, INTERVAL_MS)
    }

    private companion object {
        const val INTERVAL_MS = 1000L
    }
}
