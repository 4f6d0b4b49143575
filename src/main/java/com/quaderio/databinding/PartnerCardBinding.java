/*
 * Binds the partner_card layout: a CardView root whose descendants include a ConstraintLayout
 * container, three image views (background, location icon, logo), and title and address text
 * views. The inflate overloads inflate the tree and defer to bind. bind looks up all six
 * descendants, then either constructs the binding or throws naming the first ID it could not find.
 * Because the constructor is private and only bind calls it, every public field of an instance is
 * non-null.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class PartnerCardBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout partnerContainer;

  @NonNull
  public final TextView partnerTextAddress;

  @NonNull
  public final TextView partnerTextTitle;

  /**
   * Receives only views that bind has already confirmed are present.
   */
  private PartnerCardBinding(@NonNull CardView rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView icLocation, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout partnerContainer, @NonNull TextView partnerTextAddress,
      @NonNull TextView partnerTextTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.icLocation = icLocation;
    this.logoImage = logoImage;
    this.partnerContainer = partnerContainer;
    this.partnerTextAddress = partnerTextAddress;
    this.partnerTextTitle = partnerTextTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from the layout file and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching via addView means the returned root is the card itself,
    // whichever flag is passed.
    View root = inflater.inflate(R.layout.partner_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise a NullPointerException
      // is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups proceed background_image, ic_location, logo_image, partner_container,
      // partner_text_address, partner_text_title, and each failure exits the block immediately.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The container is searched for among the root's descendants, so it has to sit inside the
      // card rather than be the card.
      id = R.id.partner_container;
      ConstraintLayout partnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerContainer == null) {
        break missingId;
      }

      id = R.id.partner_text_address;
      TextView partnerTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (partnerTextAddress == null) {
        break missingId;
      }

      id = R.id.partner_text_title;
      TextView partnerTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerTextTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws a ClassCastException instead of the
      // missing-view error.
      return new PartnerCardBinding((CardView) rootView, backgroundImage, icLocation, logoImage,
          partnerContainer, partnerTextAddress, partnerTextTitle);
    }
    // If, for example, logo_image and partner_text_title are both absent, the message names
    // logo_image, because it comes first in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
