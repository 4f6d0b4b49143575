package com.quaderio.ui.taximeter;

import com.google.android.gms.maps.model.LatLng;
import com.quaderio.core.RideManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for the taximeter ride flow. Non-null parameters must not be null. LatLng
 * arguments may be null except in showMarker, which requires a position.
 */
public interface TaximeterView {

    void showEmptyState();

    void setButtonsEnabled(boolean enabled, boolean showMenu);

    void hideLoading();

    void setMapVisible(boolean mapVisible);

    void showLoading();

    void updateControls(boolean arrivedAtPickup, boolean riding);

    void finishRide();

    void showPickupScreen();

    void setWaitingVisible(boolean waiting);

    void resetMap();

    void clearRoute();

    /**
     * Both lists must be non-null. The flags arrive in one call, so the options shown reflect a
     * single state.
     */
    void showRideOptions(@NotNull List<String> paths,
                         boolean pending,
                         boolean allowCopyAddress,
                         boolean isRouting,
                         @NotNull List<String> tracInfoList);

    void showAddressMarkers(@NotNull String paths,
                            @NotNull String driverAddress,
                            @Nullable LatLng latLng);

    void showRide(@NotNull RideManager.RideDetails ride);

    /**
     * Distance is given in whole meters.
     */
    void showCounter(int meters, boolean running);

    void hideRoute();

    void showRoute();

    void showDestinationScreen();

    void showRideDetails(@NotNull String feePasseio,
                         boolean damageFee,
                         boolean showTollFee);

    void showMarker(@NotNull LatLng latLng, @Nullable String cameraPosition);

    void showErrorCode(int errorCode);

    void showAddressPoints(@NotNull String address,
                           @NotNull String uf,
                           @Nullable LatLng point);

    void setCancelEnabled(boolean enabled);

}
