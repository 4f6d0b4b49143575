/*
 * Binds the payment_option layout, a CardView root with a checkbox, an icon, a label and two image
 * buttons, to typed fields. inflate builds the tree and calls bind, which can also wrap a tree
 * inflated elsewhere. bind collects each child by ID and constructs the binding only once all are
 * found; otherwise it throws a NullPointerException naming the missing ID. The root is exposed
 * twice: privately through getRoot and publicly as debitMachineOptionContainer.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class PaymentOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView object as rootView, so any change made through either field affects
   * the one root view.
   */
  @NonNull
  public final CardView debitMachineOptionContainer;

  @NonNull
  public final CheckBox paymentCheckbox;

  @NonNull
  public final AppCompatImageView paymentIcon;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final AppCompatImageButton pixCopyBtn;

  @NonNull
  public final AppCompatImageButton pixEditBtn;

  private PaymentOptionBinding(@NonNull CardView rootView,
      @NonNull CardView debitMachineOptionContainer, @NonNull CheckBox paymentCheckbox,
      @NonNull AppCompatImageView paymentIcon, @NonNull TextView paymentLabel,
      @NonNull AppCompatImageButton pixCopyBtn, @NonNull AppCompatImageButton pixEditBtn) {
    this.rootView = rootView;
    this.debitMachineOptionContainer = debitMachineOptionContainer;
    this.paymentCheckbox = paymentCheckbox;
    this.paymentIcon = paymentIcon;
    this.paymentLabel = paymentLabel;
    this.pixCopyBtn = pixCopyBtn;
    this.pixEditBtn = pixEditBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the CardView root; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it can never trigger a missing-ID
      // break; a root that is not a CardView fails here with ClassCastException before any child
      // is searched.
      CardView debitMachineOptionContainer = (CardView) rootView;

      // id is first assigned here, and every break comes after this point, so the error path
      // always reads an initialized id.
      id = R.id.payment_checkbox;
      CheckBox paymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paymentCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      AppCompatImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.pix_copy_btn;
      AppCompatImageButton pixCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pixCopyBtn == null) {
        break missingId;
      }

      id = R.id.pix_edit_btn;
      AppCompatImageButton pixEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (pixEditBtn == null) {
        break missingId;
      }

      return new PaymentOptionBinding((CardView) rootView, debitMachineOptionContainer,
          paymentCheckbox, paymentIcon, paymentLabel, pixCopyBtn, pixEditBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
