/*
 * Screen contract for the rides radar. Presenters show the ride list with its currency, a single
 * ride request, a save result, the service of a ride, or an empty state.
 */
package com.quaderio.ui.radar;

import com.quaderio.data.ParseRide;
import com.quaderio.data.Service;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RidesRadarView {
    void showNoRides();
    void showRideRequest(@NotNull ParseRide ride, int index);
    void showRides(@NotNull ArrayList<RidesRadarPresenter.RideWithStatus> rides, @NotNull String currency);
    void showSaveResult(@NotNull ParseRide.SaveResult status, int index);
    void showService(@Nullable String rideId, @NotNull Service.ServiceType serviceType);

}
