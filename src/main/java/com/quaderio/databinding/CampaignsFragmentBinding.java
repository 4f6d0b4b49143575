/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout.
 * Callers get an instance through inflate, inflateAttached or bind. The first two inflate the
 * layout resource and hand the new root to bind. bind looks up each child by resource id, casts
 * it, and passes all of them to the private constructor. If any child lookup returns null, bind
 * throws a NullPointerException naming the missing id, so an instance only exists when every field
 * is non-null. Every field is final and set once in the constructor.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class CampaignsFragmentBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat alertContainer;

  @androidx.annotation.NonNull
  public final ViewFlipper campaignsFlipper;

  @androidx.annotation.NonNull
  public final RecyclerView campaignsRecyclerView;

  @androidx.annotation.NonNull
  public final RelativeLayout containerLoading;

  @androidx.annotation.NonNull
  public final TextView loadErrorsAlert;

  @androidx.annotation.NonNull
  public final LottieAnimationView lottieAnimation;

  @androidx.annotation.NonNull
  public final TextView noDriversAlert;

  private CampaignsFragmentBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayoutCompat alertContainer,
      @androidx.annotation.NonNull ViewFlipper campaignsFlipper,
      @androidx.annotation.NonNull RecyclerView campaignsRecyclerView,
      @androidx.annotation.NonNull RelativeLayout containerLoading,
      @androidx.annotation.NonNull TextView loadErrorsAlert,
      @androidx.annotation.NonNull LottieAnimationView lottieAnimation,
      @androidx.annotation.NonNull TextView noDriversAlert) {
    this.root = rootView;
    this.alertContainer = alertContainer;
    this.campaignsFlipper = campaignsFlipper;
    this.campaignsRecyclerView = campaignsRecyclerView;
    this.containerLoading = containerLoading;
    this.loadErrorsAlert = loadErrorsAlert;
    this.lottieAnimation = lottieAnimation;
    this.noDriversAlert = noDriversAlert;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CampaignsFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is returned
    // detached.
    return inflateAttached(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CampaignsFragmentBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params from it
    // yet still return the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(2131492894, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null when attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CampaignsFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    LinearLayoutCompat alertContainer;
    ViewFlipper campaignsFlipper;
    RecyclerView campaignsRecyclerView;
    RelativeLayout containerLoading;
    TextView loadErrorsAlert;
    LottieAnimationView lottieAnimation;
    TextView noDriversAlert;
    // id always holds the id of the lookup in progress, so when a break leaves the block the
    // exception below names the view that was missing.
    int id = 2131296379;
    // Every null check breaks out of this labeled block to the throw; only getting past all
    // lookups returns a binding. Lookups run in the order written, so the first absent view is the
    // one reported.
    missingId: {
      // findChildViewById returns null when no view under rootView has the id; a view of another
      // type would instead fail this cast with a ClassCastException.
      alertContainer = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }
      id = 2131296537;
      campaignsFlipper = (ViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (campaignsFlipper == null) {
        break missingId;
      }
      id = 2131296540;
      campaignsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (campaignsRecyclerView == null) {
        break missingId;
      }
      id = 2131296648;
      containerLoading = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }
      id = 2131296994;
      loadErrorsAlert = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadErrorsAlert == null) {
        break missingId;
      }
      id = 2131297014;
      lottieAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }
      id = 2131297120;
      noDriversAlert = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDriversAlert == null) {
        break missingId;
      }
      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new CampaignsFragmentBinding((ConstraintLayout) rootView, alertContainer,
          campaignsFlipper, campaignsRecyclerView, containerLoading, loadErrorsAlert, lottieAnimation,
          noDriversAlert);
    }
    // Reached only via break; getResourceName turns the numeric id into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
