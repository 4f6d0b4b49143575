/*
 * Binds the service_item layout, a CardView holding an AppCompatCheckBox and a TextView, to
 * serviceCheck and serviceName. inflate creates the tree, and bind checks service_item_check then
 * service_item_name. bind builds the binding or throws with the first missing id's resource name.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class ServiceItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CardView rootView;

    /**
     * Filled from R.id.service_item_check through the serviceItemCheck constructor parameter.
     */
    @androidx.annotation.NonNull
    public final AppCompatCheckBox serviceCheck;

    /**
     * Filled from R.id.service_item_name through serviceItemName.
     */
    @androidx.annotation.NonNull
    public final TextView serviceName;

    private ServiceItemBinding(@androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull AppCompatCheckBox serviceItemCheck,
            @androidx.annotation.NonNull TextView serviceItemName) {
        this.rootView = rootView;
        this.serviceCheck = serviceItemCheck;
        this.serviceName = serviceItemName;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ServiceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ServiceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the CardView root is returned; parent, if given, only
        // supplies LayoutParams here.
        View root = inflater.inflate(R.layout.service_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ServiceItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // If the checkbox id is absent, the name lookup is skipped and id still holds
        // R.id.service_item_check when the block is left.
        missingId: {
            id = R.id.service_item_check;
            AppCompatCheckBox serviceItemCheck = ViewBindings.findChildViewById(rootView, id);
            if (serviceItemCheck == null) {
                break missingId;
            }

            id = R.id.service_item_name;
            TextView serviceItemName = ViewBindings.findChildViewById(rootView, id);
            if (serviceItemName == null) {
                break missingId;
            }

            // rootView must be a CardView, or this cast throws ClassCastException.
            return new ServiceItemBinding((CardView) rootView, serviceItemCheck, serviceItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
