package com.quaderio.ui.todaysummary;

import com.quaderio.data.ParseRide;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface TodaySummaryView {
    /**
     * Counters arrive precomputed from the day's rides and the current driver log; the last int is
     * the taximeter rides and the worked hours come as one value.
     */
    void showSummary(@NotNull ArrayList<ParseRide> rides,
                     double moneyTotal,
                     int finishedOnlineRides,
                     int canceledRides,
                     int rejectedRides,
                     int expiredRides,
                     int arrivedRides,
                     int acceptedRides,
                     int notAcceptedRides,
                     int taximeterRides,
                     double workedHours);

    void showEmptyState();
}
