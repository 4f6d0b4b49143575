/*
 * Binds a list item layout made of a constraint root, an image, two text views and a star rating
 * bar, exposing each as a non-null public field. inflate creates the tree and delegates to bind.
 * bind checks the four children in declaration order and either returns a full holder or throws,
 * naming the first absent id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView passengerImageView;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final RatingBar starsRatingBar;

  private RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView passengerImageView,
      @NonNull TextView ratingDescription, @NonNull TextView ratingTitle,
      @NonNull RatingBar starsRatingBar) {
    this.rootView = rootView;
    this.passengerImageView = passengerImageView;
    this.ratingDescription = ratingDescription;
    this.ratingTitle = ratingTitle;
    this.starsRatingBar = starsRatingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, bind receives the layout root rather than
    // parent. Attaching happens only through the addView call below.
    View root = inflater.inflate(2131493138, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131297200;
      ImageView passengerImageView = ViewBindings.findChildViewById(rootView, id);
      if (passengerImageView == null) {
        break missingId;
      }

      id = 2131297331;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = 2131297333;
      // ratingDescription and ratingTitle are both TextViews, so swapping their ids in the layout
      // would still bind without error but put each text in the other view.
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = 2131297564;
      RatingBar starsRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (starsRatingBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; bind called on any other root fails at this cast
      // after all lookups succeed.
      return new RatingItemBinding((ConstraintLayout) rootView, passengerImageView,
          ratingDescription, ratingTitle, starsRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
