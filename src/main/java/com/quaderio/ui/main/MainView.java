/*
 * Screen contract for the main map: ride display, loading, notices, map style and errors. The
 * nested MainViewDefaults class lets callers leave out the error text of showLoadError.
 */
package com.quaderio.ui.main;

import com.google.android.gms.maps.model.LatLng;
import com.quaderio.data.ParseRide;
import com.quaderio.data.Service;

import org.jetbrains.annotations.NotNull;

/**
 * Screen contract for the main map: ride display, loading, notices, map style and errors.
 */
public interface MainView {

    void clearMap();

    void hideLoading();

    void moveCamera(@NotNull final LatLng latLng);

    void refresh();

    void showNoLocationNotice();

    void showAirplaneModeNotice(boolean enable);

    void setNetworkConnected(boolean isConnected);

    void setDarkMap(boolean dark);

    void showEmpty();

    void showRideCancelled();

    void hideNoLocationNotice();

    void showRide(@NotNull final ParseRide ride);

    void showLoadError(@NotNull String error);

    void showService(@NotNull final Service.ServiceType serviceType);

    final class MainViewDefaults {
        /**
         * Any non-null marker makes the call fail before the view is touched.
         */
        public static void showLoadError(MainView mainView, String error, int mask, Object defaultMarker) {
            if (defaultMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadError");
            }
            // For example, mask 1 sends an empty error even if one was passed, while mask 0
            // forwards the given text unchanged. Other bits are ignored.
            if ((mask & 1) != 0) {
                error = "";
            }
            mainView.showLoadError(error);
        }
    }
}
