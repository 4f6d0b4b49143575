/*
 * Wraps a layout whose root is a CardView and holds one required AppCompatImageView child that is
 * found by ID. Both inflate overloads inflate the layout resource and pass the result to bind.
 * bind is the one place that checks the child exists and builds the instance, and it can also be
 * called on a view inflated elsewhere.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class BubbleBinding implements ViewBinding {
    /**
     * Same object as root, because bind passes the root CardView for both fields.
     */
    @NonNull
    public final CardView bubbleRoot;

    @NonNull
  
    public final AppCompatImageView bubbleView;

    @NonNull
    private final CardView root;

    private BubbleBinding(@NonNull CardView rootView, @NonNull CardView bubbleRoot,
                          @NonNull AppCompatImageView bubbleView) {
        this.root = rootView;
        this.bubbleRoot = bubbleRoot;
        this.bubbleView = bubbleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static BubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, parent only supplies layout parameters, and attaching is
        // done separately below.
        View root = inflater.inflate(2131492932, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BubbleBinding bind(@NonNull View rootView) {
  
        // This cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before the missing-child check.
        CardView bubbleRoot = (CardView) rootView;

        int id;
            // A break jumps past the return to the throw, and id still holds the ID that was not
            // found.
            missingId: {
        id = R.id.bubbleView;
        AppCompatImageView bubbleView = ViewBindings.findChildViewById(rootView, R.id.bubbleView);
        if (bubbleView == null) {
              break missingId;
        }

          return new BubbleBinding(bubbleRoot, bubbleRoot, bubbleView);
      }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
