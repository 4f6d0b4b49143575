/*
 * Holds typed references to the views of the ride preference layout so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the resulting root to bind.
 * bind looks up each listed view by id and either builds an instance holding all of them or throws
 * an exception naming the first id it could not find. Every field is final and set once in the
 * private constructor, and only bind calls that constructor after checking each view for null, so
 * an instance never holds a null reference.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class ActivityRidePreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnSaveRidePreference;

  @NonNull
  public final LottieAnimationView btnSaveRidePreferenceLoadingAnimation;

  @NonNull
  public final TextView btnSaveRidePreferenceText;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtCountAddress;

  @NonNull
  public final TextInputEditText txtInputAddress;

  @NonNull
  public final TextInputEditText txtInputEndTime;

  @NonNull
  public final TextInputLayout txtLayoutAddress;

  @NonNull
  public final TextInputLayout txtLayoutEndTime;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, after each argument has passed its null check. The argument order must
   * match the order bind passes them. Several parameters share the TextView type, so a swapped
   * pair would still compile but would bind the wrong views.
   */
  private ActivityRidePreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnSaveRidePreference,
      @NonNull LottieAnimationView btnSaveRidePreferenceLoadingAnimation,
      @NonNull TextView btnSaveRidePreferenceText, @NonNull AppCompatImageView infoIcon,
      @NonNull SwitchCompat switchStatus, @NonNull TextView textTitle,
      @NonNull TextView textTitle2, @NonNull TextView textView8, @NonNull TextView txtCountAddress,
      @NonNull TextInputEditText txtInputAddress, @NonNull TextInputEditText txtInputEndTime,
      @NonNull TextInputLayout txtLayoutAddress, @NonNull TextInputLayout txtLayoutEndTime,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnSaveRidePreference = btnSaveRidePreference;
    this.btnSaveRidePreferenceLoadingAnimation = btnSaveRidePreferenceLoadingAnimation;
    this.btnSaveRidePreferenceText = btnSaveRidePreferenceText;
    this.infoIcon = infoIcon;
    this.switchStatus = switchStatus;
    this.textTitle = textTitle;
    this.textTitle2 = textTitle2;
    this.textView8 = textView8;
    this.txtCountAddress = txtCountAddress;
    this.txtInputAddress = txtInputAddress;
    this.txtInputEndTime = txtInputEndTime;
    this.txtLayoutAddress = txtLayoutAddress;
    this.txtLayoutEndTime = txtLayoutEndTime;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRidePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRidePreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching happens below so that bind always receives the layout root rather than
    // parent, which inflate returns when told to attach.
    View root = inflater.inflate(R.layout.activity_ride_preference, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRidePreferenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block runs the lookups in a fixed order. The first null result breaks out with
    // id still holding that view's id, and the remaining lookups are skipped, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.btnSaveRidePreference;
      CardView btnSaveRidePreference = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRidePreference == null) {
        break missingId;
      }

      id = R.id.btnSaveRidePreferenceLoadingAnimation;
      LottieAnimationView btnSaveRidePreferenceLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRidePreferenceLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.btnSaveRidePreferenceText;
      TextView btnSaveRidePreferenceText = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRidePreferenceText == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      SwitchCompat switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitle2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txtCountAddress;
      TextView txtCountAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtCountAddress == null) {
        break missingId;
      }

      id = R.id.txtInputAddress;
      TextInputEditText txtInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtInputAddress == null) {
        break missingId;
      }

      id = R.id.txtInputEndTime;
      TextInputEditText txtInputEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEndTime == null) {
        break missingId;
      }

      id = R.id.txtLayoutAddress;
      TextInputLayout txtLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutAddress == null) {
        break missingId;
      }

      id = R.id.txtLayoutEndTime;
      TextInputLayout txtLayoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutEndTime == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast, not looked up, so a root of
      // another type throws ClassCastException here even after all the lookups have passed.
      return new ActivityRidePreferenceBinding((ConstraintLayout) rootView, btnSaveRidePreference,
          btnSaveRidePreferenceLoadingAnimation, btnSaveRidePreferenceText, infoIcon, switchStatus,
          textTitle, textTitle2, textView8, txtCountAddress, txtInputAddress, txtInputEndTime,
          txtLayoutAddress, txtLayoutEndTime, view2);
    }
    // Example: if the layout lacks txtInputEndTime, the break happens with id equal to
    // R.id.txtInputEndTime. getResourceName then yields a name of the form
    // package:id/txtInputEndTime, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
