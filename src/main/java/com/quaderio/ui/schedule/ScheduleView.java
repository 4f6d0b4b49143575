/*
 * Single callback asking the schedule screen to reload its contents.
 */
package com.quaderio.ui.schedule;

public interface ScheduleView {
    void refreshSchedule();
}
