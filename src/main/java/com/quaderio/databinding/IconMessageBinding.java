/*
 * Binds the icon_message layout, a CardView with an image view, a Lottie animation and two
 * TextViews. inflate creates the tree, and bind fetches four ids in order, throwing with the first
 * missing id's resource name. The ids are R.id.negativeButton, R.id.description,
 * R.id.lottieAnimation and R.id.title, constants other bindings in this package also use. This
 * works because each lookup searches only under the root it is given.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class IconMessageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CardView rootView;

    /**
     * Filled from the view with id R.id.negativeButton, which must be an AppCompatImageView in
     * this layout.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    /**
     * Filled from the view with id R.id.description.
     */
    @androidx.annotation.NonNull
    public final TextView message;

    @androidx.annotation.NonNull
    public final LottieAnimationView lottieAnimation;

    @androidx.annotation.NonNull
    public final TextView title;

    /**
     * Parameters btnNegative and description are stored as icon and message.
     */
    private IconMessageBinding(@androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull AppCompatImageView btnNegative,
            @androidx.annotation.NonNull TextView description,
            @androidx.annotation.NonNull LottieAnimationView lottieAnimation,
            @androidx.annotation.NonNull TextView title) {
        this.rootView = rootView;
        this.icon = btnNegative;
        this.message = description;
        this.lottieAnimation = lottieAnimation;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static IconMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static IconMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the CardView root; a true
        // attachToParent then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.icon_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static IconMessageBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // The four lookups stop at the first null; e.g. with only title absent, id holds
        // R.id.title when the block is left.
        missingId: {
            id = R.id.negativeButton;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.description;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new IconMessageBinding((CardView) rootView, icon, message, lottieAnimation,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
