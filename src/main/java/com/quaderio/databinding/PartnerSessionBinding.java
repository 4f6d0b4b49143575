/*
 * Holds typed references to every view of one inflated layout whose root is a ScrollView: the
 * partner list and its container, the detail texts and images, the flipper, the progress bar and
 * the animation. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by numeric id and calls the private constructor only when all of them are
 * found. A binding never changes after construction, and getRoot returns the exact root that bind
 * received, which is what a host sets as content or attaches.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the partner detail screen, whose root is a ScrollView holding both a partner list
 * and a detail panel behind a ViewFlipper.
 */
public final class PartnerSessionBinding implements ViewBinding {
  /**
   * The same ScrollView that bind received, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView descriptionDetail;

  @NonNull
  public final FloatingActionButton fabBackToList;

  @NonNull
  public final ImageView icLocationDetail;

  @NonNull
  public final ImageView icPhoneDetail;

  @NonNull
  public final ImageView imagePartnerDetail;

  /**
   * Found as a plain RecyclerView; its layout manager and adapter are left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView listOfPartners;

  /**
   * This container and partnerDetails are held as separate ConstraintLayouts, so a caller can show
   * or hide the list and the detail panel as whole blocks.
   */
  @NonNull
  public final ConstraintLayout listOfPartnersContainer;

  @NonNull
  public final ImageView logoPartnerDetail;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView nameDetail;

  @NonNull
  public final ConstraintLayout partnerDetails;

  @NonNull
  public final TextView phoneDetail;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textPartnerListEmpty;

  /**
   * Which child the flipper displays is never set by this class; it starts as the layout declares.
   */
  @NonNull
  public final ViewFlipper viewFlipperContent;

  /**
   * All sixteen children are required; a layout variant that drops any of them cannot be bound and
   * makes bind throw.
   */
  private PartnerSessionBinding(@NonNull ScrollView rootView, @NonNull TextView addressDetail,
      @NonNull TextView descriptionDetail, @NonNull FloatingActionButton fabBackToList,
      @NonNull ImageView icLocationDetail, @NonNull ImageView icPhoneDetail,
      @NonNull ImageView imagePartnerDetail, @NonNull RecyclerView listOfPartners,
      @NonNull ConstraintLayout listOfPartnersContainer, @NonNull ImageView logoPartnerDetail,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView nameDetail,
      @NonNull ConstraintLayout partnerDetails, @NonNull TextView phoneDetail,
      @NonNull ProgressBar progressLoading, @NonNull TextView textPartnerListEmpty,
      @NonNull ViewFlipper viewFlipperContent) {
    // Every field is final and non-null because bind has already checked each view before calling,
    // so the assignment order carries no meaning.
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.descriptionDetail = descriptionDetail;
    this.fabBackToList = fabBackToList;
    this.icLocationDetail = icLocationDetail;
    this.icPhoneDetail = icPhoneDetail;
    this.imagePartnerDetail = imagePartnerDetail;
    this.listOfPartners = listOfPartners;
    this.listOfPartnersContainer = listOfPartnersContainer;
    this.logoPartnerDetail = logoPartnerDetail;
    this.lottieAnimationView = lottieAnimationView;
    this.nameDetail = nameDetail;
    this.partnerDetails = partnerDetails;
    this.phoneDetail = phoneDetail;
    this.progressLoading = progressLoading;
    this.textPartnerListEmpty = textPartnerListEmpty;
    this.viewFlipperContent = viewFlipperContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored root without a new lookup, so repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static PartnerSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout parameters from a
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws from addView; with attachToParent false the
   * parent is used only for layout parameters.
   */
  @NonNull
  public static PartnerSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the
    // explicit addView below, and only then handed to bind.
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Each of the sixteen lookups must succeed in order before the object is built; no partially
   * filled binding is ever returned.
   */
  @NonNull
  public static PartnerSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labelled block lets every lookup share one failure path: break leaves id pointing at the
    // view that was not found.
    missingId: {
      // Example: if this first lookup finds nothing, the block is left with id still holding this
      // value, the message names that resource, and none of the other fifteen lookups run.
      id = 2131296370;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = 2131296710;
      TextView descriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDetail == null) {
        break missingId;
      }

      id = 2131296810;
      FloatingActionButton fabBackToList = ViewBindings.findChildViewById(rootView, id);
      if (fabBackToList == null) {
        break missingId;
      }

      id = 2131296880;
      ImageView icLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (icLocationDetail == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView icPhoneDetail = ViewBindings.findChildViewById(rootView, id);
      if (icPhoneDetail == null) {
        break missingId;
      }

      id = 2131296905;
      ImageView imagePartnerDetail = ViewBindings.findChildViewById(rootView, id);
      if (imagePartnerDetail == null) {
        break missingId;
      }

      id = 2131296989;
      RecyclerView listOfPartners = ViewBindings.findChildViewById(rootView, id);
      if (listOfPartners == null) {
        break missingId;
      }

      id = 2131296990;
      ConstraintLayout listOfPartnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (listOfPartnersContainer == null) {
        break missingId;
      }

      id = 2131297012;
      ImageView logoPartnerDetail = ViewBindings.findChildViewById(rootView, id);
      if (logoPartnerDetail == null) {
        break missingId;
      }

      id = 2131297017;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131297101;
      TextView nameDetail = ViewBindings.findChildViewById(rootView, id);
      if (nameDetail == null) {
        break missingId;
      }

      id = 2131297197;
      ConstraintLayout partnerDetails = ViewBindings.findChildViewById(rootView, id);
      if (partnerDetails == null) {
        break missingId;
      }

      id = 2131297234;
      TextView phoneDetail = ViewBindings.findChildViewById(rootView, id);
      if (phoneDetail == null) {
        break missingId;
      }

      id = 2131297307;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = 2131297660;
      TextView textPartnerListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textPartnerListEmpty == null) {
        break missingId;
      }

      // This is the last lookup; the constructor is reached only when it also succeeds, because
      // every earlier null has already left the block.
      id = 2131297898;
      ViewFlipper viewFlipperContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperContent == null) {
        break missingId;
      }

      // rootView must be a ScrollView, so binding a view from another layout fails here even if
      // all children happen to exist.
      return new PartnerSessionBinding((ScrollView) rootView, addressDetail, descriptionDetail,
          fabBackToList, icLocationDetail, icPhoneDetail, imagePartnerDetail, listOfPartners,
          listOfPartnersContainer, logoPartnerDetail, lottieAnimationView, nameDetail,
          partnerDetails, phoneDetail, progressLoading, textPartnerListEmpty, viewFlipperContent);
    }
    // Exposes the resource name of the missing child so the cause shows without mapping the
    // numeric id by hand.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a complete binding or an exception, never null; the message is
    // the fixed prefix followed by the package-qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
