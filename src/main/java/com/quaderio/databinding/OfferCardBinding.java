/*
 * Binds the offer_card layout's ConstraintLayout root and ten named children to final fields,
 * using the same field names, id lookups and order as the offer_card_alt binding but a different
 * layout resource. bind resolves each required child in a fixed order and throws naming the first
 * missing id. inflate inflates offer_card and passes its root to bind. The constructor maps the
 * iv- and tv-prefixed parameters onto unprefixed fields.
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
 * Final, with a private constructor, so instances exist only through bind or inflate.
 */
public final class OfferCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton btnAccept;

    @NonNull
    public final ImageButton btnDecline;

    /**
     * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Set from parameter ivDottedLine and looked up by R.id.dotted_line, so the field, parameter
     * and id names all differ.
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
     * Positional parameters must match the order of the call in bind. The four TextViews share a
     * type, so swapping two would compile but bind the wrong views.
     */
    private OfferCardBinding(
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
     * Each lookup is nested in the previous success, so the constructor runs only when all ten
     * children are found. A null at any depth, with or without an explicit break, exits the
     * labeled block to the throw.
     */
    @NonNull
    public static OfferCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnAccept;
            // findChildViewById yields null for a missing id. A child of the wrong class fails its
            // cast here with ClassCastException.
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
                                                    // The layout's root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    return new OfferCardBinding((ConstraintLayout)rootView, btnAccept, btnDecline, divider, dottedLine, place, target, date, destinyAddress, originAddress, value);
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
        // For example, if only originAddress is missing, id was last set to R.id.originAddress,
        // and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OfferCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place getRoot in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the card's own root. When
        // attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.offer_card, parent, false);
        if (attachToParent) {
            // Runs before bind, so a card with a missing child is added to parent before the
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
