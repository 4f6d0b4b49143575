/*
 * Binds the qr_code layout, a ConstraintLayout root with one AppCompatImageView and two TextViews
 * that bind locates by ID. A binding is built only when all three are found. Otherwise the first
 * absent ID, checked in the order image, info, text, is reported in a NullPointerException.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as AppCompatImageView, so the view carrying this ID must be of that class or a
     * subclass for the lookup's assignment to succeed.
     */
    @NonNull
    public final AppCompatImageView qrCodeImage;

    @NonNull
    public final TextView qrCodeInfo;

    @NonNull
    public final TextView qrCodeText;

    private QrCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView qrCodeImage, @NonNull TextView qrCodeInfo,
            @NonNull TextView qrCodeText) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeInfo = qrCodeInfo;
        this.qrCodeText = qrCodeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, is used here only to build the root's layout parameters. Attaching
        // is done by the addView below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrCodeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // Example: if qrCodeImage and qrCodeInfo are present but qrCodeText is not, the block
        // breaks at the third check with id set to R.id.qrCodeText, and that is the name shown in
        // the message.
        missingId: {
            id = R.id.qrCodeImage;
            AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.qrCodeInfo;
            TextView qrCodeInfo = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeInfo == null) {
                break missingId;
            }

            id = R.id.qrCodeText;
            TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have passed.
            return new QrCodeBinding((ConstraintLayout) rootView, qrCodeImage, qrCodeInfo,
                    qrCodeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
