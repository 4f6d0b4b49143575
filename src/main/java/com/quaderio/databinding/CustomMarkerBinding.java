/*
 * Wraps one inflated layout whose root is a FrameLayout and exposes its required child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds each child by id, stops at the first one that is
 * absent, and reports that one by resource name in a NullPointerException. Only bind calls the
 * private constructor, and it does so only after every lookup succeeds, so a returned binding
 * always has every view set.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomMarkerBinding implements ViewBinding {
  /**
   * Same object as customMarkerView, since bind casts rootView into both; getRoot returns it as
   * the ViewBinding root.
   */
  @androidx.annotation.NonNull private final FrameLayout root;

  @androidx.annotation.NonNull public final LinearLayoutCompat containerDestiny;

  @androidx.annotation.NonNull public final LinearLayoutCompat containerInfo;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @androidx.annotation.NonNull public final FrameLayout customMarkerView;

  @androidx.annotation.NonNull public final AppCompatImageView iconMarker;

  @androidx.annotation.NonNull public final AppCompatTextView primaryTitleTxt;

  @androidx.annotation.NonNull public final AppCompatTextView secondTitleTxt;

  @androidx.annotation.NonNull public final CardView textContainer;

  private CustomMarkerBinding(@androidx.annotation.NonNull final FrameLayout root,
      @androidx.annotation.NonNull final LinearLayoutCompat containerDestiny,
      @androidx.annotation.NonNull final LinearLayoutCompat containerInfo,
      @androidx.annotation.NonNull final FrameLayout customMarkerView,
      @androidx.annotation.NonNull final AppCompatImageView iconMarker,
      @androidx.annotation.NonNull final AppCompatTextView primaryTitleTxt,
      @androidx.annotation.NonNull final AppCompatTextView secondTitleTxt,
      @androidx.annotation.NonNull final CardView textContainer) {
    this.root = root;
    this.containerDestiny = containerDestiny;
    this.containerInfo = containerInfo;
    this.customMarkerView = customMarkerView;
    this.iconMarker = iconMarker;
    this.primaryTitleTxt = primaryTitleTxt;
    this.secondTitleTxt = secondTitleTxt;
    this.textContainer = textContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CustomMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CustomMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return the
    // parent rather than the layout root; the parent is still used to build the root's layout
    // params. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(2131492943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CustomMarkerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296644;
      // Each cast assumes the view at this id has exactly this class; any other class throws
      // ClassCastException instead of reaching the missing-view path.
      LinearLayoutCompat containerDestiny = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerDestiny == null) {
        break missingId;
      }

      id = 2131296647;
      LinearLayoutCompat containerInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      FrameLayout customMarkerView = (FrameLayout) rootView;

      id = 2131296888;
      AppCompatImageView iconMarker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMarker == null) {
        break missingId;
      }

      id = 2131297288;
      AppCompatTextView primaryTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryTitleTxt == null) {
        break missingId;
      }

      id = 2131297512;
      AppCompatTextView secondTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTxt == null) {
        break missingId;
      }

      id = 2131297656;
      CardView textContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new CustomMarkerBinding((FrameLayout) rootView, containerDestiny, containerInfo,
          customMarkerView, iconMarker, primaryTitleTxt, secondTitleTxt, textContainer);
    }
    // Runs only after a break, so id still holds the first id whose lookup failed; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
