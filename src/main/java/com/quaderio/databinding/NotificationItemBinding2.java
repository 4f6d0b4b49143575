/*
 * Holds a ConstraintLayout root with one ImageView and two TextView descendants. Both inflate
 * overloads end in bind, the only path to the private constructor. bind either finds all three
 * children or throws a NullPointerException naming the first missing one, so every public field is
 * non-null once an instance exists.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the NotificationItem layout.
 */
public final class NotificationItemBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView notificationImage;

  @androidx.annotation.NonNull
  public final TextView notificationText;

  @androidx.annotation.NonNull
  public final TextView notificationTitle;

  /**
   * The two TextView parameters share a type, so swapping notificationText and notificationTitle
   * in the call from bind would compile and cross the fields.
   */
  private NotificationItemBinding2(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView notificationImage,
      @androidx.annotation.NonNull TextView notificationText,
      @androidx.annotation.NonNull TextView notificationTitle) {
    this.root = root;
    this.notificationImage = notificationImage;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static NotificationItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NotificationItemBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens through addView below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NotificationItemBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked in the order image, text, title. If both TextViews are missing, only the id
      // 2131297134 is reported, because the block exits at the first null.
      id = 2131297133;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = 2131297134;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = 2131297136;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout, even though
      // all three children were found.
      return new NotificationItemBinding2((ConstraintLayout) rootView, notificationImage,
          notificationText, notificationTitle);
    }
    // id still holds the id of the lookup that broke out of the block. It is resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
