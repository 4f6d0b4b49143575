/*
 * Binds two LinearLayout and Spinner pairs from a ScrollView-rooted layout to final fields, with
 * viewScroll set to the root itself. Both inflate paths finish in bind. bind fetches the four
 * children by id in order and returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

public final class RegisterDriverFormBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView root;

  @androidx.annotation.NonNull
  public final LinearLayout gendersContainer;

  @androidx.annotation.NonNull
  public final Spinner gendersSpinner;

  @androidx.annotation.NonNull
  public final LinearLayout vehicleColorContainer;

  @androidx.annotation.NonNull
  public final Spinner vehicleColorSpinner;

  /**
   * Same object as root: bind fills it from rootView, not from a lookup.
   */
  @androidx.annotation.NonNull
  public final ScrollView viewScroll;

  private RegisterDriverFormBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull LinearLayout gendersContainer,
      @androidx.annotation.NonNull Spinner gendersSpinner,
      @androidx.annotation.NonNull LinearLayout vehicleColorContainer,
      @androidx.annotation.NonNull Spinner vehicleColorSpinner,
      @androidx.annotation.NonNull ScrollView viewScroll) {
    this.root = rootView;
    this.gendersContainer = gendersContainer;
    this.gendersSpinner = gendersSpinner;
    this.vehicleColorContainer = vehicleColorContainer;
    this.vehicleColorSpinner = vehicleColorSpinner;
    this.viewScroll = viewScroll;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RegisterDriverFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflateAttached(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RegisterDriverFormBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching, when requested,
    // follows and requires a non-null parent.
    View root = inflater.inflate(2131492971, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RegisterDriverFormBinding bind(@androidx.annotation.NonNull View rootView) {
    LinearLayout gendersContainer;
    Spinner gendersSpinner;
    LinearLayout vehicleColorContainer;
    Spinner vehicleColorSpinner;
    // Each step overwrites id before its lookup, so after a break it names the view that was
    // missing.
    int id = 2131296851;
    missingId: {
      gendersContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gendersContainer == null) {
        break missingId;
      }
      id = 2131296852;
      // A view with this id that is not a Spinner fails the cast with ClassCastException instead
      // of reaching the throw.
      gendersSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gendersSpinner == null) {
        break missingId;
      }
      id = 2131297885;
      vehicleColorContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorContainer == null) {
        break missingId;
      }
      id = 2131297886;
      vehicleColorSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorSpinner == null) {
        break missingId;
      }
      // The root fills viewScroll directly; the cast requires the layout root to be a ScrollView.
      ScrollView viewScroll = (ScrollView) rootView;
      return new RegisterDriverFormBinding((ScrollView) rootView, gendersContainer, gendersSpinner,
          vehicleColorContainer, vehicleColorSpinner, viewScroll);
    }
    // Only reached through a break after a null lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
