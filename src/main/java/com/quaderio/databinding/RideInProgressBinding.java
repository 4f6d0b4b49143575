/*
 * Gives typed, non-null references to the views of the ride_in_progress layout that bind looks up
 * by id, plus the layout's root view. There are two ways in: inflate, which inflates the layout
 * and hands its root to bind, or bind called directly on a view tree the caller already holds.
 * bind looks up each id in a fixed order and stops at the first one it cannot find. If every
 * lookup succeeds, it passes all the views to the private constructor, which stores them in final
 * fields. After that the binding only holds those references; it keeps no other state and does no
 * work of its own.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaderio.R;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Instances can only come from bind, so every public field is non-null for the life of the
 * binding. Each field refers either to the root returned by getRoot or to a view somewhere beneath
 * it.
 */
public final class RideInProgressBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, as the ViewBinding interface requires. It is the
     * same object as fragmentRideInProgressRootView, because bind casts the one root view it
     * received into both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, its declared type is the type bind assigns the lookup result
     * to. A view of an incompatible class under this id makes bind throw ClassCastException
     * instead of building a binding.
     */
    @NonNull
    public final LinearLayout productValueContainer;

    @NonNull
    public final TextView productValueTextView;

    /**
     * Declared as the androidx CardView, so a MaterialCardView in the layout also satisfies bind,
     * since that class extends CardView.
     */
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

    /**
     * Declared as ImageButton, so the view under btn_call must be an ImageButton or a subclass of
     * it; a plain ImageView there fails the cast in bind.
     */
    @NonNull
    public final ImageButton btnCall;

    /**
     * Declared as a CardView rather than a button class, so any click listener is attached to the
     * card itself.
     */
    @NonNull
    public final CardView btnEmergency;

    @NonNull
    public final CardView btnMultipleRides;

    /**
     * Material FloatingActionButton; the view under btn_my_location must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final FloatingActionButton btnMyLocation;

    /**
     * Declared as a RelativeLayout, so this field offers layout and View methods, not Button
     * methods.
     */
    @NonNull
    public final RelativeLayout btnOpenMap;

    @NonNull
    public final FloatingActionButton btnOpenSecondRideChat;

    @NonNull
    public final CardView btnRideDetails;

    /**
     * The only field typed from the slidetoact library. If the layout's widget under this id is
     * replaced by a different class, bind throws ClassCastException at this lookup.
     */
    @NonNull
    public final SlideToActView btnRideInProgressNextAction;

    @NonNull
    public final ImageView clientImageView;

    @NonNull
    public final RelativeLayout clientInfoContainer;

    /**
     * Declared as TextView, so Button or EditText under this id would also pass, because both
     * extend TextView; the same holds for every TextView field here.
     */
    @NonNull
    public final TextView clientNameTextView;

    @NonNull
    public final TextView clientRating;

    @NonNull
    public final TextView clientRidesCount;

    @NonNull
    public final RelativeLayout contactButtonsContainer;

    @NonNull
    public final RelativeLayout containerCompany;

    @NonNull
    public final LinearLayout containerOrderDetails;

    /**
     * The only ConstraintLayout reference in the binding. The lookup finds it wherever it sits
     * below the root, because the search covers whole subtrees.
     */
    @NonNull
    public final ConstraintLayout contentOrderDetails;

    @NonNull
    public final TextView destinyBoxPrice;

    @NonNull
    public final TextView estimatedArrivalTextView;

    @NonNull
    public final ImageView expandedClientImageView;

    /**
     * Not found by id: bind casts the root view itself into this field, so it is the same object
     * as rootView and as the value of getRoot().
     */
    @NonNull
    public final RelativeLayout fragmentRideInProgressRootView;

    @NonNull
    public final ImageView icNavigation;

    /**
     * Typed as AppCompatImageView, which extends ImageView, so the view under ic_payment must be
     * at least that class; a plain ImageView there fails the cast in bind.
     */
    @NonNull
    public final AppCompatImageView icPayment;

    @NonNull
    public final TextView infoVisibleStatus;

    @NonNull
    public final TextView isPromotionalRideTextView;

    @NonNull
    public final TextView methodPaymentTextView;

    @NonNull
    public final LinearLayout nextActionContainer;

    @NonNull
    public final TextView orderClientNameLabel;

    @NonNull
    public final TextView orderClientNameValue;

    @NonNull
    public final TextView orderIdLabel;

    @NonNull
    public final TextView orderIdValue;

    /**
     * Same rule as icPayment: an AppCompatImageView or a subclass must carry order_info_icon.
     */
    @NonNull
    public final AppCompatImageView orderInfoIcon;

    @NonNull
    public final LinearLayout orderInfoToggle;

    @NonNull
    public final TextView orderPaymentMethod;

    @NonNull
    public final TextView orderPaymentMethodValue;

    @NonNull
    public final TextView orderPhoneNumberClientLabel;

    @NonNull
    public final TextView orderPhoneNumberClientValue;

    @NonNull
    public final TextView orderRidePrice;

    @NonNull
    public final TextView orderRidePriceValue;

    @NonNull
    public final TextView paymentMethodView;

    @NonNull
    public final TextView referenceTextView;

    @NonNull
    public final LinearLayout rideAppFeeDeliveryContainer;

    @NonNull
    public final TextView rideAppFeeDeliveryDetailTextView;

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
     * Only a reference is held; nothing in this class starts, stops or configures the animation.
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
    public final TextView rideTaxesPriceDetailTextView;

    @NonNull
    public final CardView searchDestinyButton;

    /**
     * The only ProgressBar reference; its indeterminate or determinate mode comes from the layout,
     * not from this class.
     */
    @NonNull
    public final ProgressBar searchDestinyLoading;

    /**
     * Typed as LinearLayout, so callers get a container, not a TextView, from this field. The view
     * under state_getting_ride_value_text_view must be a LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout stateGettingRideValueTextView;

    /**
     * Typed as plain View, so a widget of any class carrying the id view satisfies bind; it is the
     * only looked-up field with no narrower type.
     */
    @NonNull
    public final View view;

    /**
     * Private so that the only way in is bind, which has already rejected null for every argument.
     * Many parameters share a type (dozens are TextViews), so the compiler cannot catch two
     * swapped arguments; the call in bind must list them in exactly this order.
     */
    private RideInProgressBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout productValueContainer,
            @NonNull TextView productValueTextView, @NonNull CardView addressCardView,
            @NonNull TextView addressComplementTextView, @NonNull LinearLayout addressInfoContainer,
            @NonNull TextView addressNumberTextView, @NonNull TextView addressTextView,
            @NonNull TextView addressTypeTextView, @NonNull ImageButton btnCall,
            @NonNull CardView btnEmergency, @NonNull CardView btnMultipleRides,
            @NonNull FloatingActionButton btnMyLocation, @NonNull RelativeLayout btnOpenMap,
            @NonNull FloatingActionButton btnOpenSecondRideChat, @NonNull CardView btnRideDetails,
            @NonNull SlideToActView btnRideInProgressNextAction, @NonNull ImageView clientImageView,
            @NonNull RelativeLayout clientInfoContainer, @NonNull TextView clientNameTextView,
            @NonNull TextView clientRating, @NonNull TextView clientRidesCount,
            @NonNull RelativeLayout contactButtonsContainer, @NonNull RelativeLayout containerCompany,
            @NonNull LinearLayout containerOrderDetails,
            @NonNull ConstraintLayout contentOrderDetails, @NonNull TextView destinyBoxPrice,
            @NonNull TextView estimatedArrivalTextView, @NonNull ImageView expandedClientImageView,
            @NonNull RelativeLayout fragmentRideInProgressRootView, @NonNull ImageView icNavigation,
            @NonNull AppCompatImageView icPayment, @NonNull TextView infoVisibleStatus,
            @NonNull TextView isPromotionalRideTextView, @NonNull TextView methodPaymentTextView,
            @NonNull LinearLayout nextActionContainer, @NonNull TextView orderClientNameLabel,
            @NonNull TextView orderClientNameValue, @NonNull TextView orderIdLabel,
            @NonNull TextView orderIdValue, @NonNull AppCompatImageView orderInfoIcon,
            @NonNull LinearLayout orderInfoToggle, @NonNull TextView orderPaymentMethod,
            @NonNull TextView orderPaymentMethodValue, @NonNull TextView orderPhoneNumberClientLabel,
            @NonNull TextView orderPhoneNumberClientValue, @NonNull TextView orderRidePrice,
            @NonNull TextView orderRidePriceValue, @NonNull TextView paymentMethodView,
            @NonNull TextView referenceTextView,
            @NonNull LinearLayout rideAppFeeDeliveryContainer,
            @NonNull TextView rideAppFeeDeliveryDetailTextView,
            @NonNull LinearLayout rideCancelFeeContainer,
            @NonNull TextView rideCancelFeeDetailTextView, @NonNull TextView rideCompletedMessage,
            @NonNull TextView rideDiscountPriceDetailTextView,
            @NonNull TextView rideDurationPriceDetailTextView,
            @NonNull LinearLayout rideFinalPriceContainer,
            @NonNull TextView rideFinalPriceDetailTextView, @NonNull TextView rideFinalValueTextView,
            @NonNull CardView rideInProgressBt,
            @NonNull LottieAnimationView rideInProgressBtLoading,
            @NonNull TextView rideInProgressBtText,
            @NonNull TextView rideInitialPriceDetailTextView,
            @NonNull CardView ridePaymentViewContainer,
            @NonNull LinearLayout ridePriceDetailContainer,
            @NonNull CardView rideStateInfoCardView,
            @NonNull TextView rideTaxesPriceDetailTextView,
            @NonNull CardView searchDestinyButton,
            @NonNull ProgressBar searchDestinyLoading,
            @NonNull LinearLayout stateGettingRideValueTextView, @NonNull View view) {
        // Each argument goes into the field of the same name with no check, so the non-null
        // guarantee of the fields rests entirely on bind.
        this.rootView = rootView;
        this.productValueContainer = productValueContainer;
        this.productValueTextView = productValueTextView;
        this.addressCardView = addressCardView;
        this.addressComplementTextView = addressComplementTextView;
        this.addressInfoContainer = addressInfoContainer;
        this.addressNumberTextView = addressNumberTextView;
        this.addressTextView = addressTextView;
        this.addressTypeTextView = addressTypeTextView;
        this.btnCall = btnCall;
        this.btnEmergency = btnEmergency;
        this.btnMultipleRides = btnMultipleRides;
        this.btnMyLocation = btnMyLocation;
        this.btnOpenMap = btnOpenMap;
        this.btnOpenSecondRideChat = btnOpenSecondRideChat;
        this.btnRideDetails = btnRideDetails;
        this.btnRideInProgressNextAction = btnRideInProgressNextAction;
        this.clientImageView = clientImageView;
        this.clientInfoContainer = clientInfoContainer;
        this.clientNameTextView = clientNameTextView;
        this.clientRating = clientRating;
        this.clientRidesCount = clientRidesCount;
        this.contactButtonsContainer = contactButtonsContainer;
        this.containerCompany = containerCompany;
        this.containerOrderDetails = containerOrderDetails;
        this.contentOrderDetails = contentOrderDetails;
        this.destinyBoxPrice = destinyBoxPrice;
        this.estimatedArrivalTextView = estimatedArrivalTextView;
        this.expandedClientImageView = expandedClientImageView;
        this.fragmentRideInProgressRootView = fragmentRideInProgressRootView;
        this.icNavigation = icNavigation;
        this.icPayment = icPayment;
        this.infoVisibleStatus = infoVisibleStatus;
        this.isPromotionalRideTextView = isPromotionalRideTextView;
        this.methodPaymentTextView = methodPaymentTextView;
        this.nextActionContainer = nextActionContainer;
        this.orderClientNameLabel = orderClientNameLabel;
        this.orderClientNameValue = orderClientNameValue;
        this.orderIdLabel = orderIdLabel;
        this.orderIdValue = orderIdValue;
        this.orderInfoIcon = orderInfoIcon;
        this.orderInfoToggle = orderInfoToggle;
        this.orderPaymentMethod = orderPaymentMethod;
        this.orderPaymentMethodValue = orderPaymentMethodValue;
        this.orderPhoneNumberClientLabel = orderPhoneNumberClientLabel;
        this.orderPhoneNumberClientValue = orderPhoneNumberClientValue;
        this.orderRidePrice = orderRidePrice;
        this.orderRidePriceValue = orderRidePriceValue;
        this.paymentMethodView = paymentMethodView;
        this.referenceTextView = referenceTextView;
        this.rideAppFeeDeliveryContainer = rideAppFeeDeliveryContainer;
        this.rideAppFeeDeliveryDetailTextView = rideAppFeeDeliveryDetailTextView;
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
        this.rideTaxesPriceDetailTextView = rideTaxesPriceDetailTextView;
        this.searchDestinyButton = searchDestinyButton;
        this.searchDestinyLoading = searchDestinyLoading;
        this.stateGettingRideValueTextView = stateGettingRideValueTextView;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This is the RelativeLayout bind received; when the binding comes from inflate, it is the
        // inflated layout root, not the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static RideInProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to generate layout parameters from, so
        // the root's layout_ attributes that need one are not applied until the caller adds the
        // view somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the attach
     * step calls parent.addView directly.
     */
    @NonNull
    public static RideInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false even when the caller asked to attach. With false,
        // LayoutInflater returns the layout's own root rather than the parent, and that root is
        // what bind needs. Passing parent still lets the root's layout parameters be built from
        // it.
        View view = inflater.inflate(R.layout.ride_in_progress, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so it is already inside parent whether bind then
            // succeeds or throws.
            parent.addView(view);
        }
        // bind receives the inflated root, so its RelativeLayout casts hold only if the layout's
        // top element is a RelativeLayout or a subclass of it.
        return bind(view);
    }

    @NonNull
    public static RideInProgressBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the first missing view.
        int id;
        // Only a run that reaches the return at the end of this block produces a binding; the code
        // after the block is reached solely through a break.
        missingId: {
            // id is set before each lookup, not after, so the value left for the error path names
            // the view that was absent. Example: if product_value_container exists but
            // product_value_text_view does not, id equals R.id.product_value_text_view when the
            // break happens.
            id = R.id.product_value_container;
            // The generic lookup result is cast to LinearLayout on assignment. A view of another
            // class under this id therefore throws ClassCastException here instead of breaking
            // out, so a wrong type is never reported as a missing view.
            LinearLayout productValueContainer = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById returns null both when no child subtree holds the id and when
            // rootView is not a ViewGroup at all. In the second case this first check fails, and
            // the error names product_value_container.
            if (productValueContainer == null) {
                // Lookups stop at the first missing id, so the message names only that one; a
                // layout lacking several required views reveals them one at a time as each is
                // restored.
                break missingId;
            }

            id = R.id.product_value_text_view;
            TextView productValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (productValueTextView == null) {
                break missingId;
            }

            // CardView check; MaterialCardView, being a subclass, passes too.
            id = R.id.address_card_view;
            CardView addressCardView = ViewBindings.findChildViewById(rootView, id);
            if (addressCardView == null) {
                break missingId;
            }

            id = R.id.address_complement_text_view;
            TextView addressComplementTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressComplementTextView == null) {
                break missingId;
            }

            id = R.id.address_info_container;
            LinearLayout addressInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressInfoContainer == null) {
                break missingId;
            }

            id = R.id.address_number_text_view;
            TextView addressNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressNumberTextView == null) {
                break missingId;
            }

            id = R.id.address_text_view;
            TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }

            id = R.id.address_type_text_view;
            TextView addressTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressTypeTextView == null) {
                break missingId;
            }

            // ImageButton check: the class found under btn_call must be ImageButton or a subclass
            // of it, or this assignment throws.
            id = R.id.btn_call;
            ImageButton btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btn_emergency;
            CardView btnEmergency = ViewBindings.findChildViewById(rootView, id);
            if (btnEmergency == null) {
                break missingId;
            }

            id = R.id.btn_multiple_rides;
            CardView btnMultipleRides = ViewBindings.findChildViewById(rootView, id);
            if (btnMultipleRides == null) {
                break missingId;
            }

            // Material FloatingActionButton check; the second one, for btn_open_second_ride_chat,
            // follows a few lookups later under the same rule.
            id = R.id.btn_my_location;
            FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnMyLocation == null) {
                break missingId;
            }

            id = R.id.btn_open_map;
            RelativeLayout btnOpenMap = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenMap == null) {
                break missingId;
            }

            id = R.id.btn_open_second_ride_chat;
            FloatingActionButton btnOpenSecondRideChat = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSecondRideChat == null) {
                break missingId;
            }

            id = R.id.btn_ride_details;
            CardView btnRideDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnRideDetails == null) {
                break missingId;
            }

            // SlideToActView check; the library class must be the one the layout inflates under
            // this id.
            id = R.id.btn_ride_in_progress_next_action;
            SlideToActView btnRideInProgressNextAction = ViewBindings.findChildViewById(rootView, id);
            if (btnRideInProgressNextAction == null) {
                break missingId;
            }

            id = R.id.client_image_view;
            ImageView clientImageView = ViewBindings.findChildViewById(rootView, id);
            if (clientImageView == null) {
                break missingId;
            }

            id = R.id.client_info_container;
            RelativeLayout clientInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clientInfoContainer == null) {
                break missingId;
            }

            id = R.id.client_name_text_view;
            TextView clientNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (clientNameTextView == null) {
                break missingId;
            }

            id = R.id.client_rating;
            TextView clientRating = ViewBindings.findChildViewById(rootView, id);
            if (clientRating == null) {
                break missingId;
            }

            id = R.id.client_rides_count;
            TextView clientRidesCount = ViewBindings.findChildViewById(rootView, id);
            if (clientRidesCount == null) {
                break missingId;
            }

            id = R.id.contact_buttons_container;
            RelativeLayout contactButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (contactButtonsContainer == null) {
                break missingId;
            }

            id = R.id.container_company;
            RelativeLayout containerCompany = ViewBindings.findChildViewById(rootView, id);
            if (containerCompany == null) {
                break missingId;
            }

            id = R.id.container_order_details;
            LinearLayout containerOrderDetails = ViewBindings.findChildViewById(rootView, id);
            if (containerOrderDetails == null) {
                break missingId;
            }

            // ConstraintLayout check; the search reaches it at any depth below the root, not only
            // among direct children.
            id = R.id.content_order_details;
            ConstraintLayout contentOrderDetails = ViewBindings.findChildViewById(rootView, id);
            if (contentOrderDetails == null) {
                break missingId;
            }

            id = R.id.destiny_box_price;
            TextView destinyBoxPrice = ViewBindings.findChildViewById(rootView, id);
            if (destinyBoxPrice == null) {
                break missingId;
            }

            id = R.id.estimated_arrival_text_view;
            TextView estimatedArrivalTextView = ViewBindings.findChildViewById(rootView, id);
            if (estimatedArrivalTextView == null) {
                break missingId;
            }

            // ImageView check; subclasses such as ImageButton and AppCompatImageView also pass.
            id = R.id.expanded_client_image_view;
            ImageView expandedClientImageView = ViewBindings.findChildViewById(rootView, id);
            if (expandedClientImageView == null) {
                break missingId;
            }

            // The root is not searched for by id, because findChildViewById only looks below
            // rootView, so it is cast instead. This cast comes after the lookups above. A root
            // that is not a RelativeLayout but holds all those ids fails here with
            // ClassCastException, while one lacking an earlier id fails first with the missing-id
            // error.
            RelativeLayout fragmentRideInProgressRootView = (RelativeLayout) rootView;

            // The cast above does not touch id, so from here id again tracks only the current
            // lookup.
            id = R.id.ic_navigation;
            ImageView icNavigation = ViewBindings.findChildViewById(rootView, id);
            if (icNavigation == null) {
                break missingId;
            }

            // AppCompatImageView check; a plain ImageView under ic_payment throws
            // ClassCastException at this assignment.
            id = R.id.ic_payment;
            AppCompatImageView icPayment = ViewBindings.findChildViewById(rootView, id);
            if (icPayment == null) {
                break missingId;
            }

            id = R.id.info_visible_status;
            TextView infoVisibleStatus = ViewBindings.findChildViewById(rootView, id);
            if (infoVisibleStatus == null) {
                break missingId;
            }

            id = R.id.is_promotional_ride_text_view;
            TextView isPromotionalRideTextView = ViewBindings.findChildViewById(rootView, id);
            if (isPromotionalRideTextView == null) {
                break missingId;
            }

            id = R.id.method_payment_text_view;
            TextView methodPaymentTextView = ViewBindings.findChildViewById(rootView, id);
            if (methodPaymentTextView == null) {
                break missingId;
            }

            id = R.id.next_action_container;
            LinearLayout nextActionContainer = ViewBindings.findChildViewById(rootView, id);
            if (nextActionContainer == null) {
                break missingId;
            }

            id = R.id.order_client_name_label;
            TextView orderClientNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderClientNameLabel == null) {
                break missingId;
            }

            id = R.id.order_client_name_value;
            TextView orderClientNameValue = ViewBindings.findChildViewById(rootView, id);
            if (orderClientNameValue == null) {
                break missingId;
            }

            id = R.id.order_id_label;
            TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderIdLabel == null) {
                break missingId;
            }

            id = R.id.order_id_value;
            TextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
            if (orderIdValue == null) {
                break missingId;
            }

            // Same AppCompatImageView rule as for ic_payment, applied to order_info_icon.
            id = R.id.order_info_icon;
            AppCompatImageView orderInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderInfoIcon == null) {
                break missingId;
            }

            id = R.id.order_info_toggle;
            LinearLayout orderInfoToggle = ViewBindings.findChildViewById(rootView, id);
            if (orderInfoToggle == null) {
                break missingId;
            }

            id = R.id.order_payment_method;
            TextView orderPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (orderPaymentMethod == null) {
                break missingId;
            }

            id = R.id.order_payment_method_value;
            TextView orderPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
            if (orderPaymentMethodValue == null) {
                break missingId;
            }

            id = R.id.order_phone_number_client_label;
            TextView orderPhoneNumberClientLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderPhoneNumberClientLabel == null) {
                break missingId;
            }

            id = R.id.order_phone_number_client_value;
            TextView orderPhoneNumberClientValue = ViewBindings.findChildViewById(rootView, id);
            if (orderPhoneNumberClientValue == null) {
                break missingId;
            }

            id = R.id.order_ride_price;
            TextView orderRidePrice = ViewBindings.findChildViewById(rootView, id);
            if (orderRidePrice == null) {
                break missingId;
            }

            id = R.id.order_ride_price_value;
            TextView orderRidePriceValue = ViewBindings.findChildViewById(rootView, id);
            if (orderRidePriceValue == null) {
                break missingId;
            }

            id = R.id.payment_method_view;
            TextView paymentMethodView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodView == null) {
                break missingId;
            }

            id = R.id.reference_text_view;
            TextView referenceTextView = ViewBindings.findChildViewById(rootView, id);
            if (referenceTextView == null) {
                break missingId;
            }

            id = R.id.ride_app_fee_delivery_container;
            LinearLayout rideAppFeeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideAppFeeDeliveryContainer == null) {
                break missingId;
            }

            id = R.id.ride_app_fee_delivery_detail_text_view;
            TextView rideAppFeeDeliveryDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideAppFeeDeliveryDetailTextView == null) {
                break missingId;
            }

            id = R.id.ride_cancel_fee_container;
            LinearLayout rideCancelFeeContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideCancelFeeContainer == null) {
                break missingId;
            }

            id = R.id.ride_cancel_fee_detail_text_view;
            TextView rideCancelFeeDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideCancelFeeDetailTextView == null) {
                break missingId;
            }

            id = R.id.ride_completed_message;
            TextView rideCompletedMessage = ViewBindings.findChildViewById(rootView, id);
            if (rideCompletedMessage == null) {
                break missingId;
            }

            id = R.id.ride_discount_price_detail_text_view;
            TextView rideDiscountPriceDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideDiscountPriceDetailTextView == null) {
                break missingId;
            }

            id = R.id.ride_duration_price_detail_text_view;
            TextView rideDurationPriceDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideDurationPriceDetailTextView == null) {
                break missingId;
            }

            id = R.id.ride_final_price_container;
            LinearLayout rideFinalPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (rideFinalPriceContainer == null) {
                break missingId;
            }

            id = R.id.ride_final_price_detail_text_view;
            TextView rideFinalPriceDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideFinalPriceDetailTextView == null) {
                break missingId;
            }

            id = R.id.ride_final_value_text_view;
            TextView rideFinalValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideFinalValueTextView == null) {
                break missingId;
            }

            id = R.id.ride_in_progress_bt;
            CardView rideInProgressBt = ViewBindings.findChildViewById(rootView, id);
            if (rideInProgressBt == null) {
                break missingId;
            }

            // LottieAnimationView check; the Lottie class must be what the layout inflates under
            // this id.
            id = R.id.ride_in_progress_bt_loading;
            LottieAnimationView rideInProgressBtLoading = ViewBindings.findChildViewById(rootView, id);
            if (rideInProgressBtLoading == null) {
                break missingId;
            }

            id = R.id.ride_in_progress_bt_text;
            TextView rideInProgressBtText = ViewBindings.findChildViewById(rootView, id);
            if (rideInProgressBtText == null) {
                break missingId;
            }

            id = R.id.ride_initial_price_detail_text_view;
            TextView rideInitialPriceDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideInitialPriceDetailTextView == null) {
                break missingId;
            }

            id = R.id.ride_payment_view_container;
            CardView ridePaymentViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (ridePaymentViewContainer == null) {
                break missingId;
            }

            id = R.id.ride_price_detail_container;
            LinearLayout ridePriceDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (ridePriceDetailContainer == null) {
                break missingId;
            }

            id = R.id.ride_state_info_card_view;
            CardView rideStateInfoCardView = ViewBindings.findChildViewById(rootView, id);
            if (rideStateInfoCardView == null) {
                break missingId;
            }

            id = R.id.ride_taxes_price_detail_text_view;
            TextView rideTaxesPriceDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (rideTaxesPriceDetailTextView == null) {
                break missingId;
            }

            id = R.id.search_destiny_button;
            CardView searchDestinyButton = ViewBindings.findChildViewById(rootView, id);
            if (searchDestinyButton == null) {
                break missingId;
            }

            // ProgressBar check; subclasses of ProgressBar under this id also pass.
            id = R.id.search_destiny_loading;
            ProgressBar searchDestinyLoading = ViewBindings.findChildViewById(rootView, id);
            if (searchDestinyLoading == null) {
                break missingId;
            }

            // LinearLayout check, even though the id ends in text_view; a TextView here would fail
            // the cast.
            id = R.id.state_getting_ride_value_text_view;
            LinearLayout stateGettingRideValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (stateGettingRideValueTextView == null) {
                break missingId;
            }

            // Checked last. Because its variable is a plain View, only the absence of this id can
            // fail this step, never its class.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The same root object is passed twice: once as the binding's root and once as
            // fragmentRideInProgressRootView. Arguments must match the constructor's parameter
            // list position by position, because swapping two TextViews would compile and bind the
            // wrong views.
            return new RideInProgressBinding((RelativeLayout) rootView, productValueContainer,
                    productValueTextView, addressCardView, addressComplementTextView,
                    addressInfoContainer, addressNumberTextView, addressTextView, addressTypeTextView,
                    btnCall, btnEmergency, btnMultipleRides, btnMyLocation, btnOpenMap,
                    btnOpenSecondRideChat, btnRideDetails, btnRideInProgressNextAction, clientImageView,
                    clientInfoContainer, clientNameTextView, clientRating, clientRidesCount,
                    contactButtonsContainer, containerCompany, containerOrderDetails,
                    contentOrderDetails, destinyBoxPrice, estimatedArrivalTextView,
                    expandedClientImageView, fragmentRideInProgressRootView, icNavigation, icPayment,
                    infoVisibleStatus, isPromotionalRideTextView, methodPaymentTextView,
                    nextActionContainer, orderClientNameLabel, orderClientNameValue,
                    orderIdLabel, orderIdValue, orderInfoIcon, orderInfoToggle, orderPaymentMethod,
                    orderPaymentMethodValue, orderPhoneNumberClientLabel, orderPhoneNumberClientValue,
                    orderRidePrice, orderRidePriceValue, paymentMethodView, referenceTextView,
                    rideAppFeeDeliveryContainer, rideAppFeeDeliveryDetailTextView, rideCancelFeeContainer,
                    rideCancelFeeDetailTextView, rideCompletedMessage, rideDiscountPriceDetailTextView,
                    rideDurationPriceDetailTextView, rideFinalPriceContainer,
                    rideFinalPriceDetailTextView, rideFinalValueTextView, rideInProgressBt,
                    rideInProgressBtLoading, rideInProgressBtText, rideInitialPriceDetailTextView,
                    ridePaymentViewContainer, ridePriceDetailContainer, rideStateInfoCardView,
                    rideTaxesPriceDetailTextView, searchDestinyButton, searchDestinyLoading,
                    stateGettingRideValueTextView, view);
        }
        // getResourceName turns the numeric id into the package:type/entry form. If btn_call were
        // the missing view, the message would end in a name of the form <package>:id/btn_call.
        String missingId = rootView.getResources().getResourceName(id);
        // Absence is reported as a NullPointerException. inflate does not catch it, so callers of
        // either entry point receive this exception when the view tree lacks a required id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
