/*
 * Binds the price_input layout, rooted in a LinearLayout, to six children: three text views, a
 * TextInputEditText, a TextInputLayout and a nested LinearLayout. inflate only creates the tree
 * and adds it to a parent if asked, then calls bind. bind looks up each child by ID and either
 * builds the binding or throws, naming the first missing child. The fields are final, so a binding
 * keeps the views it was built with.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class PriceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout automaticPriceView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final TextInputLayout priceLayout;

  /**
   * Arguments arrive in the order bind looks the views up, not in the order the fields are
   * declared; viewAutomaticPrice, passed last, is stored as automaticPriceView.
   */
  private PriceInputBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull TextView title, @NonNull TextView totalPrice,
      @NonNull TextInputEditText txtInputPrice, @NonNull TextInputLayout txtLayoutPrice,
      @NonNull LinearLayout viewAutomaticPrice) {
    this.rootView = rootView;
    this.automaticPriceView = viewAutomaticPrice;
    this.details = details;
    this.title = title;
    this.totalPrice = totalPrice;
    this.priceInput = txtInputPrice;
    this.priceLayout = txtLayoutPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterward keeps the parent's layout parameters;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceInputBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: details, title, totalPrice, txtInputPrice, txtLayoutPrice,
    // viewAutomaticPrice. The exception names the first of these that is absent, even if later
    // ones are missing too.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.txtInputPrice;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.txtLayoutPrice;
      TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.viewAutomaticPrice;
      // This nested LinearLayout is found by ID like the other children; it is a separate view
      // from the root LinearLayout returned by getRoot.
      LinearLayout automaticPriceView = ViewBindings.findChildViewById(rootView, id);
      if (automaticPriceView == null) {
        break missingId;
      }

      return new PriceInputBinding((LinearLayout) rootView, details, title, totalPrice,
          priceInput, priceLayout, automaticPriceView);
    }
    // getResourceName maps the id left by the break to its resource name, which is added to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
