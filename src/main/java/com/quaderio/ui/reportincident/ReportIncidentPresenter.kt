/*
 * Reads the incident message from the app config inside a coroutine and passes it to the view on
 * the main dispatcher. If reading the config throws, it tells the view to show its fallback
 * instead.
 */
package com.quaderio.ui.reportincident

import android.util.Log
import base.BasePresenter
import com.quaderio.core.AppConfigManager
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class ReportIncidentPresenter(private val view: ReportIncidentView) : BasePresenter() {

    fun insertMessage() {
        Log.d(TAG, "insertMessage:")

        launch {
            try {
                val message = AppConfigManager.getConfig().reportIncidentMessage

                // A blank message is ignored, so neither view method runs and the screen keeps its
                // layout text.
                if (message.isNotBlank()) {
                    runOnMainDispatcher {
                        view.showMessage(message)
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading the config is reported through showDefaultMessage() instead of an
                // error text.
                runOnMainDispatcher { view.showDefaultMessage() }
            }
        }
    }

    companion object {
        const val TAG = "ReportIncidentPresenter"
    }
}
