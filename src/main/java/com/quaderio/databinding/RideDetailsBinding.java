/*
 * Exposes five views of the ride_details layout as typed fields and offers static factories that
 * inflate that layout or bind an already inflated view through the data binding library. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Every inflate path therefore ends at ViewDataBinding.inflateInternal
 * with R.layout.ride_details, and every bind path ends at ViewDataBinding.bind.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaderio.R;

public abstract class RideDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CardView shareButton;

  @NonNull
  public final TextView cancelRideText;

  @NonNull
  public final CardView cancelCard;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView driverIdText;

  /**
   * The views arrive already resolved. After the superclass records the binding component, the
   * root and the count of observed local fields, this constructor only stores them.
   */
  protected RideDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView shareButton, TextView cancelRideText, CardView cancelCard, TextView copyButton,
      TextView driverIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.cancelRideText = cancelRideText;
    this.cancelCard = cancelCard;
    this.copyButton = copyButton;
    this.driverIdText = driverIdText;
  }

  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ride_details, root, attachToRoot, component);
  }

  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, with a null root and attachToRoot false, so
    // the caller must add the binding's root to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ride_details, null, false, component);
  }

  public static RideDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts ViewDataBinding.bind to hand back the binding class registered for
    // R.layout.ride_details for this view.
    return (RideDetailsBinding)ViewDataBinding.bind(component, view, R.layout.ride_details);
  }
}
