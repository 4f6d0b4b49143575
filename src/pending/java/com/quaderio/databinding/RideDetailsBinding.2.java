/*
 * Binds the views of a layout whose root is a ConstraintLayout holding two Guidelines, a
 * RecyclerView, image and text views and a LinearLayoutCompat. inflate builds the hierarchy from a
 * fixed layout resource and passes the root to bind. bind looks up nine ids in order and returns
 * an object only when all are present, throwing for the first one that is absent. The Guidelines
 * are fetched and checked like any other view, so a layout lacking either one fails to bind.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class RideDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept as a ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView dottedLine;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayoutCompat rideAddressContainer;

  @NonNull
  public final AppCompatTextView rideDestinationValue;

  @NonNull
  public final AppCompatTextView rideOriginValue;

  @NonNull
  public final RecyclerView stopList;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters follow the lookup order in bind. They are stored without further checks.
   */
  private RideDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView dottedLine,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull LinearLayoutCompat rideAddressContainer,
      @NonNull AppCompatTextView rideDestinationValue,
      @NonNull AppCompatTextView rideOriginValue, @NonNull RecyclerView stopList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dottedLine = dottedLine;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.rideAddressContainer = rideAddressContainer;
    this.rideDestinationValue = rideDestinationValue;
    this.rideOriginValue = rideOriginValue;
    this.stopList = stopList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root for bind, not
    // the parent. A non-null parent still provides layout parameters.
    View root = inflater.inflate(2131492983, parent, false);
    // The manual attach means attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideDetailsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw below can name the view that was missing.
    int id;
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      AppCompatImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ride_address_container;
      LinearLayoutCompat rideAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideAddressContainer == null) {
        break missingId;
      }

      id = R.id.ride_destination_value;
      AppCompatTextView rideDestinationValue = ViewBindings.findChildViewById(rootView, id);
      if (rideDestinationValue == null) {
        break missingId;
      }

      id = R.id.ride_origin_value;
      AppCompatTextView rideOriginValue = ViewBindings.findChildViewById(rootView, id);
      if (rideOriginValue == null) {
        break missingId;
      }

      id = R.id.stop_list;
      // bind only fetches the list. It sets no adapter or layout manager on it.
      RecyclerView stopList = ViewBindings.findChildViewById(rootView, id);
      if (stopList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new RideDetailsBinding((ConstraintLayout) rootView, closeButton, dottedLine,
          guideline, guideline2, rideAddressContainer, rideDestinationValue, rideOriginValue,
          stopList, title);
    }
    // Example: if close_button is found but dotted_line is not, id holds R.id.dotted_line here and
    // the message names that view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
