package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

/**
 * Holds typed references for the diagnostic_status layout.
 */
public final class DiagnosticStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diagnosticName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView statusImage;

  /**
   * Only bind constructs this class, so each argument is already known to be present.
   */
  private DiagnosticStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diagnosticName, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView statusImage) {
    this.rootView = rootView;
    this.diagnosticName = diagnosticName;
    this.progress = progress;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DiagnosticStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a non-null parent only supplies layout params,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.diagnostic_status, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.diagnostic_name;
      TextView diagnosticName = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticName == null) {
        break missingId;
      }

      // Reached only after diagnostic_name was found; lookups go diagnostic_name, progress,
      // status_image.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_image;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with a ClassCastException.
      return new DiagnosticStatusBinding((LinearLayout) rootView, diagnosticName, progress,
          statusImage);
    }
    // For example, if progress and status_image are both absent, id is still progress when the
    // block is left, so that ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
