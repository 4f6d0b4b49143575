package com.quaderio.ui.ridepreference;

import com.quaderio.data.RidePreference;

import org.jetbrains.annotations.NotNull;

/**
 * Ride preference screen; limitCount is the preference count limit and count the count left.
 */
public interface RidePreferenceView {
    void openAddressSearch();

    void showRemainingCount(int count);

    void showMessage(int messageRes);

    void showLoadErrorDialog();

    void showPreference(@NotNull RidePreference ridePreference, int limitCount);
}
