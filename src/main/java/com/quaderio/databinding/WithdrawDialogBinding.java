/*
 * Binds the withdraw_dialog layout, whose root is a ConstraintLayout, to ten public view fields
 * for the dialog's card, texts, input, button and loading animation. The inflate methods build the
 * view tree and pass it to bind. bind resolves nine children by id in a fixed order and throws a
 * NullPointerException naming the first absent id. The tenth field, dialogLayout, needs no lookup:
 * bind passes the root view as both the root and the dialogLayout constructor arguments.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class WithdrawDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CardView dialogCard;

    @androidx.annotation.NonNull
    public final ImageView closeButton;

    @androidx.annotation.NonNull
    public final TextView infoText;

    /**
     * This is the same object as root. It is public, while root is reached only through getRoot.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout dialogLayout;

    @androidx.annotation.NonNull
    public final CardView withdrawButton;

    @androidx.annotation.NonNull
    public final TextView withdrawButtonText;

    @androidx.annotation.NonNull
    public final LottieAnimationView withdrawLoading;

    @androidx.annotation.NonNull
    public final TextView withdrawResponse;

    @androidx.annotation.NonNull
    public final TextView withdrawTitle;

    /**
     * The only editable view here. It is assigned from a generic lookup, so any EditText subclass
     * in the layout satisfies the implicit cast.
     */
    @androidx.annotation.NonNull
    public final EditText valueEditText;

    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * root comes first here though its field is declared last, and bind supplies the same view for
     * both the first and the fifth arguments.
     */
    private WithdrawDialogBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull CardView dialogCard,
            @androidx.annotation.NonNull ImageView closeButton,
            @androidx.annotation.NonNull TextView infoText,
            @androidx.annotation.NonNull ConstraintLayout dialogLayout,
            @androidx.annotation.NonNull CardView withdrawButton,
            @androidx.annotation.NonNull TextView withdrawButtonText,
            @androidx.annotation.NonNull LottieAnimationView withdrawLoading,
            @androidx.annotation.NonNull TextView withdrawResponse,
            @androidx.annotation.NonNull TextView withdrawTitle,
            @androidx.annotation.NonNull EditText valueEditText
    ) {
        this.root = root;
        this.dialogCard = dialogCard;
        this.closeButton = closeButton;
        this.infoText = infoText;
        this.dialogLayout = dialogLayout;
        this.withdrawButton = withdrawButton;
        this.withdrawButtonText = withdrawButtonText;
        this.withdrawLoading = withdrawLoading;
        this.withdrawResponse = withdrawResponse;
        this.withdrawTitle = withdrawTitle;
        this.valueEditText = valueEditText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static WithdrawDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WithdrawDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToRoot false, so the parent only supplies layout params.
        // attachToParent true then adds the root below, and a null parent in that case throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.withdraw_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WithdrawDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // One id variable tracks the lookup in progress, so the first missing view is the one
        // named in the exception, and later views are never checked.
        int id;
        id = R.id.dialog_card;
        CardView dialogCard = ViewBindings.findChildViewById(rootView, id);
        if (dialogCard == null) throw missingId(rootView, id);

        id = R.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) throw missingId(rootView, id);

        id = R.id.info_text;
        TextView infoText = ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) throw missingId(rootView, id);

        // The dialog layout is the root view itself.
        ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

        // The cast just above throws ClassCastException when the layout root is not a
        // ConstraintLayout, before any of the remaining lookups run.
        id = R.id.withdraw_button;
        CardView withdrawButton = ViewBindings.findChildViewById(rootView, id);
        if (withdrawButton == null) throw missingId(rootView, id);

        id = R.id.withdraw_button_text;
        TextView withdrawButtonText = ViewBindings.findChildViewById(rootView, id);
        if (withdrawButtonText == null) throw missingId(rootView, id);

        id = R.id.withdraw_loading;
        LottieAnimationView withdrawLoading = ViewBindings.findChildViewById(rootView, id);
        if (withdrawLoading == null) throw missingId(rootView, id);

        id = R.id.withdraw_response;
        TextView withdrawResponse = ViewBindings.findChildViewById(rootView, id);
        if (withdrawResponse == null) throw missingId(rootView, id);

        id = R.id.withdraw_title;
        TextView withdrawTitle = ViewBindings.findChildViewById(rootView, id);
        if (withdrawTitle == null) throw missingId(rootView, id);

        id = R.id.value_edit_text;
        EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
        if (valueEditText == null) throw missingId(rootView, id);

        // dialogLayout fills both the root and the dialogLayout parameters, which keeps getRoot()
        // and the dialogLayout field identical.
        return new WithdrawDialogBinding(
                dialogLayout,
                dialogCard,
                closeButton,
                infoText,
                dialogLayout,
                withdrawButton,
                withdrawButtonText,
                withdrawLoading,
                withdrawResponse,
                withdrawTitle,
                valueEditText
        );
    }

    /**
     * The exception is returned for the caller to throw, keeping each failed lookup a single throw
     * statement. getResourceName turns the numeric id into its resource name for the message.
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
