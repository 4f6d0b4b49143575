/*
 * Binds the notification_item layout, a LinearLayout root whose descendants are a CardView, an
 * arrow image, a notification image, and title, description and time text views. Callers use
 * either inflate overload, which inflates the tree and passes it to bind, or they call bind on a
 * tree that already exists, such as one reused by a list. bind resolves all six descendants in
 * alphabetical order of their IDs. Any absence makes it throw before a binding is created, so
 * every field of a returned instance is usable.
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

import com.quaderio.R;

public final class NotificationItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CardView notificationCard;

  @NonNull
  public final AppCompatTextView notificationDescription;

  @NonNull
  public final AppCompatImageView notificationImage;

  @NonNull
  public final AppCompatTextView notificationTime;

  @NonNull
  public final AppCompatTextView notificationTitle;

  /**
   * Private; bind calls it with all six children after each has passed its null check.
   */
  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull CardView notificationCard, @NonNull AppCompatTextView notificationDescription,
      @NonNull AppCompatImageView notificationImage, @NonNull AppCompatTextView notificationTime,
      @NonNull AppCompatTextView notificationTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.notificationCard = notificationCard;
    this.notificationDescription = notificationDescription;
    this.notificationImage = notificationImage;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still gives the root
    // proper layout params, and attaching is done by addView below if requested.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order is arrow, notification_card, notification_description,
      // notification_image, notification_time, notification_title, and the search stops at the
      // first miss.
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.notification_card;
      CardView notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notification_description;
      AppCompatTextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notification_image;
      AppCompatImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notification_time;
      AppCompatTextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_title;
      AppCompatTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new NotificationItemBinding((LinearLayout) rootView, arrow, notificationCard,
          notificationDescription, notificationImage, notificationTime, notificationTitle);
    }
    // For example, if the image and the time views are both missing, id is notification_image when
    // the block is left, so only that ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
