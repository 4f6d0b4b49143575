package com.quaderio.ui.schedule.availablerides;

import com.quaderio.data.ScheduledRide;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * showLoadError is used in place of showRides when the load fails.
 */
public interface AvailableRidesView {
    void showLoadError();

    void showRides(@NotNull List<ScheduledRide> rides);
}
