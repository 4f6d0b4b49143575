/*
 * Wraps the accept_card layout, whose root is a CardView holding an accept button, a Lottie
 * animation and two text views, so callers reach those children through typed fields. Both inflate
 * overloads build the view tree and pass it to bind, which resolves every child and either returns
 * a complete binding or throws. Calling bind directly makes a binding for a tree that is already
 * inflated.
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

public final class AcceptCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * child has been found non-null.
   */
  private AcceptCardBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
      @NonNull TextView description, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.description = description;
    this.lottieAnimation = lottieAnimation;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the layout params for the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.accept_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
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

      // The cast assumes the layout's root is a CardView. A tree with any other root type fails
      // here with a ClassCastException.
      return new AcceptCardBinding((CardView) rootView, btnAccept, description, lottieAnimation,
          title);
    }
    // id still holds the lookup that broke out. For example, if both description and title are
    // absent, the message names description, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
