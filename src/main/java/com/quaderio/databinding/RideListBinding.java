/*
 * Binds a layout rooted at a ConstraintLayout to four required children: a FloatingActionButton, a
 * RelativeLayout, a RecyclerView and a TextView. Both inflate overloads inflate the layout with
 * attachToRoot false, attach it by hand if asked, and pass the root to bind; bind can also wrap a
 * root inflated elsewhere. bind resolves the four IDs in field order and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaderio.R;

public final class RideListBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton buttonClose;

    @NonNull
    public final RelativeLayout layoutProgressBar;

    @NonNull
    public final RecyclerView recyclerViewRideList;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Returned by getRoot. bind casts the given root to ConstraintLayout, so any other root type
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private RideListBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final FloatingActionButton buttonClose,
            @NonNull final RelativeLayout layoutProgressBar,
            @NonNull final RecyclerView recyclerViewRideList,
            @NonNull final TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.layoutProgressBar = layoutProgressBar;
        this.recyclerViewRideList = recyclerViewRideList;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RideListBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideListBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false makes inflate return the inflated ConstraintLayout instead of the parent, which is
        // what bind requires.
        View root = inflater.inflate(2131493010, parent, false);
        // True requires a non-null parent, because addView is called on it.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RideListBinding bind(@NonNull final View rootView) {
        int id;
        // A break here skips the return and reaches the throw, with id naming the lookup that
        // failed.
        missingId: {
        id = R.id.button_close;
        // FloatingActionButton is the Material Components class, so the layout's view must be that
        // class or a subclass for this cast to succeed.
        FloatingActionButton buttonClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
        if(buttonClose == null) {
            break missingId;
        }
        id = R.id.layout_progress_bar;
        RelativeLayout layoutProgressBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if(layoutProgressBar == null) {
            break missingId;
        }
        id = R.id.recycler_view_ride_list;
        RecyclerView recyclerViewRideList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if(recyclerViewRideList == null) {
            break missingId;
        }
        id = R.id.text_view_title;
        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(textViewTitle == null) {
            break missingId;
        }
        return new RideListBinding((ConstraintLayout) rootView, buttonClose, layoutProgressBar, recyclerViewRideList, textViewTitle);
        }
        // Example: if recycler_view_ride_list is missing, the button and progress layout are
        // found, id is R.id.recycler_view_ride_list, and the text view lookup is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
