/*
 * Binds the fingerprint_unlock layout, whose root is a ConstraintLayout, to five typed child
 * views: two image views, two text views and a button. inflate builds the layout, attaches it to a
 * parent if asked, and then calls bind. bind looks up each child by ID in a fixed order. The first
 * child that is not found stops the lookup and raises a NullPointerException naming that resource.
 * If all are found, the fields are set once and never change.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class FingerprintUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fingerprintImage;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView touchHint;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final TextView unlockTitle;

  /**
   * Parameters keep the layout's ID names while the fields use other names: touchTheSensor is
   * stored as touchHint, tryAgain as tryAgainButton, and fingerprintImageView as fingerprintImage.
   */
  private FingerprintUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fingerprintImageView, @NonNull AppCompatImageView icon,
      @NonNull TextView touchTheSensor, @NonNull Button tryAgain, @NonNull TextView unlockTitle) {
    this.rootView = rootView;
    this.fingerprintImage = fingerprintImageView;
    this.icon = icon;
    this.touchHint = touchTheSensor;
    this.tryAgainButton = tryAgain;
    this.unlockTitle = unlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the addView call
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fingerprint_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so if icon and tryAgain are both absent the message names
    // icon, the first one reached.
    missingId: {
      id = R.id.fingerprintImageView;
      ImageView fingerprintImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImage == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.touchTheSensor;
      TextView touchHint = ViewBindings.findChildViewById(rootView, id);
      if (touchHint == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.unlockTitle;
      TextView unlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockTitle == null) {
        break missingId;
      }

      return new FingerprintUnlockBinding((ConstraintLayout) rootView, fingerprintImage, icon,
          touchHint, tryAgainButton, unlockTitle);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
