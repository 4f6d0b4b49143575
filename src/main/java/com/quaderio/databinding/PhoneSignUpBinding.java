/*
 * Binds a layout whose root is a RelativeLayout and holds its sixteen required child views as
 * final fields: text fields, their input layouts, cards, a Lottie animation view and a drop-down
 * image, among others. inflate inflates the layout and passes its root to bind. bind looks each
 * child up by id in a fixed order and breaks out at the first absent one; otherwise it passes all
 * of them, with the root, to the private constructor. A missing view ends in a
 * NullPointerException carrying its resource name, so a returned binding never has a null field.
 * Unlike CustomMarkerBinding, no public field aliases the root.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneSignUpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting rootView, so the layout root must be a
   * RelativeLayout.
   */
  @androidx.annotation.NonNull private final RelativeLayout root;

  @androidx.annotation.NonNull public final AutoCompleteTextView autoCompleteCountry;

  @androidx.annotation.NonNull public final MaterialCardView boxPhoneCode;

  @androidx.annotation.NonNull public final LottieAnimationView btnContinueLoadingAnimation;

  @androidx.annotation.NonNull public final CardView btnContinueSignUp;

  @androidx.annotation.NonNull public final TextView btnContinueText;

  @androidx.annotation.NonNull public final LinearLayout containerPassword;

  @androidx.annotation.NonNull public final ImageView dropDownCountry;

  @androidx.annotation.NonNull public final TextView forgotPassword;

  @androidx.annotation.NonNull public final LinearLayout linearLayout3;

  @androidx.annotation.NonNull public final ConstraintLayout phoneCodeContainer;

  @androidx.annotation.NonNull public final TextInputEditText txtInputPassword;

  @androidx.annotation.NonNull public final TextInputEditText txtInputPhone;

  @androidx.annotation.NonNull public final TextInputLayout txtLayoutPassword;

  @androidx.annotation.NonNull public final TextInputLayout txtLayoutPhone;

  @androidx.annotation.NonNull public final TextView txtVersioCode;

  @androidx.annotation.NonNull public final TextView txtmsg;

  /**
   * Private, so bind is the only way to get an instance. Several parameters share a type: four
   * TextViews, two TextInputEditTexts, two TextInputLayouts and two LinearLayouts. A swapped
   * argument in bind would therefore compile and silently bind the wrong view to a field.
   */
  private PhoneSignUpBinding(@androidx.annotation.NonNull final RelativeLayout root,
      @androidx.annotation.NonNull final AutoCompleteTextView autoCompleteCountry,
      @androidx.annotation.NonNull final MaterialCardView boxPhoneCode,
      @androidx.annotation.NonNull final LottieAnimationView btnContinueLoadingAnimation,
      @androidx.annotation.NonNull final CardView btnContinueSignUp,
      @androidx.annotation.NonNull final TextView btnContinueText,
      @androidx.annotation.NonNull final LinearLayout containerPassword,
      @androidx.annotation.NonNull final ImageView dropDownCountry,
      @androidx.annotation.NonNull final TextView forgotPassword,
      @androidx.annotation.NonNull final LinearLayout linearLayout3,
      @androidx.annotation.NonNull final ConstraintLayout phoneCodeContainer,
      @androidx.annotation.NonNull final TextInputEditText txtInputPassword,
      @androidx.annotation.NonNull final TextInputEditText txtInputPhone,
      @androidx.annotation.NonNull final TextInputLayout txtLayoutPassword,
      @androidx.annotation.NonNull final TextInputLayout txtLayoutPhone,
      @androidx.annotation.NonNull final TextView txtVersioCode,
      @androidx.annotation.NonNull final TextView txtmsg) {
    this.root = root;
    this.autoCompleteCountry = autoCompleteCountry;
    this.boxPhoneCode = boxPhoneCode;
    this.btnContinueLoadingAnimation = btnContinueLoadingAnimation;
    this.btnContinueSignUp = btnContinueSignUp;
    this.btnContinueText = btnContinueText;
    this.containerPassword = containerPassword;
    this.dropDownCountry = dropDownCountry;
    this.forgotPassword = forgotPassword;
    this.linearLayout3 = linearLayout3;
    this.phoneCodeContainer = phoneCodeContainer;
    this.txtInputPassword = txtInputPassword;
    this.txtInputPhone = txtInputPhone;
    this.txtLayoutPassword = txtLayoutPassword;
    this.txtLayoutPhone = txtLayoutPhone;
    this.txtVersioCode = txtVersioCode;
    this.txtmsg = txtmsg;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PhoneSignUpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PhoneSignUpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attachToParent true then relies on
    // addView, which needs a non-null parent.
    View root = inflater.inflate(2131493012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PhoneSignUpBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296407;
      // Lookups run in field order, and the first null breaks out of the block. Later ids are
      // never checked, so one call reports at most one missing view even if several are absent.
      AutoCompleteTextView autoCompleteCountry = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCountry == null) {
        break missingId;
      }

      id = 2131296439;
      MaterialCardView boxPhoneCode = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (boxPhoneCode == null) {
        break missingId;
      }

      id = 2131296468;
      // A view of another class at this id throws ClassCastException from the cast, not the
      // missing-view exception.
      LottieAnimationView btnContinueLoadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinueLoadingAnimation == null) {
        break missingId;
      }

      id = 2131296469;
      CardView btnContinueSignUp = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinueSignUp == null) {
        break missingId;
      }

      id = 2131296470;
      TextView btnContinueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinueText == null) {
        break missingId;
      }

      id = 2131296654;
      LinearLayout containerPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPassword == null) {
        break missingId;
      }

      id = 2131296767;
      ImageView dropDownCountry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropDownCountry == null) {
        break missingId;
      }

      id = 2131296839;
      TextView forgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = 2131296978;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131297233;
      ConstraintLayout phoneCodeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeContainer == null) {
        break missingId;
      }

      id = 2131297805;
      // Each edit text and its TextInputLayout are found independently by id; bind does not check
      // that one sits inside the other.
      TextInputEditText txtInputPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtInputPassword == null) {
        break missingId;
      }

      id = 2131297807;
      TextInputEditText txtInputPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtInputPhone == null) {
        break missingId;
      }

      id = 2131297841;
      TextInputLayout txtLayoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPassword == null) {
        break missingId;
      }

      id = 2131297843;
      TextInputLayout txtLayoutPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPhone == null) {
        break missingId;
      }

      id = 2131297866;
      TextView txtVersioCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVersioCode == null) {
        break missingId;
      }

      id = 2131297867;
      TextView txtmsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtmsg == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeeded. rootView is cast here, so a root that is
      // not a RelativeLayout fails only after every child was found.
      return new PhoneSignUpBinding((RelativeLayout) rootView, autoCompleteCountry, boxPhoneCode,
          btnContinueLoadingAnimation, btnContinueSignUp, btnContinueText, containerPassword,
          dropDownCountry, forgotPassword, linearLayout3, phoneCodeContainer, txtInputPassword,
          txtInputPhone, txtLayoutPassword, txtLayoutPhone, txtVersioCode, txtmsg);
    }
    // Each step assigns id before its lookup, so id holds the failed one. getResourceName throws
    // Resources.NotFoundException if that id is not a known resource, replacing the intended
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so a failing layout can be
    // traced to the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
