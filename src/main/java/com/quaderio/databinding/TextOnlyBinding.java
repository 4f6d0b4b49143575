/*
 * Wraps the text_only layout, whose root is itself the single bound view, a TextView. bind does no
 * child lookups: it checks for null and casts, and inflate inflates the layout and passes its root
 * to bind.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaderio.R;

public final class TextOnlyBinding implements ViewBinding {

    @NonNull
    private final TextView root;

    private TextOnlyBinding(@NonNull TextView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // Explicit check despite @NonNull, because the annotation is not enforced at run time. A
        // root that is not a TextView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextOnlyBinding((TextView) rootView);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextOnlyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the TextView itself. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
