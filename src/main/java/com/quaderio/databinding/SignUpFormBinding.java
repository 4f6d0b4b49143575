/*
 * Gives typed access to the views of the sign_up_form layout, including a nested binding for its
 * top bar. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order, stops at the first one absent and otherwise builds the
 * object through the private constructor. The root object serves both as getRoot's value and as
 * the relativeData field. The fields are final and set once in the constructor, so each read
 * returns the view found at bind time.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpFormBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to RelativeLayout, so getRoot can return that
     * concrete type.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final LottieAnimationView btnContinueLoadingAnimation;

    @androidx.annotation.NonNull
    public final CardView btnContinueSignUp;

    @androidx.annotation.NonNull
    public final TextView btnContinueText;

    @androidx.annotation.NonNull
    public final CheckBox checkBoxTerms;

    /**
     * Refers to the same object as rootView, because bind assigns it from the root itself rather
     * than from a child lookup.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout relativeData;

    @androidx.annotation.NonNull
    public final RecyclerView rvSelectedPaymentMethods;

    @androidx.annotation.NonNull
    public final LinearLayout termsUseContainer;

    /**
     * Holds a nested binding rather than a plain view: bind finds the view under top_bar and wraps
     * it with TopBarBinding.bind.
     */
    @androidx.annotation.NonNull
    public final TopBarBinding topBar;

    @androidx.annotation.NonNull
    public final AutoCompleteTextView txtInputCity;

    @androidx.annotation.NonNull
    public final AutoCompleteTextView txtInputCompany;

    @androidx.annotation.NonNull
    public final TextInputEditText txtInputCpf;

    @androidx.annotation.NonNull
    public final TextInputEditText txtInputDt;

    @androidx.annotation.NonNull
    public final MaterialAutoCompleteTextView txtInputGenders;

    @androidx.annotation.NonNull
    public final TextInputEditText txtInputName;

    @androidx.annotation.NonNull
    public final MaterialAutoCompleteTextView txtInputPaymentMethods;

    @androidx.annotation.NonNull
    public final TextInputEditText txtInputPhone;

    @androidx.annotation.NonNull
    public final TextInputEditText txtInputRg;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutCity;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutCompany;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutCpf;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutDt;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutGenders;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutName;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutPaymentMethods;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutPhone;

    @androidx.annotation.NonNull
    public final TextInputLayout txtLayoutRg;

    @androidx.annotation.NonNull
    public final TextView txtTerms;

    /**
     * Private, so instances come only from bind after every lookup has returned a non-null view;
     * the parameter order must match the single call at the end of bind.
     */
    private SignUpFormBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull LottieAnimationView btnContinueLoadingAnimation,
            @androidx.annotation.NonNull CardView btnContinueSignUp,
            @androidx.annotation.NonNull TextView btnContinueText,
            @androidx.annotation.NonNull CheckBox checkBoxTerms,
            @androidx.annotation.NonNull RelativeLayout relativeData,
            @androidx.annotation.NonNull RecyclerView rvSelectedPaymentMethods,
            @androidx.annotation.NonNull LinearLayout termsUseContainer,
            @androidx.annotation.NonNull TopBarBinding topBar,
            @androidx.annotation.NonNull AutoCompleteTextView txtInputCity,
            @androidx.annotation.NonNull AutoCompleteTextView txtInputCompany,
            @androidx.annotation.NonNull TextInputEditText txtInputCpf,
            @androidx.annotation.NonNull TextInputEditText txtInputDt,
            @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputGenders,
            @androidx.annotation.NonNull TextInputEditText txtInputName,
            @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputPaymentMethods,
            @androidx.annotation.NonNull TextInputEditText txtInputPhone,
            @androidx.annotation.NonNull TextInputEditText txtInputRg,
            @androidx.annotation.NonNull TextInputLayout txtLayoutCity,
            @androidx.annotation.NonNull TextInputLayout txtLayoutCompany,
            @androidx.annotation.NonNull TextInputLayout txtLayoutCpf,
            @androidx.annotation.NonNull TextInputLayout txtLayoutDt,
            @androidx.annotation.NonNull TextInputLayout txtLayoutGenders,
            @androidx.annotation.NonNull TextInputLayout txtLayoutName,
            @androidx.annotation.NonNull TextInputLayout txtLayoutPaymentMethods,
            @androidx.annotation.NonNull TextInputLayout txtLayoutPhone,
            @androidx.annotation.NonNull TextInputLayout txtLayoutRg,
            @androidx.annotation.NonNull TextView txtTerms) {
        // Each argument is stored by reference only, so later changes to these views are seen
        // through the fields.
        this.rootView = rootView;
        this.btnContinueLoadingAnimation = btnContinueLoadingAnimation;
        this.btnContinueSignUp = btnContinueSignUp;
        this.btnContinueText = btnContinueText;
        this.checkBoxTerms = checkBoxTerms;
        this.relativeData = relativeData;
        this.rvSelectedPaymentMethods = rvSelectedPaymentMethods;
        this.termsUseContainer = termsUseContainer;
        this.topBar = topBar;
        this.txtInputCity = txtInputCity;
        this.txtInputCompany = txtInputCompany;
        this.txtInputCpf = txtInputCpf;
        this.txtInputDt = txtInputDt;
        this.txtInputGenders = txtInputGenders;
        this.txtInputName = txtInputName;
        this.txtInputPaymentMethods = txtInputPaymentMethods;
        this.txtInputPhone = txtInputPhone;
        this.txtInputRg = txtInputRg;
        this.txtLayoutCity = txtLayoutCity;
        this.txtLayoutCompany = txtLayoutCompany;
        this.txtLayoutCpf = txtLayoutCpf;
        this.txtLayoutDt = txtLayoutDt;
        this.txtLayoutGenders = txtLayoutGenders;
        this.txtLayoutName = txtLayoutName;
        this.txtLayoutPaymentMethods = txtLayoutPaymentMethods;
        this.txtLayoutPhone = txtLayoutPhone;
        this.txtLayoutRg = txtLayoutRg;
        this.txtTerms = txtTerms;
    }

    /**
     * Returns the same RelativeLayout instance that relativeData holds.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root takes no layout parameters from a container and is
     * not attached anywhere.
     */
    @androidx.annotation.NonNull
    public static SignUpFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SignUpFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root instead of the parent, which
        // bind requires; passing parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.sign_up_form, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called on a root inflated elsewhere, provided it is a RelativeLayout that
     * carries every id checked below.
     */
    @androidx.annotation.NonNull
    public static SignUpFormBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing view breaks out with its id, which names it in the exception below.
        int id;
        // Lookups run in the order written and stop at the first absence. For example, if
        // txtInputCity and txt_terms are both missing, only txtInputCity is named and txt_terms is
        // never checked.
        missingId: {
            // findChildViewById searches the views below the root, so a required view can sit at
            // any depth inside the layout.
            id = R.id.btn_continue_loading_animation;
            LottieAnimationView btnContinueLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueLoadingAnimation == null) {
                break missingId;
            }

            id = R.id.btn_continue_sign_up;
            CardView btnContinueSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueSignUp == null) {
                break missingId;
            }

            id = R.id.btn_continue_text;
            TextView btnContinueText = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueText == null) {
                break missingId;
            }

            id = R.id.checkBoxTerms;
            CheckBox checkBoxTerms = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTerms == null) {
                break missingId;
            }

            // No lookup happens here, so this step never breaks out. If the first four views exist
            // but the root is not a RelativeLayout, this cast throws ClassCastException before the
            // later ids are checked.
            RelativeLayout relativeData = (RelativeLayout) rootView;

            id = R.id.rv_selected_payment_methods;
            RecyclerView rvSelectedPaymentMethods = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedPaymentMethods == null) {
                break missingId;
            }

            id = R.id.terms_use_container;
            LinearLayout termsUseContainer = ViewBindings.findChildViewById(rootView, id);
            if (termsUseContainer == null) {
                break missingId;
            }

            // The top bar is fetched as a plain View because it is wrapped in its own binding
            // next; only its presence is checked here.
            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested binding is built before the remaining ids are looked up, so it is created
            // even when a later lookup fails and the method throws.
            TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

            // Each input field and its layout counterpart are separate required ids, and a missing
            // one stops the chain just like any other view.
            id = R.id.txtInputCity;
            AutoCompleteTextView txtInputCity = ViewBindings.findChildViewById(rootView, id);
            if (txtInputCity == null) {
                break missingId;
            }

            id = R.id.txtInputCompany;
            AutoCompleteTextView txtInputCompany = ViewBindings.findChildViewById(rootView, id);
            if (txtInputCompany == null) {
                break missingId;
            }

            id = R.id.txtInputCpf;
            TextInputEditText txtInputCpf = ViewBindings.findChildViewById(rootView, id);
            if (txtInputCpf == null) {
                break missingId;
            }

            id = R.id.txtInputDt;
            TextInputEditText txtInputDt = ViewBindings.findChildViewById(rootView, id);
            if (txtInputDt == null) {
                break missingId;
            }

            id = R.id.txtInputGenders;
            MaterialAutoCompleteTextView txtInputGenders = ViewBindings.findChildViewById(rootView, id);
            if (txtInputGenders == null) {
                break missingId;
            }

            id = R.id.txtInputName;
            TextInputEditText txtInputName = ViewBindings.findChildViewById(rootView, id);
            if (txtInputName == null) {
                break missingId;
            }

            id = R.id.txtInputPaymentMethods;
            MaterialAutoCompleteTextView txtInputPaymentMethods = ViewBindings.findChildViewById(rootView, id);
            if (txtInputPaymentMethods == null) {
                break missingId;
            }

            id = R.id.txtInputPhone;
            TextInputEditText txtInputPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtInputPhone == null) {
                break missingId;
            }

            id = R.id.txtInputRg;
            TextInputEditText txtInputRg = ViewBindings.findChildViewById(rootView, id);
            if (txtInputRg == null) {
                break missingId;
            }

            // The TextInputLayout lookups follow all the input fields, so a missing input is
            // reported before any missing layout.
            id = R.id.txtLayoutCity;
            TextInputLayout txtLayoutCity = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutCity == null) {
                break missingId;
            }

            id = R.id.txtLayoutCompany;
            TextInputLayout txtLayoutCompany = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutCompany == null) {
                break missingId;
            }

            id = R.id.txtLayoutCpf;
            TextInputLayout txtLayoutCpf = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutCpf == null) {
                break missingId;
            }

            id = R.id.txtLayoutDt;
            TextInputLayout txtLayoutDt = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutDt == null) {
                break missingId;
            }

            id = R.id.txtLayoutGenders;
            TextInputLayout txtLayoutGenders = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutGenders == null) {
                break missingId;
            }

            id = R.id.txtLayoutName;
            TextInputLayout txtLayoutName = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutName == null) {
                break missingId;
            }

            id = R.id.txtLayoutPaymentMethods;
            TextInputLayout txtLayoutPaymentMethods = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutPaymentMethods == null) {
                break missingId;
            }

            id = R.id.txtLayoutPhone;
            TextInputLayout txtLayoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutPhone == null) {
                break missingId;
            }

            id = R.id.txtLayoutRg;
            TextInputLayout txtLayoutRg = ViewBindings.findChildViewById(rootView, id);
            if (txtLayoutRg == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means every one of the required views was
            // found.
            id = R.id.txt_terms;
            TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
            if (txtTerms == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. relativeData receives the root
            // object that is also passed first, and topBar receives the nested binding rather than
            // the raw view.
            return new SignUpFormBinding((RelativeLayout) rootView, btnContinueLoadingAnimation,
                    btnContinueSignUp, btnContinueText, checkBoxTerms, relativeData,
                    rvSelectedPaymentMethods, termsUseContainer, binding_topBar, txtInputCity,
                    txtInputCompany, txtInputCpf, txtInputDt, txtInputGenders, txtInputName,
                    txtInputPaymentMethods, txtInputPhone, txtInputRg, txtLayoutCity,
                    txtLayoutCompany, txtLayoutCpf, txtLayoutDt, txtLayoutGenders, txtLayoutName,
                    txtLayoutPaymentMethods, txtLayoutPhone, txtLayoutRg, txtTerms);
        }
        // Here id holds the id whose lookup broke out, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as NullPointerException rather than a checked exception, so
        // callers do not have to declare or catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
