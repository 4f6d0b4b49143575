/*
 * Gives typed access to a vehicle registration form: eight text inputs, each with a
 * TextInputLayout field of the same prefix, plus a selected-services list, a continue card with
 * text and a loading animation, and a nested topbar binding. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves each required child by id and fails fast on the first
 * one missing. It reuses the root itself as relativeData and assembles the immutable binding
 * through the private constructor. Every field points into the tree returned by getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class VehicleRegistrationBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final LottieAnimationView loadingAnimation;

  @androidx.annotation.NonNull
  public final CardView signUpButton;

  @androidx.annotation.NonNull
  public final TextView continueText;

  /**
   * This is the same object as rootView, because bind passes the cast root for both. Changes
   * through relativeData affect getRoot() too.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout relativeData;

  @androidx.annotation.NonNull
  public final RecyclerView servicesList;

  /**
   * A nested binding for the topbar subtree, built by TopBarBinding.bind from the view with id
   * topbar.
   */
  @androidx.annotation.NonNull
  public final TopBarBinding topBar;

  /**
   * Of the eight inputs, colorsInput and servicesInput are MaterialAutoCompleteTextView; the other
   * six are TextInputEditText.
   */
  @androidx.annotation.NonNull
  public final TextInputEditText alvInput;

  @androidx.annotation.NonNull
  public final TextInputEditText cnhInput;

  @androidx.annotation.NonNull
  public final MaterialAutoCompleteTextView colorsInput;

  @androidx.annotation.NonNull
  public final TextInputEditText licensePlateInput;

  @androidx.annotation.NonNull
  public final TextInputEditText modelInput;

  @androidx.annotation.NonNull
  public final TextInputEditText rnvInput;

  @androidx.annotation.NonNull
  public final MaterialAutoCompleteTextView servicesInput;

  @androidx.annotation.NonNull
  public final TextInputEditText yearInput;

  /**
   * The eight layout fields are found by their own ids, separately from the inputs, so bind
   * requires both the input and the layout to be present for each prefix.
   */
  @androidx.annotation.NonNull
  public final TextInputLayout alvLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout cnhLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout colorsLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout licensePlateLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout modelLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout rnvLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout servicesLayout;

  @androidx.annotation.NonNull
  public final TextInputLayout yearLayout;

  /**
   * The constructor takes 23 arguments, and many share a type: eight TextInputLayouts and six
   * TextInputEditTexts. Swapping two same-typed arguments still compiles but wires the wrong view
   * to a field, so keep the order in step with bind.
   */
  private VehicleRegistrationBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LottieAnimationView btnContinueLoadingAnimation,
      @androidx.annotation.NonNull CardView btnContinueSignUp, @androidx.annotation.NonNull TextView btnContinueText,
      @androidx.annotation.NonNull RelativeLayout relativeData,
      @androidx.annotation.NonNull RecyclerView rvSelectedServices, @androidx.annotation.NonNull TopBarBinding topbar,
      @androidx.annotation.NonNull TextInputEditText txtInputAlv,
      @androidx.annotation.NonNull TextInputEditText txtInputCNH,
      @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputColors,
      @androidx.annotation.NonNull TextInputEditText txtInputLicensePlate,
      @androidx.annotation.NonNull TextInputEditText txtInputModel,
      @androidx.annotation.NonNull TextInputEditText txtInputRnv,
      @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputServices,
      @androidx.annotation.NonNull TextInputEditText txtInputYear,
      @androidx.annotation.NonNull TextInputLayout txtLayoutAlv,
      @androidx.annotation.NonNull TextInputLayout txtLayoutCNH,
      @androidx.annotation.NonNull TextInputLayout txtLayoutColors,
      @androidx.annotation.NonNull TextInputLayout txtLayoutLicensePlate,
      @androidx.annotation.NonNull TextInputLayout txtLayoutModel,
      @androidx.annotation.NonNull TextInputLayout txtLayoutRnv,
      @androidx.annotation.NonNull TextInputLayout txtLayoutServices,
      @androidx.annotation.NonNull TextInputLayout txtLayoutYear) {
    this.rootView = rootView;
    this.loadingAnimation = btnContinueLoadingAnimation;
    this.signUpButton = btnContinueSignUp;
    this.continueText = btnContinueText;
    this.relativeData = relativeData;
    this.servicesList = rvSelectedServices;
    this.topBar = topbar;
    this.alvInput = txtInputAlv;
    this.cnhInput = txtInputCNH;
    this.colorsInput = txtInputColors;
    this.licensePlateInput = txtInputLicensePlate;
    this.modelInput = txtInputModel;
    this.rnvInput = txtInputRnv;
    this.servicesInput = txtInputServices;
    this.yearInput = txtInputYear;
    this.alvLayout = txtLayoutAlv;
    this.cnhLayout = txtLayoutCNH;
    this.colorsLayout = txtLayoutColors;
    this.licensePlateLayout = txtLayoutLicensePlate;
    this.modelLayout = txtLayoutModel;
    this.rnvLayout = txtLayoutRnv;
    this.servicesLayout = txtLayoutServices;
    this.yearLayout = txtLayoutYear;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VehicleRegistrationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given parent layout params nor attached; the caller
    // adds getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VehicleRegistrationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching is left to addView. If attachToParent is
    // true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(2131492998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VehicleRegistrationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The required views are checked in the order written. Each failure breaks out of the label
    // with id set to the lookup that failed, and success returns from inside the block.
    missingId: {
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

      // relativeData needs no lookup because it is the root itself, so it can never be reported
      // missing. A root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout relativeData = (RelativeLayout) rootView;

      id = R.id.rv_selected_services;
      RecyclerView rvSelectedServices = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedServices == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // TopBarBinding.bind runs as soon as topbar is found, before any input or layout is looked
      // up.
      TopBarBinding binding_topBar = TopBarBinding.bind(topbar);

      id = R.id.txt_input_alv;
      TextInputEditText txtInputAlv = ViewBindings.findChildViewById(rootView, id);
      if (txtInputAlv == null) {
        break missingId;
      }

      id = R.id.txt_input_cnh;
      TextInputEditText txtInputCNH = ViewBindings.findChildViewById(rootView, id);
      if (txtInputCNH == null) {
        break missingId;
      }

      id = R.id.txt_input_colors;
      MaterialAutoCompleteTextView txtInputColors = ViewBindings.findChildViewById(rootView, id);
      if (txtInputColors == null) {
        break missingId;
      }

      id = R.id.txt_input_license_plate;
      TextInputEditText txtInputLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (txtInputLicensePlate == null) {
        break missingId;
      }

      id = R.id.txt_input_model;
      TextInputEditText txtInputModel = ViewBindings.findChildViewById(rootView, id);
      if (txtInputModel == null) {
        break missingId;
      }

      id = R.id.txt_input_rnv;
      TextInputEditText txtInputRnv = ViewBindings.findChildViewById(rootView, id);
      if (txtInputRnv == null) {
        break missingId;
      }

      id = R.id.txt_input_services;
      MaterialAutoCompleteTextView txtInputServices = ViewBindings.findChildViewById(rootView, id);
      if (txtInputServices == null) {
        break missingId;
      }

      id = R.id.txt_input_year;
      TextInputEditText txtInputYear = ViewBindings.findChildViewById(rootView, id);
      if (txtInputYear == null) {
        break missingId;
      }

      // The layout lookups start only after all eight inputs have been found, so a layout id can
      // be reported missing only when every input exists.
      id = R.id.txt_layout_alv;
      TextInputLayout txtLayoutAlv = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutAlv == null) {
        break missingId;
      }

      id = R.id.txt_layout_cnh;
      TextInputLayout txtLayoutCNH = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutCNH == null) {
        break missingId;
      }

      id = R.id.txt_layout_colors;
      TextInputLayout txtLayoutColors = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutColors == null) {
        break missingId;
      }

      id = R.id.txt_layout_license_plate;
      TextInputLayout txtLayoutLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutLicensePlate == null) {
        break missingId;
      }

      id = R.id.txt_layout_model;
      TextInputLayout txtLayoutModel = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutModel == null) {
        break missingId;
      }

      id = R.id.txt_layout_rnv;
      TextInputLayout txtLayoutRnv = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutRnv == null) {
        break missingId;
      }

      id = R.id.txt_layout_services;
      TextInputLayout txtLayoutServices = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutServices == null) {
        break missingId;
      }

      id = R.id.txt_layout_year;
      TextInputLayout txtLayoutYear = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutYear == null) {
        break missingId;
      }

      // The root is cast again here. The cast cannot fail at this point, since the same cast
      // already succeeded for relativeData.
      return new VehicleRegistrationBinding((RelativeLayout) rootView, btnContinueLoadingAnimation,
          btnContinueSignUp, btnContinueText, relativeData, rvSelectedServices, binding_topBar,
          txtInputAlv, txtInputCNH, txtInputColors, txtInputLicensePlate, txtInputModel,
          txtInputRnv, txtInputServices, txtInputYear, txtLayoutAlv, txtLayoutCNH, txtLayoutColors,
          txtLayoutLicensePlate, txtLayoutModel, txtLayoutRnv, txtLayoutServices, txtLayoutYear);
    }
    // Example: if all inputs and txt_layout_alv exist but txt_layout_cnh does not, id is
    // R.id.txt_layout_cnh, and the message is the fixed prefix plus its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
