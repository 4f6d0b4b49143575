/*
 * Binds a card layout whose MaterialCardView root holds a circular progress indicator and two text
 * views. inflate builds the view tree and hands it to bind. bind looks up the three children and
 * passes them to the private constructor, or throws with the resource name of the first one it
 * cannot find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quaderio.R;

public final class ProgressCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final MaterialCardView root;

  /**
   * Takes the view found under R.id.lottie_animation. bind requires that view to be a
   * CircularProgressIndicator.
   */
  @androidx.annotation.NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * primaryText is the view under R.id.appCompatTextView and secondaryText the one under
   * R.id.appCompatTextView2. Only that mapping, set in the constructor, tells them apart.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView primaryText;

  @androidx.annotation.NonNull
  public final AppCompatTextView secondaryText;

  /**
   * The indicator is the last parameter but is assigned first. The parameters keep bind's lookup
   * order, so they must move together with the call in bind.
   */
  private ProgressCardBinding(@androidx.annotation.NonNull MaterialCardView rootView,
      @androidx.annotation.NonNull AppCompatTextView appCompatTextView,
      @androidx.annotation.NonNull AppCompatTextView appCompatTextView2,
      @androidx.annotation.NonNull CircularProgressIndicator lottieAnimation) {
    this.root = rootView;
    this.progressIndicator = lottieAnimation;
    this.primaryText = appCompatTextView;
    this.secondaryText = appCompatTextView2;
  }

  @Override
  @androidx.annotation.NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ProgressCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is supplied, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProgressCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the card root itself comes back for bind.
    View root = inflater.inflate(2131492974, parent, false);
    // Setting this with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProgressCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each miss breaks out here with id naming the missing view. Only a full run of three hits
    // reaches the constructor.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      CircularProgressIndicator lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException if the layout root is a different
      // view type.
      return new ProgressCardBinding((MaterialCardView) rootView, appCompatTextView,
          appCompatTextView2, lottieAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
