/*
 * Holds references to a text view, a card, an animation view and a text input field with its
 * surrounding layout, all under a LinearLayout root. Either inflate method builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind finds each child by ID in a
 * fixed order and hands them to the private constructor; the first ID with no matching child stops
 * the lookups and is named in a NullPointerException, so a returned binding has every field set.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class SaveDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView continueText;

    @NonNull
    public final CardView saveDescription;

    @NonNull
    public final LottieAnimationView saveDescriptionAnimation;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputLayout descriptionLayout;

    /**
     * Each parameter keeps its layout ID name and is stored under a shorter field: btnContinueText
     * in continueText, btnSaveDescription in saveDescription, btnSaveDescriptionAnimation in
     * saveDescriptionAnimation, txtInputDescription in descriptionInput, txtLayoutDescription in
     * descriptionLayout.
     */
    private SaveDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinueText, @NonNull CardView btnSaveDescription, @NonNull LottieAnimationView btnSaveDescriptionAnimation, @NonNull TextInputEditText txtInputDescription, @NonNull TextInputLayout txtLayoutDescription) {
        this.rootView = rootView;
        this.continueText = btnContinueText;
        this.saveDescription = btnSaveDescription;
        this.saveDescriptionAnimation = btnSaveDescriptionAnimation;
        this.descriptionInput = txtInputDescription;
        this.descriptionLayout = txtLayoutDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root instead of parent,
        // which bind needs; the literal is the layout resource passed to it.
        View root = inflater.inflate(2131492898, parent, false);
        // Attaching is done here, after inflation, when the caller asks for it; bind still runs
        // afterwards.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveDescriptionBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id still set in "id".
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view that failed;
            // only the first missing view in this order is reported.
            id = R.id.btnContinueText;
            TextView btnContinueText = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueText == null) {
                break missingId;
            }
            id = R.id.btnSaveDescription;
            // The view under this ID must be a CardView or a subclass, otherwise the assignment
            // throws ClassCastException instead of counting as missing.
            CardView btnSaveDescription = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveDescription == null) {
                break missingId;
            }
            id = R.id.btnSaveDescriptionAnimation;
            LottieAnimationView btnSaveDescriptionAnimation = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveDescriptionAnimation == null) {
                break missingId;
            }
            // This lookup uses an underscored ID while the next uses camel case, so copy each ID
            // exactly from the layout when editing.
            id = R.id.txt_input_description;
            TextInputEditText txtInputDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtInputDescription == null) {
                break missingId;
            }
            id = R.id.txtLayoutDescription;
            TextInputLayout txtLayoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutDescription == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // fails the cast here.
            return new SaveDescriptionBinding((LinearLayout) rootView, btnContinueText,
                    btnSaveDescription, btnSaveDescriptionAnimation, txtInputDescription,
                    txtLayoutDescription);
        }
        // getResourceName gives the text form of the failed ID for the message; an ID unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
