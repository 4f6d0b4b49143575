/*
 * Binds the banner_image layout, a LinearLayout root with two image views: the banner and a
 * negative button. Both inflate overloads inflate the tree and hand it to bind. bind checks the
 * two children in turn, then builds the binding or throws naming the first one it could not find.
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

import com.quaderio.R;

public final class BannerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatImageView btnNegative;

  /**
   * Private; only bind calls this, after both images have been found.
   */
  private BannerImageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView bannerImage,
      @NonNull AppCompatImageView btnNegative) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.btnNegative = btnNegative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root equal to the layout's
    // root in both cases.
    View root = inflater.inflate(R.layout.banner_image, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner_image;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // banner_image is checked first, so if both views are missing, the error names banner_image,
      // not btn_negative.
      id = R.id.btn_negative;
      AppCompatImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new BannerImageBinding((LinearLayout) rootView, bannerImage, btnNegative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
