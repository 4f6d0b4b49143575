/*
 * Binds the pix_payment_methods layout to typed, final references, so callers reach its Pix key
 * inputs, radio options, buttons, loading animations and content flipper without repeated lookups.
 * The inflate overloads build the view tree and hand its root to bind. Bind resolves each required
 * child by id in a fixed order and passes them all to the private constructor. A binding is either
 * complete or not created: the first absent id stops bind with a NullPointerException naming that
 * id. The layout's root must be a RelativeLayout, because bind casts it and also exposes it as
 * paymentMethodRootView.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

/**
 * View Binding wrapper.
 */
public final class PixPaymentMethodsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object here and in
   * paymentMethodRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText inputPixCnpj;

  @NonNull
  public final TextInputEditText inputPixCpf;

  @NonNull
  public final TextInputEditText inputPixEmail;

  @NonNull
  public final TextInputEditText inputPixPhone;

  @NonNull
  public final TextInputEditText inputPixRandomKey;

  @NonNull
  public final LottieAnimationView paymentMethodLoading;

  @NonNull
  public final CardView paymentMethodOptionSaveBt;

  @NonNull
  public final RecyclerView paymentMethodOptions;

  @NonNull
  public final LottieAnimationView paymentMethodOptionsLoading;

  /**
   * Not found by id: bind fills it with the root view itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout paymentMethodRootView;

  @NonNull
  public final LinearLayout paymentMethods;

  @NonNull
  public final LottieAnimationView pixBtnLoadingSaveView;

  @NonNull
  public final LottieAnimationView pixBtnLoadingView;

  @NonNull
  public final CardView pixBtnProceed;

  @NonNull
  public final CardView pixBtnSave;

  @NonNull
  public final TextView pixBtnText;

  @NonNull
  public final TextView pixBtnTextSave;

  @NonNull
  public final LinearLayout pixEdition;

  @NonNull
  public final LinearLayout pixInstructions;

  @NonNull
  public final RadioButton radioCnpj;

  @NonNull
  public final RadioButton radioCpf;

  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioGroup radioGroupPix;

  @NonNull
  public final RadioButton radioPhoneNumber;

  @NonNull
  public final RadioButton radioRandomKey;

  @NonNull
  public final TextView savePaymentMethodsText;

  @NonNull
  public final TextInputLayout txtLayoutPixCnpj;

  @NonNull
  public final TextInputLayout txtLayoutPixCpf;

  @NonNull
  public final TextInputLayout txtLayoutPixEmail;

  @NonNull
  public final TextInputLayout txtLayoutPixPhone;

  @NonNull
  public final TextInputLayout txtLayoutPixRandomKey;

  @NonNull
  public final ViewFlipper viewFlipperContent;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null. Parameter order must match the argument order of the call in bind, because several
   * neighbours share a type and a swap would still compile.
   */
  private PixPaymentMethodsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText inputPixCnpj, @NonNull TextInputEditText inputPixCpf,
      @NonNull TextInputEditText inputPixEmail, @NonNull TextInputEditText inputPixPhone,
      @NonNull TextInputEditText inputPixRandomKey,
      @NonNull LottieAnimationView paymentMethodLoading,
      @NonNull CardView paymentMethodOptionSaveBt,
      @NonNull RecyclerView paymentMethodOptions,
      @NonNull LottieAnimationView paymentMethodOptionsLoading,
      @NonNull RelativeLayout paymentMethodRootView, @NonNull LinearLayout paymentMethods,
      @NonNull LottieAnimationView pixBtnLoadingSaveView,
      @NonNull LottieAnimationView pixBtnLoadingView, @NonNull CardView pixBtnProceed,
      @NonNull CardView pixBtnSave, @NonNull TextView pixBtnText, @NonNull TextView pixBtnTextSave,
      @NonNull LinearLayout pixEdition, @NonNull LinearLayout pixInstructions,
      @NonNull RadioButton radioCnpj, @NonNull RadioButton radioCpf,
      @NonNull RadioButton radioEmail, @NonNull RadioGroup radioGroupPix,
      @NonNull RadioButton radioPhoneNumber, @NonNull RadioButton radioRandomKey,
      @NonNull TextView savePaymentMethodsText, @NonNull TextInputLayout txtLayoutPixCnpj,
      @NonNull TextInputLayout txtLayoutPixCpf, @NonNull TextInputLayout txtLayoutPixEmail,
      @NonNull TextInputLayout txtLayoutPixPhone, @NonNull TextInputLayout txtLayoutPixRandomKey,
      @NonNull ViewFlipper viewFlipperContent) {
    this.rootView = rootView;
    this.inputPixCnpj = inputPixCnpj;
    this.inputPixCpf = inputPixCpf;
    this.inputPixEmail = inputPixEmail;
    this.inputPixPhone = inputPixPhone;
    this.inputPixRandomKey = inputPixRandomKey;
    this.paymentMethodLoading = paymentMethodLoading;
    this.paymentMethodOptionSaveBt = paymentMethodOptionSaveBt;
    this.paymentMethodOptions = paymentMethodOptions;
    this.paymentMethodOptionsLoading = paymentMethodOptionsLoading;
    this.paymentMethodRootView = paymentMethodRootView;
    this.paymentMethods = paymentMethods;
    this.pixBtnLoadingSaveView = pixBtnLoadingSaveView;
    this.pixBtnLoadingView = pixBtnLoadingView;
    this.pixBtnProceed = pixBtnProceed;
    this.pixBtnSave = pixBtnSave;
    this.pixBtnText = pixBtnText;
    this.pixBtnTextSave = pixBtnTextSave;
    this.pixEdition = pixEdition;
    this.pixInstructions = pixInstructions;
    this.radioCnpj = radioCnpj;
    this.radioCpf = radioCpf;
    this.radioEmail = radioEmail;
    this.radioGroupPix = radioGroupPix;
    this.radioPhoneNumber = radioPhoneNumber;
    this.radioRandomKey = radioRandomKey;
    this.savePaymentMethodsText = savePaymentMethodsText;
    this.txtLayoutPixCnpj = txtLayoutPixCnpj;
    this.txtLayoutPixCpf = txtLayoutPixCpf;
    this.txtLayoutPixEmail = txtLayoutPixEmail;
    this.txtLayoutPixPhone = txtLayoutPixPhone;
    this.txtLayoutPixRandomKey = txtLayoutPixRandomKey;
    this.viewFlipperContent = viewFlipperContent;
  }

  /**
   * Returned as RelativeLayout rather than View, which the ViewBinding interface allows through a
   * covariant return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against
    // and drops them; use the three-argument form when the final parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than parent; parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.pix_payment_methods, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it. The view
    // is added before bind runs, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, if it has the same ids and view types. Each lookup
   * result is assigned to its declared type, so a view of another class under a matching id fails
   * with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static PixPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path;
    // reaching the end means every lookup succeeded.
    missingId: {
      // Lookups run in this order, so the reported id is the first absent one in this sequence,
      // not necessarily the first in the layout. For example, if only inputPixEmail and pixBtnSave
      // are absent, id still holds R.id.inputPixEmail when the block is left.
      id = R.id.inputPixCnpj;
      // findChildViewById searches the views below rootView and skips rootView itself, which is
      // why the root is taken by a cast further down instead.
      TextInputEditText inputPixCnpj = ViewBindings.findChildViewById(rootView, id);
      if (inputPixCnpj == null) {
        break missingId;
      }

      id = R.id.inputPixCpf;
      TextInputEditText inputPixCpf = ViewBindings.findChildViewById(rootView, id);
      if (inputPixCpf == null) {
        break missingId;
      }

      id = R.id.inputPixEmail;
      TextInputEditText inputPixEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputPixEmail == null) {
        break missingId;
      }

      id = R.id.inputPixPhone;
      TextInputEditText inputPixPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPixPhone == null) {
        break missingId;
      }

      id = R.id.inputPixRandomKey;
      TextInputEditText inputPixRandomKey = ViewBindings.findChildViewById(rootView, id);
      if (inputPixRandomKey == null) {
        break missingId;
      }

      id = R.id.paymentMethodLoading;
      LottieAnimationView paymentMethodLoading = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLoading == null) {
        break missingId;
      }

      id = R.id.paymentMethodOptionSaveBt;
      CardView paymentMethodOptionSaveBt = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodOptionSaveBt == null) {
        break missingId;
      }

      id = R.id.paymentMethodOptions;
      RecyclerView paymentMethodOptions = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodOptions == null) {
        break missingId;
      }

      id = R.id.paymentMethodOptionsLoading;
      LottieAnimationView paymentMethodOptionsLoading = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodOptionsLoading == null) {
        break missingId;
      }

      // Bound by a cast, not a lookup, so this step cannot break out of the block. A root of
      // another type throws ClassCastException here, before the remaining ids are checked.
      RelativeLayout paymentMethodRootView = (RelativeLayout) rootView;

      id = R.id.paymentMethods;
      LinearLayout paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.pixBtnLoadingSaveView;
      LottieAnimationView pixBtnLoadingSaveView = ViewBindings.findChildViewById(rootView, id);
      if (pixBtnLoadingSaveView == null) {
        break missingId;
      }

      id = R.id.pixBtnLoadingView;
      LottieAnimationView pixBtnLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pixBtnLoadingView == null) {
        break missingId;
      }

      id = R.id.pixBtnProceed;
      CardView pixBtnProceed = ViewBindings.findChildViewById(rootView, id);
      if (pixBtnProceed == null) {
        break missingId;
      }

      id = R.id.pixBtnSave;
      CardView pixBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (pixBtnSave == null) {
        break missingId;
      }

      id = R.id.pixBtnText;
      TextView pixBtnText = ViewBindings.findChildViewById(rootView, id);
      if (pixBtnText == null) {
        break missingId;
      }

      id = R.id.pixBtnTextSave;
      TextView pixBtnTextSave = ViewBindings.findChildViewById(rootView, id);
      if (pixBtnTextSave == null) {
        break missingId;
      }

      id = R.id.pixEdition;
      LinearLayout pixEdition = ViewBindings.findChildViewById(rootView, id);
      if (pixEdition == null) {
        break missingId;
      }

      id = R.id.pixInstructions;
      LinearLayout pixInstructions = ViewBindings.findChildViewById(rootView, id);
      if (pixInstructions == null) {
        break missingId;
      }

      id = R.id.radioCnpj;
      RadioButton radioCnpj = ViewBindings.findChildViewById(rootView, id);
      if (radioCnpj == null) {
        break missingId;
      }

      id = R.id.radioCpf;
      RadioButton radioCpf = ViewBindings.findChildViewById(rootView, id);
      if (radioCpf == null) {
        break missingId;
      }

      id = R.id.radioEmail;
      RadioButton radioEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioEmail == null) {
        break missingId;
      }

      id = R.id.radioGroupPix;
      RadioGroup radioGroupPix = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPix == null) {
        break missingId;
      }

      id = R.id.radioPhoneNumber;
      RadioButton radioPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (radioPhoneNumber == null) {
        break missingId;
      }

      id = R.id.radioRandomKey;
      RadioButton radioRandomKey = ViewBindings.findChildViewById(rootView, id);
      if (radioRandomKey == null) {
        break missingId;
      }

      id = R.id.savePaymentMethodsText;
      TextView savePaymentMethodsText = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentMethodsText == null) {
        break missingId;
      }

      id = R.id.txtLayoutPixCnpj;
      TextInputLayout txtLayoutPixCnpj = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPixCnpj == null) {
        break missingId;
      }

      id = R.id.txtLayoutPixCpf;
      TextInputLayout txtLayoutPixCpf = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPixCpf == null) {
        break missingId;
      }

      id = R.id.txtLayoutPixEmail;
      TextInputLayout txtLayoutPixEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPixEmail == null) {
        break missingId;
      }

      id = R.id.txtLayoutPixPhone;
      TextInputLayout txtLayoutPixPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPixPhone == null) {
        break missingId;
      }

      id = R.id.txtLayoutPixRandomKey;
      TextInputLayout txtLayoutPixRandomKey = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutPixRandomKey == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every field has a non-null view and the NonNull annotations
      // on the fields hold.
      id = R.id.viewFlipperContent;
      ViewFlipper viewFlipperContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperContent == null) {
        break missingId;
      }

      // rootView is cast again and passed next to paymentMethodRootView, so both constructor slots
      // receive the same object.
      return new PixPaymentMethodsBinding((RelativeLayout) rootView, inputPixCnpj, inputPixCpf,
          inputPixEmail, inputPixPhone, inputPixRandomKey, paymentMethodLoading,
          paymentMethodOptionSaveBt, paymentMethodOptions, paymentMethodOptionsLoading,
          paymentMethodRootView, paymentMethods, pixBtnLoadingSaveView, pixBtnLoadingView,
          pixBtnProceed, pixBtnSave, pixBtnText, pixBtnTextSave, pixEdition, pixInstructions,
          radioCnpj, radioCpf, radioEmail, radioGroupPix, radioPhoneNumber, radioRandomKey,
          savePaymentMethodsText, txtLayoutPixCnpj, txtLayoutPixCpf, txtLayoutPixEmail,
          txtLayoutPixPhone, txtLayoutPixRandomKey, viewFlipperContent);
    }
    // Only reached through a break, so id is the one whose lookup failed. getResourceName returns
    // its full name in package:type/entry form and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // In the inputPixEmail case above, the message ends with the package name followed by
    // :id/inputPixEmail, which points to the layout id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
