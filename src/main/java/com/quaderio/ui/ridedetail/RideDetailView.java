package com.quaderio.ui.ridedetail;

import com.google.android.gms.maps.model.LatLng;
import com.quaderio.data.CustomField;
import com.quaderio.data.Order;
import com.quaderio.data.ParseRide;
import com.quaderio.data.Waypoint;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for a ride's details, route and passenger information.
 */
public interface RideDetailView {
    void showReturnToRideButton();
    void showRideDetailsError();
    void hideRouteLoading();
    void showRecoverRideError(int rating);
    void showCompletion();
    void showLiquidValue(double distance);
    void showCancelRideButton();
    void showClientName(@NotNull String message);
    void showCorrectAddressButton();
    void showOrder(@NotNull Order order);
    void showDeliveryNotes(@NotNull String name, @NotNull String avatar, boolean verified);
    void openRecoveredRide();
    /**
     * Taximeter rides pass null or 0.0 for the client, rating, order, cashback, discount and
     * custom fields.
     */
    void showRideInfo(@NotNull String id, double total, @NotNull ParseRide.Status status,
                      @NotNull Date createdAt, @Nullable String serviceName, boolean hasPromotionalCode,
                      @Nullable Integer paymentMethodTextCode, double distance, long duration,
                      @Nullable Float rating, @Nullable Order orderDetails, double cashback,
                      double discount, @Nullable String estimatedPrice, int totalStops, @Nullable String clientNameChanged,
                      @Nullable String clientPhoneChanged, @Nullable String clientName, CustomField @Nullable [] customFields);

    void showRoute(@NotNull LatLng pickupLatLng, @Nullable LatLng destinationLatLng,
                   @NotNull String pickupAddress, @Nullable String destinationAddress,
                   @Nullable List<Waypoint> waypointsList);

    /**
     * Helper to call showRideInfo with some arguments left at their defaults, chosen by a bit
     * mask.
     */
    final class Defaults {
        // Default-argument bridge: bit 14 of the mask means "heading" was omitted and defaults to 0.
        public static void showRideInfo(RideDetailView view, String rideDate, double rideAmount,
                                        ParseRide.Status status, Date rideId, String serviceType, boolean ratingVisible,
                                        Integer passengerRating, double driverRating, long paymentStatus, Float currency,
                                        Order totalAmount, double rideDistance, double pickupLocoutLong, String notes,
                                        int heading, String passengerRatingVisible, String walletUsed, String vehicleType,
                                        CustomField[] customFields, int mask, Object handler) {
            // A non-null handler marks a super call, which this path cannot serve.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRideInfo");
            } else {
                // 16384 is 1 << 14, heading's position counted from zero; when that bit is set
                // heading becomes 0, otherwise the passed value is used.
                view.showRideInfo(rideDate, rideAmount, status, rideId, serviceType,
                        ratingVisible, passengerRating, driverRating, paymentStatus, currency, totalAmount, rideDistance, pickupLocoutLong,
                        notes, (mask & 16384) != 0 ? 0 : heading, passengerRatingVisible, walletUsed, vehicleType, customFields);
            }

        }
    }

}
