/*
 * Declares the callbacks a ride history screen receives: search, load and empty-state errors, the
 * offline rides option, in-app payment availability, year and grouped chart data, and ride lists
 * paired with a total.
 */
package com.quaderio.ui.ridehistory;

import com.quaderio.data.ParseRide;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RideHistoryView {
    void showOfflineRidesOption();

    void showSearchError();

    void showNoDataMessage();

    void setPayInAppAvailable(boolean isPayInAppAvailable);

    void showError();

    void showGroups(@NotNull List<RideHistoryPresenter.RideChart> groups);

    void showYears(@NotNull ArrayList<String> years);

    void showRidesForPeriod(double total, @NotNull ArrayList<ParseRide> rides);

    void showRidesTotal(double total, @NotNull ArrayList<ParseRide> rides);
}
