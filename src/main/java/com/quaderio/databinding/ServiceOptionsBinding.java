/*
 * Gives typed access to the views of a service options layout: a progress bar, a Lottie animation,
 * a list, a save card with its text, a title and an empty-state text. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves the seven required children by id,
 * checking each for null, and then builds the immutable binding. If any child is missing, bind
 * throws a NullPointerException naming the first absent id. The root and all fields belong to the
 * same view tree.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceOptionsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ProgressBar loadServicesProgress;

  @androidx.annotation.NonNull
  public final TextView saveServiceText;

  @androidx.annotation.NonNull
  public final CardView saveServiceButton;

  @androidx.annotation.NonNull
  public final RecyclerView serviceOptionsList;

  @androidx.annotation.NonNull
  public final LottieAnimationView serviceOptionsLoading;

  @androidx.annotation.NonNull
  public final TextView serviceTitle;

  @androidx.annotation.NonNull
  public final TextView emptyServicesText;

  /**
   * Several parameter names differ from the fields they fill: loadServices goes to
   * loadServicesProgress, serviceOptionSaveBt to saveServiceButton, textServiceTitle to
   * serviceTitle and txtServicesIsEmpty to emptyServicesText. Keep this mapping when adding views.
   */
  private ServiceOptionsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ProgressBar loadServices, @androidx.annotation.NonNull TextView saveServiceText,
      @androidx.annotation.NonNull CardView serviceOptionSaveBt,
      @androidx.annotation.NonNull RecyclerView serviceOptionsList,
      @androidx.annotation.NonNull LottieAnimationView serviceOptionsLoading,
      @androidx.annotation.NonNull TextView textServiceTitle, @androidx.annotation.NonNull TextView txtServicesIsEmpty) {
    this.rootView = rootView;
    this.loadServicesProgress = loadServices;
    this.saveServiceText = saveServiceText;
    this.saveServiceButton = serviceOptionSaveBt;
    this.serviceOptionsList = serviceOptionsList;
    this.serviceOptionsLoading = serviceOptionsLoading;
    this.serviceTitle = textServiceTitle;
    this.emptyServicesText = txtServicesIsEmpty;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ServiceOptionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // The null parent means no parent-derived layout params and no attachment; the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ServiceOptionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams during inflation. Attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ServiceOptionsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in a fixed order, and the label is left by break only. A successful pass returns
    // inside the block and never reaches the error lines.
    missingId: {
      id = R.id.load_services;
      ProgressBar loadServicesProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadServicesProgress == null) {
        break missingId;
      }

      id = R.id.save_service_text;
      TextView saveServiceText = ViewBindings.findChildViewById(rootView, id);
      if (saveServiceText == null) {
        break missingId;
      }

      id = R.id.service_option_save_bt;
      CardView serviceOptionSaveBt = ViewBindings.findChildViewById(rootView, id);
      if (serviceOptionSaveBt == null) {
        break missingId;
      }

      id = R.id.service_options_list;
      RecyclerView serviceOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (serviceOptionsList == null) {
        break missingId;
      }

      id = R.id.service_options_loading;
      LottieAnimationView serviceOptionsLoading = ViewBindings.findChildViewById(rootView, id);
      if (serviceOptionsLoading == null) {
        break missingId;
      }

      id = R.id.text_service_title;
      TextView textServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textServiceTitle == null) {
        break missingId;
      }

      id = R.id.txt_services_is_empty;
      TextView txtServicesIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtServicesIsEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after all
      // seven lookups have succeeded.
      return new ServiceOptionsBinding((ConstraintLayout) rootView, loadServicesProgress,
          saveServiceText, serviceOptionSaveBt, serviceOptionsList, serviceOptionsLoading,
          textServiceTitle, txtServicesIsEmpty);
    }
    // Example: if load_services is found but save_service_text is not, id holds
    // R.id.save_service_text, and the exception text is the fixed prefix followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
