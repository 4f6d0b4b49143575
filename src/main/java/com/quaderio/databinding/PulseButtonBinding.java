/*
 * Binds the three views of a layout whose root is a ConstraintLayout: one ImageButton and two
 * ImageViews. inflate builds the hierarchy from a fixed layout resource and passes its root to
 * bind. bind checks each id in turn and either returns the binding or throws for the first view it
 * could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class PulseButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView pulseBackgroundOne;

  @NonNull
  public final ImageView pulseBackgroundTwo;

  private PulseButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView pulseBackgroundOne, @NonNull ImageView pulseBackgroundTwo) {
    this.rootView = rootView;
    this.button = button;
    this.pulseBackgroundOne = pulseBackgroundOne;
    this.pulseBackgroundTwo = pulseBackgroundTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root for bind. When
    // attachToParent is true the root is added by hand below, which requires a non-null parent.
    View root = inflater.inflate(2131493137, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulseButtonBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id, so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pulse_background_one;
      ImageView pulseBackgroundOne = ViewBindings.findChildViewById(rootView, id);
      if (pulseBackgroundOne == null) {
        break missingId;
      }

      id = R.id.pulse_background_two;
      ImageView pulseBackgroundTwo = ViewBindings.findChildViewById(rootView, id);
      if (pulseBackgroundTwo == null) {
        break missingId;
      }

      // Only reached when all three views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PulseButtonBinding((ConstraintLayout) rootView, button, pulseBackgroundOne,
          pulseBackgroundTwo);
    }
    // Example: if button is found but pulse_background_one is not, id holds
    // R.id.pulse_background_one and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
