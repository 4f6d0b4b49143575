/*
 * Binds the scheduled-rides screen: a ConstraintLayout root with a pull-to-refresh container, a
 * loading layout and its progress layout, the rides RecyclerView and a no-requests message.
 * inflate builds the tree and bind resolves those five children by id, so screen code reads them
 * from fields rather than looking them up each time. A missing child stops binding with an
 * exception that names it.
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

public final class ScheduleRidesBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final SwipeRefreshLayout listContainer;

  /**
   * This is a ConstraintLayout nested under the root and separate from rootView; getRoot returns
   * the outer one.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout loading;

  @androidx.annotation.NonNull
  public final RelativeLayout progressBarLoading;

  @androidx.annotation.NonNull
  public final RecyclerView rvScheduleRides;

  @androidx.annotation.NonNull
  public final TextView textViewNoRequestsAvailable;

  private ScheduleRidesBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull SwipeRefreshLayout listContainer,
      @androidx.annotation.NonNull ConstraintLayout loading,
      @androidx.annotation.NonNull RelativeLayout progressBarLoading,
      @androidx.annotation.NonNull RecyclerView rvScheduleRides,
      @androidx.annotation.NonNull TextView textViewNoRequestsAvailable) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.loading = loading;
    this.progressBarLoading = progressBarLoading;
    this.rvScheduleRides = rvScheduleRides;
    this.textViewNoRequestsAvailable = textViewNoRequestsAvailable;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ScheduleRidesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ScheduleRidesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is false, the inflater returns the layout's root rather than parent.
    // addView then attaches that root when asked, and a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(2131492991, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ScheduleRidesBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before it searches, so a break leaves the failing id behind for the
    // message below. A pass that finds every child returns from inside this block and never
    // reaches the throw.
    missingId: {
      id = R.id.list_container;
      SwipeRefreshLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      RelativeLayout progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.rvScheduleRides;
      RecyclerView rvScheduleRides = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleRides == null) {
        break missingId;
      }

      id = R.id.text_view_no_requests_available;
      TextView textViewNoRequestsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoRequestsAvailable == null) {
        break missingId;
      }

      // Every child is non-null by this point, which matches the NonNull annotations on the fields
      // they fill.
      return new ScheduleRidesBinding((ConstraintLayout) rootView, listContainer, loading,
          progressBarLoading, rvScheduleRides, textViewNoRequestsAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException whose message carries its full resource
    // name. For example, if only rvScheduleRides is absent, the message is the fixed prefix
    // followed by the name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
