/*
 * Binds the offer_card_alt layout's ConstraintLayout root and ten named children (buttons, images,
 * a divider and text views) to final fields. bind checks for each required child in a fixed order
 * and throws with the missing id's resource name if one is absent. inflate inflates the layout and
 * passes its root to bind. Several constructor parameters carry iv or tv prefixes that the fields
 * and ids lack, and the constructor maps each to its differently named field.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

/**
 * Final, with a private constructor, so instances come only from bind or inflate. It implements
 * ViewBinding so generic code can reach the root.
 */
public final class OfferCardAltBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton btnAccept;

    @NonNull
    public final ImageButton btnDecline;

    /**
     * Typed as plain View, so a child of any class with the divider id passes bind.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from id dotted_line through the constructor parameter ivDottedLine. The field, id and
     * parameter are each spelled differently.
     */
    @NonNull
    public final ImageView dottedLine;

    @NonNull
    public final ImageView place;

    @NonNull
    public final ImageView target;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView destinyAddress;

    @NonNull
    public final TextView originAddress;

    @NonNull
    public final TextView value;

    /**
     * The parameter order is the positional contract with the call in bind. Swapping two
     * parameters of the same type, such as two of the four TextViews, would compile but wire the
     * wrong views.
     */
    private OfferCardAltBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnAccept,
            @NonNull ImageButton btnDecline,
            @NonNull View divider,
            @NonNull ImageView ivDottedLine,
            @NonNull ImageView ivPlace,
            @NonNull ImageView ivTarget,
            @NonNull TextView tvDate,
            @NonNull TextView tvDestinyAddress,
            @NonNull TextView tvOriginAddress,
            @NonNull TextView tvValue) {
        this.root = rootView;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.divider = divider;
        this.dottedLine = ivDottedLine;
        this.place = ivPlace;
        this.target = ivTarget;
        this.date = tvDate;
        this.destinyAddress = tvDestinyAddress;
        this.originAddress = tvOriginAddress;
        this.value = tvValue;
    }

    /**
     * Lookups run in field order, each inside the previous null check, and the constructor is
     * reached only when all ten are non-null. Some levels have an else with break and some do not,
     * but a null at any level leaves the labeled block and reaches the throw.
     */
    @NonNull
    public static OfferCardAltBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnAccept;
            // findChildViewById returns null for an absent id. A view of the wrong class fails its
            // cast here with ClassCastException instead.
            ImageButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept != null) {
                id = R.id.btnDecline;
                ImageButton btnDecline = ViewBindings.findChildViewById(rootView, id);
                if (btnDecline != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.dotted_line;
                        ImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
                        if (dottedLine != null) {
                            id = R.id.place;
                            ImageView place = ViewBindings.findChildViewById(rootView, id);
                            if (place != null) {
                                id = R.id.target;
                                ImageView target = ViewBindings.findChildViewById(rootView, id);
                                if (target != null) {
                                    id = R.id.date;
                                    TextView date = ViewBindings.findChildViewById(rootView, id);
                                    if (date != null) {
                                        id = R.id.destinyAddress;
                                        TextView destinyAddress = ViewBindings.findChildViewById(rootView, id);
                                        if (destinyAddress != null) {
                                            id = R.id.originAddress;
                                            TextView originAddress = ViewBindings.findChildViewById(rootView, id);
                                            if (originAddress != null) {
                                                id = R.id.value;
                                                TextView value = ViewBindings.findChildViewById(rootView, id);
                                                if (value != null) {
                                                    // rootView must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException.
                                                    return new OfferCardAltBinding((ConstraintLayout)rootView, btnAccept, btnDecline, divider, dottedLine, place, target, date, destinyAddress, originAddress, value);
                                                }
                                                else {
                                                    break missingId;
                                                }
                                            }
                                        }
                                        else {
                                            break missingId;
                                        }
                                    }
                                    else {
                                        break missingId;
                                    }
                                }
                                else {
                                    break missingId;
                                }
                            }
                        }
                    }
                }
            }

        }
        // Reached only when a required child view is missing; id holds the last one looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only destinyAddress is absent, id still holds R.id.destinyAddress and
        // the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OfferCardAltBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unparented and unattached, so adding getRoot to a container is left to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferCardAltBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so inflate returns the card's own root for bind. parent
        // only supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.offer_card_alt, parent, false);
        if (attachToParent) {
            // Added before bind runs, so a card with a missing child is already in parent when the
            // exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
