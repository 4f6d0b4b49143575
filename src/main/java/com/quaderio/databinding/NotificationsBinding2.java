/*
 * Holds typed references to the ten views of a notifications screen: a toolbar with back button
 * and title, a view flipper, a list, two progress bars, and loading and empty-state containers.
 * inflate builds the view tree from one layout and passes it to bind. bind resolves every view by
 * id in a fixed order and constructs the holder only after all ten are found. Callers keep the
 * returned instance and use its public final fields; nothing is cached statically, so each inflate
 * or bind call yields a fresh holder.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationsBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two ProgressBar fields; bind looks this one up first and moreItemsBar fourth.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatImageButton backPress;

  @NonNull
  public final RelativeLayout containerLoading;

  @NonNull
  public final ProgressBar moreItemsBar;

  @NonNull
  public final AppCompatTextView noNotificationsAlert;

  @NonNull
  public final RelativeLayout noNotificationsContainer;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final RelativeLayout pageToolbar;

  @NonNull
  public final AppCompatTextView titleToolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  private NotificationsBinding2(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatImageButton backPress, @NonNull RelativeLayout containerLoading,
      @NonNull ProgressBar moreItemsBar, @NonNull AppCompatTextView noNotificationsAlert,
      @NonNull RelativeLayout noNotificationsContainer, @NonNull RecyclerView notificationsList,
      @NonNull RelativeLayout pageToolbar, @NonNull AppCompatTextView titleToolbar,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.backPress = backPress;
    this.containerLoading = containerLoading;
    this.moreItemsBar = moreItemsBar;
    this.noNotificationsAlert = noNotificationsAlert;
    this.noNotificationsContainer = noNotificationsContainer;
    this.notificationsList = notificationsList;
    this.pageToolbar = pageToolbar;
    this.titleToolbar = titleToolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root is not placed in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater. That way the
    // inflater returns the layout root itself, which bind needs, instead of returning the parent.
    View root = inflater.inflate(2131492908, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = 2131296263;
      // Each lookup assigns through a type inferred from the variable. A view of a different class
      // under this id therefore fails with ClassCastException instead of yielding null.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131296412;
      AppCompatImageButton backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = 2131296648;
      RelativeLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = 2131297071;
      ProgressBar moreItemsBar = ViewBindings.findChildViewById(rootView, id);
      if (moreItemsBar == null) {
        break missingId;
      }

      id = 2131297124;
      AppCompatTextView noNotificationsAlert = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsAlert == null) {
        break missingId;
      }

      id = 2131297127;
      RelativeLayout noNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsContainer == null) {
        break missingId;
      }

      id = 2131297140;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = 2131297188;
      RelativeLayout pageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pageToolbar == null) {
        break missingId;
      }

      id = 2131297717;
      AppCompatTextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = 2131297896;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out, so every field of the new holder is
      // non-null as annotated.
      return new NotificationsBinding2((RelativeLayout) rootView, loadingBar, backPress,
          containerLoading, moreItemsBar, noNotificationsAlert, noNotificationsContainer,
          notificationsList, pageToolbar, titleToolbar, viewFlipper);
    }
    // Example: if the first nine views are found but the flipper is missing, id still holds the
    // tenth value assigned above, and getResourceName turns it into a package:type/name string for
    // the message. This String shares its name with the block label, which Java allows because
    // labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
