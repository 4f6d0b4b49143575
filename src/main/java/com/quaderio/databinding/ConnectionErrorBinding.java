/*
 * Binds a layout with a ConstraintLayout root to eight required children: a LottieAnimationView,
 * three TextViews, a ProgressBar, two CardViews and an ImageView. Both inflate overloads inflate
 * the layout resource and pass the result to bind, which also works on a view that is already
 * inflated. bind looks the children up one at a time in field order, stops at the first null and
 * throws a NullPointerException naming that ID, so an instance exists only when every field is
 * non-null.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class ConnectionErrorBinding implements ViewBinding {
    @NonNull
  
    public final LottieAnimationView connectionErrorAnimation;

    @NonNull
    public final TextView connectionErrorMessage;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final CardView loadingErrorButton;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView searchRidesButtonText;

    @NonNull
    public final CardView updateButton;

    @NonNull
    public final TextView updateButtonText;

    /**
     * Private and reached only through getRoot, whose return type narrows ViewBinding's View to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    private ConnectionErrorBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull LottieAnimationView connectionErrorAnimation,
                                   @NonNull TextView connectionErrorMessage,
                                   @NonNull ProgressBar loading, @NonNull CardView loadingErrorButton,
                                   @NonNull ImageView logo, @NonNull TextView searchRidesButtonText,
                                   @NonNull CardView updateButton, @NonNull TextView updateButtonText) {
        this.root = rootView;
        this.connectionErrorAnimation = connectionErrorAnimation;
        this.connectionErrorMessage = connectionErrorMessage;
        this.loading = loading;
        this.loadingErrorButton = loadingErrorButton;
        this.logo = logo;
        this.searchRidesButtonText = searchRidesButtonText;
        this.updateButton = updateButton;
        this.updateButtonText = updateButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and never attaches, so the inflated root gets no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent, when given, only supplies layout parameters.
        View root = inflater.inflate(2131492925, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectionErrorBinding bind(@NonNull View rootView) {
  
            // id records the ID of the lookup in progress so the code after the labeled block can
            // name it.
            int id;
            missingId: {
        id = R.id.connectionErrorAnimation;
        // A child with this ID that is not a LottieAnimationView makes the typed assignment throw
        // ClassCastException instead of taking the missing-view path.
        LottieAnimationView connectionErrorAnimation = ViewBindings.findChildViewById(rootView, R.id.connectionErrorAnimation);
        if (connectionErrorAnimation == null) {
              break missingId;
        }

        id = R.id.connectionErrorMessage;
        TextView connectionErrorMessage = ViewBindings.findChildViewById(rootView, R.id.connectionErrorMessage);
        if (connectionErrorMessage == null) {
              break missingId;
        }

        id = R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading == null) {
              break missingId;
        }

        // loadingErrorButton and updateButton are both CardViews but are resolved from separate
        // IDs, so one missing card is reported even if the other exists.
        id = R.id.loadingErrorButton;
        CardView loadingErrorButton = ViewBindings.findChildViewById(rootView, R.id.loadingErrorButton);
        if (loadingErrorButton == null) {
              break missingId;
        }

        id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) {
              break missingId;
        }

        id = R.id.searchRidesButtonText;
        TextView searchRidesButtonText = ViewBindings.findChildViewById(rootView, R.id.searchRidesButtonText);
        if (searchRidesButtonText == null) {
              break missingId;
        }

        id = R.id.updateButton;
        CardView updateButton = ViewBindings.findChildViewById(rootView, R.id.updateButton);
        if (updateButton == null) {
              break missingId;
        }

        id = R.id.updateButtonText;
        TextView updateButtonText = ViewBindings.findChildViewById(rootView, R.id.updateButtonText);
        if (updateButtonText == null) {
              break missingId;
        }

          // Reached only when all eight lookups returned non-null; the root cast throws
          // ClassCastException if the root is not a ConstraintLayout.
          return new ConnectionErrorBinding((ConstraintLayout) rootView, connectionErrorAnimation,
              connectionErrorMessage, loading, loadingErrorButton, logo, searchRidesButtonText,
              updateButton, updateButtonText);
      }
            // getResourceName turns the numeric ID into its package-qualified resource name. For
            // example, a missing logo reports the name of R.id.logo.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
