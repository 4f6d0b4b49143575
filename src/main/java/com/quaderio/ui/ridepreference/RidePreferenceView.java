package com.quaderio.ui.ridepreference;

import com.quaderio.data.RidePreference;

import org.jetbrains.annotations.NotNull;

/**
 * Ride preference screen; position is the preference count limit and index the count left.
 */
public interface RidePreferenceView {
    void openAddressSearch();

    void showRemainingCount(int index);

    void showMessage(int count);

    void showLoadErrorDialog();

    void showPreference(@NotNull RidePreference ridePreference, int position);
}
