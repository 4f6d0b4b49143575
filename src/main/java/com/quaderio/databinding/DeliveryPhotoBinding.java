/*
 * Turns the delivery_photo layout into one object with typed references to its root ScrollView and
 * six children: three ImageViews, two RelativeLayouts and a ProgressBar. Both inflate overloads
 * end in bind, which resolves every child and calls the private constructor only when all are
 * found. Otherwise bind throws, so a returned instance never holds a null field. getRoot hands
 * back the ScrollView for the caller to place on screen.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class DeliveryPhotoBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns the ScrollView type so callers need
     * no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView accept;

    @NonNull
    public final RelativeLayout buttons;

    @NonNull
    public final RelativeLayout loadingSaveInProgress;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView refuse;

    /**
     * Private, so bind is the only way to build an instance, and it runs only after every lookup
     * succeeded.
     */
    private DeliveryPhotoBinding(@NonNull ScrollView rootView, @NonNull ImageView accept,
            @NonNull RelativeLayout buttons, @NonNull RelativeLayout loadingSaveInProgress,
            @NonNull ImageView photo, @NonNull ProgressBar progress, @NonNull ImageView refuse) {
        this.rootView = rootView;
        this.accept = accept;
        this.buttons = buttons;
        this.loadingSaveInProgress = loadingSaveInProgress;
        this.photo = photo;
        this.progress = progress;
        this.refuse = refuse;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view itself afterwards. Because addView
        // runs before bind, a failed bind still leaves the root inside parent. A null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.delivery_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryPhotoBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Each failed check breaks straight to the throw below, with id still set. Reaching the
        // return means all six lookups succeeded.
        missingId: {
            id = R.id.accept;
            ImageView accept = ViewBindings.findChildViewById(rootView, id);
            if (accept == null) {
                break missingId;
            }

            id = R.id.buttons;
            RelativeLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.loading_save_in_progress;
            RelativeLayout loadingSaveInProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingSaveInProgress == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refuse;
            ImageView refuse = ViewBindings.findChildViewById(rootView, id);
            if (refuse == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ScrollView.
            return new DeliveryPhotoBinding((ScrollView) rootView, accept, buttons,
                    loadingSaveInProgress, photo, progress, refuse);
        }
        // Example: if photo and refuse are both missing, the photo check breaks first, so the
        // message names photo's full resource name, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
