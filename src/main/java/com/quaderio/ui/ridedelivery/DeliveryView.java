/*
 * Screen contract for a delivery ride. It adds delivery list, arrival, finish-step, completion,
 * spotlight and location-error callbacks to the in-progress ride view.
 */
package com.quaderio.ui.ridedelivery;

import com.quaderio.ui.rideinprogress.RideInProgressView2;

import org.json.JSONArray;

import org.jetbrains.annotations.NotNull;

public interface DeliveryView extends RideInProgressView2 {
    void setAvailable(boolean isDelivery);
    void showFinishStep(boolean isDelivery, boolean isRequireSignature);
    void showArrival();
    void showDeliveries(@NotNull JSONArray deliveries);
    void showDeliveryComplete();
    void showLocationErrorDialog();
    void showSecondRideSpotlight();
    void showSuccess();
}
