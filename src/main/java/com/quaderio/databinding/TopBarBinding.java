/*
 * Gives typed access to the three ImageViews of R.layout.top_bar under its RelativeLayout root.
 * inflate builds the layout, optionally adds it to a parent, and passes the root to bind. bind
 * resolves left_logo, relative_data and right_logo in that order and builds the binding only when
 * all three exist; otherwise it throws, naming the first id that was missing.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaderio.R;

/**
 * Binds R.layout.top_bar, the bar the sign-up screens include: its two logos and the image that
 * the vehicle step shows in place of data.
 */
public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final ImageView relativeData;

  @NonNull
  public final ImageView rightLogo;

  private TopBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftLogo,
      @NonNull ImageView relativeData, @NonNull ImageView rightLogo) {
    this.rootView = rootView;
    this.leftLogo = leftLogo;
    this.relativeData = relativeData;
    this.rightLogo = rightLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds the root once through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    int id;
    // Example: if relative_data is missing, the block exits with id equal to R.id.relative_data,
    // so right_logo is never looked up and the message names relative_data.
    missingId: {
      id = R.id.left_logo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.relative_data;
      ImageView relativeData = ViewBindings.findChildViewById(rootView, id);
      if (relativeData == null) {
        break missingId;
      }

      id = R.id.right_logo;
      ImageView rightLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView comes from a layout whose root is not a
      // RelativeLayout, even if all three ids exist there.
      return new TopBarBinding((RelativeLayout) rootView, leftLogo, relativeData, rightLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
