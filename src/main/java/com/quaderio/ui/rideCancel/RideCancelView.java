package com.quaderio.ui.rideCancel;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for cancelling a ride, from choosing a reason through success or error.
 */
public interface RideCancelView {
    void showMessage(int messageRes);
    void showLoadingOverlay();
    void showCancelForm(@NotNull String reason, @NotNull String extra);

    void broadcastRideCancelled(@NotNull String message);
    void showCancelReasons();

    void showCancelled();

    void hideLoadingOverlay();

    void showRetryDialog();

}
