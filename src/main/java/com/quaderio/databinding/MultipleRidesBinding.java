/*
 * Turns the multiple_rides layout, rooted at a CardView, into an object with typed references to a
 * close ImageView, a RecyclerView and a TextView. Either inflate overload passes the inflated root
 * to bind. bind resolves the three children in a fixed order and builds the instance through the
 * private constructor only when all are found. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class MultipleRidesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView closeMultipleRides;

    @NonNull
    public final RecyclerView multipleRidesList;

    @NonNull
    public final TextView ridesNum;

    /**
     * Private; bind is its only caller, so each field stays non-null for the object's life.
     */
    private MultipleRidesBinding(@NonNull CardView rootView, @NonNull ImageView closeMultipleRides,
            @NonNull RecyclerView multipleRidesList, @NonNull TextView ridesNum) {
        this.rootView = rootView;
        this.closeMultipleRides = closeMultipleRides;
        this.multipleRidesList = multipleRidesList;
        this.ridesNum = ridesNum;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleRidesBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned card is attached nowhere; the caller must add getRoot to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultipleRidesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent. Attaching is done explicitly, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.multiple_rides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultipleRidesBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.close_multiple_rides;
            ImageView closeMultipleRides = ViewBindings.findChildViewById(rootView, id);
            if (closeMultipleRides == null) {
                break missingId;
            }

            id = R.id.multiple_rides_list;
            RecyclerView multipleRidesList = ViewBindings.findChildViewById(rootView, id);
            if (multipleRidesList == null) {
                break missingId;
            }

            id = R.id.rides_num;
            TextView ridesNum = ViewBindings.findChildViewById(rootView, id);
            if (ridesNum == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast throws ClassCastException
            // for a root that is not a CardView.
            return new MultipleRidesBinding((CardView) rootView, closeMultipleRides,
                    multipleRidesList, ridesNum);
        }
        // Example: if only rides_num is missing, id equals R.id.rides_num here, and the message
        // ends with that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
