/*
 * Binds a layout whose LinearLayout root holds a close image and a RecyclerView, giving them as
 * typed public fields. inflate builds the tree and passes it to bind. bind finds both children,
 * close image first, and returns the holder or throws, naming the absent id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView summaryItemList;

  private SummaryListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RecyclerView summaryItemList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.summaryItemList = summaryItemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131296613;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Checked only after closeButton is found, so if both views are missing the exception names
      // closeButton's id.
      id = 2131297617;
      RecyclerView summaryItemList = ViewBindings.findChildViewById(rootView, id);
      if (summaryItemList == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails here with ClassCastException.
      return new SummaryListBinding((LinearLayout) rootView, closeButton, summaryItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
