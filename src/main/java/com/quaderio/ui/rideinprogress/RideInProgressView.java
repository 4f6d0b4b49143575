/*
 * Declares what the ride-in-progress screen must show, from destination, waypoints and stop count
 * through the boarding countdown, new-message alerts, tolls, manual price and end-of-ride steps,
 * on top of the methods inherited from RideInProgressView2. The nested DefaultImpls holds a static
 * helper that supplies defaults for the optional alert flags.
 */
package com.quaderio.ui.rideinprogress;

import com.google.android.gms.maps.model.LatLng;
import com.quaderio.data.Waypoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RideInProgressView extends RideInProgressView2 {
    void showWaypointError();

    void showCallError();

    void showSecondRideSpotlight();

    void askManualPrice();

    void showTollDialog();

    void showEndRideStep(boolean isRequireSignature);

    void showAlertNewMessage(boolean voiceEnable, @NotNull String message, boolean isSecondRide, boolean isAudio);

    void showRateClientForm();

    void showCancelDialog();

    void showSpotlightTutorial();

    void startBoardingCountdown(long time);

    void showEndOfRide();

    void showWaypointAddedDialog();

    void showDestination(@NotNull String address, @Nullable LatLng latLng);

    void showNavigation();

    void showAddStopButton();

    void showRating();

    void showPinDialog();

    void showStopCount(int step);

    void showSupport();

    void showWaypoint(int index, @NotNull Waypoint waypoint);

    /**
     * Static holder so callers can invoke showAlertNewMessage with only some flags given.
     */
    final class DefaultImpls {
        // Fills in false for the trailing flags whose bits are set in the mask
        public static void showAlertNewMessage$default(RideInProgressView view, boolean voiceEnable, String message, boolean isSecondRide, boolean isAudio, int defaultsMask, Object superCall) {
            // Forwarding through a super call cannot be combined with defaults here, so any
            // non-null superCall is rejected.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAlertNewMessage");
            }
            // Example: defaultsMask 12 (bits 4 and 8) sends false for both flags; mask 4 sends
            // false for isSecondRide and passes isAudio unchanged.
            view.showAlertNewMessage(voiceEnable, message, (defaultsMask & 4) != 0 ? false : isSecondRide, (defaultsMask & 8) != 0 ? false : isAudio);
        }
    }
}
