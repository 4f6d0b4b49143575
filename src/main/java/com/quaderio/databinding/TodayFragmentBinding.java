/*
 * Holds typed references to the eighteen child views of a layout whose root is a ScrollView. bind
 * looks each child up in a fixed nested order, tracking the current ID so the thrown error names
 * the first absent view. It casts the root only once every child is found. The inflate overloads
 * inflate the layout resource and always finish through bind, so any instance has all eighteen
 * references filled and no child is the root itself.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TodayFragmentBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot; bind sets it only after casting the given view to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Filled from the constructor parameter cardView; the field and parameter names differ, so the
     * mapping holds only by position. Like every public field here, it is set once by the private
     * constructor after bind's null checks pass.
     */
    @NonNull
    public final CardView todayCardView;

    /**
     * Filled from the constructor parameter iconDetails, again matched by position.
     */
    @NonNull
    public final AppCompatImageButton iconDetailsButton;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final LinearLayout ridesOnlineContainerInfo;

    @NonNull
    public final TextView ridesOnlineLabel;

    @NonNull
    public final LinearLayout ridesTaximeterContainer;

    @NonNull
    public final TextView ridesTaximeterLabel;

    @NonNull
    public final ConstraintLayout taximeterContainerInfo;

    @NonNull
    public final TextView taximeterFinishRides;

    @NonNull
    public final TextView todayFragmentAcceptRides;

    @NonNull
    public final TextView todayFragmentAppearedRides;

    @NonNull
    public final TextView todayFragmentCanceledRides;

    @NonNull
    public final TextView todayFragmentDate;

    @NonNull
    public final TextView todayFragmentFinishedRides;

    @NonNull
    public final TextView todayFragmentMoneyTotal;

    /**
     * The binding only holds this RecyclerView; nothing here sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView todayFragmentRidesList;

    @NonNull
    public final TextView todayRidesLabel;

    /**
     * Looked up last, so its ID is reported only when the other seventeen children are all
     * present.
     */
    @NonNull
    public final TextView todayRidesListEmptyText;

    /**
     * Private, so instances come only from bind. The eighteen view parameters are positional and
     * eleven of them are TextViews, so swapping two in the call at the end of bind compiles but
     * binds the wrong views.
     */
    private TodayFragmentBinding(@NonNull ScrollView rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageButton iconDetails,
            @NonNull ConstraintLayout infoContainer,
            @NonNull LinearLayout ridesOnlineContainerInfo,
            @NonNull TextView ridesOnlineLabel,
            @NonNull LinearLayout ridesTaximeterContainer,
            @NonNull TextView ridesTaximeterLabel,
            @NonNull ConstraintLayout taximeterContainerInfo,
            @NonNull TextView taximeterFinishRides,
            @NonNull TextView todayFragmentAcceptRides,
            @NonNull TextView todayFragmentAppearedRides,
            @NonNull TextView todayFragmentCanceledRides,
            @NonNull TextView todayFragmentDate,
            @NonNull TextView todayFragmentFinishedRides,
            @NonNull TextView todayFragmentMoneyTotal,
            @NonNull RecyclerView todayFragmentRidesList,
            @NonNull TextView todayRidesLabel,
            @NonNull TextView todayRidesListEmptyText) {
        this.rootView = rootView;
        this.todayCardView = cardView;
        this.iconDetailsButton = iconDetails;
        this.infoContainer = infoContainer;
        this.ridesOnlineContainerInfo = ridesOnlineContainerInfo;
        this.ridesOnlineLabel = ridesOnlineLabel;
        this.ridesTaximeterContainer = ridesTaximeterContainer;
        this.ridesTaximeterLabel = ridesTaximeterLabel;
        this.taximeterContainerInfo = taximeterContainerInfo;
        this.taximeterFinishRides = taximeterFinishRides;
        this.todayFragmentAcceptRides = todayFragmentAcceptRides;
        this.todayFragmentAppearedRides = todayFragmentAppearedRides;
        this.todayFragmentCanceledRides = todayFragmentCanceledRides;
        this.todayFragmentDate = todayFragmentDate;
        this.todayFragmentFinishedRides = todayFragmentFinishedRides;
        this.todayFragmentMoneyTotal = todayFragmentMoneyTotal;
        this.todayFragmentRidesList = todayFragmentRidesList;
        this.todayRidesLabel = todayRidesLabel;
        this.todayRidesListEmptyText = todayRidesListEmptyText;
    }

    /**
     * Finds the eighteen required children under rootView in a fixed nested order and returns a
     * binding only when all of them exist; the first null lookup ends the nesting and falls
     * through to the throw below.
     */
    @NonNull
    public static TodayFragmentBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress so the error can name whichever view was missing.
        int id = 2131296550;
        // Null when no view under rootView has this ID; a view of another class makes the cast
        // throw ClassCastException, which bind does not catch.
        CardView todayCardView = (CardView) ViewBindings.findChildViewById(rootView, 2131296550);
        if (todayCardView != null) {
            id = 2131296887;
            AppCompatImageButton iconDetailsButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, 2131296887);
            if (iconDetailsButton != null) {
                id = 2131296921;
                ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296921);
                if (infoContainer != null) {
                    id = 2131297453;
                    LinearLayout ridesOnlineContainerInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297453);
                    if (ridesOnlineContainerInfo != null) {
                        id = 2131297454;
                        TextView ridesOnlineLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297454);
                        if (ridesOnlineLabel != null) {
                            id = 2131297455;
                            LinearLayout ridesTaximeterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297455);
                            if (ridesTaximeterContainer != null) {
                                id = 2131297456;
                                TextView ridesTaximeterLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297456);
                                if (ridesTaximeterLabel != null) {
                                    id = 2131297645;
                                    // infoContainer and this view are both ConstraintLayouts, each
                                    // found by its own ID; swapping their IDs in the layout would
                                    // still pass the casts.
                                    ConstraintLayout taximeterContainerInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131297645);
                                    if (taximeterContainerInfo != null) {
                                        id = 2131297646;
                                        TextView taximeterFinishRides = (TextView) ViewBindings.findChildViewById(rootView, 2131297646);
                                        if (taximeterFinishRides != null) {
                                            id = 2131297721;
                                            TextView todayFragmentAcceptRides = (TextView) ViewBindings.findChildViewById(rootView, 2131297721);
                                            if (todayFragmentAcceptRides != null) {
                                                id = 2131297722;
                                                TextView todayFragmentAppearedRides = (TextView) ViewBindings.findChildViewById(rootView, 2131297722);
                                                if (todayFragmentAppearedRides != null) {
                                                    id = 2131297723;
                                                    TextView todayFragmentCanceledRides = (TextView) ViewBindings.findChildViewById(rootView, 2131297723);
                                                    if (todayFragmentCanceledRides != null) {
                                                        id = 2131297724;
                                                        TextView todayFragmentDate = (TextView) ViewBindings.findChildViewById(rootView, 2131297724);
                                                        if (todayFragmentDate != null) {
                                                            id = 2131297725;
                                                            TextView todayFragmentFinishedRides = (TextView) ViewBindings.findChildViewById(rootView, 2131297725);
                                                            if (todayFragmentFinishedRides != null) {
                                                                id = 2131297726;
                                                                TextView todayFragmentMoneyTotal = (TextView) ViewBindings.findChildViewById(rootView, 2131297726);
                                                                if (todayFragmentMoneyTotal != null) {
                                                                    id = 2131297727;
                                                                    RecyclerView todayFragmentRidesList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297727);
                                                                    if (todayFragmentRidesList != null) {
                                                                        id = 2131297728;
                                                                        TextView todayRidesLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297728);
                                                                        if (todayRidesLabel != null) {
                                                                            id = 2131297729;
                                                                            TextView todayRidesListEmptyText = (TextView) ViewBindings.findChildViewById(rootView, 2131297729);
                                                                            if (todayRidesListEmptyText != null) {
                                                                                // The root is cast only here, after all eighteen
                                                                                // lookups, so a missing child is reported first; a
                                                                                // root that is not a ScrollView throws
                                                                                // ClassCastException only when every child is
                                                                                // present.
                                                                                return new TodayFragmentBinding((ScrollView) rootView, todayCardView, iconDetailsButton, infoContainer, ridesOnlineContainerInfo, ridesOnlineLabel, ridesTaximeterContainer, ridesTaximeterLabel, taximeterContainerInfo, taximeterFinishRides, todayFragmentAcceptRides, todayFragmentAppearedRides, todayFragmentCanceledRides, todayFragmentDate, todayFragmentFinishedRides, todayFragmentMoneyTotal, todayFragmentRidesList, todayRidesLabel, todayRidesListEmptyText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if todayCardView is found but iconDetailsButton is not, id stays 2131296887
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName throws Resources.NotFoundException if id is unknown; otherwise callers
        // get an unchecked NullPointerException, so nothing forces them to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the inflated ScrollView itself, which
        // bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(2131493014, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or it throws
            // NullPointerException; attaching happens before bind, so a failed bind leaves the
            // root already added.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
