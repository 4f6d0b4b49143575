/*
 * Screen contract for cancelling a ride. It covers a loading overlay, a cancel form keyed by
 * session token and ride id, reasons, a retry dialog and the cancelled outcome.
 */
package com.quaderio.ui.rideCancel;

import org.jetbrains.annotations.NotNull;

public interface RideCancelView {
    void showMessage(int messageRes);
    void showLoadingOverlay();
    void showCancelForm(@NotNull String sessionToken, @NotNull String rideId);

    void broadcastRideCancelled(@NotNull String rideId);
    void showCancelReasons();

    void showCancelled();

    void hideLoadingOverlay();

    void showRetryDialog();

}
