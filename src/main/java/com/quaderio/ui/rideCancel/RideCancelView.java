package com.quaderio.ui.rideCancel;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for cancelling a ride, from choosing a reason through success or error.
 */
public interface RideCancelView {
    void setCancelReason(int index);
    void hideProgress();
    void showConfirmation(@NotNull String reason, @NotNull String extra);

    void showCancelError(@NotNull String message);
    void showCancelReasons();

    void showCancelled();

    void showProgress();

    void showSuccess();

}
