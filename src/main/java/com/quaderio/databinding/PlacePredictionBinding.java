/*
 * Wraps an inflated place-prediction row so callers reach its address text, place icon, secondary
 * text and the row itself through typed fields instead of repeated id lookups. Both inflate
 * overloads funnel into bind, which finds each required child and either builds the binding or
 * throws, naming the first view it could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class PlacePredictionBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView address;

  @androidx.annotation.NonNull
  public final ImageView icPlace;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the root view for both, so
   * predictedRow and getRoot refer to one object.
   */
  @androidx.annotation.NonNull
  public final LinearLayout predictedRow;

  @androidx.annotation.NonNull
  public final TextView secondary;

  private PlacePredictionBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView address, @androidx.annotation.NonNull ImageView icPlace,
      @androidx.annotation.NonNull LinearLayout predictedRow,
      @androidx.annotation.NonNull TextView secondary) {
    this.rootView = rootView;
    this.address = address;
    this.icPlace = icPlace;
    this.predictedRow = predictedRow;
    this.secondary = secondary;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PlacePredictionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PlacePredictionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done separately below; a
    // null parent with attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(2131493142, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PlacePredictionBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.ic_place;
      ImageView icPlace = ViewBindings.findChildViewById(rootView, id);
      if (icPlace == null) {
        break missingId;
      }

      // The root layout itself is the predicted row.
      LinearLayout predictedRow = (LinearLayout) rootView;

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      return new PlacePredictionBinding((LinearLayout) rootView, address, icPlace, predictedRow,
          secondary);
    }
    // This line is reached only through a break, and id still holds the first id whose lookup
    // returned null, so only that view is named even when later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
