/*
 * Gives typed access to three TextViews inside a layout rooted at a CardView. Here the attaching
 * variant is an overload of inflate rather than a separately named method. Both inflate paths end
 * in bind, which returns an instance only when all three children are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemInstructionsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final CardView root;

  @androidx.annotation.NonNull
  public final TextView itemInstructions;

  @androidx.annotation.NonNull
  public final TextView itemTitle;

  @androidx.annotation.NonNull
  public final TextView itemValue;

  private ItemInstructionsBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull TextView itemInstructions,
      @androidx.annotation.NonNull TextView itemTitle, @androidx.annotation.NonNull TextView itemValue) {
    this.root = rootView;
    this.itemInstructions = itemInstructions;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemInstructionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemInstructionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(2131493027, parent, false);
    // A null parent with attachToParent true throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemInstructionsBinding bind(@androidx.annotation.NonNull View rootView) {
    TextView itemInstructions;
    TextView itemTitle;
    TextView itemValue;
    // Each break leaves id at the lookup that failed, and the throw below reads it.
    int id = 2131296943;
    missingId: {
      itemInstructions = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemInstructions == null) {
        break missingId;
      }
      id = 2131296944;
      itemTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = 2131296946;
      itemValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }
      // All three lookups succeeded; the CardView cast throws ClassCastException for any other
      // root type.
      return new ItemInstructionsBinding((CardView) rootView, itemInstructions, itemTitle, itemValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
