/*
 * Binds a list-dialog layout whose FrameLayout root holds a RecyclerView, a title and a
 * description. inflate creates the view tree and delegates to bind. bind finds the three children
 * in order and builds the binding, or throws naming the first child not found.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class DialogListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerList;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after all three lookups succeed. As a result, none
   * of the fields is ever null.
   */
  private DialogListBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull RecyclerView rvList,
      @androidx.annotation.NonNull TextView tvDialogDescription,
      @androidx.annotation.NonNull TextView tvDialogTitle) {
    this.root = rootView;
    this.recyclerList = rvList;
    this.descriptionText = tvDialogDescription;
    this.titleText = tvDialogTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DialogListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so this returns the FrameLayout root rather than the parent,
    // whatever attachToParent is.
    View root = inflater.inflate(2131493029, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null from any lookup jumps past the return to the error code below, with id naming that
    // lookup.
    missingId: {
      id = R.id.rv_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new DialogListBinding((FrameLayout) rootView, recyclerList, tvDialogDescription,
          tvDialogTitle);
    }
    // Builds the message from the full resource name, for example one ending in id/rv_list when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
