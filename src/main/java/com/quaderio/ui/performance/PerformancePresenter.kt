/*
 * Loads this week's driver logs for a PerformanceView. loadDriverLogs computes local midnight of
 * the current week's Monday and queries DriverLog with it inside launch. It then delivers the
 * list, or a showLoading call on any exception, through runOnMainDispatcher.
 */
package com.quaderio.ui.performance

import android.util.Log
import com.quaderio.data.DriverLog
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter
import java.util.Calendar

class PerformancePresenter(
    private val view: PerformanceView
) : BasePresenter() {

    fun loadDriverLogs() {
        Log.d(TAG, "getDriverLog:")
        launch {
            try {
                val calendar = Calendar.getInstance()
                val currentDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                // Move back to the Monday of the current week
                val sundayDiff =
                    Calendar.MONDAY - if (currentDayOfWeek == Calendar.SUNDAY) 8 else currentDayOfWeek
                // Calendar numbers Sunday 1 through Saturday 7, and Sunday is treated as 8 so it
                // goes back 6 days. Example: Wednesday is 4, so 2 - 4 = -2; Monday gives 0.
                calendar.add(Calendar.DAY_OF_MONTH, sundayDiff)
                val result = DriverLog.getWhereDateGreaterThan(calendar.time)
                runOnMainDispatcher {
                    view.showDriverLogs(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher {
                    view.showLoading()
                }
            }
        }
    }

    companion object {
        private const val TAG = "PerformancePresenter"
    }
}
