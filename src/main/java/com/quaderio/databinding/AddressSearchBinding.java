/*
 * Binds the views of the address_search layout to typed final fields, so callers can reach them
 * without their own id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up five required child views by id, casts the root to LinearLayout and builds
 * the object through the private constructor. The fields are final and set once there, so each
 * read returns the view found at bind time. A layout lacking any required id fails in bind with a
 * NullPointerException that names that id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressSearchBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot with its concrete
     * LinearLayout type.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CardView btnContinue;

    @androidx.annotation.NonNull
    public final ImageView imgMarkUser;

    @androidx.annotation.NonNull
    public final LottieAnimationView searchLoading;

    @androidx.annotation.NonNull
    public final TextView searchText;

    @androidx.annotation.NonNull
    public final TextView textAddress;

    /**
     * Private, so instances come only from bind, and only after every lookup there has returned a
     * non-null view.
     */
    private AddressSearchBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull CardView btnContinue,
            @androidx.annotation.NonNull ImageView imgMarkUser,
            @androidx.annotation.NonNull LottieAnimationView searchLoading,
            @androidx.annotation.NonNull TextView searchText,
            @androidx.annotation.NonNull TextView textAddress) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.imgMarkUser = imgMarkUser;
        this.searchLoading = searchLoading;
        this.searchText = searchText;
        this.textAddress = textAddress;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root takes no layout parameters from a container and is
     * not attached anywhere.
     */
    @androidx.annotation.NonNull
    public static AddressSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AddressSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new layout root rather than the parent,
        // which is what bind needs; passing parent still lets the root take layout parameters from
        // it.
        View root = inflater.inflate(R.layout.address_search, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AddressSearchBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing view breaks out with its id, which names it in the exception below.
        int id;
        // Lookups run in field order and stop at the first missing view, so if both img_mark_user
        // and text_address are absent the message names only img_mark_user.
        missingId: {
            id = R.id.btn_continue;
            CardView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.img_mark_user;
            ImageView imgMarkUser = ViewBindings.findChildViewById(rootView, id);
            if (imgMarkUser == null) {
                break missingId;
            }

            id = R.id.search_loading;
            LottieAnimationView searchLoading = ViewBindings.findChildViewById(rootView, id);
            if (searchLoading == null) {
                break missingId;
            }

            id = R.id.search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new AddressSearchBinding((LinearLayout) rootView, btnContinue, imgMarkUser,
                    searchLoading, searchText, textAddress);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
