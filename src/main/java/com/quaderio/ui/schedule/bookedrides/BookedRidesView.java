/*
 * Callbacks for the booked rides list: loading dialog, refresh, countdown, empty and no-booking
 * states, load and removal errors, cancellation notice, and opening a started ride by id and
 * service type.
 */
package com.quaderio.ui.schedule.bookedrides;

import com.quaderio.data.ScheduledRide;
import com.quaderio.data.Service;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BookedRidesView {
    void showRideCancelled();

    void showLoadError();

    void onRefresh();

    void showBookedRides(@NotNull List<ScheduledRide> rides);

    void openStartedRide(@NotNull String rideId, @NotNull Service.ServiceType serviceType);

    void hideLoadingDialog();

    void showLoadingDialog();

    void showCountdown(long remaining);

    void showEmptyBookings();

    void showNoBookings();

    void showRemoveBookingError();
}
