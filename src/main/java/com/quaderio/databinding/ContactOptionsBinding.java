/*
 * Wraps one inflated contact-options layout and holds typed references to its two tappable rows,
 * their icons, arrow icons and labels, and an illustration. Callers either inflate through a
 * LayoutInflater or pass an already inflated view to bind. Both paths end in bind, which resolves
 * all nine children once and hands them to the private constructor. Every reference is final, so a
 * binding stays tied to the view tree it was built from. A layout lacking any of the nine children
 * makes bind throw instead of returning a partial binding.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the inflated tree
 * through getRoot.
 */
public final class ContactOptionsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to ConstraintLayout
   * because bind casts the root to that type.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ConstraintLayout emailContainer;

  @androidx.annotation.NonNull
  public final ImageView emailIcon;

  @androidx.annotation.NonNull
  public final ImageView emailArrowIcon;

  @androidx.annotation.NonNull
  public final ImageView illustrationIcon;

  @androidx.annotation.NonNull
  public final ImageView whatsappIcon;

  @androidx.annotation.NonNull
  public final ImageView whatsappArrowIcon;

  @androidx.annotation.NonNull
  public final TextView emailText;

  @androidx.annotation.NonNull
  public final TextView whatsappText;

  @androidx.annotation.NonNull
  public final ConstraintLayout whatsappContainer;

  /**
   * Private, so instances come only from bind. Parameters arrive in the order bind resolves them,
   * not in field order, so reordering them means reordering the call in bind.
   */
  private ContactOptionsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout containerEmailBtn,
      @androidx.annotation.NonNull ConstraintLayout containerWhatsappBtn,
      @androidx.annotation.NonNull ImageView ivEmail,
      @androidx.annotation.NonNull ImageView ivEmailArrowRight,
      @androidx.annotation.NonNull ImageView ivIllustration,
      @androidx.annotation.NonNull ImageView ivWhatsapp,
      @androidx.annotation.NonNull ImageView ivWhatsappArrowRight,
      @androidx.annotation.NonNull TextView tvEmail,
      @androidx.annotation.NonNull TextView tvWhatsapp) {
    this.root = rootView;
    this.emailContainer = containerEmailBtn;
    this.whatsappContainer = containerWhatsappBtn;
    this.emailIcon = ivEmail;
    this.emailArrowIcon = ivEmailArrowRight;
    this.illustrationIcon = ivIllustration;
    this.whatsappIcon = ivWhatsapp;
    this.whatsappArrowIcon = ivWhatsappArrowRight;
    this.emailText = tvEmail;
    this.whatsappText = tvWhatsapp;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ContactOptionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ContactOptionsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(2131492896, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ContactOptionsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing
    // resource id. Reaching the return means all nine were found.
    missingId: {
      id = R.id.container_email_btn;
      ConstraintLayout containerEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerEmailBtn == null) {
        break missingId;
      }

      id = R.id.container_whatsapp_btn;
      ConstraintLayout containerWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerWhatsappBtn == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_email_arrow_right;
      ImageView ivEmailArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      ImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp_arrow_right;
      ImageView ivWhatsappArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new ContactOptionsBinding((ConstraintLayout) rootView, containerEmailBtn,
          containerWhatsappBtn, ivEmail, ivEmailArrowRight, ivIllustration, ivWhatsapp,
          ivWhatsappArrowRight, tvEmail, tvWhatsapp);
    }
    // getResourceName expands the int id into the full package:type/entry name. For example, a
    // missing email label gives a message ending in id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
