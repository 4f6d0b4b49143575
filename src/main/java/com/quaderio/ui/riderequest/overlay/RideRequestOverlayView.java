/*
 * Declares the overlay states a ride request can show: accept, cancel, search, estimated price,
 * client rating, service name, payment method, route, save result and a seat overlay taking the
 * accept time, plus hiding and dismissing it.
 */
package com.quaderio.ui.riderequest.overlay;

import com.quaderio.data.Address;
import com.quaderio.data.ParseRide;
import com.quaderio.data.PaymentMethod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RideRequestOverlayView {
    void dismissOverlay();

    void hideOverlay();

    void showAcceptOverlay();

    void showCancelOverlay();

    void showDistanceOverlay(double estimatedPrice);

    void showRatingOverlay(double rating);

    void showMessageOverlay(@NotNull String serviceName);

    void showPaymentOverlay(@NotNull PaymentMethod.Method method);

    /**
     * Origin is required while destination may be null.
     */
    void showRouteOverlay(@NotNull Address origin, @Nullable Address destination);

    void showSaveResultOverlay(@NotNull ParseRide.SaveResult saveResult);

    void showSearchOverlay();

    void showSeatOverlay(int timeAccept);
}
