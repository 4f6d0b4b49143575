/*
 * Callbacks the taximeter ride flow uses to drive its screen: destination prompts, ride controls,
 * confirmation, cancel and error dialogs, address and price display, payment details, waypoint
 * count and handoff to a GPS app. Several methods take requiredAddress, and the control-related
 * ones also take showAddWaypointButton, so the caller repeats the same flags each time the
 * controls may be redrawn. Errors come either as dedicated dialog calls or, in
 * showErrorAndHideLoading, as a string resource id.
 */
package com.quaderio.ui.taximeter;

import com.google.android.gms.maps.model.LatLng;
import com.quaderio.core.RideManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for the taximeter ride flow. Non-null parameters must not be null. LatLng
 * arguments may be null except in openGpsNavigation, which requires a position.
 */
public interface TaximeterView {

    void showDestinyPrompt();

    void dismissRideInfoAndShowControls(boolean requiredAddress, boolean showAddWaypointButton);

    void showStopAddedDialog();

    void showRideErrorDialog(boolean requiredAddress);

    void confirmAddStop();

    void showRideControls(boolean requiredAddress, boolean showAddWaypointButton);

    void showQrCodeButton();

    void showPriceInputDialog();

    void setupSlideAction(boolean requiredAddress);

    void dismissPaymentDialog();

    void showSearchError();

    void showRideOptions(@NotNull List<String> driverServices,
                         boolean forceClientInfo,
                         boolean isQrCodeRide,
                         boolean showCPFOffilineRide,
                         @NotNull List<String> companiesNames);

    /**
     * Takes the same parameters as showDestinyAddress: address and price are required, and
     * location may be null.
     */
    void showAddressAndPrice(@NotNull String address,
                             @NotNull String price,
                             @Nullable LatLng location);

    void showRidePayment(@NotNull RideManager.RideFinancials ridePaymentInfo);

    /**
     * messageCode is a string resource id.
     */
    void showErrorAndHideLoading(int messageCode, boolean requiredAddress);

    void showInfoDialog();

    void showNoConnection();

    void showCancelConfirmDialog();

    /**
     * rideId must not be null; the two flags are the same pair that showRideControls takes.
     */
    void showRideConfirmDialog(@NotNull String rideId,
                               boolean requiredAddress,
                               boolean showAddWaypointButton);

    void openGpsNavigation(@NotNull LatLng destiny, @Nullable String gpsAppPackage);

    void showWaypointCount(int count);

    void showDestinyAddress(@NotNull String address,
                            @NotNull String price,
                            @Nullable LatLng location);

    void showRidePaymentError(boolean requiredAddress);

}
