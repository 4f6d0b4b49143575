/*
 * Binds a layout with a RelativeLayout root to four required children: an ImageView, a nested
 * RelativeLayout, a ProgressBar and a WebView. inflate inflates the layout resource and delegates
 * to bind. bind looks each child up by ID in a fixed order and either returns a fully populated
 * instance or throws, naming the first ID it could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class CancelWebViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout containerLoadingCancel;

    @NonNull
    public final ProgressBar progressBarCancel;

    @NonNull
    public final WebView webView;

    /**
     * The root view itself, returned by getRoot; it is not among the looked-up children.
     */
    @NonNull
    private final RelativeLayout root;

    private CancelWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
                                 @NonNull RelativeLayout containerLoadingCancel,
                                 @NonNull ProgressBar progressBarCancel, @NonNull WebView webView) {
        this.root = rootView;
        this.backButton = backButton;
        this.containerLoadingCancel = containerLoadingCancel;
        this.progressBarCancel = progressBarCancel;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CancelWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view; addView below attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(2131493004, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelWebViewBinding bind(@NonNull View rootView) {
  
            // id is updated before every lookup so that, after a break, it names the view that was
            // missing.
            int id;
            missingId: {
        id = R.id.backButton;
        // The generic result is assigned to ImageView, so a view with this ID of an incompatible
        // type raises ClassCastException here rather than taking the missing-view path.
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
              break missingId;
        }

        id = R.id.containerLoadingCancel;
        RelativeLayout containerLoadingCancel = ViewBindings.findChildViewById(rootView, R.id.containerLoadingCancel);
        if (containerLoadingCancel == null) {
              break missingId;
        }

        id = R.id.progressBarCancel;
        ProgressBar progressBarCancel = ViewBindings.findChildViewById(rootView, R.id.progressBarCancel);
        if (progressBarCancel == null) {
              break missingId;
        }

        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView == null) {
              break missingId;
        }

          // The root cast happens only after all four lookups succeed, so a missing child is
          // reported even when the root has the wrong type.
          return new CancelWebViewBinding((RelativeLayout) rootView, backButton,
              containerLoadingCancel, progressBarCancel, webView);
      }
            // For example, if backButton and containerLoadingCancel are found but
            // progressBarCancel is not, id is R.id.progressBarCancel and its package-qualified
            // resource name is appended to the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
