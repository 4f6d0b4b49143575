package com.quaderio.ui.ridepreference;

import com.quaderio.data.RidePreference;

import org.jetbrains.annotations.NotNull;

/**
 * Ride preference screen; position and index refer to the list shown.
 */
public interface RidePreferenceView {
    void clearPreference();

    void setSelectedIndex(int index);

    void showCount(int count);

    void showLoading();

    void showPreference(@NotNull RidePreference ridePreference, int position);
}
