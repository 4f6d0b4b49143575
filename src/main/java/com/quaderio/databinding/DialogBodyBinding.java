/*
 * Binds the dialog_body layout: a LinearLayout root whose descendants include a CardView
 * (dialogBody), a negative image button, a Lottie animation, and title and description text views.
 * The inflate overloads create the tree and defer to bind. bind resolves all five descendants in
 * order, then constructs the binding or throws naming the first ID it could not find. Because the
 * card is a separate child, the root and dialogBody are different views.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class DialogBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnNegative;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final CardView dialogBody;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind supplies every argument only after confirming it is non-null.
   */
  private DialogBodyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnNegative,
      @NonNull AppCompatTextView description, @NonNull CardView dialogBody,
      @NonNull LottieAnimationView lottieAnimation, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.description = description;
    this.dialogBody = dialogBody;
    this.lottieAnimation = lottieAnimation;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not the dialogBody card.
    return rootView;
  }

  @NonNull
  public static DialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent is used only to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_body, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_negative;
      AppCompatImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The card is found like any other child, because findChildViewById searches only
      // descendants of the root.
      id = R.id.dialog_body;
      CardView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new DialogBodyBinding((LinearLayout) rootView, btnNegative, description, dialogBody,
          lottieAnimation, title);
    }
    // If, say, description and dialog_body are both missing, description is named, because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
