/*
 * Binds the ratings layout, whose ConstraintLayout root holds a Group, a plain View, a TextView, a
 * ProgressBar and a RecyclerView as required children. inflate builds the tree and hands the root
 * to bind. bind looks up the five children by ID and stops at the first one missing, throwing a
 * NullPointerException with its resource name. A binding exists only when all five were found, so
 * its fields are never null.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Group loadingGroup;

   @NonNull
   public final View loadingView;

   @NonNull
   public final TextView noRatingFound;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final RecyclerView ratingsRecyclerView;

   /**
    * Private; bind is its only caller, so every argument has already been checked for null.
    */
   private RatingsBinding(@NonNull ConstraintLayout rootView, @NonNull Group loadingGroup,
      @NonNull View loadingView, @NonNull TextView noRatingFound,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView ratingsRecyclerView) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.loadingView = loadingView;
    this.noRatingFound = noRatingFound;
    this.progressBar = progressBar;
    this.ratingsRecyclerView = ratingsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error below names the first missing view. Once one
    // lookup fails, the later IDs are never checked.
    int id;
    missingId: {
      id = R.id.loading_group;
      // A ConstraintLayout Group is itself a View with an ID, so it is found by the same
      // descendant search as the other children.
      Group loadingGroup = ViewBindings.findChildViewById(rootView, R.id.loading_group);
      if (loadingGroup == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.no_rating_found;
      TextView noRatingFound = ViewBindings.findChildViewById(rootView, R.id.no_rating_found);
      if (noRatingFound == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.ratings_recycler_view;
      RecyclerView ratingsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.ratings_recycler_view);
      if (ratingsRecyclerView == null) {
        break missingId;
      }
      // rootView is cast only after all lookups pass. A root other than a ConstraintLayout throws
      // ClassCastException here.
      return new RatingsBinding((ConstraintLayout) rootView, loadingGroup, loadingView,
          noRatingFound, progressBar, ratingsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
