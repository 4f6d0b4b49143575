/*
 * Binds the lottie_dialog_2 layout, rooted in a CardView, to seven typed children: two image
 * views, four text views and a Lottie animation view. inflate builds the view tree and passes its
 * root to bind. bind finds every child by ID and either returns a binding that holds all of them
 * or throws, naming the first one that is missing. The root is cast to CardView only after all
 * seven lookups succeed, so a root of another type shows up as a ClassCastException, not as the
 * missing-view message.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class LottieDialogBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnNegative;

  @NonNull
  public final AppCompatImageView btnPositive;

  @NonNull
  public final TextView btnTextPrimary;

  @NonNull
  public final TextView btnTextSecondary;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView title;

  /**
   * Every field is final and set only here, so a binding always points at the views found when
   * bind ran; a freshly inflated layout needs a new binding.
   */
  private LottieDialogBinding2(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnNegative, @NonNull AppCompatImageView btnPositive,
      @NonNull TextView btnTextPrimary, @NonNull TextView btnTextSecondary,
      @NonNull TextView description, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnTextPrimary = btnTextPrimary;
    this.btnTextSecondary = btnTextSecondary;
    this.description = description;
    this.lottieAnimation = lottieAnimation;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while still using parent for its layout
    // parameters; when attachToParent is true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.lottie_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup searches below rootView; a null from any of them breaks out of the block with id
    // left on that view's ID, and the later lookups are skipped.
    missingId: {
      id = R.id.btnNegative;
      AppCompatImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatImageView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btnTextPrimary;
      TextView btnTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnTextPrimary == null) {
        break missingId;
      }

      id = R.id.btnTextSecondary;
      TextView btnTextSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSecondary == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView is reached only when every child was found, and it decides the type
      // that getRoot returns.
      return new LottieDialogBinding2((CardView) rootView, btnNegative, btnPositive,
          btnTextPrimary, btnTextSecondary, description, lottieAnimation, title);
    }
    // getResourceName converts the int ID back to its resource name, so a missing title view gives
    // a message ending in the full name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
