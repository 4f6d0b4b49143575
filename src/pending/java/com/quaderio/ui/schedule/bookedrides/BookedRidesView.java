package com.quaderio.ui.schedule.bookedrides;

import com.quaderio.data.ScheduledRide;
import com.quaderio.data.Service;

import java.util.List;

import l4.l_2;

/**
 * Booked rides screen; showEmptyBookings and showNoBookings are separate calls.
 */
public interface BookedRidesView {
    void hideLoading();

    void hideRefresh();

    void onRefresh();

    void showBookedRides(@l_2 List<ScheduledRide> rides);

    void showBookedService(@l_2 String name, @l_2 Service.ServiceType serviceType);

    void showCancelDialog();

    void showCompleteDialog();

    /**
     * remaining is a long time value.
     */
    void showCountdown(long remaining);

    void showEmptyBookings();

    void showNoBookings();
}
