/*
 * Holds typed references to the views of one inflated layout whose root is a ScrollView. Both
 * inflate methods build the hierarchy from a fixed layout resource and pass its root to bind. bind
 * looks up nine child views by id, one after another, and creates the object only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find. Because the
 * constructor is private, every instance passes through bind, so no field of an existing object is
 * null.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class NotificationsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept with its ScrollView type so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton backPress;

  @NonNull
  public final AppCompatButton btLink;

  @NonNull
  public final AppCompatImageView imageAlert;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatTextView itemTime;

  @NonNull
  public final AppCompatTextView noNotificationsAlert;

  @NonNull
  public final LinearLayoutCompat pageToolbar;

  @NonNull
  public final AppCompatTextView textAlert;

  @NonNull
  public final AppCompatTextView titleAlert;

  /**
   * Parameters follow the order of the lookups in bind. They are stored as given, with no further
   * checks.
   */
  private NotificationsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton backPress, @NonNull AppCompatButton btLink,
      @NonNull AppCompatImageView imageAlert, @NonNull CardView imageCard,
      @NonNull AppCompatTextView itemTime, @NonNull AppCompatTextView noNotificationsAlert,
      @NonNull LinearLayoutCompat pageToolbar, @NonNull AppCompatTextView textAlert,
      @NonNull AppCompatTextView titleAlert) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.btLink = btLink;
    this.imageAlert = imageAlert;
    this.imageCard = imageCard;
    this.itemTime = itemTime;
    this.noNotificationsAlert = noNotificationsAlert;
    this.pageToolbar = pageToolbar;
    this.textAlert = textAlert;
    this.titleAlert = titleAlert;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout parameters from a parent and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is wanted, because the inflater then
    // returns the layout's own root rather than the parent, and bind needs that root. A non-null
    // parent still supplies layout parameters for it.
    View root = inflater.inflate(2131492907, parent, false);
    // Attaching is done here by hand, so attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labeled block it still
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.back_press;
      // A null result jumps past the rest of the block to the throw, so the remaining lookups are
      // never tried.
      AppCompatImageButton backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.btLink;
      AppCompatButton btLink = ViewBindings.findChildViewById(rootView, id);
      if (btLink == null) {
        break missingId;
      }

      id = R.id.imageAlert;
      AppCompatImageView imageAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageAlert == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.item_time;
      AppCompatTextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.no_notifications_alert;
      AppCompatTextView noNotificationsAlert = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsAlert == null) {
        break missingId;
      }

      id = R.id.page_toolbar;
      LinearLayoutCompat pageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pageToolbar == null) {
        break missingId;
      }

      id = R.id.textAlert;
      AppCompatTextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.titleAlert;
      AppCompatTextView titleAlert = ViewBindings.findChildViewById(rootView, id);
      if (titleAlert == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new NotificationsBinding((ScrollView) rootView, backPress, btLink, imageAlert,
          imageCard, itemTime, noNotificationsAlert, pageToolbar, textAlert, titleAlert);
    }
    // Example: if back_press and btLink are found but imageAlert is not, id still holds
    // R.id.imageAlert here, so the message gives that view's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
