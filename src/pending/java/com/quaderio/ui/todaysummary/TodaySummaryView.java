package com.quaderio.ui.todaysummary;

import com.quaderio.data.ParseRide;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface TodaySummaryView {
    /**
     * Totals arrive precomputed, and the duration is split into whole hours and minutes rather
     * than passed as one value.
     */
    void showSummary(@NotNull ArrayList<ParseRide> rides,
                     double totalBrutto,
                     int totalRides,
                     int rides5Stars,
                     int rides4Stars,
                     int rides1To3Stars,
                     int ridesMeterApp,
                     int ridesMeterManual,
                     int totalHours,
                     int totalMinutes,
                     double totalDistance);

    void showEmptyState();
}
