package com.quaderio.ui.schedule.availablerides;

import com.quaderio.data.ScheduledRide;

import java.util.List;

import l4.l_2;

/**
 * showEmpty is used in place of showRides when there are no rides.
 */
public interface AvailableRidesView {
    void showEmpty();

    void showRides(@l_2 List<ScheduledRide> rides);
}
