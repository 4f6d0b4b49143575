/*
 * Binds the ride_item layout, a CardView root with eleven required child views: a plain divider
 * View, three ImageViews, two LinearLayoutCompat sections and five TextViews. inflate builds the
 * tree, optionally attaches it, and passes it to bind. bind resolves the eleven ids in a fixed
 * sequence, then either constructs the binding or throws naming the first missing id. Every field
 * is final and non-null once construction succeeds.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class RideItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CardView rootView;

    /**
     * Typed as plain View, so any view class carrying R.id.divider satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final View divider;

    /**
     * dottedLine, placeIcon and targetIcon are filled from the dotted_line, place_icon and
     * target_icon ids via constructor parameters ivDottedLine, ivPlace and ivTarget.
     */
    @androidx.annotation.NonNull
    public final ImageView dottedLine;

    @androidx.annotation.NonNull
    public final ImageView placeIcon;

    @androidx.annotation.NonNull
    public final ImageView targetIcon;

    /**
     * layoutContent and layoutStatusFail are both LinearLayoutCompat, resolved from ids of the
     * same names.
     */
    @androidx.annotation.NonNull
    public final LinearLayoutCompat layoutContent;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat layoutStatusFail;

    /**
     * The five TextView fields come from ids prefixed textView, e.g. R.id.textViewRideValue fills
     * rideValue.
     */
    @androidx.annotation.NonNull
    public final TextView destinyAddress;

    @androidx.annotation.NonNull
    public final TextView originAddress;

    @androidx.annotation.NonNull
    public final TextView rideValue;

    @androidx.annotation.NonNull
    public final TextView rideValueLabel;

    @androidx.annotation.NonNull
    public final TextView statusMessage;

    /**
     * Three ImageViews and five TextViews share types, so the positional order here must match the
     * call in bind; a swap between same-typed arguments compiles and misassigns views.
     */
    private RideItemBinding(@androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull ImageView ivDottedLine,
            @androidx.annotation.NonNull ImageView ivPlace, @androidx.annotation.NonNull ImageView ivTarget,
            @androidx.annotation.NonNull LinearLayoutCompat layoutContent,
            @androidx.annotation.NonNull LinearLayoutCompat layoutStatusFail,
            @androidx.annotation.NonNull TextView textViewDestinyAddress,
            @androidx.annotation.NonNull TextView textViewOriginAddress,
            @androidx.annotation.NonNull TextView textViewRideValue,
            @androidx.annotation.NonNull TextView textViewRideValueLabel,
            @androidx.annotation.NonNull TextView textViewStatusMessage) {
        this.rootView = rootView;
        this.divider = divider;
        this.dottedLine = ivDottedLine;
        this.placeIcon = ivPlace;
        this.targetIcon = ivTarget;
        this.layoutContent = layoutContent;
        this.layoutStatusFail = layoutStatusFail;
        this.destinyAddress = textViewDestinyAddress;
        this.originAddress = textViewOriginAddress;
        this.rideValue = textViewRideValue;
        this.rideValueLabel = textViewRideValueLabel;
        this.statusMessage = textViewStatusMessage;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RideItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent the inflater creates no LayoutParams for the root, so its layout_*
        // attributes are dropped until it is added somewhere with its own params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RideItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is the CardView root that bind casts,
        // never the parent.
        View root = inflater.inflate(R.layout.ride_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RideItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // Lookups run from divider to textViewStatusMessage. E.g. with layoutStatusFail absent,
        // the five earlier ids are found and id is set to R.id.layoutStatusFail. The five later
        // ids are never queried.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dotted_line;
            ImageView ivDottedLine = ViewBindings.findChildViewById(rootView, id);
            if (ivDottedLine == null) {
                break missingId;
            }

            id = R.id.place_icon;
            ImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
            if (ivPlace == null) {
                break missingId;
            }

            id = R.id.target_icon;
            ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
            if (ivTarget == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutStatusFail;
            LinearLayoutCompat layoutStatusFail = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusFail == null) {
                break missingId;
            }

            id = R.id.textViewDestinyAddress;
            TextView textViewDestinyAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewDestinyAddress == null) {
                break missingId;
            }

            id = R.id.textViewOriginAddress;
            TextView textViewOriginAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewOriginAddress == null) {
                break missingId;
            }

            id = R.id.textViewRideValue;
            TextView textViewRideValue = ViewBindings.findChildViewById(rootView, id);
            if (textViewRideValue == null) {
                break missingId;
            }

            id = R.id.textViewRideValueLabel;
            TextView textViewRideValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewRideValueLabel == null) {
                break missingId;
            }

            id = R.id.textViewStatusMessage;
            TextView textViewStatusMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatusMessage == null) {
                break missingId;
            }

            // Reached only when all eleven views were found; rootView must also be a CardView for
            // the cast.
            return new RideItemBinding((CardView) rootView, divider, ivDottedLine, ivPlace, ivTarget,
                    layoutContent, layoutStatusFail, textViewDestinyAddress, textViewOriginAddress,
                    textViewRideValue, textViewRideValueLabel, textViewStatusMessage);
        }
        // getResourceName converts id to a name like package:id/layoutStatusFail for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
