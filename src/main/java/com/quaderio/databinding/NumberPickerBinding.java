/*
 * Holds the single required NumberPicker of a layout whose root is a ConstraintLayout. inflate
 * inflates the layout and passes its root to bind. bind finds the picker by id and either builds
 * the binding or throws a NullPointerException naming the missing id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding implements ViewBinding {
  @androidx.annotation.NonNull private final ConstraintLayout root;

  @androidx.annotation.NonNull public final NumberPicker numberPicker;

  private NumberPickerBinding(@androidx.annotation.NonNull final ConstraintLayout root,
      @androidx.annotation.NonNull final NumberPicker numberPicker) {
    this.root = root;
    this.numberPicker = numberPicker;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static NumberPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NumberPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is returned. Attaching then happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492944, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NumberPickerBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131297141;
      NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NumberPickerBinding((ConstraintLayout) rootView, numberPicker);
    }
    // id was assigned before the lookup, so it names the picker that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
