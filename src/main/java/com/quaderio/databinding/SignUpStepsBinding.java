/*
 * Binds the sign-up steps layout, whose root must be a FrameLayout, to typed references: a top
 * RelativeLayout, a cancel ImageButton and four ImageViews from step1 to step4. The inflate
 * overloads hand the inflated root to bind. bind looks up each id in turn and either builds the
 * instance or throws an exception naming the first missing id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class SignUpStepsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCancelSignUp;

  @NonNull
  public final RelativeLayout relativeLayoutTop;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final ImageView step4;

  /**
   * Parameters follow lookup order, with the RelativeLayout before btnCancelSignUp, which differs
   * from the order the fields are declared in. bind passes them in exactly this order.
   */
  private SignUpStepsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout RelativeLayoutTop, @NonNull ImageButton btnCancelSignUp,
      @NonNull ImageView step1, @NonNull ImageView step2, @NonNull ImageView step3,
      @NonNull ImageView step4) {
    this.rootView = rootView;
    this.relativeLayoutTop = RelativeLayoutTop;
    this.btnCancelSignUp = btnCancelSignUp;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.sign_up_steps, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, and id then names that view. For example, if step3 is absent
    // the exception reports step3, and step4 is never looked up.
    missingId: {
      id = R.id.RelativeLayoutTop;
      RelativeLayout relativeLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTop == null) {
        break missingId;
      }

      id = R.id.btnCancelSignUp;
      ImageButton btnCancelSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSignUp == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      ImageView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      ImageView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new SignUpStepsBinding((FrameLayout) rootView, relativeLayoutTop, btnCancelSignUp,
          step1, step2, step3, step4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
