/*
 * Binds the sign_up layout, whose root is a RelativeLayout, to fifteen public fields, among them
 * four TextInputEditText and four TextInputLayout fields. The inflate methods build the view tree
 * and always call bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first absent id. The top bar is looked up as a plain View and
 * handed to TopBarBinding.bind, so this binding holds a nested binding for it rather than a view.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class SignUpBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final LottieAnimationView continueLoading;

    @androidx.annotation.NonNull
    public final CardView continueButton;

    @androidx.annotation.NonNull
    public final TextView continueText;

    /**
     * This field refers to the same object as root, because bind assigns rootView to both, so
     * changes made through dataLayout act on the screen's root view.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout dataLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * A nested binding for the included top bar, not a view. Its views are reached through this
     * object's own fields.
     */
    @androidx.annotation.NonNull
    public final TopBarBinding topbar;

    @androidx.annotation.NonNull
    public final TextInputEditText confirmPasswordInput;

    @androidx.annotation.NonNull
    public final TextInputEditText emailInput;

    @androidx.annotation.NonNull
    public final TextInputEditText passwordInput;

    @androidx.annotation.NonNull
    public final TextInputEditText referrerInput;

    @androidx.annotation.NonNull
    public final TextInputLayout confirmPasswordLayout;

    @androidx.annotation.NonNull
    public final TextInputLayout emailLayout;

    @androidx.annotation.NonNull
    public final TextInputLayout passwordLayout;

    @androidx.annotation.NonNull
    public final TextInputLayout referrerLayout;

    /**
     * Parameters arrive in the order bind resolves them, with root first. The four
     * TextInputEditText and four TextInputLayout arguments share types, so swapping two of them
     * would still compile but would silently mix up the fields.
     */
    private SignUpBinding(
            @androidx.annotation.NonNull RelativeLayout root,
            @androidx.annotation.NonNull LottieAnimationView continueLoading,
            @androidx.annotation.NonNull CardView continueButton,
            @androidx.annotation.NonNull TextView continueText,
            @androidx.annotation.NonNull RelativeLayout dataLayout,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText,
            @androidx.annotation.NonNull TopBarBinding topbar,
            @androidx.annotation.NonNull TextInputEditText confirmPasswordInput,
            @androidx.annotation.NonNull TextInputEditText emailInput,
            @androidx.annotation.NonNull TextInputEditText passwordInput,
            @androidx.annotation.NonNull TextInputEditText referrerInput,
            @androidx.annotation.NonNull TextInputLayout confirmPasswordLayout,
            @androidx.annotation.NonNull TextInputLayout emailLayout,
            @androidx.annotation.NonNull TextInputLayout passwordLayout,
            @androidx.annotation.NonNull TextInputLayout referrerLayout
    ) {
        this.root = root;
        this.continueLoading = continueLoading;
        this.continueButton = continueButton;
        this.continueText = continueText;
        this.dataLayout = dataLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topbar = topbar;
        this.confirmPasswordInput = confirmPasswordInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.referrerInput = referrerInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.referrerLayout = referrerLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SignUpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SignUpBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false keeps inflation from adding the view. With attachToParent true the
        // addView below attaches it, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.sign_up, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SignUpBinding bind(@androidx.annotation.NonNull View rootView) {
        // The shared id variable always holds the id being resolved, so missingId reports the
        // exact view that failed and no later lookup runs.
        int id;
        id = R.id.continue_loading;
        LottieAnimationView continueLoading = ViewBindings.findChildViewById(rootView, id);
        if (continueLoading == null) throw missingId(rootView, id);

        id = R.id.continue_button;
        CardView continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) throw missingId(rootView, id);

        id = R.id.continue_text;
        TextView continueText = ViewBindings.findChildViewById(rootView, id);
        if (continueText == null) throw missingId(rootView, id);

        // The data layout is the root view itself.
        RelativeLayout dataLayout = (RelativeLayout) rootView;

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw missingId(rootView, id);

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) throw missingId(rootView, id);

        id = R.id.topbar;
        // The top bar is looked up without a specific view type because TopBarBinding.bind takes a
        // plain View. A null here throws under the topbar id before the nested bind is attempted.
        View topbarView = ViewBindings.findChildViewById(rootView, id);
        if (topbarView == null) throw missingId(rootView, id);
        // Any exception raised inside TopBarBinding.bind propagates out of this bind unchanged,
        // and the remaining input lookups are skipped.
        TopBarBinding topbar = TopBarBinding.bind(topbarView);

        id = R.id.confirm_password_input;
        TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordInput == null) throw missingId(rootView, id);

        id = R.id.email_input;
        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) throw missingId(rootView, id);

        id = R.id.password_input;
        TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) throw missingId(rootView, id);

        id = R.id.referrer_input;
        TextInputEditText referrerInput = ViewBindings.findChildViewById(rootView, id);
        if (referrerInput == null) throw missingId(rootView, id);

        id = R.id.confirm_password_layout;
        TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordLayout == null) throw missingId(rootView, id);

        id = R.id.email_layout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailLayout == null) throw missingId(rootView, id);

        id = R.id.password_layout;
        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
        if (passwordLayout == null) throw missingId(rootView, id);

        id = R.id.referrer_layout;
        TextInputLayout referrerLayout = ViewBindings.findChildViewById(rootView, id);
        if (referrerLayout == null) throw missingId(rootView, id);

        // rootView is cast a second time here for root. If the sign_up root were not a
        // RelativeLayout, the earlier dataLayout cast would already have thrown
        // ClassCastException.
        return new SignUpBinding(
                (RelativeLayout) rootView,
                continueLoading,
                continueButton,
                continueText,
                dataLayout,
                titleText,
                subtitleText,
                topbar,
                confirmPasswordInput,
                emailInput,
                passwordInput,
                referrerInput,
                confirmPasswordLayout,
                emailLayout,
                passwordLayout,
                referrerLayout
        );
    }

    /**
     * The exception is built and returned, not thrown, so the throw stays at the call site.
     * getResourceName converts the id to its resource name and throws Resources.NotFoundException
     * if rootView's resources do not know the id.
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
