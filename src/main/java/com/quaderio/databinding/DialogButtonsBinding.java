/*
 * Binds the dialog_buttons layout, a CardView holding two AppCompatButtons, to negativeButton and
 * positiveButton. inflate creates and optionally attaches the tree. bind resolves both ids in
 * turn, throwing with the name of the first missing one.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class DialogButtonsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CardView rootView;

    /**
     * Both fields share a type, so the constructor's btnNegative then btnPositive order must match
     * the views passed from bind; swapping them would compile but invert the buttons.
     */
    @androidx.annotation.NonNull
    public final AppCompatButton negativeButton;

    @androidx.annotation.NonNull
    public final AppCompatButton positiveButton;

    private DialogButtonsBinding(@androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull AppCompatButton btnNegative,
            @androidx.annotation.NonNull AppCompatButton btnPositive) {
        this.rootView = rootView;
        this.negativeButton = btnNegative;
        this.positiveButton = btnPositive;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogButtonsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the CardView root itself; attachment, if
        // requested, follows with addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogButtonsBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // If negativeButton is missing, positiveButton is never looked up and id stays
        // R.id.negativeButton for the message.
        missingId: {
            id = R.id.negativeButton;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // The CardView cast throws ClassCastException if a different root view is supplied.
            return new DialogButtonsBinding((CardView) rootView, negativeButton, positiveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
