package com.quaderio.ui.schedule.availablerides;

import com.quaderio.data.ScheduledRide;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * showEmpty is used in place of showRides when there are no rides.
 */
public interface AvailableRidesView {
    void showEmpty();

    void showRides(@NotNull List<ScheduledRide> rides);
}
