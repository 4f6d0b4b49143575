/*
 * Binds the sms_code layout, a ConstraintLayout root, to typed fields for eighteen child views
 * plus the root itself. Both inflate overloads inflate the layout detached, add it to a parent
 * when asked, and call bind. bind casts the root first, then looks up each child id in order and
 * throws NullPointerException naming the first absent one. A returned instance therefore always
 * holds every view, and constraintLayoutSmsCode and getRoot return the same object.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class SmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a child. bind assigns it from the cast rootView, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSmsCode;

  @NonNull
  public final CardView continueCardButton;

  @NonNull
  public final TextView continueTextButton;

  @NonNull
  public final TextView countdownTime;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it can
   * also change views held in other fields.
   */
  @NonNull
  public final Group loadingGroup;

  /**
   * Declared as plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View loadingView;

  /**
   * Bound from the id progress_bar. Likewise, sms_sent_information and sms_sent_to_numberX map to
   * camel-case fields, so search the layout by the id's spelling.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView smsSentInformation;

  @NonNull
  public final TextView smsSentToNumberX;

  /**
   * The four input fields and the four layout fields are separate lookups. Nothing in bind checks
   * that each txtInputPhoneN sits inside txtLayoutPhoneN.
   */
  @NonNull
  public final TextInputEditText txtInputPhone1;

  @NonNull
  public final TextInputEditText txtInputPhone2;

  @NonNull
  public final TextInputEditText txtInputPhone3;

  @NonNull
  public final TextInputEditText txtInputPhone4;

  @NonNull
  public final TextInputLayout txtLayoutPhone1;

  @NonNull
  public final TextInputLayout txtLayoutPhone2;

  @NonNull
  public final TextInputLayout txtLayoutPhone3;

  @NonNull
  public final TextInputLayout txtLayoutPhone4;

  @NonNull
  public final TextView typeVerificationCode;

  @NonNull
  public final TextView wrongCodeWarning;

  /**
   * Private and called only from bind. Many parameters share TextView, TextInputEditText or
   * TextInputLayout, so reordering them would still compile but would put views in the wrong
   * fields.
   */
  private SmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSmsCode, @NonNull CardView continueCardButton,
      @NonNull TextView continueTextButton, @NonNull TextView countdownTime,
      @NonNull Group loadingGroup, @NonNull View loadingView, @NonNull ProgressBar progressBar,
      @NonNull TextView smsSentInformation, @NonNull TextView smsSentToNumberX,
      @NonNull TextInputEditText txtInputPhone1, @NonNull TextInputEditText txtInputPhone2,
      @NonNull TextInputEditText txtInputPhone3, @NonNull TextInputEditText txtInputPhone4,
      @NonNull TextInputLayout txtLayoutPhone1, @NonNull TextInputLayout txtLayoutPhone2,
      @NonNull TextInputLayout txtLayoutPhone3, @NonNull TextInputLayout txtLayoutPhone4,
      @NonNull TextView typeVerificationCode, @NonNull TextView wrongCodeWarning) {
    this.rootView = rootView;
    this.constraintLayoutSmsCode = constraintLayoutSmsCode;
    this.continueCardButton = continueCardButton;
    this.continueTextButton = continueTextButton;
    this.countdownTime = countdownTime;
    this.loadingGroup = loadingGroup;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.smsSentInformation = smsSentInformation;
    this.smsSentToNumberX = smsSentToNumberX;
    this.txtInputPhone1 = txtInputPhone1;
    this.txtInputPhone2 = txtInputPhone2;
    this.txtInputPhone3 = txtInputPhone3;
    this.txtInputPhone4 = txtInputPhone4;
    this.txtLayoutPhone1 = txtLayoutPhone1;
    this.txtLayoutPhone2 = txtLayoutPhone2;
    this.txtLayoutPhone3 = txtLayoutPhone3;
    this.txtLayoutPhone4 = txtLayoutPhone4;
    this.typeVerificationCode = typeVerificationCode;
    this.wrongCodeWarning = wrongCodeWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind gets the ConstraintLayout root instead of
    // the parent; a non-null parent still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.sms_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The view is added before bind
      // runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      // This cast runs before any lookup. Unlike the other bindings here, a root that is not a
      // ConstraintLayout fails with ClassCastException even when child views are also missing.
      ConstraintLayout constraintLayoutSmsCode = (ConstraintLayout) rootView;
      id = R.id.continueCardButton;
      CardView continueCardButton = ViewBindings.findChildViewById(rootView, id);
      if (continueCardButton == null) {
        break missingId;
      }

      id = R.id.continueTextButton;
      TextView continueTextButton = ViewBindings.findChildViewById(rootView, id);
      if (continueTextButton == null) {
        break missingId;
      }

      id = R.id.countdownTime;
      TextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      // A Group is found like any other child. If the id names a view of another class, the
      // implicit cast on the lookup throws ClassCastException rather than breaking out.
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sms_sent_information;
      TextView smsSentInformation = ViewBindings.findChildViewById(rootView, id);
      if (smsSentInformation == null) {
        break missingId;
      }

      id = R.id.sms_sent_to_numberX;
      TextView smsSentToNumberX = ViewBindings.findChildViewById(rootView, id);
      if (smsSentToNumberX == null) {
        break missingId;
      }

      // All four inputs are checked before any of the layouts. If both txtInputPhone3 and
      // txtLayoutPhone1 are missing, the message names txtInputPhone3.
      id = R.id.txtInputPhone1;
      TextInputEditText txtInputPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputPhone1 == null) {
        break missingId;
      }

      id = R.id.txtInputPhone2;
      TextInputEditText txtInputPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputPhone2 == null) {
        break missingId;
      }

      id = R.id.txtInputPhone3;
      TextInputEditText txtInputPhone3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputPhone3 == null) {
        break missingId;
      }

      id = R.id.txtInputPhone4;
      TextInputEditText txtInputPhone4 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputPhone4 == null) {
        break missingId;
      }

      id = R.id.txtLayoutPhone1;
      TextInputLayout txtLayoutPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPhone1 == null) {
        break missingId;
      }

      id = R.id.txtLayoutPhone2;
      TextInputLayout txtLayoutPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPhone2 == null) {
        break missingId;
      }

      id = R.id.txtLayoutPhone3;
      TextInputLayout txtLayoutPhone3 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPhone3 == null) {
        break missingId;
      }

      id = R.id.txtLayoutPhone4;
      TextInputLayout txtLayoutPhone4 = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPhone4 == null) {
        break missingId;
      }

      id = R.id.typeVerificationCode;
      TextView typeVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (typeVerificationCode == null) {
        break missingId;
      }

      id = R.id.wrongCodeWarning;
      TextView wrongCodeWarning = ViewBindings.findChildViewById(rootView, id);
      if (wrongCodeWarning == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as constraintLayoutSmsCode, so
      // both arguments refer to the same view.
      return new SmsCodeBinding((ConstraintLayout) rootView, constraintLayoutSmsCode,
          continueCardButton, continueTextButton, countdownTime, loadingGroup, loadingView,
          progressBar, smsSentInformation, smsSentToNumberX, txtInputPhone1, txtInputPhone2,
          txtInputPhone3, txtInputPhone4, txtLayoutPhone1, txtLayoutPhone2, txtLayoutPhone3,
          txtLayoutPhone4, typeVerificationCode, wrongCodeWarning);
    }
    // getResourceName gives the full package:type/entry name of the failing id. An id unknown to
    // the root's resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
