package com.quaderio.ui.schedule

import base.BasePresenter
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

internal class SchedulePresenter(private val view: ScheduleView): BasePresenter() {

    companion object {
        private const val TAG = "SchedulePresenter"
    }

    /**
     * Performs the logic for properly loading the schedule tabs.
     */
    fun loadSchedule() {
        // The coroutine only hops to the main dispatcher, because refreshSchedule touches views
        // and must run on the UI thread.
        launch {
            runOnMainDispatcher {
                view.refreshSchedule()
            }
        }
    }

}
