/*
 * Binds the inflated accept_ride_card layout to typed fields so callers reach its twenty-two child
 * views without repeated lookups. Both inflate overloads inflate the layout detached, add it to a
 * parent when asked, and hand the result to bind. bind is the only caller of the private
 * constructor. It looks up each child id in a fixed order, stops at the first absent one and
 * throws with that id's resource name, so a returned instance never holds a partial set of views.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.quaderio.R;

/**
 * Holds the views of R.layout.accept_ride_card, whose root must be a RelativeLayout. Every field is
 * non-null once bind returns, because any missing view aborts binding.
 */
public final class AcceptRideBinding2 implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView acceptRideLoading;

  @NonNull
  public final ConstraintLayout btnAcceptRide;

  @NonNull
  public final CardView btnAcceptRideContainer;

  @NonNull
  public final TextView btnAcceptRideText;

  @NonNull
  public final AppCompatTextView clientRating;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView endPointAddress;

  @NonNull
  public final LinearLayoutCompat endPointContainer;

  @NonNull
  public final AppCompatTextView endPointDistance;

  @NonNull
  public final ImageView endPointIcon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView originDuration;

  @NonNull
  public final AppCompatTextView paymentMethod;

  @NonNull
  public final AppCompatTextView ridePaymentValue;

  @NonNull
  public final Chip serviceName;

  @NonNull
  public final AppCompatTextView startPointAddress;

  @NonNull
  public final LinearLayoutCompat startPointContainer;

  @NonNull
  public final AppCompatTextView startPointDistance;

  @NonNull
  public final ImageView startPointIcon;

  @NonNull
  public final LinearLayoutCompat startPointInfoContainer;

  @NonNull
  public final ProgressBar timerProgressBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Most parameters
   * share a type with a neighbour, so reordering them, or the matching arguments in bind, would
   * still compile but would put views in the wrong fields.
   */
  private AcceptRideBinding2(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView acceptRideLoading, @NonNull ConstraintLayout btnAcceptRide,
      @NonNull CardView btnAcceptRideContainer, @NonNull TextView btnAcceptRideText,
      @NonNull AppCompatTextView clientRating, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatTextView endPointAddress, @NonNull LinearLayoutCompat endPointContainer,
      @NonNull AppCompatTextView endPointDistance, @NonNull ImageView endPointIcon,
      @NonNull LinearLayout infoContainer, @NonNull LottieAnimationView loadingAnimation,
      @NonNull AppCompatTextView originDuration, @NonNull AppCompatTextView paymentMethod,
      @NonNull AppCompatTextView ridePaymentValue, @NonNull Chip serviceName,
      @NonNull AppCompatTextView startPointAddress,
      @NonNull LinearLayoutCompat startPointContainer,
      @NonNull AppCompatTextView startPointDistance, @NonNull ImageView startPointIcon,
      @NonNull LinearLayoutCompat startPointInfoContainer,
      @NonNull ProgressBar timerProgressBar) {
    this.rootView = rootView;
    this.acceptRideLoading = acceptRideLoading;
    this.btnAcceptRide = btnAcceptRide;
    this.btnAcceptRideContainer = btnAcceptRideContainer;
    this.btnAcceptRideText = btnAcceptRideText;
    this.clientRating = clientRating;
    this.closeButton = closeButton;
    this.endPointAddress = endPointAddress;
    this.endPointContainer = endPointContainer;
    this.endPointDistance = endPointDistance;
    this.endPointIcon = endPointIcon;
    this.infoContainer = infoContainer;
    this.loadingAnimation = loadingAnimation;
    this.originDuration = originDuration;
    this.paymentMethod = paymentMethod;
    this.ridePaymentValue = ridePaymentValue;
    this.serviceName = serviceName;
    this.startPointAddress = startPointAddress;
    this.startPointContainer = startPointContainer;
    this.startPointDistance = startPointDistance;
    this.startPointIcon = startPointIcon;
    this.startPointInfoContainer = startPointInfoContainer;
    this.timerProgressBar = timerProgressBar;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater drops the root element's XML layout parameters. A parent
   * that later adds this view with addView(view) then falls back to its own default LayoutParams.
   */
  @NonNull
  public static AcceptRideBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and delegates every lookup to bind, so both overloads fail the same way when
   * a view is missing.
   */
  @NonNull
  public static AcceptRideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because inflating with attachment returns the parent rather than
    // the layout root, and bind needs the root. A non-null parent is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.accept_ride_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the view has been attached, so if bind throws, the view is already in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the listed ids, not only one produced by inflate. The
   * root itself is checked only by the RelativeLayout cast at the end.
   */
  @NonNull
  public static AcceptRideBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    // Because id is set before each lookup, the checking order decides which id is reported. For
    // example, if closeButton and timerProgressBar are both absent, the message names closeButton,
    // since it is checked first.
    missingId: {
      id = R.id.acceptRideLoading;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the local's declared type, so a view of another class under this id
      // throws ClassCastException here instead of breaking out.
      LottieAnimationView acceptRideLoading = ViewBindings.findChildViewById(rootView, id);
      if (acceptRideLoading == null) {
        break missingId;
      }

      id = R.id.btnAcceptRide;
      ConstraintLayout btnAcceptRide = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRide == null) {
        break missingId;
      }

      id = R.id.btnAcceptRideContainer;
      CardView btnAcceptRideContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRideContainer == null) {
        break missingId;
      }

      id = R.id.btnAcceptRideText;
      TextView btnAcceptRideText = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRideText == null) {
        break missingId;
      }

      id = R.id.clientRating;
      AppCompatTextView clientRating = ViewBindings.findChildViewById(rootView, id);
      if (clientRating == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.endPointAddress;
      AppCompatTextView endPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (endPointAddress == null) {
        break missingId;
      }

      id = R.id.endPointContainer;
      LinearLayoutCompat endPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (endPointContainer == null) {
        break missingId;
      }

      id = R.id.endPointDistance;
      AppCompatTextView endPointDistance = ViewBindings.findChildViewById(rootView, id);
      if (endPointDistance == null) {
        break missingId;
      }

      id = R.id.endPointIcon;
      ImageView endPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (endPointIcon == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.originDuration;
      AppCompatTextView originDuration = ViewBindings.findChildViewById(rootView, id);
      if (originDuration == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      AppCompatTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.ridePaymentValue;
      AppCompatTextView ridePaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentValue == null) {
        break missingId;
      }

      id = R.id.serviceName;
      Chip serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.startPointAddress;
      AppCompatTextView startPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (startPointAddress == null) {
        break missingId;
      }

      id = R.id.startPointContainer;
      LinearLayoutCompat startPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (startPointContainer == null) {
        break missingId;
      }

      id = R.id.startPointDistance;
      AppCompatTextView startPointDistance = ViewBindings.findChildViewById(rootView, id);
      if (startPointDistance == null) {
        break missingId;
      }

      id = R.id.startPointIcon;
      ImageView startPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (startPointIcon == null) {
        break missingId;
      }

      id = R.id.startPointInfoContainer;
      LinearLayoutCompat startPointInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (startPointInfoContainer == null) {
        break missingId;
      }

      id = R.id.timerProgressBar;
      ProgressBar timerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view. A root that is not a RelativeLayout
      // therefore surfaces as ClassCastException only when every child exists.
      return new AcceptRideBinding2((RelativeLayout) rootView, acceptRideLoading, btnAcceptRide,
          btnAcceptRideContainer, btnAcceptRideText, clientRating, closeButton, endPointAddress,
          endPointContainer, endPointDistance, endPointIcon, infoContainer, loadingAnimation,
          originDuration, paymentMethod, ridePaymentValue, serviceName, startPointAddress,
          startPointContainer, startPointDistance, startPointIcon, startPointInfoContainer,
          timerProgressBar);
    }
    // getResourceName gives the full package:type/entry name of the failing id. If the id is
    // unknown to the root's resources, it throws Resources.NotFoundException, which replaces the
    // intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to recover from a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
