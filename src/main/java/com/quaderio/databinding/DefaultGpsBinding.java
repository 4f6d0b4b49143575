/*
 * Gives typed access to a layout whose root is a ConstraintLayout and whose one required child is
 * a RecyclerView. inflate turns the layout resource into views and passes the root to bind. bind
 * either returns a complete object or throws, so defaultGpsRecyclerView is never null on a
 * returned instance.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultGpsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView defaultGpsRecyclerView;

    private DefaultGpsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView defaultGpsRecyclerView) {
        this.rootView = rootView;
        this.defaultGpsRecyclerView = defaultGpsRecyclerView;
    }

    @NonNull
    public static DefaultGpsBinding bind(@NonNull View rootView) {
        // A null result means no view under rootView has this ID; a view of another class makes
        // the cast throw ClassCastException instead.
        RecyclerView defaultGpsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296703);
        if (defaultGpsRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(2131296703);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root passed in is not a ConstraintLayout.
        return new DefaultGpsBinding((ConstraintLayout) rootView, defaultGpsRecyclerView);
    }

    @NonNull
    public static DefaultGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DefaultGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root itself; a non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(2131492945, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
