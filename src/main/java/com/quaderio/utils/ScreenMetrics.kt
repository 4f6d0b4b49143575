/*
 * Scales the current display's height or width in pixels by a factor.
 */
package com.quaderio.utils

import android.content.Context

class ScreenMetrics(val context: Context) {
    /**
     * percent is a factor, not a value from 0 to 100. For example, 0.25 on a 2000-pixel height
     * gives 500, and the result is truncated to Int.
     */
    fun heightPercent(percent: Double) = (context.resources.displayMetrics.heightPixels * percent).toInt()
    /**
     * Returns a Float without rounding.
     */
    fun heightFraction(fraction: Float) = context.resources.displayMetrics.heightPixels * fraction
    fun widthFraction(fraction: Float) = context.resources.displayMetrics.widthPixels * fraction
}
