/*
 * Binds the payment method item layout, whose CardView root holds one required AppCompatTextView.
 * inflate builds the tree and passes its root to bind. bind finds the text view by ID and builds
 * the binding, or throws a NullPointerException naming that ID when it is absent.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodItemBinding implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final AppCompatTextView tvPaymentMethodName;

   private PaymentMethodItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvPaymentMethodName) {
    this.rootView = rootView;
    this.tvPaymentMethodName = tvPaymentMethodName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    // Attaching happens after inflation, so attachToParent true needs a non-null parent. If bind
    // then throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_payment_method_name;
      AppCompatTextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, R.id.tv_payment_method_name);
      if (tvPaymentMethodName == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing text view is reported before a root of
      // the wrong type would throw ClassCastException.
      return new PaymentMethodItemBinding((CardView) rootView, tvPaymentMethodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
