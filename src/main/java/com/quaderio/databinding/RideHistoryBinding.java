/*
 * Binds a layout rooted at a NestedScrollView to 25 public view fields: 24 children found by ID,
 * plus rideHistoryRootView, which is the root itself. inflate and inflateWithParent inflate the
 * layout and pass its root to bind, which can also take a root inflated elsewhere. bind resolves
 * the IDs in the order the fields are declared and stops at the first one that is missing. In that
 * case it throws a NullPointerException naming the missing ID; the binding is built only when
 * every lookup succeeds. The fields are final and set once by the private constructor, so each
 * keeps referring to the same view for the binding's lifetime.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.quaderio.R;

public final class RideHistoryBinding implements ViewBinding {
    /**
     * Every public field is required: bind throws rather than leave any of them null, so callers
     * need no null checks. BarChart comes from the MPAndroidChart library.
     */
    @NonNull
    public final BarChart chart;

    @NonNull
    public final CardView chartContainer;

    @NonNull
    public final LinearLayout chartContent;

    /**
     * chartLoading and searchHistoryLoading are Lottie LottieAnimationView instances, so the
     * layout must declare that class or a subclass for the casts in bind to succeed.
     */
    @NonNull
    public final LottieAnimationView chartLoading;

    @NonNull
    public final TextView couldntLoadChartText;

    @NonNull
    public final CheckBox isOfflineRace;

    @NonNull
    public final LinearLayout layoutOfflineRaces;

    @NonNull
    public final RecyclerView listRides;

    @NonNull
    public final LinearLayout listRidesContent;

    @NonNull
    public final Spinner monthSpinner;

    @NonNull
    public final TextView monthTotal;

    @NonNull
    public final TextView noDataListRides;

    @NonNull
    public final LinearLayout paymentMethodFilterContainer;

    @NonNull
    public final Spinner paymentMethodSpinner;

    /**
     * Same object as rootView: bind casts the root instead of searching for it, because
     * findChildViewById never matches the root's own view.
     */
    @NonNull
    public final NestedScrollView rideHistoryRootView;

    @NonNull
    public final TextView rideTotalToMonth;

    @NonNull
    public final LinearLayout searchBack;

    @NonNull
    public final CardView searchHistoryContainer;

    @NonNull
    public final LinearLayout searchHistoryContent;

    @NonNull
    public final LottieAnimationView searchHistoryLoading;

    /**
     * Declared as a CardView, so bind's cast requires the view under search_rides_bt to be a
     * CardView or a subclass.
     */
    @NonNull
    public final CardView searchRidesBt;

    @NonNull
    public final TextView searchRidesButtonText;

    @NonNull
    public final TextView todayFragmentDate;

    @NonNull
    public final TextView weekTotal;

    @NonNull
    public final Spinner yearSpinner;

    /**
     * Backs getRoot; bind also passes it as rideHistoryRootView, so both fields hold one
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Many parameters share a type (TextView, LinearLayout, CardView, Spinner,
     * LottieAnimationView). A swapped argument in the call from bind would still compile but would
     * bind the wrong views, so argument order must follow these parameter names exactly.
     */
    private RideHistoryBinding(@NonNull final NestedScrollView rootView,
            @NonNull final BarChart chart, @NonNull final CardView chartContainer,
            @NonNull final LinearLayout chartContent,
            @NonNull final LottieAnimationView chartLoading,
            @NonNull final TextView couldntLoadChartText, @NonNull final CheckBox isOfflineRace,
            @NonNull final LinearLayout layoutOfflineRaces, @NonNull final RecyclerView listRides,
            @NonNull final LinearLayout listRidesContent, @NonNull final Spinner monthSpinner,
            @NonNull final TextView monthTotal, @NonNull final TextView noDataListRides,
            @NonNull final LinearLayout paymentMethodFilterContainer,
            @NonNull final Spinner paymentMethodSpinner,
            @NonNull final NestedScrollView rideHistoryRootView,
            @NonNull final TextView rideTotalToMonth, @NonNull final LinearLayout searchBack,
            @NonNull final CardView searchHistoryContainer,
            @NonNull final LinearLayout searchHistoryContent,
            @NonNull final LottieAnimationView searchHistoryLoading,
            @NonNull final CardView searchRidesBt,
            @NonNull final TextView searchRidesButtonText, @NonNull final TextView todayFragmentDate,
            @NonNull final TextView weekTotal, @NonNull final Spinner yearSpinner) {
        this.rootView = rootView;
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.chartContent = chartContent;
        this.chartLoading = chartLoading;
        this.couldntLoadChartText = couldntLoadChartText;
        this.isOfflineRace = isOfflineRace;
        this.layoutOfflineRaces = layoutOfflineRaces;
        this.listRides = listRides;
        this.listRidesContent = listRidesContent;
        this.monthSpinner = monthSpinner;
        this.monthTotal = monthTotal;
        this.noDataListRides = noDataListRides;
        this.paymentMethodFilterContainer = paymentMethodFilterContainer;
        this.paymentMethodSpinner = paymentMethodSpinner;
        this.rideHistoryRootView = rideHistoryRootView;
        this.rideTotalToMonth = rideTotalToMonth;
        this.searchBack = searchBack;
        this.searchHistoryContainer = searchHistoryContainer;
        this.searchHistoryContent = searchHistoryContent;
        this.searchHistoryLoading = searchHistoryLoading;
        this.searchRidesBt = searchRidesBt;
        this.searchRidesButtonText = searchRidesButtonText;
        this.todayFragmentDate = todayFragmentDate;
        this.weekTotal = weekTotal;
        this.yearSpinner = yearSpinner;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RideHistoryBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is not part of any view
        // hierarchy.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RideHistoryBinding inflateWithParent(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false makes inflate return the inflated NestedScrollView rather than the parent, which
        // bind needs as its root; a given parent still provides layout parameters.
        View root = inflater.inflate(2131493009, parent, false);
        // Attaching by hand needs a non-null parent, because addView is called on it.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RideHistoryBinding bind(@NonNull final View rootView) {
        int id;
        // Every lookup sets id first, so a break out of this block leaves id holding the ID that
        // was not found.
        missingId: {
        id = R.id.chart;
        // findChildViewById searches the root's children and their descendants but not the root,
        // and returns null if rootView is not a ViewGroup.
        BarChart chart = (BarChart) ViewBindings.findChildViewById(rootView, id);
        if(chart == null) {
            break missingId;
        }
        id = R.id.chart_container;
        CardView chartContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
        if(chartContainer == null) {
            break missingId;
        }
        id = R.id.chart_content;
        LinearLayout chartContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if(chartContent == null) {
            break missingId;
        }
        id = R.id.chart_loading;
        LottieAnimationView chartLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if(chartLoading == null) {
            break missingId;
        }
        id = R.id.couldnt_load_chart_text;
        TextView couldntLoadChartText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(couldntLoadChartText == null) {
            break missingId;
        }
        id = R.id.is_offline_race;
        CheckBox isOfflineRace = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if(isOfflineRace == null) {
            break missingId;
        }
        id = R.id.layout_offline_races;
        LinearLayout layoutOfflineRaces = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if(layoutOfflineRaces == null) {
            break missingId;
        }
        id = R.id.list_rides;
        RecyclerView listRides = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if(listRides == null) {
            break missingId;
        }
        id = R.id.list_rides_content;
        LinearLayout listRidesContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if(listRidesContent == null) {
            break missingId;
        }
        id = R.id.month_spinner;
        Spinner monthSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
        if(monthSpinner == null) {
            break missingId;
        }
        id = R.id.month_total;
        TextView monthTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(monthTotal == null) {
            break missingId;
        }
        id = R.id.no_data_list_rides;
        TextView noDataListRides = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(noDataListRides == null) {
            break missingId;
        }
        // The two paymentMethod IDs keep their mixed case in R.id, while the matching fields use
        // camelCase.
        id = R.id.paymentMethod_filter_container;
        LinearLayout paymentMethodFilterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if(paymentMethodFilterContainer == null) {
            break missingId;
        }
        id = R.id.paymentMethod_spinner;
        Spinner paymentMethodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
        if(paymentMethodSpinner == null) {
            break missingId;
        }
        // The root is taken as it is, with no lookup or null check. A root that is not a
        // NestedScrollView fails here with ClassCastException before the remaining ten lookups
        // run.
        NestedScrollView rideHistoryRootView = (NestedScrollView) rootView;
        id = R.id.ride_total_to_month;
        TextView rideTotalToMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(rideTotalToMonth == null) {
            break missingId;
        }
        id = R.id.search_back;
        LinearLayout searchBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if(searchBack == null) {
            break missingId;
        }
        id = R.id.search_history_container;
        CardView searchHistoryContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
        if(searchHistoryContainer == null) {
            break missingId;
        }
        id = R.id.search_history_content;
        LinearLayout searchHistoryContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if(searchHistoryContent == null) {
            break missingId;
        }
        id = R.id.search_history_loading;
        LottieAnimationView searchHistoryLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if(searchHistoryLoading == null) {
            break missingId;
        }
        id = R.id.search_rides_bt;
        CardView searchRidesBt = (CardView) ViewBindings.findChildViewById(rootView, id);
        if(searchRidesBt == null) {
            break missingId;
        }
        id = R.id.search_rides_button_text;
        TextView searchRidesButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(searchRidesButtonText == null) {
            break missingId;
        }
        id = R.id.today_fragment_date;
        TextView todayFragmentDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(todayFragmentDate == null) {
            break missingId;
        }
        id = R.id.week_total;
        TextView weekTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(weekTotal == null) {
            break missingId;
        }
        // This is the last of the 24 lookups; reaching the return means every child was found.
        id = R.id.year_spinner;
        Spinner yearSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
        if(yearSpinner == null) {
            break missingId;
        }
        return new RideHistoryBinding((NestedScrollView) rootView, chart, chartContainer, chartContent, chartLoading, couldntLoadChartText, isOfflineRace, layoutOfflineRaces, listRides, listRidesContent, monthSpinner, monthTotal, noDataListRides, paymentMethodFilterContainer, paymentMethodSpinner, rideHistoryRootView, rideTotalToMonth, searchBack, searchHistoryContainer, searchHistoryContent, searchHistoryLoading, searchRidesBt, searchRidesButtonText, todayFragmentDate, weekTotal, yearSpinner);
        }
        // Example: if search_back is missing, the first fifteen lookups succeed, id is
        // R.id.search_back, the last eight are skipped, and its resource name in
        // package:id/search_back form ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
