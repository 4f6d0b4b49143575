/*
 * Binds the views of one inflated layout whose root is a LinearLayout holding four TextInputLayout
 * containers and four TextInputEditText fields. inflate builds the hierarchy from a fixed layout
 * resource and passes its root to bind. bind fetches the eight views by id and returns an object
 * only if all are present. Otherwise it throws for the first id it could not find. The constructor
 * is private, so each instance has passed those checks and none of its fields is null.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class PinCodeDialogBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, stored as a LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout pinCodeDialogText1;

  @NonNull
  public final TextInputLayout pinCodeDialogText2;

  @NonNull
  public final TextInputLayout pinCodeDialogText3;

  @NonNull
  public final TextInputLayout pinCodeDialogText4;

  @NonNull
  public final TextInputEditText pinCodeDialogTextInput1;

  @NonNull
  public final TextInputEditText pinCodeDialogTextInput2;

  @NonNull
  public final TextInputEditText pinCodeDialogTextInput3;

  @NonNull
  public final TextInputEditText pinCodeDialogTextInput4;

  /**
   * Parameters follow the lookup order in bind: the four containers first, then the four edit
   * fields. They are stored without checks.
   */
  private PinCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout pinCodeDialogText1, @NonNull TextInputLayout pinCodeDialogText2,
      @NonNull TextInputLayout pinCodeDialogText3, @NonNull TextInputLayout pinCodeDialogText4,
      @NonNull TextInputEditText pinCodeDialogTextInput1,
      @NonNull TextInputEditText pinCodeDialogTextInput2,
      @NonNull TextInputEditText pinCodeDialogTextInput3,
      @NonNull TextInputEditText pinCodeDialogTextInput4) {
    this.rootView = rootView;
    this.pinCodeDialogText1 = pinCodeDialogText1;
    this.pinCodeDialogText2 = pinCodeDialogText2;
    this.pinCodeDialogText3 = pinCodeDialogText3;
    this.pinCodeDialogText4 = pinCodeDialogText4;
    this.pinCodeDialogTextInput1 = pinCodeDialogTextInput1;
    this.pinCodeDialogTextInput2 = pinCodeDialogTextInput2;
    this.pinCodeDialogTextInput3 = pinCodeDialogTextInput3;
    this.pinCodeDialogTextInput4 = pinCodeDialogTextInput4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root, which bind
    // needs, instead of the parent. A non-null parent still provides layout parameters.
    View root = inflater.inflate(2131493112, parent, false);
    // Attaching happens here instead, so attachToParent may be true only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the throw below can name the
    // missing view.
    int id;
    missingId: {
      // All four containers are looked up before any edit field. If pin_code_dialog_text_3 and
      // pin_code_dialog_text_input_1 are both absent, the error names pin_code_dialog_text_3, and
      // lookups stop at the first miss.
      id = R.id.pin_code_dialog_text_1;
      TextInputLayout pinCodeDialogText1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogText1 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_2;
      TextInputLayout pinCodeDialogText2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogText2 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_3;
      TextInputLayout pinCodeDialogText3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogText3 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_4;
      TextInputLayout pinCodeDialogText4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogText4 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_input_1;
      TextInputEditText pinCodeDialogTextInput1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogTextInput1 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_input_2;
      TextInputEditText pinCodeDialogTextInput2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogTextInput2 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_input_3;
      TextInputEditText pinCodeDialogTextInput3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogTextInput3 == null) {
        break missingId;
      }

      id = R.id.pin_code_dialog_text_input_4;
      TextInputEditText pinCodeDialogTextInput4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeDialogTextInput4 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new PinCodeDialogBinding((LinearLayout) rootView, pinCodeDialogText1,
          pinCodeDialogText2, pinCodeDialogText3, pinCodeDialogText4, pinCodeDialogTextInput1,
          pinCodeDialogTextInput2, pinCodeDialogTextInput3, pinCodeDialogTextInput4);
    }
    // Example: if only pin_code_dialog_text_input_4 is absent, the seven earlier lookups succeed,
    // id holds R.id.pin_code_dialog_text_input_4, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
