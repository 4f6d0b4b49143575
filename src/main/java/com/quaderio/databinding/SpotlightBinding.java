/*
 * Binds a spotlight layout whose RelativeLayout root holds two close buttons, a title and a
 * subtitle. Both inflate overloads run bind, which finds four children and also stores the root a
 * second time as the content layout. Every reference is resolved once, at bind time, and kept in
 * final fields. Missing any of the four children makes bind throw, naming the first one not found.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class SpotlightBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final Button closeSpotlightButton;

  @androidx.annotation.NonNull
  public final Button closeTargetButton;

  /**
   * Holds the same object as root, because bind passes rootView for both. Changes made through
   * either field affect the one view.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout contentLayout;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances. content and rootView arrive as the same view.
   */
  private SpotlightBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Button closeSpotlight,
      @androidx.annotation.NonNull Button closeTarget,
      @androidx.annotation.NonNull RelativeLayout content,
      @androidx.annotation.NonNull TextView subtitle, @androidx.annotation.NonNull TextView title) {
    this.root = rootView;
    this.closeSpotlightButton = closeSpotlight;
    this.closeTargetButton = closeTarget;
    this.contentLayout = content;
    this.subtitleText = subtitle;
    this.titleText = title;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SpotlightBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, returning the spotlight tree unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SpotlightBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the RelativeLayout root comes back for bind.
    View root = inflater.inflate(2131493031, parent, false);
    // A null parent with this flag set throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SpotlightBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null result breaks here with id holding that view's resource id.
    missingId: {
      id = R.id.close_spotlight;
      Button closeSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (closeSpotlight == null) {
        break missingId;
      }

      id = R.id.close_target;
      Button closeTarget = ViewBindings.findChildViewById(rootView, id);
      if (closeTarget == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      RelativeLayout content = (RelativeLayout) rootView;

      // The cast of rootView to content runs just before this lookup. A root that is not a
      // RelativeLayout throws ClassCastException before the subtitle and title are checked.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes rootView both as root and as content, so root and contentLayout refer to one view.
      return new SpotlightBinding((RelativeLayout) rootView, closeSpotlight, closeTarget,
          content, subtitle, title);
    }
    // The full resource name of the missing view goes into the message, for example one ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
