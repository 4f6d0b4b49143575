/*
 * Holds typed references into a diagnostic screen layout: a RecyclerView, a progress area with an
 * animation plus info and percentage text, and a status area with its own animation and message.
 * Both inflate overloads end in bind, which resolves nine children in a fixed sequence and hands
 * them to the private constructor. The two Lottie views, and likewise the three AppCompat text
 * views, share a type. Only the resource id each was looked up under tells them apart, so swapping
 * ids in bind would wire the wrong view to a field without any error. A missing child makes bind
 * throw.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class DiagnosticBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final RecyclerView diagnosticRecycler;

  @androidx.annotation.NonNull
  public final LottieAnimationView progressAnimation;

  @androidx.annotation.NonNull
  public final AppCompatTextView progressInfoText;

  @androidx.annotation.NonNull
  public final AppCompatTextView progressPercentageText;

  @androidx.annotation.NonNull
  public final LottieAnimationView statusAnimation;

  /**
   * Found under R.id.relativeLayout as a child of the root. Unlike the root, it is a
   * RelativeLayout.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout contentLayout;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat informationContainer;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat statusContainer;

  @androidx.annotation.NonNull
  public final AppCompatTextView statusMessage;

  /**
   * Only bind calls this. Its parameters follow the order of the lookups in bind, while the fields
   * are assigned by name, so each parameter must go to the field of matching meaning.
   */
  private DiagnosticBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView diagnosticProgressInfo,
      @androidx.annotation.NonNull AppCompatTextView diagnosticProgressPercentage,
      @androidx.annotation.NonNull RecyclerView diagnosticRecyclerView,
      @androidx.annotation.NonNull LinearLayoutCompat informationContainer,
      @androidx.annotation.NonNull LottieAnimationView lottieAnimationProgress,
      @androidx.annotation.NonNull LottieAnimationView lottieAnimationStatus,
      @androidx.annotation.NonNull RelativeLayout relativeLayout,
      @androidx.annotation.NonNull LinearLayoutCompat statusContainer,
      @androidx.annotation.NonNull AppCompatTextView statusMessage) {
    this.root = rootView;
    this.diagnosticRecycler = diagnosticRecyclerView;
    this.progressAnimation = lottieAnimationProgress;
    this.progressInfoText = diagnosticProgressInfo;
    this.progressPercentageText = diagnosticProgressPercentage;
    this.statusAnimation = lottieAnimationStatus;
    this.contentLayout = relativeLayout;
    this.informationContainer = informationContainer;
    this.statusContainer = statusContainer;
    this.statusMessage = statusMessage;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DiagnosticBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller then adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DiagnosticBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the returned view is always the layout's own
    // root and can be passed straight to bind.
    View root = inflater.inflate(2131492897, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DiagnosticBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is overwritten before each lookup. When one fails, the break leaves id at that failing
    // value for the error message after the block.
    missingId: {
      id = R.id.diagnostic_progress_info;
      AppCompatTextView diagnosticProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticProgressInfo == null) {
        break missingId;
      }

      id = R.id.diagnostic_progress_percentage;
      AppCompatTextView diagnosticProgressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticProgressPercentage == null) {
        break missingId;
      }

      id = R.id.diagnostic_recycler_view;
      RecyclerView diagnosticRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRecyclerView == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayoutCompat informationContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.lottie_animation_progress;
      LottieAnimationView lottieAnimationProgress = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationProgress == null) {
        break missingId;
      }

      id = R.id.lottie_animation_status;
      LottieAnimationView lottieAnimationStatus = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationStatus == null) {
        break missingId;
      }

      // A match is required here even though only its container role is used. A layout without
      // this id fails bind like any other missing child.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_message;
      AppCompatTextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast to ConstraintLayout throws
      // ClassCastException if the layout root has another type.
      return new DiagnosticBinding((ConstraintLayout) rootView, diagnosticProgressInfo,
          diagnosticProgressPercentage, diagnosticRecyclerView, informationContainer,
          lottieAnimationProgress, lottieAnimationStatus, relativeLayout, statusContainer,
          statusMessage);
    }
    // getResourceName throws Resources.NotFoundException instead of returning a name if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
