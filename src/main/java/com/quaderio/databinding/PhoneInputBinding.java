/*
 * Binds the phone_input layout, whose root is a ConstraintLayout, to a TextInputEditText and a
 * TextInputLayout found by ID. inflate creates the views and passes the root to bind. bind needs
 * both children present. If either lookup returns null it throws, naming that ID. Otherwise it
 * returns a binding whose fields do not change.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneConfirmationLayout;

  /**
   * The layout IDs txtInputPhone and txtLayoutPhoneConfirmation are stored under the field names
   * phoneInput and phoneConfirmationLayout.
   */
  private PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText txtInputPhone,
      @NonNull TextInputLayout txtLayoutPhoneConfirmation) {
    this.rootView = rootView;
    this.phoneInput = txtInputPhone;
    this.phoneConfirmationLayout = txtLayoutPhoneConfirmation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout parameters at this step; attaching, if asked for, is done by
    // addView just after, and then parent must be non-null.
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    int id;
    // txtInputPhone is looked up before txtLayoutPhoneConfirmation, so when both are absent the
    // exception names txtInputPhone.
    missingId: {
      id = R.id.txtInputPhone;
      TextInputEditText txtInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtInputPhone == null) {
        break missingId;
      }

      id = R.id.txtLayoutPhoneConfirmation;
      TextInputLayout txtLayoutPhoneConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPhoneConfirmation == null) {
        break missingId;
      }

      return new PhoneInputBinding((ConstraintLayout) rootView, txtInputPhone,
          txtLayoutPhoneConfirmation);
    }
    // Reached only through a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
