/*
 * Binds the four child views of a layout whose root is a CardView to typed, final fields. inflate
 * and inflateAttached inflate the layout and pass its root to bind. bind fetches each child by id
 * and builds the instance, or throws a NullPointerException naming the first id it could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public final class ItemHistoryBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final CardView root;

  @androidx.annotation.NonNull
  public final TextView amountItemText;

  @androidx.annotation.NonNull
  public final TextView dateText;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.annotation.NonNull
  public final AppCompatImageView itemIcon;

  private ItemHistoryBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull TextView amountItemText, @androidx.annotation.NonNull TextView dateText,
      @androidx.annotation.NonNull TextView descriptionText,
      @androidx.annotation.NonNull AppCompatImageView itemIcon) {
    this.root = rootView;
    this.amountItemText = amountItemText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.itemIcon = itemIcon;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params from a parent.
    return inflateAttached(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHistoryBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching so the result is the layout root itself;
    // attaching, when asked, is done below and needs a non-null parent.
    View root = inflater.inflate(2131493028, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    TextView amountItemText;
    TextView dateText;
    TextView descriptionText;
    AppCompatImageView itemIcon;
    // Starts at the first lookup's id; each later step overwrites it before looking up, keeping
    // the failing id available for the exception message.
    int id = 2131296386;
    missingId: {
      amountItemText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountItemText == null) {
        break missingId;
      }
      id = 2131296695;
      dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = 2131296712;
      descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = 2131296941;
      itemIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }
      // Casting rootView fails with ClassCastException if the layout root is not a CardView.
      return new ItemHistoryBinding((CardView) rootView, amountItemText, dateText, descriptionText,
          itemIcon);
    }
    // Only reached through a break, after some lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
