/*
 * Screen contract the home logic drives to draw the map and routes, show earnings, publicity,
 * notices and buttons, and switch the online state. The nested HomeViewDefaults class lets callers
 * of showTodayEarning leave out the animate argument. A bit mask marks which argument takes its
 * default, and the call is then forwarded to the view.
 */
package com.quaderio.ui.home;

import com.google.android.gms.maps.model.LatLng;
import com.quaderio.data.Publicity;
import com.quaderio.data.Service;
import com.quaderio.utils.MapOverlays;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen contract for the home map: routes, earnings, publicity, radar, buttons and online state.
 */
public interface HomeView {

    void clearMap();

    void clearRoute();

    /**
     * points may be null, so an implementation must handle a missing list whatever the show flag
     * is.
     */
    void drawRoute(final boolean show, @Nullable final List<LatLng> points);

    void hideNotice();

    void showRetrospectiveDialog();

    void onReady();

    void requestLocation();

    void showScheduleButton();

	void showUpdateDialog(@Nullable String blockIntensity, int versionCode);

    void showCount(int count);

	void showMessageRes(int messageRes);

	void showCityFee(@NotNull final MapOverlays.DynamicCity city);

    void showLocationTimes(long gpsTime, long lastSaveTime);

    void showHeatMapButton(@NotNull List<MapOverlays.Dynamic> locations);

    void hideBlockedNotice();

    void showTaximeterButton();

    void showMessage(@Nullable String title, @Nullable String message);

    void showNotifications(@NotNull ArrayList<String> notifications);

    /**
     * CopyOnWriteArrayList lets the view iterate a snapshot even if another thread changes the
     * list during that iteration.
     */
    void showPublicities(@NotNull final CopyOnWriteArrayList<Publicity> publicities);

    void showPublicity(@NotNull Publicity publicity);

    void showRidesRadarButton();

    void showBlockedNotice(@NotNull String date, @NotNull String time);

    void showServices(@NotNull List<Service> services);

    void showDriverPhoto(@Nullable String photoUrl);

    /**
     * hidden and animate are separate flags; HomeViewDefaults below fills in animate when a caller
     * omits it.
     */
    void showTodayEarning(float earnings, boolean hidden, boolean animate);

	void startRadarAnimation();

	void stopRadarAnimation();

	void showDriversOnline(int count);

    /**
     * Three independent flags arrive together, so the view must decide button state from all three
     * in one call.
     */
    void setButtons(boolean isInvalidLocation, boolean enableButtons, boolean wasOnline);

    void setOnline(boolean isOnline, boolean startService);

    void setRideEnabled(final boolean isEnabled);

	void setStatus(int resId);

    void setVisible(final boolean visible);

    /**
     * Pushes the whole home state in one call. arrivalTime is the only non-null object argument,
     * and the other eight arguments are flags.
     */
    void updateState(
            boolean isOnline,
            boolean startService,
            @NotNull String arrivalTime,
            boolean isCarRegister,
            boolean isProfileRegister,
            boolean isApprovalPending,
            boolean isPublicitySuspended,
            boolean isInQueue,
            boolean isInRide
    );

    /**
     * Helper that applies default arguments to HomeView calls that support them.
     */
    final class HomeViewDefaults {
        /**
         * Only animate has a default; amount and hidden always pass through unchanged.
         */
        public static void showTodayEarning(HomeView homeView, float amount, boolean hidden, boolean animate, int mask, Object defaultMarker) {
            // Any non-null marker makes the call fail before the view is touched.
            if (defaultMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTodayEarning");
            }
            // Bit 4 of the mask swaps in false for the third argument; mask 4 sends false, mask 0
            // sends animate.
            homeView.showTodayEarning(amount, hidden, (mask & 4) != 0 ? false : animate);
        }
    }
}
