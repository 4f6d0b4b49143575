/*
 * Binds a layout with a FrameLayout root to seven required children: three AppCompatTextViews, an
 * AppCompatImageButton, a Button, a TextInputEditText and a TextInputLayout. inflate inflates the
 * layout resource and delegates to bind. bind resolves each child by ID in order and builds the
 * instance only when none is missing. Field names do not all match their resource IDs:
 * alertDetails is the view with ID appCompatTextView2.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class PriceProposalBinding implements ViewBinding {
    @NonNull
  
    public final AppCompatTextView alertMaxPrice;

    @NonNull
    public final AppCompatTextView alertSuggestPrice;

    /**
     * Filled from the view with ID R.id.appCompatTextView2, so error messages and layout edits
     * refer to that ID rather than to this field name.
     */
    @NonNull
    public final AppCompatTextView alertDetails;

    @NonNull
    public final AppCompatImageButton inDriveCloseButton;

    @NonNull
    public final Button makeProposal;

    /**
     * priceInput and priceLayout are looked up independently by their own IDs; bind does not check
     * how they sit relative to each other.
     */
    @NonNull
    public final TextInputEditText priceInput;

    @NonNull
    public final TextInputLayout priceLayout;

    @NonNull
    private final FrameLayout root;

    /**
     * The third parameter keeps the resource-ID name appCompatTextView2 and is stored into
     * alertDetails.
     */
    private PriceProposalBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView alertMaxPrice,
                                 @NonNull AppCompatTextView alertSuggestPrice,
                                 @NonNull AppCompatTextView appCompatTextView2,
                                 @NonNull AppCompatImageButton inDriveCloseButton,
                                 @NonNull Button makeProposal, @NonNull TextInputEditText priceInput,
                                 @NonNull TextInputLayout priceLayout) {
        this.root = rootView;
        this.alertMaxPrice = alertMaxPrice;
        this.alertSuggestPrice = alertSuggestPrice;
        this.alertDetails = appCompatTextView2;
        this.inDriveCloseButton = inDriveCloseButton;
        this.makeProposal = makeProposal;
        this.priceInput = priceInput;
        this.priceLayout = priceLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PriceProposalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceProposalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means parent, if any, only provides layout parameters; attaching
        // happens below.
        View root = inflater.inflate(2131492929, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceProposalBinding bind(@NonNull View rootView) {
  
            // id always holds the ID of the most recent lookup, which is what the throw reports
            // after a break.
            int id;
            missingId: {
        id = R.id.alertMaxPrice;
        AppCompatTextView alertMaxPrice = ViewBindings.findChildViewById(rootView, R.id.alertMaxPrice);
        if (alertMaxPrice == null) {
              break missingId;
        }

        id = R.id.alertSuggestPrice;
        AppCompatTextView alertSuggestPrice = ViewBindings.findChildViewById(rootView, R.id.alertSuggestPrice);
        if (alertSuggestPrice == null) {
              break missingId;
        }

        id = R.id.appCompatTextView2;
        // The local takes the field's name, but the ID searched for is R.id.appCompatTextView2.
        AppCompatTextView alertDetails = ViewBindings.findChildViewById(rootView, R.id.appCompatTextView2);
        if (alertDetails == null) {
              break missingId;
        }

        id = R.id.inDriveCloseButton;
        AppCompatImageButton inDriveCloseButton = ViewBindings.findChildViewById(rootView, R.id.inDriveCloseButton);
        if (inDriveCloseButton == null) {
              break missingId;
        }

        id = R.id.makeProposal;
        // Typed as Button; a view with this ID of an incompatible type throws ClassCastException
        // rather than reporting a missing view.
        Button makeProposal = ViewBindings.findChildViewById(rootView, R.id.makeProposal);
        if (makeProposal == null) {
              break missingId;
        }

        id = R.id.priceInput;
        TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, R.id.priceInput);
        if (priceInput == null) {
              break missingId;
        }

        id = R.id.priceLayout;
        TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, R.id.priceLayout);
        if (priceLayout == null) {
              break missingId;
        }

          // The FrameLayout cast comes after all seven lookups, so missing children are reported
          // before the root type is checked.
          return new PriceProposalBinding((FrameLayout) rootView, alertMaxPrice, alertSuggestPrice,
              alertDetails, inDriveCloseButton, makeProposal, priceInput, priceLayout);
      }
            // For example, if the view stored as alertDetails is absent, the message names
            // appCompatTextView2, not alertDetails.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
