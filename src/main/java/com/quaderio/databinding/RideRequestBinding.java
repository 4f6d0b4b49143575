/*
 * Binds the ride_request layout to six typed view fields: two buttons, a content ConstraintLayout,
 * two TextViews and a ProgressBar. inflate passes the top view to bind, which checks each ID in
 * turn and throws on the first one missing. Otherwise bind builds the instance, and the top
 * ConstraintLayout is returned by getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class RideRequestBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Button acceptButton;

  @androidx.annotation.NonNull
  public final Button rejectButton;

  /**
   * Found under R.id.content. It is a second ConstraintLayout, separate from the private root.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout contentContainer;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  /**
   * Found under R.id.progress.
   */
  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Both buttons share the Button type, so only the argument order in bind keeps accept and reject
   * apart. The two TextViews, description and title, depend on order in the same way.
   */
  private RideRequestBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button btnAccept, @androidx.annotation.NonNull Button btnReject,
      @androidx.annotation.NonNull ConstraintLayout content,
      @androidx.annotation.NonNull TextView description, @androidx.annotation.NonNull ProgressBar progress,
      @androidx.annotation.NonNull TextView title) {
    this.root = rootView;
    this.acceptButton = btnAccept;
    this.rejectButton = btnReject;
    this.contentContainer = content;
    this.descriptionText = description;
    this.progressBar = progress;
    this.titleText = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RideRequestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RideRequestBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings: parent lends layout params, but the view is
    // added by hand only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ride_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RideRequestBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID an error names. With both buttons missing, only
      // R.id.btnAccept is reported.
      id = R.id.btnAccept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnReject;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six views were found. rootView must be a ConstraintLayout or the
      // cast throws.
      return new RideRequestBinding((ConstraintLayout) rootView, acceptButton, rejectButton,
          contentContainer, descriptionText, progressBar, titleText);
    }
    // id holds the ID of the first view that was not found, turned into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
