/*
 * Screen contract for the ride detail screen. It covers the route, ride info, client and order
 * data, delivery notes and the liquid value. It also controls the buttons for returning to,
 * cancelling, correcting the address of, or recovering a ride. Defaults adds a static bridge for
 * showRideInfo that takes a bit mask of omitted arguments. When the mask marks totalStops as
 * omitted, the bridge substitutes 0 for it.
 */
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

public interface RideDetailView {
    void showReturnToRideButton();
    void showRideDetailsError();
    void hideRouteLoading();
    /**
     * messageId is passed as an int, in the same way as the int message parameters of the other
     * view contracts.
     */
    void showRecoverRideError(int messageId);
    void showCompletion();
    void showLiquidValue(double liquidValue);
    void showCancelRideButton();
    void showClientName(@NotNull String clientName);
    void showCorrectAddressButton();
    void showOrder(@NotNull Order order);
    void showDeliveryNotes(@NotNull String additionalNote, @NotNull String additionalDestinationNote, boolean isOrder);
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

    /**
     * Only origin and originText are required; the destination point, its text and the waypoints
     * may each be null.
     */
    void showRoute(@NotNull LatLng origin, @Nullable LatLng destination,
                   @NotNull String originText, @Nullable String destinationText,
                   @Nullable List<Waypoint> waypoints);

    /**
     * Static holder for the bridge. Mask bits follow showRideInfo's parameter order counted from
     * zero, starting at id, and only bit 14 is checked.
     */
    final class Defaults {
        // Default-argument bridge: bit 14 of the mask means "totalStops" was omitted and defaults to 0.
        public static void showRideInfo(RideDetailView view, String id, double total,
                                        ParseRide.Status status, Date createdAt, String serviceName, boolean hasPromotionalCode,
                                        Integer paymentMethodTextCode, double distance, long duration, Float rating,
                                        Order orderDetails, double cashback, double discount, String estimatedPrice,
                                        int totalStops, String clientNameChanged, String clientPhoneChanged, String clientName,
                                        CustomField[] customFields, int mask, Object handler) {
            // A non-null handler is always rejected, so callers must pass null. For example, with
            // totalStops 5, a mask of 16384 gives 16384 & 16384 non-zero, so 0 is sent. A mask of
            // 0 or 16383 leaves bit 14 clear, so 5 is sent. Every other argument is forwarded
            // unchanged, whatever the mask holds.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showRideInfo");
            } else {
                // 16384 is 1 << 14, totalStops's position counted from zero; when that bit is set
                // totalStops becomes 0, otherwise the passed value is used.
                view.showRideInfo(id, total, status, createdAt, serviceName,
                        hasPromotionalCode, paymentMethodTextCode, distance, duration, rating, orderDetails, cashback, discount,
                        estimatedPrice, (mask & 16384) != 0 ? 0 : totalStops, clientNameChanged, clientPhoneChanged, clientName, customFields);
            }

        }
    }

}
