/*
 * Holds typed references to the views of the fragment_ride_in_progress layout, so callers can
 * reach each widget without doing their own lookups. Both inflate overloads inflate that layout
 * and pass its root to bind. bind finds each required child by id, casts it to the expected widget
 * type and hands them all to the private constructor. Because only bind calls that constructor, a
 * binding exists only when every looked-up view was found, which is what lets each field carry
 * @NonNull. If a view is absent, bind throws instead of returning a partial binding, and the root
 * must be a RelativeLayout because bind and getRoot both treat it as one.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaderio.R;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. An instance only holds references and registers no listeners or state of its own, so
 * keeping a binding keeps every referenced view reachable for as long as the binding is held.
 */
public final class FragmentRideInProgressBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind passes this same object into
   * fragmentRideInProgressRootView as well, so both fields always name one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a view bind found
   * beneath the root, so it never changes for the life of the binding and is never null.
   */
  @NonNull
  public final FrameLayout addStopContainer;

  @NonNull
  public final CardView addressCardView;

  @NonNull
  public final TextView addressComplementTextView;

  @NonNull
  public final LinearLayout addressInfoContainer;

  @NonNull
  public final TextView addressNumberTextView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView addressTypeTextView;

  @NonNull
  public final LinearLayout appFeeContainer;

  @NonNull
  public final LinearLayout billingSystemFeesContainer;

  @NonNull
  public final TextView billingSystemFeesTextView;

  @NonNull
  public final FloatingActionButton btnAddWaypoint;

  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final CardView btnEmergency;

  @NonNull
  public final CardView btnMultipleRides;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final ImageButton btnOpenChat;

  @NonNull
  public final RelativeLayout btnOpenMap;

  @NonNull
  public final FloatingActionButton btnOpenSecondRideChat;

  @NonNull
  public final CardView btnRideDetails;

  /**
   * Declared with the slider library's own type rather than View, so its library methods can be
   * called without a cast. bind supplies that typing by casting the found view, and fails with
   * ClassCastException if the id hosts another class.
   */
  @NonNull
  public final SlideToActView btnRideInProgressNextAction;

  @NonNull
  public final TextView cashBackTextView;

  @NonNull
  public final LinearLayout cashbackContainer;

  @NonNull
  public final TextView clientContact;

  @NonNull
  public final ImageView clientImageView;

  @NonNull
  public final RelativeLayout clientInfoContainer;

  @NonNull
  public final RelativeLayout clientInfoLayout;

  @NonNull
  public final TextView clientNameTextView;

  @NonNull
  public final TextView clientRating;

  @NonNull
  public final TextView clientRidesCount;

  @NonNull
  public final RelativeLayout contactButtonsContainer;

  @NonNull
  public final TextView destinyBoxPrice;

  /**
   * Declared as a plain View, so whatever widget type sits under R.id.divider is accepted. bind
   * does no cast for it and fails only if the id is absent.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandedClientImageView;

  /**
   * Not a child lookup: bind assigns the root itself here, so this is the same object that getRoot
   * returns, exposed as a named field alongside the child views.
   */
  @NonNull
  public final RelativeLayout fragmentRideInProgressRootView;

  @NonNull
  public final ImageView icNavigation;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the id must host that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView icPayment;

  @NonNull
  public final TextView isPromotionalRideTextView;

  @NonNull
  public final LinearLayout liquidValueContainer;

  @NonNull
  public final TextView liquidValueValue;

  @NonNull
  public final TextView methodPaymentTextView;

  @NonNull
  public final LinearLayout nextActionContainer;

  @NonNull
  public final TextView paymentMethodView;

  @NonNull
  public final EditText rateClientCommentInput;

  @NonNull
  public final LinearLayout rateClientFormContainer;

  @NonNull
  public final RatingBar rateClientInput;

  @NonNull
  public final TextView referenceTextView;

  @NonNull
  public final LinearLayout rideAppFeeContainer;

  @NonNull
  public final TextView rideAppFeeContainerTextView;

  @NonNull
  public final TextView rideAppFeeDetailTextView;

  @NonNull
  public final LinearLayout rideCancelFeeContainer;

  @NonNull
  public final TextView rideCancelFeeDetailTextView;

  @NonNull
  public final TextView rideCompletedMessage;

  @NonNull
  public final TextView rideDiscountPriceDetailTextView;

  @NonNull
  public final TextView rideDurationPriceDetailTextView;

  @NonNull
  public final LinearLayout rideFinalPriceContainer;

  @NonNull
  public final TextView rideFinalPriceDetailTextView;

  @NonNull
  public final TextView rideFinalValueTextView;

  @NonNull
  public final CardView rideInProgressBt;

  /**
   * One of two Lottie animation views in this binding, together with waypointLoading. Both are
   * cast to LottieAnimationView, so their ids must host that class.
   */
  @NonNull
  public final LottieAnimationView rideInProgressBtLoading;

  @NonNull
  public final TextView rideInProgressBtText;

  @NonNull
  public final TextView rideInitialPriceDetailTextView;

  @NonNull
  public final CardView ridePaymentViewContainer;

  @NonNull
  public final LinearLayout ridePriceDetailContainer;

  @NonNull
  public final CardView rideStateInfoCardView;

  @NonNull
  public final LinearLayout rideTaxPerStopContainer;

  @NonNull
  public final TextView rideTaxPerStopTextView;

  @NonNull
  public final TextView rideTaxesPriceDetailTextView;

  @NonNull
  public final LinearLayout rideTollPriceContainer;

  @NonNull
  public final TextView rideTollPriceTextView;

  @NonNull
  public final CardView searchDestinyButton;

  @NonNull
  public final ProgressBar searchDestinyLoading;

  /**
   * Typed as a LinearLayout even though the name ends in TextView. TextView methods are not
   * available through this field, and bind casts the view with this id to LinearLayout.
   */
  @NonNull
  public final LinearLayout stateGettingRideValueTextView;

  @NonNull
  public final AppCompatTextView stopCounter;

  /**
   * Held as a TextView. A Chronometer, being a TextView subclass, would also pass bind's cast, but
   * only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView timeBoardingChronometer;

  /**
   * MaterialCardView extends CardView, so this field is stricter than the CardView fields above: a
   * plain CardView under this id fails bind's cast.
   */
  @NonNull
  public final MaterialCardView timeBoardingContainer;

  /**
   * Like divider, held as a plain View with no cast in bind, so only the absence of R.id.view can
   * make bind fail for it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final RelativeLayout waypointContainer;

  @NonNull
  public final LottieAnimationView waypointLoading;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there. The parameter order must match the call at the end of bind one for
   * one. Many neighbouring parameters share a type, such as runs of TextView, so swapping two of
   * them still compiles but binds the wrong widget to a field.
   */
  private FragmentRideInProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addStopContainer, @NonNull CardView addressCardView,
      @NonNull TextView addressComplementTextView, @NonNull LinearLayout addressInfoContainer,
      @NonNull TextView addressNumberTextView, @NonNull TextView addressTextView,
      @NonNull TextView addressTypeTextView, @NonNull LinearLayout appFeeContainer,
      @NonNull LinearLayout billingSystemFeesContainer,
      @NonNull TextView billingSystemFeesTextView, @NonNull FloatingActionButton btnAddWaypoint,
      @NonNull ImageButton btnCall, @NonNull CardView btnEmergency,
      @NonNull CardView btnMultipleRides, @NonNull FloatingActionButton btnMyLocation,
      @NonNull ImageButton btnOpenChat, @NonNull RelativeLayout btnOpenMap,
      @NonNull FloatingActionButton btnOpenSecondRideChat, @NonNull CardView btnRideDetails,
      @NonNull SlideToActView btnRideInProgressNextAction, @NonNull TextView cashBackTextView,
      @NonNull LinearLayout cashbackContainer, @NonNull TextView clientContact,
      @NonNull ImageView clientImageView, @NonNull RelativeLayout clientInfoContainer,
      @NonNull RelativeLayout clientInfoLayout, @NonNull TextView clientNameTextView,
      @NonNull TextView clientRating, @NonNull TextView clientRidesCount,
      @NonNull RelativeLayout contactButtonsContainer, @NonNull TextView destinyBoxPrice,
      @NonNull View divider, @NonNull ImageView expandedClientImageView,
      @NonNull RelativeLayout fragmentRideInProgressRootView, @NonNull ImageView icNavigation,
      @NonNull AppCompatImageView icPayment, @NonNull TextView isPromotionalRideTextView,
      @NonNull LinearLayout liquidValueContainer, @NonNull TextView liquidValueValue,
      @NonNull TextView methodPaymentTextView, @NonNull LinearLayout nextActionContainer,
      @NonNull TextView paymentMethodView, @NonNull EditText rateClientCommentInput,
      @NonNull LinearLayout rateClientFormContainer, @NonNull RatingBar rateClientInput,
      @NonNull TextView referenceTextView, @NonNull LinearLayout rideAppFeeContainer,
      @NonNull TextView rideAppFeeContainerTextView,
      @NonNull TextView rideAppFeeDetailTextView, @NonNull LinearLayout rideCancelFeeContainer,
      @NonNull TextView rideCancelFeeDetailTextView, @NonNull TextView rideCompletedMessage,
      @NonNull TextView rideDiscountPriceDetailTextView,
      @NonNull TextView rideDurationPriceDetailTextView,
      @NonNull LinearLayout rideFinalPriceContainer,
      @NonNull TextView rideFinalPriceDetailTextView, @NonNull TextView rideFinalValueTextView,
      @NonNull CardView rideInProgressBt, @NonNull LottieAnimationView rideInProgressBtLoading,
      @NonNull TextView rideInProgressBtText,
      @NonNull TextView rideInitialPriceDetailTextView,
      @NonNull CardView ridePaymentViewContainer, @NonNull LinearLayout ridePriceDetailContainer,
      @NonNull CardView rideStateInfoCardView, @NonNull LinearLayout rideTaxPerStopContainer,
      @NonNull TextView rideTaxPerStopTextView,
      @NonNull TextView rideTaxesPriceDetailTextView,
      @NonNull LinearLayout rideTollPriceContainer, @NonNull TextView rideTollPriceTextView,
      @NonNull CardView searchDestinyButton, @NonNull ProgressBar searchDestinyLoading,
      @NonNull LinearLayout stateGettingRideValueTextView,
      @NonNull AppCompatTextView stopCounter, @NonNull TextView timeBoardingChronometer,
      @NonNull MaterialCardView timeBoardingContainer, @NonNull View view,
      @NonNull RelativeLayout waypointContainer,
      @NonNull LottieAnimationView waypointLoading) {
    // Stores the root separately from fragmentRideInProgressRootView, even though bind passes the
    // same object for both.
    this.rootView = rootView;
    this.addStopContainer = addStopContainer;
    this.addressCardView = addressCardView;
    this.addressComplementTextView = addressComplementTextView;
    this.addressInfoContainer = addressInfoContainer;
    this.addressNumberTextView = addressNumberTextView;
    this.addressTextView = addressTextView;
    this.addressTypeTextView = addressTypeTextView;
    this.appFeeContainer = appFeeContainer;
    this.billingSystemFeesContainer = billingSystemFeesContainer;
    this.billingSystemFeesTextView = billingSystemFeesTextView;
    this.btnAddWaypoint = btnAddWaypoint;
    this.btnCall = btnCall;
    this.btnEmergency = btnEmergency;
    this.btnMultipleRides = btnMultipleRides;
    this.btnMyLocation = btnMyLocation;
    this.btnOpenChat = btnOpenChat;
    this.btnOpenMap = btnOpenMap;
    this.btnOpenSecondRideChat = btnOpenSecondRideChat;
    this.btnRideDetails = btnRideDetails;
    this.btnRideInProgressNextAction = btnRideInProgressNextAction;
    this.cashBackTextView = cashBackTextView;
    this.cashbackContainer = cashbackContainer;
    this.clientContact = clientContact;
    this.clientImageView = clientImageView;
    this.clientInfoContainer = clientInfoContainer;
    this.clientInfoLayout = clientInfoLayout;
    this.clientNameTextView = clientNameTextView;
    this.clientRating = clientRating;
    this.clientRidesCount = clientRidesCount;
    this.contactButtonsContainer = contactButtonsContainer;
    this.destinyBoxPrice = destinyBoxPrice;
    this.divider = divider;
    this.expandedClientImageView = expandedClientImageView;
    this.fragmentRideInProgressRootView = fragmentRideInProgressRootView;
    this.icNavigation = icNavigation;
    this.icPayment = icPayment;
    this.isPromotionalRideTextView = isPromotionalRideTextView;
    this.liquidValueContainer = liquidValueContainer;
    this.liquidValueValue = liquidValueValue;
    this.methodPaymentTextView = methodPaymentTextView;
    this.nextActionContainer = nextActionContainer;
    this.paymentMethodView = paymentMethodView;
    this.rateClientCommentInput = rateClientCommentInput;
    this.rateClientFormContainer = rateClientFormContainer;
    this.rateClientInput = rateClientInput;
    this.referenceTextView = referenceTextView;
    this.rideAppFeeContainer = rideAppFeeContainer;
    this.rideAppFeeContainerTextView = rideAppFeeContainerTextView;
    this.rideAppFeeDetailTextView = rideAppFeeDetailTextView;
    this.rideCancelFeeContainer = rideCancelFeeContainer;
    this.rideCancelFeeDetailTextView = rideCancelFeeDetailTextView;
    this.rideCompletedMessage = rideCompletedMessage;
    this.rideDiscountPriceDetailTextView = rideDiscountPriceDetailTextView;
    this.rideDurationPriceDetailTextView = rideDurationPriceDetailTextView;
    this.rideFinalPriceContainer = rideFinalPriceContainer;
    this.rideFinalPriceDetailTextView = rideFinalPriceDetailTextView;
    this.rideFinalValueTextView = rideFinalValueTextView;
    this.rideInProgressBt = rideInProgressBt;
    this.rideInProgressBtLoading = rideInProgressBtLoading;
    this.rideInProgressBtText = rideInProgressBtText;
    this.rideInitialPriceDetailTextView = rideInitialPriceDetailTextView;
    this.ridePaymentViewContainer = ridePaymentViewContainer;
    this.ridePriceDetailContainer = ridePriceDetailContainer;
    this.rideStateInfoCardView = rideStateInfoCardView;
    this.rideTaxPerStopContainer = rideTaxPerStopContainer;
    this.rideTaxPerStopTextView = rideTaxPerStopTextView;
    this.rideTaxesPriceDetailTextView = rideTaxesPriceDetailTextView;
    this.rideTollPriceContainer = rideTollPriceContainer;
    this.rideTollPriceTextView = rideTollPriceTextView;
    this.searchDestinyButton = searchDestinyButton;
    this.searchDestinyLoading = searchDestinyLoading;
    this.stateGettingRideValueTextView = stateGettingRideValueTextView;
    this.stopCounter = stopCounter;
    this.timeBoardingChronometer = timeBoardingChronometer;
    this.timeBoardingContainer = timeBoardingContainer;
    this.view = view;
    this.waypointContainer = waypointContainer;
    this.waypointLoading = waypointLoading;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get the
   * root without a cast. Every child field sits beneath this view, so this is the object to attach
   * or hand back as the screen's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes are ignored until the caller places it
   * in a container.
   */
  @NonNull
  public static FragmentRideInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws NullPointerException after inflation has already
   * happened.
   */
  @NonNull
  public static FragmentRideInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asks to attach. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated view, and bind would
    // then search from the parent and cast it as the layout root. Passing parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_ride_in_progress, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so root stays the inflated view. addView with one
      // argument appends the root as the parent's last child and uses the layout params set during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing, the exception is thrown only
    // after the root has already been added to parent, and the root stays there.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one from inflate, as long as the
   * root is a RelativeLayout and every required id is present beneath it. The returned binding
   * refers to rootView's own views; nothing is copied or re-created.
   */
  @NonNull
  public static FragmentRideInProgressBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup
    // and its resource name is reported.
    int id;
    // A break out of this labeled block jumps straight to the error path after it. Reaching the
    // end of the block means returning the binding, so the throw below runs only after a failed
    // lookup.
    missingId: {
      // Each step assigns id first, then looks it up, then checks the result. Reordering so that
      // id is set after the lookup would make the error report the previous id instead of the
      // missing one.
      id = R.id.add_stop_container;
      // findChildViewById searches beneath rootView and returns null when nothing matches. The
      // cast then fixes the widget type, so a view with the right id but an incompatible class
      // throws ClassCastException here rather than the missing-view exception.
      FrameLayout addStopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      // Casting null is legal in Java, so the cast above never detects absence. This null check is
      // what catches a missing view.
      if (addStopContainer == null) {
        break missingId;
      }

      id = R.id.address_card_view;
      CardView addressCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      // Worked example: if add_stop_container is found but address_card_view is not, execution
      // leaves the block here with id holding R.id.address_card_view. No later lookup runs, and
      // the exception text ends with id/address_card_view.
      if (addressCardView == null) {
        break missingId;
      }

      id = R.id.address_complement_text_view;
      TextView addressComplementTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressComplementTextView == null) {
        break missingId;
      }

      id = R.id.address_info_container;
      LinearLayout addressInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressInfoContainer == null) {
        break missingId;
      }

      id = R.id.address_number_text_view;
      TextView addressNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressNumberTextView == null) {
        break missingId;
      }

      id = R.id.address_text_view;
      TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.address_type_text_view;
      TextView addressTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTextView == null) {
        break missingId;
      }

      id = R.id.app_fee_container;
      LinearLayout appFeeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appFeeContainer == null) {
        break missingId;
      }

      id = R.id.billing_system_fees_container;
      LinearLayout billingSystemFeesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (billingSystemFeesContainer == null) {
        break missingId;
      }

      id = R.id.billing_system_fees_text_view;
      TextView billingSystemFeesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billingSystemFeesTextView == null) {
        break missingId;
      }

      id = R.id.btn_add_waypoint;
      // Cast to the Material FloatingActionButton class, the same type used for btn_my_location
      // and btn_open_second_ride_chat, so each of those three ids must host that class or a
      // subclass.
      FloatingActionButton btnAddWaypoint = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddWaypoint == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageButton btnCall = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_emergency;
      CardView btnEmergency = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnEmergency == null) {
        break missingId;
      }

      id = R.id.btn_multiple_rides;
      CardView btnMultipleRides = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnMultipleRides == null) {
        break missingId;
      }

      id = R.id.btn_my_location;
      FloatingActionButton btnMyLocation = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btn_open_chat;
      ImageButton btnOpenChat = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenChat == null) {
        break missingId;
      }

      id = R.id.btn_open_map;
      // The view under btn_open_map is cast to RelativeLayout, not to a button type. Its click
      // behaviour comes from whatever listener callers set, not from the class this binding
      // requires.
      RelativeLayout btnOpenMap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMap == null) {
        break missingId;
      }

      id = R.id.btn_open_second_ride_chat;
      FloatingActionButton btnOpenSecondRideChat = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSecondRideChat == null) {
        break missingId;
      }

      id = R.id.btn_ride_details;
      CardView btnRideDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnRideDetails == null) {
        break missingId;
      }

      id = R.id.btn_ride_in_progress_next_action;
      // Cast to the third-party slider type. If the layout declares a different widget under
      // btn_ride_in_progress_next_action, this cast throws ClassCastException, and that exception
      // escapes bind in place of the missing-view error.
      SlideToActView btnRideInProgressNextAction = (SlideToActView) ViewBindings.findChildViewById(rootView, id);
      if (btnRideInProgressNextAction == null) {
        break missingId;
      }

      id = R.id.cash_back_text_view;
      TextView cashBackTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashBackTextView == null) {
        break missingId;
      }

      id = R.id.cashback_container;
      LinearLayout cashbackContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashbackContainer == null) {
        break missingId;
      }

      id = R.id.client_contact;
      TextView clientContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientContact == null) {
        break missingId;
      }

      id = R.id.client_image_view;
      ImageView clientImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clientImageView == null) {
        break missingId;
      }

      id = R.id.client_info_container;
      RelativeLayout clientInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientInfoContainer == null) {
        break missingId;
      }

      id = R.id.client_info_layout;
      RelativeLayout clientInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientInfoLayout == null) {
        break missingId;
      }

      id = R.id.client_name_text_view;
      TextView clientNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientNameTextView == null) {
        break missingId;
      }

      id = R.id.client_rating;
      TextView clientRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientRating == null) {
        break missingId;
      }

      id = R.id.client_rides_count;
      TextView clientRidesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clientRidesCount == null) {
        break missingId;
      }

      id = R.id.contact_buttons_container;
      RelativeLayout contactButtonsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactButtonsContainer == null) {
        break missingId;
      }

      id = R.id.destiny_box_price;
      TextView destinyBoxPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destinyBoxPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here: divider is bound as a plain View, so any widget type under this id is
      // accepted and only its absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expanded_client_image_view;
      ImageView expandedClientImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandedClientImageView == null) {
        break missingId;
      }

      // The root is not looked up as a child; it is cast directly, and id is left holding
      // R.id.expanded_client_image_view. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before the remaining lookups run.
      RelativeLayout fragmentRideInProgressRootView = (RelativeLayout) rootView;

      id = R.id.ic_navigation;
      ImageView icNavigation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icNavigation == null) {
        break missingId;
      }

      id = R.id.ic_payment;
      // Requires AppCompatImageView, so a plain ImageView under ic_payment fails this cast even
      // though it would satisfy the ImageView casts used for other ids.
      AppCompatImageView icPayment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icPayment == null) {
        break missingId;
      }

      id = R.id.is_promotional_ride_text_view;
      TextView isPromotionalRideTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (isPromotionalRideTextView == null) {
        break missingId;
      }

      id = R.id.liquid_value_container;
      LinearLayout liquidValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (liquidValueContainer == null) {
        break missingId;
      }

      id = R.id.liquid_value_value;
      TextView liquidValueValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liquidValueValue == null) {
        break missingId;
      }

      id = R.id.method_payment_text_view;
      TextView methodPaymentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (methodPaymentTextView == null) {
        break missingId;
      }

      id = R.id.next_action_container;
      LinearLayout nextActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextActionContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_view;
      TextView paymentMethodView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }

      id = R.id.rate_client_comment_input;
      // EditText is a TextView subclass, so this cast is stricter than the TextView casts around
      // it. A plain TextView under rate_client_comment_input fails here.
      EditText rateClientCommentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rateClientCommentInput == null) {
        break missingId;
      }

      id = R.id.rate_client_form_container;
      LinearLayout rateClientFormContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateClientFormContainer == null) {
        break missingId;
      }

      id = R.id.rate_client_input;
      // Cast to RatingBar; any other class under rate_client_input throws ClassCastException
      // before the null check is reached.
      RatingBar rateClientInput = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rateClientInput == null) {
        break missingId;
      }

      id = R.id.reference_text_view;
      TextView referenceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referenceTextView == null) {
        break missingId;
      }

      id = R.id.ride_app_fee_container;
      LinearLayout rideAppFeeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideAppFeeContainer == null) {
        break missingId;
      }

      id = R.id.ride_app_fee_container_text_view;
      TextView rideAppFeeContainerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideAppFeeContainerTextView == null) {
        break missingId;
      }

      id = R.id.ride_app_fee_detail_text_view;
      TextView rideAppFeeDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideAppFeeDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_cancel_fee_container;
      LinearLayout rideCancelFeeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideCancelFeeContainer == null) {
        break missingId;
      }

      id = R.id.ride_cancel_fee_detail_text_view;
      TextView rideCancelFeeDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideCancelFeeDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_completed_message;
      TextView rideCompletedMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideCompletedMessage == null) {
        break missingId;
      }

      id = R.id.ride_discount_price_detail_text_view;
      TextView rideDiscountPriceDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideDiscountPriceDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_duration_price_detail_text_view;
      TextView rideDurationPriceDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideDurationPriceDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_final_price_container;
      LinearLayout rideFinalPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideFinalPriceContainer == null) {
        break missingId;
      }

      id = R.id.ride_final_price_detail_text_view;
      TextView rideFinalPriceDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideFinalPriceDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_final_value_text_view;
      TextView rideFinalValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideFinalValueTextView == null) {
        break missingId;
      }

      id = R.id.ride_in_progress_bt;
      CardView rideInProgressBt = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rideInProgressBt == null) {
        break missingId;
      }

      id = R.id.ride_in_progress_bt_loading;
      // Cast to LottieAnimationView, like waypoint_loading near the end. Either id hosting another
      // class ends bind with ClassCastException.
      LottieAnimationView rideInProgressBtLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (rideInProgressBtLoading == null) {
        break missingId;
      }

      id = R.id.ride_in_progress_bt_text;
      TextView rideInProgressBtText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideInProgressBtText == null) {
        break missingId;
      }

      id = R.id.ride_initial_price_detail_text_view;
      TextView rideInitialPriceDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideInitialPriceDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_payment_view_container;
      CardView ridePaymentViewContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ridePaymentViewContainer == null) {
        break missingId;
      }

      id = R.id.ride_price_detail_container;
      LinearLayout ridePriceDetailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ridePriceDetailContainer == null) {
        break missingId;
      }

      id = R.id.ride_state_info_card_view;
      CardView rideStateInfoCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rideStateInfoCardView == null) {
        break missingId;
      }

      id = R.id.ride_tax_per_stop_container;
      LinearLayout rideTaxPerStopContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideTaxPerStopContainer == null) {
        break missingId;
      }

      id = R.id.ride_tax_per_stop_text_view;
      TextView rideTaxPerStopTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideTaxPerStopTextView == null) {
        break missingId;
      }

      id = R.id.ride_taxes_price_detail_text_view;
      TextView rideTaxesPriceDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideTaxesPriceDetailTextView == null) {
        break missingId;
      }

      id = R.id.ride_toll_price_container;
      LinearLayout rideTollPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideTollPriceContainer == null) {
        break missingId;
      }

      id = R.id.ride_toll_price_text_view;
      TextView rideTollPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideTollPriceTextView == null) {
        break missingId;
      }

      id = R.id.search_destiny_button;
      CardView searchDestinyButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchDestinyButton == null) {
        break missingId;
      }

      id = R.id.search_destiny_loading;
      ProgressBar searchDestinyLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (searchDestinyLoading == null) {
        break missingId;
      }

      id = R.id.state_getting_ride_value_text_view;
      // Cast to LinearLayout despite the name's TextView suffix, so this id must host a
      // LinearLayout or a subclass; a TextView here fails the cast.
      LinearLayout stateGettingRideValueTextView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateGettingRideValueTextView == null) {
        break missingId;
      }

      id = R.id.stop_counter;
      // AppCompatTextView is a TextView subclass, so a plain TextView under stop_counter fails
      // this cast, unlike the TextView casts used elsewhere in bind.
      AppCompatTextView stopCounter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stopCounter == null) {
        break missingId;
      }

      id = R.id.time_boarding_chronometer;
      TextView timeBoardingChronometer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeBoardingChronometer == null) {
        break missingId;
      }

      id = R.id.time_boarding_container;
      // Cast to MaterialCardView, a CardView subclass, so time_boarding_container needs the
      // Material class. A plain CardView that would pass the other card casts fails here.
      MaterialCardView timeBoardingContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (timeBoardingContainer == null) {
        break missingId;
      }

      id = R.id.view;
      // Bound without a cast, like divider, so any widget type under R.id.view is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.waypoint_container;
      RelativeLayout waypointContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (waypointContainer == null) {
        break missingId;
      }

      id = R.id.waypoint_loading;
      LottieAnimationView waypointLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      // waypoint_loading is the last lookup, so a layout reaches this check only after every other
      // child was found. A break here reports id/waypoint_loading.
      if (waypointLoading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must line up with the
      // constructor's parameter order. Casting rootView to RelativeLayout again cannot fail here,
      // because the same cast already succeeded above.
      return new FragmentRideInProgressBinding((RelativeLayout) rootView, addStopContainer,
          addressCardView, addressComplementTextView, addressInfoContainer, addressNumberTextView,
          addressTextView, addressTypeTextView, appFeeContainer, billingSystemFeesContainer,
          billingSystemFeesTextView, btnAddWaypoint, btnCall, btnEmergency, btnMultipleRides,
          btnMyLocation, btnOpenChat, btnOpenMap, btnOpenSecondRideChat, btnRideDetails,
          btnRideInProgressNextAction, cashBackTextView, cashbackContainer, clientContact,
          clientImageView, clientInfoContainer, clientInfoLayout, clientNameTextView, clientRating,
          clientRidesCount, contactButtonsContainer, destinyBoxPrice, divider,
          expandedClientImageView, fragmentRideInProgressRootView, icNavigation, icPayment,
          isPromotionalRideTextView, liquidValueContainer, liquidValueValue, methodPaymentTextView,
          nextActionContainer, paymentMethodView, rateClientCommentInput, rateClientFormContainer,
          rateClientInput, referenceTextView, rideAppFeeContainer, rideAppFeeContainerTextView,
          rideAppFeeDetailTextView, rideCancelFeeContainer, rideCancelFeeDetailTextView,
          rideCompletedMessage, rideDiscountPriceDetailTextView, rideDurationPriceDetailTextView,
          rideFinalPriceContainer, rideFinalPriceDetailTextView, rideFinalValueTextView,
          rideInProgressBt, rideInProgressBtLoading, rideInProgressBtText,
          rideInitialPriceDetailTextView, ridePaymentViewContainer, ridePriceDetailContainer,
          rideStateInfoCardView, rideTaxPerStopContainer, rideTaxPerStopTextView,
          rideTaxesPriceDetailTextView, rideTollPriceContainer, rideTollPriceTextView,
          searchDestinyButton, searchDestinyLoading, stateGettingRideValueTextView, stopCounter,
          timeBoardingChronometer, timeBoardingContainer, view, waypointContainer, waypointLoading);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/divider, so the message names the missing view. It throws Resources.NotFoundException
    // instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers need no throws
    // clause. A caller catching other exception types will not intercept this, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
