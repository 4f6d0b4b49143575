package com.quaderio.ui.ridepreference;

import com.quaderio.data.RidePreference;

import l4.l_2;

/**
 * Ride preference screen; position and index refer to the list shown.
 */
public interface RidePreferenceView {
    void clearPreference();

    void setSelectedIndex(int index);

    void showCount(int count);

    void showLoading();

    void showPreference(@l_2 RidePreference ridePreference, int position);
}
