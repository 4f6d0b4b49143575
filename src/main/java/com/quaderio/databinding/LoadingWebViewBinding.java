/*
 * Binds the loading_web_view layout to its root ConstraintLayout, three children found by ID, and
 * the root itself under the second name main. inflate creates the tree and passes its root to
 * bind. bind returns a binding only when every required child is found, and otherwise throws an
 * exception naming the missing ID.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * main and getRoot() refer to the same object, so code may use either one; neither can be
 * reassigned.
 */
public final class LoadingWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout loadingContainer;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ProgressBar progressBarCancel;

    @NonNull
    public final WebView webView;

    private LoadingWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout loadingContainer, @NonNull ConstraintLayout main,
            @NonNull ProgressBar progressBarCancel, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.main = main;
        this.progressBarCancel = progressBarCancel;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached here even when attachToParent is true; the addView below does
        // that, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.loading_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingWebViewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // The loadingContainer check runs before the cast for main. A root without that child
        // therefore fails with the missing-ID exception. A root that has the child but is not a
        // ConstraintLayout fails with ClassCastException before progressBarCancel or webView is
        // looked up.
        missingId: {
            id = R.id.loadingContainer;
            RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            // The root view itself is the "main" layout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.progressBarCancel;
            ProgressBar progressBarCancel = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCancel == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast again here to the same type as main, so both constructor arguments
            // are the one root view.
            return new LoadingWebViewBinding((ConstraintLayout) rootView, loadingContainer, main,
                    progressBarCancel, webView);
        }
        // id still holds the ID of the child that failed. For example, if only the web view is
        // absent, id is R.id.webView, and getResourceName turns it into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
