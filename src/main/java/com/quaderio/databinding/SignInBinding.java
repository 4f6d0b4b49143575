/*
 * Binds the sign_in layout, whose root is a RelativeLayout, to six required child views held in
 * final public fields. Either inflate path builds the view tree and calls bind. bind resolves each
 * child by id in a fixed order and throws on the first one that is absent, so a returned binding
 * never holds a null view. The instance keeps no other state: callers reach the children through
 * the fields and the root through getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class SignInBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final ImageButton backButton;

    @androidx.annotation.NonNull
    public final ImageView logoImage;

    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView moreInfoText;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final TextView messageText;

    private SignInBinding(
            @androidx.annotation.NonNull RelativeLayout root,
            @androidx.annotation.NonNull ImageButton backButton,
            @androidx.annotation.NonNull ImageView logoImage,
            @androidx.annotation.NonNull LinearLayout contentLayout,
            @androidx.annotation.NonNull TextView moreInfoText,
            @androidx.annotation.NonNull ProgressBar progressBar,
            @androidx.annotation.NonNull TextView messageText
    ) {
        this.root = root;
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.moreInfoText = moreInfoText;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SignInBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SignInBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets its layout params apply to the inflated root
        // without adding it. The addView below does the attaching, and a true flag with a null
        // parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.sign_in, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SignInBinding bind(@androidx.annotation.NonNull View rootView) {
        // One id variable is reused for every lookup, so the failing branch reports whichever id
        // was being resolved when the lookup came back null, and later views are not checked.
        int id;
        id = R.id.back_button;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) throw missingId(rootView, id);

        id = R.id.logo_image;
        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) throw missingId(rootView, id);

        id = R.id.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) throw missingId(rootView, id);

        id = R.id.more_info_text;
        TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
        if (moreInfoText == null) throw missingId(rootView, id);

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw missingId(rootView, id);

        // This lookup uses the txtmsg id while the field is named messageText, so a layout edit
        // must keep that id for binding to succeed.
        id = R.id.txtmsg;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) throw missingId(rootView, id);

        // The cast assumes the sign_in root is a RelativeLayout; any other root type fails here
        // with ClassCastException.
        return new SignInBinding(
                (RelativeLayout) rootView,
                backButton,
                logoImage,
                contentLayout,
                moreInfoText,
                progressBar,
                messageText
        );
    }

    /**
     * The exception is returned rather than thrown, so each call site reads as throw
     * missingId(...) and the end of that branch is plain. getResourceName converts the numeric id
     * into a readable name for the message.
     */
    @androidx.annotation.NonNull
    private static NullPointerException missingId(
            @androidx.annotation.NonNull View rootView,
            int id
    ) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
