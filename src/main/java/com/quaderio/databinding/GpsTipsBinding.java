/*
 * Binds the gps_tips layout, whose root must be a LinearLayout, to an ImageView and a TextView
 * found by id. inflate builds the layout detached, adds it to a parent when asked, then calls
 * bind. bind throws NullPointerException naming the first missing id and otherwise builds the
 * instance.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class GpsTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gpsTipsImage;

  @NonNull
  public final TextView tipsGps;

  private GpsTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView gpsTipsImage,
      @NonNull TextView tipsGps) {
    this.rootView = rootView;
    this.gpsTipsImage = gpsTipsImage;
    this.tipsGps = tipsGps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so that bind receives the layout root rather than the parent; a
    // non-null parent is still used for the root's LayoutParams.
    View root = inflater.inflate(R.layout.gps_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    // gpsTipsImage is checked before tipsGps, so when both are missing the message names
    // gpsTipsImage.
    missingId: {
      id = R.id.gpsTipsImage;
      ImageView gpsTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (gpsTipsImage == null) {
        break missingId;
      }

      id = R.id.tipsGps;
      TextView tipsGps = ViewBindings.findChildViewById(rootView, id);
      if (tipsGps == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new GpsTipsBinding((LinearLayout) rootView, gpsTipsImage, tipsGps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
