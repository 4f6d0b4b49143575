/*
 * Turns the activity_password_recovery layout, rooted at a RelativeLayout, into an object holding
 * typed references to a ProgressBar, a nested RelativeLayout and a WebView. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves the three children in
 * order and only then calls the private constructor. If any child is absent, bind throws
 * NullPointerException instead, so every returned instance has all four references set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class PasswordRecoveryBinding implements ViewBinding {
    /**
     * Private, exposed through getRoot with the RelativeLayout type that bind casts to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar loadingBarPassword;

    @NonNull
    public final RelativeLayout containerLoadingPasswordRecovery;

    @NonNull
    public final WebView webReset;

    /**
     * Only bind calls this, after checking each argument for null.
     */
    private PasswordRecoveryBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar loadingBarPassword,
            @NonNull RelativeLayout containerLoadingPasswordRecovery, @NonNull WebView webReset) {
        this.rootView = rootView;
        this.loadingBarPassword = loadingBarPassword;
        this.containerLoadingPasswordRecovery = containerLoadingPasswordRecovery;
        this.webReset = webReset;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the root comes back detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root itself afterwards. Since addView runs
        // before bind, a failed bind still leaves the root inside parent. A null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_password_recovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordRecoveryBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.loading_bar_password;
            ProgressBar loadingBarPassword = ViewBindings.findChildViewById(rootView, id);
            if (loadingBarPassword == null) {
                break missingId;
            }

            id = R.id.container_loading_password_recovery;
            RelativeLayout containerLoadingPasswordRecovery = ViewBindings.findChildViewById(rootView, id);
            if (containerLoadingPasswordRecovery == null) {
                break missingId;
            }

            id = R.id.web_reset;
            WebView webReset = ViewBindings.findChildViewById(rootView, id);
            if (webReset == null) {
                break missingId;
            }

            // Runs only after all three lookups pass. The cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new PasswordRecoveryBinding((RelativeLayout) rootView, loadingBarPassword,
                    containerLoadingPasswordRecovery, webReset);
        }
        // Example: if web_reset alone is absent, the first two checks pass, id is R.id.web_reset,
        // and the message ends with that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
