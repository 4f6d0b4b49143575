/*
 * Wraps the settings layout, whose root is a ConstraintLayout, and exposes its one required child:
 * a FrameLayout with id frame. The inflate methods build the view tree and always defer to bind.
 * bind looks the child up and throws at once when it is absent, so a returned binding always holds
 * a non-null settingsFrame.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class SettingsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout settingsFrame;

    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    private SettingsBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull FrameLayout settingsFrame
    ) {
        this.root = root;
        this.settingsFrame = settingsFrame;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SettingsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SettingsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false still lets the parent supply layout params. Attaching
        // happens separately, and attachToParent true with a null parent throws a
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SettingsBinding bind(@androidx.annotation.NonNull View rootView) {
        final int id = R.id.frame;
        FrameLayout settingsFrame = ViewBindings.findChildViewById(rootView, id);
        if (settingsFrame == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName turns the numeric id into its resource name for the message. The
            // cast on the next line throws ClassCastException if rootView is not a
            // ConstraintLayout.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SettingsBinding((ConstraintLayout) rootView, settingsFrame);
    }
}
