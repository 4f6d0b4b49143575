/*
 * Binds a layout whose root is a CardView to its single required TextView child, found by ID in
 * bind; both inflate overloads inflate the layout resource and delegate to bind.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class SuggestionBinding implements ViewBinding {
    @NonNull
  
    public final TextView suggestionMessageTextView;

    /**
     * Root CardView returned by getRoot; the TextView is looked up beneath it.
     */
    @NonNull
    private final CardView root;

    private SuggestionBinding(@NonNull CardView rootView,
                              @NonNull TextView suggestionMessageTextView) {
        this.root = rootView;
        this.suggestionMessageTextView = suggestionMessageTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent give layout parameters only; attaching below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131492934, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionBinding bind(@NonNull View rootView) {
  
            int id;
            missingId: {
        // id is set before the lookup so the throw below can name it if the TextView is missing.
        id = R.id.suggestionMessageTextView;
        TextView suggestionMessageTextView = ViewBindings.findChildViewById(rootView, R.id.suggestionMessageTextView);
        if (suggestionMessageTextView == null) {
              break missingId;
        }

          // The root cast comes after the lookup, so a missing TextView is reported before the
          // root type is checked.
          return new SuggestionBinding((CardView) rootView, suggestionMessageTextView);
      }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
