package com.quaderio.ui.riderequest.overlay;

import com.quaderio.data.Address;
import com.quaderio.data.ParseRide;
import com.quaderio.data.PaymentMethod;

import l4.l_2;
import l4.m_2;

/**
 * Overlay variant of the ride request display.
 */
public interface RideRequestOverlayView {
    void dismissOverlay();

    void hideOverlay();

    void showAcceptOverlay();

    void showCancelOverlay();

    void showDistanceOverlay(double distance);

    void showFareOverlay(double fare);

    void showMessageOverlay(@l_2 String message);

    void showPaymentOverlay(@l_2 PaymentMethod.Method method);

    /**
     * Destination may be null and origin may not.
     */
    void showRouteOverlay(@l_2 Address origin, @m_2 Address destination);

    void showSaveResultOverlay(@l_2 ParseRide.SaveResult saveResult);

    void showSearchOverlay();

    void showSeatOverlay(int seats);
}
