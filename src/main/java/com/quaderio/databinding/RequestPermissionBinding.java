/*
 * Binds the permission-request screen: a ConstraintLayout root holding a request button, two
 * AppCompat image views, an info button, a LinearLayout and three text views. inflate creates the
 * view tree and hands its root to bind. bind finds each child by id in a fixed order and returns a
 * binding with all eight references, or throws for the first one that is absent. Callers then read
 * the views from the public final fields and give getRoot to whatever hosts the screen.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class RequestPermissionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnRequestPermission;

  @androidx.annotation.NonNull
  public final AppCompatImageView icon;

  @androidx.annotation.NonNull
  public final AppCompatImageView image;

  @androidx.annotation.NonNull
  public final ImageView infoButton;

  @androidx.annotation.NonNull
  public final LinearLayout linearLayout4;

  @androidx.annotation.NonNull
  public final TextView primaryText;

  @androidx.annotation.NonNull
  public final TextView subMessage;

  @androidx.annotation.NonNull
  public final TextView title;

  private RequestPermissionBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnRequestPermission, @androidx.annotation.NonNull AppCompatImageView icon,
      @androidx.annotation.NonNull AppCompatImageView image, @androidx.annotation.NonNull ImageView infoButton,
      @androidx.annotation.NonNull LinearLayout linearLayout4, @androidx.annotation.NonNull TextView primaryText,
      @androidx.annotation.NonNull TextView subMessage, @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.btnRequestPermission = btnRequestPermission;
    this.icon = icon;
    this.image = image;
    this.infoButton = infoButton;
    this.linearLayout4 = linearLayout4;
    this.primaryText = primaryText;
    this.subMessage = subMessage;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received; when inflate attached it, this view already has
    // the given parent and must not be added to a container again.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RequestPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RequestPermissionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent. bind
    // needs that root, because it casts it to ConstraintLayout.
    View root = inflater.inflate(2131492912, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RequestPermissionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. For example, if both
      // btnRequestPermission and title are absent, the search stops here and only
      // btnRequestPermission is named.
      id = R.id.btnRequestPermission;
      Button btnRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPermission == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subMessage;
      TextView subMessage = ViewBindings.findChildViewById(rootView, id);
      if (subMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Nothing checks the root's type before this cast, so a root that is not a ConstraintLayout
      // throws ClassCastException here, even after every child was found.
      return new RequestPermissionBinding((ConstraintLayout) rootView, btnRequestPermission, icon,
          image, infoButton, linearLayout4, primaryText, subMessage, title);
    }
    // getResourceName turns the stored int id into its package:type/name string for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
