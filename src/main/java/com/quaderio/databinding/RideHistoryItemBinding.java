/*
 * Provides the views of one ride history card: date and hour texts, origin address, payment method
 * and total, a label for a ride in progress, and the two layouts that group them. The caller
 * inflates through one of two inflate overloads or hands an existing root to bind. bind resolves
 * all eight children by id before constructing anything, so a holder either has every field set or
 * is never created. getRoot exposes the card for placing in a container.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat dateContainer;

  @NonNull
  public final TextView dateHistoryText;

  @NonNull
  public final TextView hourHistoryText;

  @NonNull
  public final TextView originAddressHistoryText;

  @NonNull
  public final LinearLayout paymentMethodAndDestinyLayout;

  @NonNull
  public final TextView paymentMethodHistoryText;

  @NonNull
  public final TextView rideInProgressLabel;

  @NonNull
  public final TextView totalHistoryText;

  private RideHistoryItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat dateContainer, @NonNull TextView dateHistoryText,
      @NonNull TextView hourHistoryText, @NonNull TextView originAddressHistoryText,
      @NonNull LinearLayout paymentMethodAndDestinyLayout,
      @NonNull TextView paymentMethodHistoryText, @NonNull TextView rideInProgressLabel,
      @NonNull TextView totalHistoryText) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dateHistoryText = dateHistoryText;
    this.hourHistoryText = hourHistoryText;
    this.originAddressHistoryText = originAddressHistoryText;
    this.paymentMethodAndDestinyLayout = paymentMethodAndDestinyLayout;
    this.paymentMethodHistoryText = paymentMethodHistoryText;
    this.rideInProgressLabel = rideInProgressLabel;
    this.totalHistoryText = totalHistoryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; attaching it later is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493139, parent, false);
    // parent is dereferenced only here, so a null parent is accepted as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131296693;
      // bind stops at the first null. A layout missing both dateContainer and dateHistoryText
      // therefore reports only dateContainer's id.
      LinearLayoutCompat dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = 2131296694;
      TextView dateHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (dateHistoryText == null) {
        break missingId;
      }

      id = 2131296877;
      TextView hourHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (hourHistoryText == null) {
        break missingId;
      }

      id = 2131297181;
      TextView originAddressHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (originAddressHistoryText == null) {
        break missingId;
      }

      id = 2131297209;
      // LinearLayout and LinearLayoutCompat are distinct classes here. The type this variable
      // declares must match the view's real class, or the assignment throws ClassCastException.
      LinearLayout paymentMethodAndDestinyLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodAndDestinyLayout == null) {
        break missingId;
      }

      id = 2131297212;
      TextView paymentMethodHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodHistoryText == null) {
        break missingId;
      }

      id = 2131297395;
      TextView rideInProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideInProgressLabel == null) {
        break missingId;
      }

      id = 2131297738;
      TextView totalHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (totalHistoryText == null) {
        break missingId;
      }

      // The six TextView arguments are positional and share one type, so the compiler would not
      // catch a reordering; each must stay in the same slot as its constructor parameter.
      return new RideHistoryItemBinding((CardView) rootView, dateContainer, dateHistoryText,
          hourHistoryText, originAddressHistoryText, paymentMethodAndDestinyLayout,
          paymentMethodHistoryText, rideInProgressLabel, totalHistoryText);
    }
    // Reached with id set to whichever of the eight lookups returned null; getResourceName
    // resolves it to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
