package com.quaderio.ui.schedule

import base.BasePresenter
import com.quaderio.core.SessionManager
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
        // The driver has seen the bookings: the home count starts again from this visit.
        SessionManager.getInstance().apply {
            lastTimeOpenedScheduledRides = System.currentTimeMillis()
            newScheduledRides = 0
        }
        // The coroutine only hops to the main dispatcher, because refreshSchedule touches views
        // and must run on the UI thread.
        launch {
            runOnMainDispatcher {
                view.refreshSchedule()
            }
        }
    }

}
