/*
 * Holds references to one button, one editable text field and one text view in a layout whose root
 * is a LinearLayout. Either inflate method builds the view and passes its root to bind, which
 * finds the three children by ID and throws naming the first missing one, so a returned binding
 * has all three set.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class ResendEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button resendButton;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final TextView rememberPasswordText;

    /**
     * Parameters keep the layout's ID names and land in differently named fields: btReenviar in
     * resendButton, editEmail in emailInput, textLembrarSenha in rememberPasswordText.
     */
    private ResendEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btReenviar, @NonNull EditText editEmail, @NonNull TextView textLembrarSenha) {
        this.rootView = rootView;
        this.resendButton = btReenviar;
        this.emailInput = editEmail;
        this.rememberPasswordText = textLembrarSenha;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root, not parent;
        // attaching, when asked for, happens on the next line.
        View root = inflater.inflate(2131493032, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResendEmailBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id still set in "id".
        int id;
        missingId: {
            // id is set before each lookup, and lookups run in this order, so the throw below
            // reports the first view that was not found.
            id = R.id.btReenviar;
            Button btReenviar = ViewBindings.findChildViewById(rootView, id);
            if (btReenviar == null) {
                break missingId;
            }
            id = R.id.edit_email;
            EditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }
            id = R.id.text_lembrar_senha;
            TextView textLembrarSenha = ViewBindings.findChildViewById(rootView, id);
            if (textLembrarSenha == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another root type throws ClassCastException here,
            // after all children were found.
            return new ResendEmailBinding((LinearLayout) rootView, btReenviar, editEmail,
                    textLembrarSenha);
        }
        // The resource name of the failed ID goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
