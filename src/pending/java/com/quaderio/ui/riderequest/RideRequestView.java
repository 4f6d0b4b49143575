package com.quaderio.ui.riderequest;

import com.quaderio.data.Address;
import com.quaderio.data.InDriveConfig;
import com.quaderio.data.ParseRide;
import com.quaderio.data.PaymentMethod;
import com.quaderio.data.Service;
import com.quaderio.data.Waypoint;

import java.util.List;

import l4.l_2;
import l4.m_2;

/**
 * Ride request screen contract; nullable parameters mark optional values such as destination and
 * coupon.
 */
public interface RideRequestView {
    void cancelRequest();

    void clearRoute();

    void dismiss();

    void hideKeyboard();

    void hideSearching();

    void showCouponCode(@m_2 String code);

    void showDistance(double distance);

    void showDuration(double duration);

    void showEstimate(double price, double distance, long duration);

    void showError(@l_2 String message);

    void showLoading();

    void showMessage(@l_2 String message);

    void showNoDrivers();

    void showPaymentMethod(@l_2 PaymentMethod.Method method);

    void showPrice(double price);

    /**
     * originalPrice is the pre-discount amount and hasDiscount says whether to show it.
     */
    void showPriceEstimate(double price, double originalPrice, boolean hasDiscount, @m_2 InDriveConfig inDriveConfig, boolean allowOffer);

    void showPromo(@m_2 String promo, boolean applied);

    void showRetry();

    void showRideCreated();

    /**
     * origin is required while destination, waypoints and distance may be absent.
     */
    void showRoute(@l_2 Address origin, @m_2 Address destination, @m_2 List<Waypoint> waypoints, @m_2 Double distance, boolean animate);

    void showSaveResult(@l_2 ParseRide.SaveResult saveResult);

    void showSearching();

    void showSeatCount(int count);

    void showSelectedOption(@m_2 Integer option);

    void showService(@m_2 String name, @l_2 Service.ServiceType serviceType);

    void showServiceDetails(@m_2 String name, @l_2 Service.ServiceType serviceType, boolean selected);

    void showSurcharge(double surcharge);

    void showTip(double tip);

    void showWaitTime(int minutes);
}
