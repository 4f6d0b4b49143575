/*
 * Gives typed access to a voucher option card that holds a checkbox and a label. The inflate
 * overloads inflate the layout and delegate to bind. bind requires both children, and otherwise
 * throws a NullPointerException naming the first absent id. It also exposes the card root a second
 * time as voucherOptionContainer.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherOptionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final CheckBox optionalCheckbox;

  @androidx.annotation.NonNull
  public final TextView optionalLabel;

  /**
   * This is the same CardView instance as the root that getRoot returns; bind passes the cast root
   * for both.
   */
  @androidx.annotation.NonNull
  public final CardView voucherOptionContainer;

  private VoucherOptionBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull CheckBox vehicleOptionalCheckbox,
      @androidx.annotation.NonNull TextView vehicleOptionalLabel,
      @androidx.annotation.NonNull CardView voucherOptionContainer) {
    this.rootView = rootView;
    this.optionalCheckbox = vehicleOptionalCheckbox;
    this.optionalLabel = vehicleOptionalLabel;
    this.voucherOptionContainer = voucherOptionContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VoucherOptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VoucherOptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; parent otherwise only supplies LayoutParams.
    View root = inflater.inflate(2131493153, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VoucherOptionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Only two lookups can fail, checked in order: first the checkbox, then the label.
    missingId: {
      id = R.id.vehicle_optional_checkbox;
      CheckBox vehicleOptionalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOptionalCheckbox == null) {
        break missingId;
      }

      id = R.id.vehicle_optional_label;
      TextView vehicleOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOptionalLabel == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root. A root that is not a CardView
      // throws ClassCastException here, after both children are found.
      CardView voucherOptionContainer = (CardView) rootView;

      return new VoucherOptionBinding((CardView) rootView, vehicleOptionalCheckbox,
          vehicleOptionalLabel, voucherOptionContainer);
    }
    // Example: if the checkbox is found but the label is not, id is R.id.vehicle_optional_label,
    // and that name follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
