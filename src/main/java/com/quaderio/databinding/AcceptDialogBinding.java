/*
 * Binds the accept_dialog layout, a CardView holding a Button, two TextViews and a
 * LottieAnimationView, to typed fields. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up each child id in a fixed order, then either builds the instance or throws
 * with the first id it could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class AcceptDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final Button btnAccept;

    @androidx.annotation.NonNull
    public final TextView description;

    @androidx.annotation.NonNull
    public final LottieAnimationView lottieAnimation;

    @androidx.annotation.NonNull
    public final TextView title;

    private AcceptDialogBinding(@androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull Button btnAccept, @androidx.annotation.NonNull TextView description,
            @androidx.annotation.NonNull LottieAnimationView lottieAnimation,
            @androidx.annotation.NonNull TextView title) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.description = description;
        this.lottieAnimation = lottieAnimation;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AcceptDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the root comes back detached, and its layout_* attributes are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AcceptDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams; attaching
        // stays false so that bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.accept_dialog, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AcceptDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // The labelled block exits at the first missing view; e.g. with btnAccept found but
        // description absent, id is left at R.id.description and only that name reaches the
        // exception.
        missingId: {
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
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

            // rootView itself must be a CardView, or this cast throws ClassCastException after all
            // four lookups succeed.
            return new AcceptDialogBinding((CardView) rootView, btnAccept, description,
                    lottieAnimation, title);
        }
        // getResourceName turns the int id into a readable name of the form package:type/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
