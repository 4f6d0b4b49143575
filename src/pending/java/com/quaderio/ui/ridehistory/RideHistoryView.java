package com.quaderio.ui.ridehistory;

import com.quaderio.data.ParseRide;

import java.util.ArrayList;
import java.util.List;

import l4.l_2;

/**
 * Implemented by the ride history screen; the presenter drives it and every list parameter is
 * non-null.
 */
public interface RideHistoryView {
    void clearHistory();

    void hideEmptyState();

    void hideProgress();

    void setRefreshing(boolean refreshing);

    void showError();

    void showGroups(@l_2 List<RideHistoryPresenter.RideChart> groups);

    void showMonths(@l_2 ArrayList<String> months);

    void showRidesForPeriod(double total, @l_2 ArrayList<ParseRide> rides);

    /**
     * Shows the overall total alongside the rides that make it up, unlike the per-period call
     * above.
     */
    void showRidesTotal(double total, @l_2 ArrayList<ParseRide> rides);
}
