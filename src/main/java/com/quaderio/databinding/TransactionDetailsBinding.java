/*
 * Binds the activity_transaction_details_expanded layout to typed, final references for its text
 * views, image buttons, an error container with its animation, and a scrolling details container.
 * The inflate overloads build the tree and pass its root to bind. Bind looks up each required
 * child in a fixed order and gives them to the private constructor; the first absent id ends bind
 * with a NullPointerException naming it. The layout's root must be a RelativeLayout, since bind
 * casts it when it builds the binding.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

/**
 * View Binding wrapper.
 */
public final class TransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appFeeText;

  @NonNull
  public final TextView appFeeValueTxt;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView btnCopyId;

  @NonNull
  public final TextView cancelValueTxt;

  @NonNull
  public final TextView creditsValueTxt;

  @NonNull
  public final TextView debitsValueTxt;

  @NonNull
  public final ScrollView detailsContainer;

  @NonNull
  public final LottieAnimationView errorAnimationMock;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final TextView promotionValueTxt;

  @NonNull
  public final TextView ridePriceTxt;

  @NonNull
  public final TextView txtFee;

  @NonNull
  public final TextView txtFinalDate;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private so that only bind creates instances, after checking each view. Many parameters are
   * TextViews in a row, so a reordering here or in bind's call would compile and silently wire the
   * wrong views.
   */
  private TransactionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appFeeText, @NonNull TextView appFeeValueTxt,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView btnCopyId,
      @NonNull TextView cancelValueTxt, @NonNull TextView creditsValueTxt,
      @NonNull TextView debitsValueTxt, @NonNull ScrollView detailsContainer,
      @NonNull LottieAnimationView errorAnimationMock, @NonNull LinearLayout errorContainer,
      @NonNull AppCompatImageView imageView4, @NonNull TextView promotionValueTxt,
      @NonNull TextView ridePriceTxt, @NonNull TextView txtFee, @NonNull TextView txtFinalDate,
      @NonNull TextView txtId, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.appFeeText = appFeeText;
    this.appFeeValueTxt = appFeeValueTxt;
    this.backButton = backButton;
    this.btnCopyId = btnCopyId;
    this.cancelValueTxt = cancelValueTxt;
    this.creditsValueTxt = creditsValueTxt;
    this.debitsValueTxt = debitsValueTxt;
    this.detailsContainer = detailsContainer;
    this.errorAnimationMock = errorAnimationMock;
    this.errorContainer = errorContainer;
    this.imageView4 = imageView4;
    this.promotionValueTxt = promotionValueTxt;
    this.ridePriceTxt = ridePriceTxt;
    this.txtFee = txtFee;
    this.txtFinalDate = txtFinalDate;
    this.txtId = txtId;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater drops the root's layout_ attributes; the three-argument
    // form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_transaction_details_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is assigned to its declared type, so a view under a matching id but of another
   * class throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static TransactionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appFeeText;
      TextView appFeeText = ViewBindings.findChildViewById(rootView, id);
      if (appFeeText == null) {
        break missingId;
      }

      id = R.id.appFeeValueTxt;
      TextView appFeeValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (appFeeValueTxt == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The layout id is btn_copy_id, not the field name btnCopyId; look for that spelling in the
      // layout XML and in error messages.
      id = R.id.btn_copy_id;
      AppCompatImageView btnCopyId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyId == null) {
        break missingId;
      }

      id = R.id.cancelValueTxt;
      TextView cancelValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelValueTxt == null) {
        break missingId;
      }

      id = R.id.creditsValueTxt;
      TextView creditsValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (creditsValueTxt == null) {
        break missingId;
      }

      id = R.id.debitsValueTxt;
      TextView debitsValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (debitsValueTxt == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      ScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.errorAnimationMock;
      LottieAnimationView errorAnimationMock = ViewBindings.findChildViewById(rootView, id);
      if (errorAnimationMock == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.promotionValueTxt;
      TextView promotionValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (promotionValueTxt == null) {
        break missingId;
      }

      id = R.id.ridePriceTxt;
      TextView ridePriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (ridePriceTxt == null) {
        break missingId;
      }

      id = R.id.txtFee;
      TextView txtFee = ViewBindings.findChildViewById(rootView, id);
      if (txtFee == null) {
        break missingId;
      }

      id = R.id.txtFinalDate;
      TextView txtFinalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalDate == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The root is not looked up but cast here, after every lookup; a root of another type passes
      // each check and then throws ClassCastException at this point.
      return new TransactionDetailsBinding((RelativeLayout) rootView, appFeeText, appFeeValueTxt,
          backButton, btnCopyId, cancelValueTxt, creditsValueTxt, debitsValueTxt, detailsContainer,
          errorAnimationMock, errorContainer, imageView4, promotionValueTxt, ridePriceTxt, txtFee,
          txtFinalDate, txtId, txtTotal);
    }
    // Reached only after a break, so id names the failed lookup. For example, if txtFee and
    // txtTotal are both absent, txtFee is checked first and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so the failure points at the layout id rather than
    // at a later null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
