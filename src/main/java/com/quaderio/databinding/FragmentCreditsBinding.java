/*
 * Binds the credits layout to typed view references. The inflate overloads inflate the layout and
 * pass its root to bind, which resolves each required id in turn and either constructs an instance
 * or throws an exception naming the first missing id. Unlike the other fields, creditsRootView is
 * not searched for: it is the root view itself cast to NestedScrollView, so it and getRoot() refer
 * to the same object. All fields are final and assigned once in the private constructor, which
 * only bind calls.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class FragmentCreditsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView creditsAmountLabel;

  @NonNull
  public final TextView creditsAmountValue;

  @NonNull
  public final CardView creditsContent;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot().
   */
  @NonNull
  public final NestedScrollView creditsRootView;

  @NonNull
  public final LinearLayout creditsUsageLogContainer;

  @NonNull
  public final LinearLayout creditsUsageLogContent;

  @NonNull
  public final LottieAnimationView creditsUsageLogLoading;

  @NonNull
  public final RecyclerView listCreditUsageLog;

  @NonNull
  public final TextView noCreditsText;

  @NonNull
  public final TextView noCreditsUsageLogList;

  @NonNull
  public final Button rechargeCreditsButton;

  /**
   * The argument order must match the call in bind. Several parameters share the TextView or
   * LinearLayout type, so swapping two of them would still compile but would bind the wrong views.
   */
  private FragmentCreditsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull TextView creditsAmountLabel, @NonNull TextView creditsAmountValue,
      @NonNull CardView creditsContent, @NonNull NestedScrollView creditsRootView,
      @NonNull LinearLayout creditsUsageLogContainer,
      @NonNull LinearLayout creditsUsageLogContent,
      @NonNull LottieAnimationView creditsUsageLogLoading,
      @NonNull RecyclerView listCreditUsageLog, @NonNull TextView noCreditsText,
      @NonNull TextView noCreditsUsageLogList, @NonNull Button rechargeCreditsButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.creditsAmountLabel = creditsAmountLabel;
    this.creditsAmountValue = creditsAmountValue;
    this.creditsContent = creditsContent;
    this.creditsRootView = creditsRootView;
    this.creditsUsageLogContainer = creditsUsageLogContainer;
    this.creditsUsageLogContent = creditsUsageLogContent;
    this.creditsUsageLogLoading = creditsUsageLogLoading;
    this.listCreditUsageLog = listCreditUsageLog;
    this.noCreditsText = noCreditsText;
    this.noCreditsUsageLogList = noCreditsUsageLogList;
    this.rechargeCreditsButton = rechargeCreditsButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done separately so that the inflater
    // returns the layout root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.fragment_credits, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block runs the lookups in order, and the first null result breaks out with id naming
    // that view. Later views are not checked, so only one missing id is reported per failure.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.credits_amount_label;
      TextView creditsAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditsAmountLabel == null) {
        break missingId;
      }

      id = R.id.credits_amount_value;
      TextView creditsAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (creditsAmountValue == null) {
        break missingId;
      }

      id = R.id.credits_content;
      CardView creditsContent = ViewBindings.findChildViewById(rootView, id);
      if (creditsContent == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing. This cast throws ClassCastException if the
      // layout root is not a NestedScrollView, and it runs before the lookups below.
      NestedScrollView creditsRootView = (NestedScrollView) rootView;

      id = R.id.credits_usage_log_container;
      LinearLayout creditsUsageLogContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditsUsageLogContainer == null) {
        break missingId;
      }

      id = R.id.credits_usage_log_content;
      LinearLayout creditsUsageLogContent = ViewBindings.findChildViewById(rootView, id);
      if (creditsUsageLogContent == null) {
        break missingId;
      }

      id = R.id.credits_usage_log_loading;
      LottieAnimationView creditsUsageLogLoading = ViewBindings.findChildViewById(rootView, id);
      if (creditsUsageLogLoading == null) {
        break missingId;
      }

      id = R.id.list_credit_usage_log;
      RecyclerView listCreditUsageLog = ViewBindings.findChildViewById(rootView, id);
      if (listCreditUsageLog == null) {
        break missingId;
      }

      id = R.id.no_credits_text;
      TextView noCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsText == null) {
        break missingId;
      }

      id = R.id.no_credits_usage_log_list;
      TextView noCreditsUsageLogList = ViewBindings.findChildViewById(rootView, id);
      if (noCreditsUsageLogList == null) {
        break missingId;
      }

      id = R.id.recharge_credits_button;
      Button rechargeCreditsButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCreditsButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so each constructor argument is
      // non-null.
      return new FragmentCreditsBinding((NestedScrollView) rootView, btnBack, creditsAmountLabel,
          creditsAmountValue, creditsContent, creditsRootView, creditsUsageLogContainer,
          creditsUsageLogContent, creditsUsageLogLoading, listCreditUsageLog, noCreditsText,
          noCreditsUsageLogList, rechargeCreditsButton);
    }
    // Example: if list_credit_usage_log is absent, id still equals R.id.list_credit_usage_log. The
    // message then ends with a resource name of the form package:id/list_credit_usage_log,
    // resolved through the root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
