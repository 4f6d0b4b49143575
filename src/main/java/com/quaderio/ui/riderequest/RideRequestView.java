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
 * coupon.
 */
public interface RideRequestView {
    void cancelRequest();

    void clearRoute();

    void dismiss();

    void hideKeyboard();

    void hideSearching();

    void showCouponCode(@Nullable String code);

    void showDistance(double distance);

    void showDuration(double duration);

    void showEstimate(double price, double distance, long duration);

    void showError(@NotNull String message);

    void showLoading();

    void showMessage(@NotNull String message);

    void showSecondRide();

    void showPaymentMethod(@NotNull PaymentMethod.Method method);

    void showPrice(double price);

    /**
     * A negative estimatedValue means the price is unknown; otherValue is shown struck through
     * only when it is nonzero, below the estimate and the liquid value is not shown as the total.
     */
    void showPriceEstimate(double estimatedValue, double otherValue, boolean isInDrive, @Nullable InDriveConfig inDriveConfig, boolean showLiquidValueAsTotal);

    void showPromo(@Nullable String promo, boolean applied);

    void showRetry();

    void showRideCreated();

    /**
     * origin is required while destination, waypoints and distance may be absent.
     */
    void showRoute(@NotNull Address origin, @Nullable Address destination, @Nullable List<Waypoint> waypoints, @Nullable Double distance, boolean hideTimeAndDistanceOrigin);

    void showSaveResult(@NotNull ParseRide.SaveResult saveResult);

    void showSearching();

    void showSeatCount(int timeAccept);

    void showSelectedOption(@Nullable Integer option);

    void showService(@Nullable String name, @NotNull Service.ServiceType serviceType);

    void showServiceDetails(@Nullable String name, @NotNull Service.ServiceType serviceType, boolean selected);

    void showSurcharge(double surcharge);

    void showTip(double tip);

    void showWaitTime(int numberRidesRequested);
}
