package com.quaderio.ui.riderequest;

import com.quaderio.data.Address;
import com.quaderio.data.InDriveConfig;
import com.quaderio.data.ParseRide;
import com.quaderio.data.PaymentMethod;
import com.quaderio.data.Service;
import com.quaderio.data.Waypoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ride request screen contract; nullable parameters mark optional values such as destination and
 * client image.
 */
public interface RideRequestView {
    void showNoCoverageError();

    void showRejectReasons();

    void showWaitThanks();

    void stopInDriveCounter();

    void hideSearching();

    void showClientImage(@Nullable String url);

    void showClientRating(double rating);

    void showPricePerKm(double pricePerKm);

    void showInDriveWaitDialog(double estimatedValue, double otherValue, long timeoutMillis);

    void showClientName(@NotNull String name);

    void showSwipeButton();

    void showServiceName(@NotNull String serviceName);

    void showSecondRide();

    void showPaymentMethod(@NotNull PaymentMethod.Method method);

    void showCashback(double cashback);

    /**
     * A negative estimatedValue means the price is unknown; otherValue is shown struck through
     * only when it is nonzero, below the estimate and the liquid value is not shown as the total.
     */
    void showPriceEstimate(double estimatedValue, double otherValue, boolean isInDrive, @Nullable InDriveConfig inDriveConfig, boolean showLiquidValueAsTotal);

    void rejectRide(@Nullable String reason, boolean expired);

    void showRejectButton();

    void closeRequest();

    /**
     * origin is required while destination, waypoints and duration may be absent.
     */
    void showRoute(@NotNull Address origin, @Nullable Address destination, @Nullable List<Waypoint> waypoints, @Nullable Double duration, boolean hideTimeAndDistanceOrigin);

    void showSaveResult(@NotNull ParseRide.SaveResult saveResult);

    void showRidePreference();

    void startAlert(int timeAccept);

    void showMultipleRides(@Nullable Integer numOfRides);

    void showRideAccepted(@Nullable String rideId, @NotNull Service.ServiceType serviceType);

    void showInDriveAccepted(@Nullable String rideId, @NotNull Service.ServiceType serviceType, boolean showOptions);

    void showSurcharge(double surcharge);

    void showLiquidValue(double liquidValue);

    void showRequestedRidesCount(int numberRidesRequested);
}
