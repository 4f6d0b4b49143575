/*
 * Binds the lottie_dialog layout, a LinearLayout root that holds a negative image button and a
 * Lottie animation. Either inflate overload inflates the tree and passes it to bind. bind looks up
 * the two children in order, then returns the binding or throws naming the first one absent. All
 * public fields are final and non-null once construction succeeds.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class LottieDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnNegative;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Called only by bind, after both children have been found.
   */
  private LottieDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnNegative,
      @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so a non-null parent only contributes layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.lottie_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_negative;
      AppCompatImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      // Reached only if btn_negative was found; if both children are absent, btn_negative is
      // reported.
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws a ClassCastException before any
      // binding exists.
      return new LottieDialogBinding((LinearLayout) rootView, btnNegative, lottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
