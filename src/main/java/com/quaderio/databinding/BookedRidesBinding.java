/*
 * Binds the booked_rides layout. inflate creates it and passes its top ConstraintLayout to bind,
 * which looks up five required children by ID. bind throws on the first one missing and otherwise
 * builds an instance holding them in final fields, with the top view reachable through getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class BookedRidesBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final SwipeRefreshLayout listContainer;

  /**
   * Found under R.id.loading, whose name does not match the field. It is a ConstraintLayout below
   * the ConstraintLayout root.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout loadingContainer;

  /**
   * Despite its name this is a RelativeLayout, not a ProgressBar, so ProgressBar methods are not
   * available on it.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout progressBarLoading;

  /**
   * Found under R.id.rvBookedRides.
   */
  @androidx.annotation.NonNull
  public final RecyclerView bookedRidesList;

  /**
   * Found under R.id.textViewNoBookedRides.
   */
  @androidx.annotation.NonNull
  public final TextView noBookedRidesText;

  private BookedRidesBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull SwipeRefreshLayout listContainer,
      @androidx.annotation.NonNull ConstraintLayout loading,
      @androidx.annotation.NonNull RelativeLayout progressBarLoading,
      @androidx.annotation.NonNull RecyclerView rvBookedRides,
      @androidx.annotation.NonNull TextView textViewNoBookedRides) {
    this.root = rootView;
    this.listContainer = listContainer;
    this.loadingContainer = loading;
    this.progressBarLoading = progressBarLoading;
    this.bookedRidesList = rvBookedRides;
    this.noBookedRidesText = textViewNoBookedRides;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static BookedRidesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BookedRidesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not parent.
    // Attaching, if requested, follows on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.booked_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BookedRidesBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that view's ID, skipping the return.
    missingId: {
      id = R.id.listContainer;
      SwipeRefreshLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      RelativeLayout progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.rvBookedRides;
      RecyclerView rvBookedRides = ViewBindings.findChildViewById(rootView, id);
      if (rvBookedRides == null) {
        break missingId;
      }

      id = R.id.textViewNoBookedRides;
      TextView textViewNoBookedRides = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoBookedRides == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type throws a ClassCastException here.
      return new BookedRidesBinding((ConstraintLayout) rootView, listContainer, loadingContainer,
          progressBarLoading, rvBookedRides, textViewNoBookedRides);
    }
    // For example, if rvBookedRides is absent, id is R.id.rvBookedRides and the message ends with
    // its full resource name. textViewNoBookedRides, which comes later, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
