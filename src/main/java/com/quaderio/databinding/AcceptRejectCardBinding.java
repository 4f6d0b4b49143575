/*
 * Binds the accept_reject_card layout: a CardView root with accept and reject buttons, a Lottie
 * animation, a title and a description. Each inflate overload creates the tree and delegates to
 * bind. bind either finds all five children and returns the binding, or throws naming the first
 * child it could not find. Instances are immutable holders, and every public field is non-null.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class AcceptRejectCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which guarantees that none of the arguments is null.
   */
  private AcceptRejectCardBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
      @NonNull Button btnReject, @NonNull TextView description,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.description = description;
    this.lottieAnimation = lottieAnimation;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The return type is narrowed to CardView, so card-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static AcceptRejectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptRejectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view manually means the returned
    // root is always the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.accept_reject_card, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptRejectCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_accept;
      // Lookups run in the order btn_accept, btn_reject, description, lottie_animation, title and
      // stop at the first miss.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw a ClassCastException rather than the
      // missing-view exception.
      return new AcceptRejectCardBinding((CardView) rootView, btnAccept, btnReject, description,
          lottieAnimation, title);
    }
    // For example, if only btn_reject and title are absent, the message names btn_reject, since
    // the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
