/*
 * Gives typed access to the views of the accept_ride layout, so callers can use fields instead of
 * repeated id lookups. Control enters either through an inflate overload, which inflates
 * R.layout.accept_ride and passes its root to bind, or directly through bind with a view that was
 * inflated elsewhere. bind looks up each required id under that root in a fixed order. Only when
 * every lookup succeeds does it pass the views to the private constructor, which stores them in
 * final fields. The first id not found ends bind with a NullPointerException naming that id, and
 * no object is built.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Implements ViewBinding so shared code can call getRoot without knowing this concrete type. The
 * constructor is private, so bind is the only place instances are created, and both inflate
 * overloads go through it. All fields are final and set once, so an instance always points at the
 * same views for its whole life.
 */
public final class AcceptRideBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed ConstraintLayout because bind casts the
   * root view to that class before constructing the object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, bind sets this once to a view found under the root. It is
   * non-null only because bind refuses to build the object while any lookup has returned null.
   */
  @NonNull
  public final RelativeLayout acceptButtonContainer;

  /**
   * The type is a widget from an external animation library. The layout must declare that class,
   * or a subclass of it, under accept_ride_loading, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView acceptRideLoading;

  @NonNull
  public final ConstraintLayout btnAcceptRide;

  @NonNull
  public final CardView btnAcceptRideContainer;

  @NonNull
  public final TextView btnAcceptRideText;

  @NonNull
  public final CardView btnRejectRide;

  /**
   * The same type rule applies here with a slide widget from an external library. A plain view
   * under btn_swipe_accept_ride would make bind fail at the assignment, not at the null check.
   */
  @NonNull
  public final SlideToActView btnSwipeAcceptRide;

  @NonNull
  public final AppCompatImageView clientImageView;

  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final AppCompatTextView clientName;

  @NonNull
  public final AppCompatTextView clientRating;

  @NonNull
  public final AppCompatTextView clientRideRequested;

  /**
   * Typed as plain View, so bind accepts any view class under this id. The same holds for
   * divider2, dividerArrival and dividerOrigin.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerArrival;

  @NonNull
  public final View dividerOrigin;

  @NonNull
  public final ImageView dottedLineImage;

  @NonNull
  public final ConstraintLayout dynamicPriceContainer;

  @NonNull
  public final AppCompatTextView endPointAddress;

  @NonNull
  public final LinearLayoutCompat endPointContainer;

  /**
   * A separate view from endPointContainer with its own id, end_point_container1, even though both
   * fields share the type LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat endPointContainer1;

  @NonNull
  public final AppCompatTextView endPointDistance;

  @NonNull
  public final ConstraintLayout endPointDistanceContainer;

  @NonNull
  public final ImageView endPointIcon;

  /**
   * Guideline is a ConstraintLayout helper view. bind still treats it as required, so removing any
   * guideline id from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineMiddleIcons;

  @NonNull
  public final Guideline guidelineStartIcons;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final AppCompatTextView inDriveLabel;

  @NonNull
  public final AppCompatImageButton inDriveManualPrice;

  /**
   * One of three Button fields whose ids end in suggestion1, suggestion2 and suggestion3. bind
   * looks up each one separately.
   */
  @NonNull
  public final Button inDriveSuggestion1;

  @NonNull
  public final Button inDriveSuggestion2;

  @NonNull
  public final Button inDriveSuggestion3;

  @NonNull
  public final LinearLayoutCompat inDriveSuggestions;

  @NonNull
  public final CardView infoContainer;

  @NonNull
  public final ConstraintLayout infoContainerLoadIndicator;

  @NonNull
  public final AppCompatTextView isPreferenceRide;

  @NonNull
  public final AppCompatTextView liquidValueTextView;

  @NonNull
  public final TextView multipleRidesText;

  @NonNull
  public final CardView multipleRidesView;

  /**
   * ViewFlipper is a platform container that shows one child at a time. Only the container itself
   * is bound here, not its children.
   */
  @NonNull
  public final ViewFlipper noticeBoard;

  @NonNull
  public final AppCompatTextView rideArrivalTimeValue;

  @NonNull
  public final AppCompatTextView rideOldPaymentValue;

  @NonNull
  public final AppCompatTextView rideOriginTimeValue;

  @NonNull
  public final LinearLayout ridePaymentLayout;

  @NonNull
  public final AppCompatTextView ridePaymentMethod;

  @NonNull
  public final ConstraintLayout ridePaymentMethodContainer;

  @NonNull
  public final ImageView ridePaymentMethodIcon;

  @NonNull
  public final AppCompatTextView ridePaymentValue;

  @NonNull
  public final LinearLayoutCompat ridePreferenceContainer;

  @NonNull
  public final AppCompatTextView rideService;

  @NonNull
  public final CardView rideServiceContainer;

  @NonNull
  public final CardView secondRideView;

  @NonNull
  public final AppCompatTextView startPointAddress;

  @NonNull
  public final ConstraintLayout startPointContainer;

  @NonNull
  public final AppCompatTextView startPointDistance;

  @NonNull
  public final ConstraintLayout startPointDistanceContainer;

  @NonNull
  public final ImageView startPointIcon;

  @NonNull
  public final ConstraintLayout stopPointContainer;

  @NonNull
  public final ImageView stopPointIcon;

  @NonNull
  public final TextView stops;

  @NonNull
  public final TextView textDynamicPrice;

  @NonNull
  public final ConstraintLayout timeArrivalContainerInfo;

  @NonNull
  public final ConstraintLayout timeOriginContainerInfo;

  @NonNull
  public final AppCompatImageView timerArrivalIcon;

  @NonNull
  public final AppCompatImageView timerOriginIcon;

  @NonNull
  public final ProgressBar timerProgressBar;

  @NonNull
  public final AppCompatTextView valueByKM;

  /**
   * Private, so only bind calls it, and bind has already null-checked every argument; nothing is
   * checked again here. Many parameters share a type, such as the AppCompatTextView ones, so an
   * argument placed in the wrong position in bind's call still compiles but binds a field to the
   * wrong view. The call in bind must follow this parameter order exactly.
   */
  private AcceptRideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout acceptButtonContainer,
      @NonNull LottieAnimationView acceptRideLoading, @NonNull ConstraintLayout btnAcceptRide,
      @NonNull CardView btnAcceptRideContainer, @NonNull TextView btnAcceptRideText,
      @NonNull CardView btnRejectRide, @NonNull SlideToActView btnSwipeAcceptRide,
      @NonNull AppCompatImageView clientImageView, @NonNull LinearLayout clientLayout,
      @NonNull AppCompatTextView clientName, @NonNull AppCompatTextView clientRating,
      @NonNull AppCompatTextView clientRideRequested, @NonNull View divider, @NonNull View divider2,
      @NonNull View dividerArrival, @NonNull View dividerOrigin, @NonNull ImageView dottedLineImage,
      @NonNull ConstraintLayout dynamicPriceContainer, @NonNull AppCompatTextView endPointAddress,
      @NonNull LinearLayoutCompat endPointContainer, @NonNull LinearLayoutCompat endPointContainer1,
      @NonNull AppCompatTextView endPointDistance, @NonNull ConstraintLayout endPointDistanceContainer,
      @NonNull ImageView endPointIcon, @NonNull Guideline guideline, @NonNull Guideline guidelineMiddleIcons,
      @NonNull Guideline guidelineStartIcons, @NonNull ImageView iconArrow,
      @NonNull AppCompatTextView inDriveLabel, @NonNull AppCompatImageButton inDriveManualPrice,
      @NonNull Button inDriveSuggestion1, @NonNull Button inDriveSuggestion2,
      @NonNull Button inDriveSuggestion3, @NonNull LinearLayoutCompat inDriveSuggestions,
      @NonNull CardView infoContainer, @NonNull ConstraintLayout infoContainerLoadIndicator,
      @NonNull AppCompatTextView isPreferenceRide, @NonNull AppCompatTextView liquidValueTextView,
      @NonNull TextView multipleRidesText, @NonNull CardView multipleRidesView,
      @NonNull ViewFlipper noticeBoard, @NonNull AppCompatTextView rideArrivalTimeValue,
      @NonNull AppCompatTextView rideOldPaymentValue, @NonNull AppCompatTextView rideOriginTimeValue,
      @NonNull LinearLayout ridePaymentLayout, @NonNull AppCompatTextView ridePaymentMethod,
      @NonNull ConstraintLayout ridePaymentMethodContainer, @NonNull ImageView ridePaymentMethodIcon,
      @NonNull AppCompatTextView ridePaymentValue,
      @NonNull LinearLayoutCompat ridePreferenceContainer, @NonNull AppCompatTextView rideService,
      @NonNull CardView rideServiceContainer, @NonNull CardView secondRideView,
      @NonNull AppCompatTextView startPointAddress, @NonNull ConstraintLayout startPointContainer,
      @NonNull AppCompatTextView startPointDistance,
      @NonNull ConstraintLayout startPointDistanceContainer, @NonNull ImageView startPointIcon,
      @NonNull ConstraintLayout stopPointContainer, @NonNull ImageView stopPointIcon, @NonNull TextView stops,
      @NonNull TextView textDynamicPrice, @NonNull ConstraintLayout timeArrivalContainerInfo,
      @NonNull ConstraintLayout timeOriginContainerInfo, @NonNull AppCompatImageView timerArrivalIcon,
      @NonNull AppCompatImageView timerOriginIcon, @NonNull ProgressBar timerProgressBar,
      @NonNull AppCompatTextView valueByKM) {
    // Each argument reference is stored as given into the field of the same name, with no
    // transformation.
    this.rootView = rootView;
    this.acceptButtonContainer = acceptButtonContainer;
    this.acceptRideLoading = acceptRideLoading;
    this.btnAcceptRide = btnAcceptRide;
    this.btnAcceptRideContainer = btnAcceptRideContainer;
    this.btnAcceptRideText = btnAcceptRideText;
    this.btnRejectRide = btnRejectRide;
    this.btnSwipeAcceptRide = btnSwipeAcceptRide;
    this.clientImageView = clientImageView;
    this.clientLayout = clientLayout;
    this.clientName = clientName;
    this.clientRating = clientRating;
    this.clientRideRequested = clientRideRequested;
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerArrival = dividerArrival;
    this.dividerOrigin = dividerOrigin;
    this.dottedLineImage = dottedLineImage;
    this.dynamicPriceContainer = dynamicPriceContainer;
    this.endPointAddress = endPointAddress;
    this.endPointContainer = endPointContainer;
    this.endPointContainer1 = endPointContainer1;
    this.endPointDistance = endPointDistance;
    this.endPointDistanceContainer = endPointDistanceContainer;
    this.endPointIcon = endPointIcon;
    this.guideline = guideline;
    this.guidelineMiddleIcons = guidelineMiddleIcons;
    this.guidelineStartIcons = guidelineStartIcons;
    this.iconArrow = iconArrow;
    this.inDriveLabel = inDriveLabel;
    this.inDriveManualPrice = inDriveManualPrice;
    this.inDriveSuggestion1 = inDriveSuggestion1;
    this.inDriveSuggestion2 = inDriveSuggestion2;
    this.inDriveSuggestion3 = inDriveSuggestion3;
    this.inDriveSuggestions = inDriveSuggestions;
    this.infoContainer = infoContainer;
    this.infoContainerLoadIndicator = infoContainerLoadIndicator;
    this.isPreferenceRide = isPreferenceRide;
    this.liquidValueTextView = liquidValueTextView;
    this.multipleRidesText = multipleRidesText;
    this.multipleRidesView = multipleRidesView;
    this.noticeBoard = noticeBoard;
    this.rideArrivalTimeValue = rideArrivalTimeValue;
    this.rideOldPaymentValue = rideOldPaymentValue;
    this.rideOriginTimeValue = rideOriginTimeValue;
    this.ridePaymentLayout = ridePaymentLayout;
    this.ridePaymentMethod = ridePaymentMethod;
    this.ridePaymentMethodContainer = ridePaymentMethodContainer;
    this.ridePaymentMethodIcon = ridePaymentMethodIcon;
    this.ridePaymentValue = ridePaymentValue;
    this.ridePreferenceContainer = ridePreferenceContainer;
    this.rideService = rideService;
    this.rideServiceContainer = rideServiceContainer;
    this.secondRideView = secondRideView;
    this.startPointAddress = startPointAddress;
    this.startPointContainer = startPointContainer;
    this.startPointDistance = startPointDistance;
    this.startPointDistanceContainer = startPointDistanceContainer;
    this.startPointIcon = startPointIcon;
    this.stopPointContainer = stopPointContainer;
    this.stopPointIcon = stopPointIcon;
    this.stops = stops;
    this.textDynamicPrice = textDynamicPrice;
    this.timeArrivalContainerInfo = timeArrivalContainerInfo;
    this.timeOriginContainerInfo = timeOriginContainerInfo;
    this.timerArrivalIcon = timerArrivalIcon;
    this.timerOriginIcon = timerOriginIcon;
    this.timerProgressBar = timerProgressBar;
    this.valueByKM = valueByKM;
  }

  /**
   * Returns the view bind received, cast to ConstraintLayout. On the inflate paths this is the top
   * view of R.layout.accept_ride, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater cannot build layout
   * params for the root, so layout attributes on the root element are not applied until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static AcceptRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards. That way the inflater
   * returns the layout's own root rather than the parent, which bind needs for its cast to
   * ConstraintLayout. When attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static AcceptRideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent is still passed so the inflater can generate layout params that suit the
    // parent's class. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.accept_ride, parent, false);
    // Attaching here, instead of through the inflater, keeps the value of root unchanged whichever
    // branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a required view is missing, the exception is thrown
    // while root stays attached to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, as long as it contains all the required ids.
   * Lookups run in the order written and stop at the first one that is absent. The root must also
   * be a ConstraintLayout, but that cast is reached only after every lookup succeeds. A wrong root
   * type therefore surfaces as ClassCastException only after all ids resolve.
   */
  @NonNull
  public static AcceptRideBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block is a single exit for every failed lookup. break missingId skips the
    // constructor call and falls through to the throw below, with id still holding the id that
    // failed.
    missingId: {
      // Each step sets id before its lookup so that, on a break, id names this view rather than
      // the previous one. Moving the assignment after the lookup would make the message report the
      // wrong id.
      id = R.id.accept_button_container;
      // findChildViewById is generic, so the assignment casts its result to the declared type. A
      // view of an unrelated class under this id throws ClassCastException here instead of
      // yielding null.
      RelativeLayout acceptButtonContainer = ViewBindings.findChildViewById(rootView, id);
      // Checking right away, before the next id is assigned, keeps the reported id tied to the
      // view that failed.
      if (acceptButtonContainer == null) {
        break missingId;
      }

      id = R.id.accept_ride_loading;
      LottieAnimationView acceptRideLoading = ViewBindings.findChildViewById(rootView, id);
      if (acceptRideLoading == null) {
        break missingId;
      }

      id = R.id.btn_accept_ride;
      ConstraintLayout btnAcceptRide = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRide == null) {
        break missingId;
      }

      id = R.id.btn_accept_ride_container;
      CardView btnAcceptRideContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRideContainer == null) {
        break missingId;
      }

      id = R.id.btn_accept_ride_text;
      TextView btnAcceptRideText = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptRideText == null) {
        break missingId;
      }

      id = R.id.btn_reject_ride;
      CardView btnRejectRide = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectRide == null) {
        break missingId;
      }

      // A failure here can come from either side: null if the id is absent, or ClassCastException
      // if the id holds a different widget class.
      id = R.id.btn_swipe_accept_ride;
      SlideToActView btnSwipeAcceptRide = ViewBindings.findChildViewById(rootView, id);
      if (btnSwipeAcceptRide == null) {
        break missingId;
      }

      id = R.id.clientImageView;
      AppCompatImageView clientImageView = ViewBindings.findChildViewById(rootView, id);
      if (clientImageView == null) {
        break missingId;
      }

      id = R.id.clientLayout;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      // Lookups run top to bottom and the first break ends the block. If both clientName and
      // valueByKM were absent, only clientName would be reported, and valueByKM would never be
      // searched.
      id = R.id.clientName;
      AppCompatTextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.clientRating;
      AppCompatTextView clientRating = ViewBindings.findChildViewById(rootView, id);
      if (clientRating == null) {
        break missingId;
      }

      id = R.id.clientRideRequested;
      AppCompatTextView clientRideRequested = ViewBindings.findChildViewById(rootView, id);
      if (clientRideRequested == null) {
        break missingId;
      }

      // Declared as View, so this lookup and the next three accept whatever view class the layout
      // uses for these ids. Only absence can make them fail.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Example: if the layout lacks divider2 but has every id above it, id holds R.id.divider2
      // when the break runs, and the message ends with id/divider2.
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dividerArrival;
      View dividerArrival = ViewBindings.findChildViewById(rootView, id);
      if (dividerArrival == null) {
        break missingId;
      }

      id = R.id.dividerOrigin;
      View dividerOrigin = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrigin == null) {
        break missingId;
      }

      id = R.id.dotted_line_image;
      ImageView dottedLineImage = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineImage == null) {
        break missingId;
      }

      id = R.id.dynamic_price_container;
      ConstraintLayout dynamicPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPriceContainer == null) {
        break missingId;
      }

      id = R.id.end_point_address;
      AppCompatTextView endPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (endPointAddress == null) {
        break missingId;
      }

      id = R.id.end_point_container;
      LinearLayoutCompat endPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (endPointContainer == null) {
        break missingId;
      }

      // Looked up separately from end_point_container. Both ids must exist, even though they share
      // a type.
      id = R.id.end_point_container1;
      LinearLayoutCompat endPointContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (endPointContainer1 == null) {
        break missingId;
      }

      id = R.id.end_point_distance;
      AppCompatTextView endPointDistance = ViewBindings.findChildViewById(rootView, id);
      if (endPointDistance == null) {
        break missingId;
      }

      id = R.id.end_point_distance_container;
      ConstraintLayout endPointDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (endPointDistanceContainer == null) {
        break missingId;
      }

      id = R.id.end_point_icon;
      ImageView endPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (endPointIcon == null) {
        break missingId;
      }

      // Guidelines draw nothing, but bind still demands all three of these ids.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineMiddleIcons;
      Guideline guidelineMiddleIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleIcons == null) {
        break missingId;
      }

      id = R.id.guidelineStartIcons;
      Guideline guidelineStartIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartIcons == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.inDrive_label;
      AppCompatTextView inDriveLabel = ViewBindings.findChildViewById(rootView, id);
      if (inDriveLabel == null) {
        break missingId;
      }

      id = R.id.inDrive_manualPrice;
      AppCompatImageButton inDriveManualPrice = ViewBindings.findChildViewById(rootView, id);
      if (inDriveManualPrice == null) {
        break missingId;
      }

      // The three Button lookups are independent. If the layout drops any one of them, bind fails
      // even though the other two exist.
      id = R.id.inDrive_suggestion1;
      Button inDriveSuggestion1 = ViewBindings.findChildViewById(rootView, id);
      if (inDriveSuggestion1 == null) {
        break missingId;
      }

      id = R.id.inDrive_suggestion2;
      Button inDriveSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (inDriveSuggestion2 == null) {
        break missingId;
      }

      id = R.id.inDrive_suggestion3;
      Button inDriveSuggestion3 = ViewBindings.findChildViewById(rootView, id);
      if (inDriveSuggestion3 == null) {
        break missingId;
      }

      id = R.id.inDrive_suggestions;
      LinearLayoutCompat inDriveSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (inDriveSuggestions == null) {
        break missingId;
      }

      id = R.id.info_container;
      CardView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_container_loadIndicator;
      ConstraintLayout infoContainerLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerLoadIndicator == null) {
        break missingId;
      }

      id = R.id.isPreferenceRide;
      AppCompatTextView isPreferenceRide = ViewBindings.findChildViewById(rootView, id);
      if (isPreferenceRide == null) {
        break missingId;
      }

      id = R.id.liquidValueTextView;
      AppCompatTextView liquidValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (liquidValueTextView == null) {
        break missingId;
      }

      id = R.id.multipleRidesText;
      TextView multipleRidesText = ViewBindings.findChildViewById(rootView, id);
      if (multipleRidesText == null) {
        break missingId;
      }

      id = R.id.multipleRidesView;
      CardView multipleRidesView = ViewBindings.findChildViewById(rootView, id);
      if (multipleRidesView == null) {
        break missingId;
      }

      // Only the flipper is required. Its children are neither looked up nor checked.
      id = R.id.noticeBoard;
      ViewFlipper noticeBoard = ViewBindings.findChildViewById(rootView, id);
      if (noticeBoard == null) {
        break missingId;
      }

      id = R.id.rideArrivalTimeValue;
      AppCompatTextView rideArrivalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (rideArrivalTimeValue == null) {
        break missingId;
      }

      id = R.id.ride_old_payment_value;
      AppCompatTextView rideOldPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (rideOldPaymentValue == null) {
        break missingId;
      }

      id = R.id.rideOriginTimeValue;
      AppCompatTextView rideOriginTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (rideOriginTimeValue == null) {
        break missingId;
      }

      id = R.id.ride_payment_layout;
      LinearLayout ridePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentLayout == null) {
        break missingId;
      }

      id = R.id.ride_payment_method;
      AppCompatTextView ridePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentMethod == null) {
        break missingId;
      }

      id = R.id.ride_payment_method_container;
      ConstraintLayout ridePaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.ride_payment_method_icon;
      ImageView ridePaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.ride_payment_value;
      AppCompatTextView ridePaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentValue == null) {
        break missingId;
      }

      id = R.id.ridePreferenceContainer;
      LinearLayoutCompat ridePreferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (ridePreferenceContainer == null) {
        break missingId;
      }

      id = R.id.ride_service;
      AppCompatTextView rideService = ViewBindings.findChildViewById(rootView, id);
      if (rideService == null) {
        break missingId;
      }

      id = R.id.ride_service_container;
      CardView rideServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideServiceContainer == null) {
        break missingId;
      }

      // Like the other optional-looking cards here, this view must be present in the layout. Any
      // visibility changes are left to callers after binding.
      id = R.id.secondRideView;
      CardView secondRideView = ViewBindings.findChildViewById(rootView, id);
      if (secondRideView == null) {
        break missingId;
      }

      id = R.id.start_point_address;
      AppCompatTextView startPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (startPointAddress == null) {
        break missingId;
      }

      id = R.id.start_point_container;
      ConstraintLayout startPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (startPointContainer == null) {
        break missingId;
      }

      id = R.id.start_point_distance;
      AppCompatTextView startPointDistance = ViewBindings.findChildViewById(rootView, id);
      if (startPointDistance == null) {
        break missingId;
      }

      id = R.id.start_point_distance_container;
      ConstraintLayout startPointDistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (startPointDistanceContainer == null) {
        break missingId;
      }

      id = R.id.start_point_icon;
      ImageView startPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (startPointIcon == null) {
        break missingId;
      }

      id = R.id.stop_point_container;
      ConstraintLayout stopPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopPointContainer == null) {
        break missingId;
      }

      id = R.id.stop_point_icon;
      ImageView stopPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopPointIcon == null) {
        break missingId;
      }

      id = R.id.stops;
      TextView stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      id = R.id.textDynamicPrice;
      TextView textDynamicPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicPrice == null) {
        break missingId;
      }

      id = R.id.timeArrivalContainerInfo;
      ConstraintLayout timeArrivalContainerInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeArrivalContainerInfo == null) {
        break missingId;
      }

      id = R.id.timeOriginContainerInfo;
      ConstraintLayout timeOriginContainerInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeOriginContainerInfo == null) {
        break missingId;
      }

      id = R.id.timerArrivalIcon;
      AppCompatImageView timerArrivalIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerArrivalIcon == null) {
        break missingId;
      }

      id = R.id.timerOriginIcon;
      AppCompatImageView timerOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerOriginIcon == null) {
        break missingId;
      }

      id = R.id.timerProgressBar;
      ProgressBar timerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      // The final lookup. Once it passes, every local above is non-null and the constructor call
      // can run.
      id = R.id.valueByKM;
      AppCompatTextView valueByKM = ViewBindings.findChildViewById(rootView, id);
      if (valueByKM == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The unchecked cast of rootView happens here, and
      // the argument list must match the constructor's parameter order one for one.
      return new AcceptRideBinding((ConstraintLayout) rootView, acceptButtonContainer,
          acceptRideLoading, btnAcceptRide, btnAcceptRideContainer, btnAcceptRideText,
          btnRejectRide, btnSwipeAcceptRide, clientImageView, clientLayout, clientName,
          clientRating, clientRideRequested, divider, divider2, dividerArrival, dividerOrigin,
          dottedLineImage, dynamicPriceContainer, endPointAddress, endPointContainer,
          endPointContainer1, endPointDistance, endPointDistanceContainer, endPointIcon, guideline,
          guidelineMiddleIcons, guidelineStartIcons, iconArrow, inDriveLabel, inDriveManualPrice,
          inDriveSuggestion1, inDriveSuggestion2, inDriveSuggestion3, inDriveSuggestions,
          infoContainer, infoContainerLoadIndicator, isPreferenceRide, liquidValueTextView,
          multipleRidesText, multipleRidesView, noticeBoard, rideArrivalTimeValue,
          rideOldPaymentValue, rideOriginTimeValue, ridePaymentLayout, ridePaymentMethod,
          ridePaymentMethodContainer, ridePaymentMethodIcon, ridePaymentValue, ridePreferenceContainer,
          rideService, rideServiceContainer, secondRideView, startPointAddress,
          startPointContainer, startPointDistance, startPointDistanceContainer, startPointIcon,
          stopPointContainer, stopPointIcon, stops, textDynamicPrice, timeArrivalContainerInfo,
          timeOriginContainerInfo, timerArrivalIcon, timerOriginIcon, timerProgressBar, valueByKM);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // of the form package:id/entry, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object. Any view
    // that inflate has already attached stays in its parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
