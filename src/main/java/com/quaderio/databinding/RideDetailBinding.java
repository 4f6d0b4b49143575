/*
 * Links the ride_detail layout to typed Java references. The two inflate overloads turn the layout
 * resource into a view tree. bind walks that tree, finds each required child by its resource id
 * and passes every found view to the private constructor, which stores them in public final
 * fields. Callers either inflate fresh views or pass an already inflated root straight to bind,
 * and in both cases bind is the one place where lookups happen and where a missing view is
 * reported. The root must be a ScrollView, and getRoot returns it so the caller can attach it or
 * set it as content.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.quaderio.R;

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller. A
 * binding holds strong references to every view it names, so those views stay reachable for as
 * long as the binding does.
 */
public final class RideDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object as rideDetailRootView,
     * because bind casts the root itself for that field instead of searching for a child.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Each public field below is final and assigned once in the constructor. bind constructs only
     * after every id lookup has returned non-null, so callers can use any field without a null
     * check for the life of the binding.
     */
    @NonNull
    public final AppCompatImageView backRideDetailButton;
    @NonNull
    public final AppCompatTextView backRideDetailText;
    @NonNull
    public final CardView btnCancelRide;
    @NonNull
    public final MaterialCardView btnCorrectAddress;
    @NonNull
    public final CardView btnReturnToRide;
    /**
     * Animation views are only stored here. Nothing in this class starts, stops or hides them, so
     * that work is done by whatever code uses the binding.
     */
    @NonNull
    public final LottieAnimationView cancelRideLoading;
    @NonNull
    public final AppCompatTextView cancelRideText;
    @NonNull
    public final AppCompatTextView cashBackLabel;
    /**
     * Field names match the view ids used in bind, converted to camel case; for example,
     * cash_back_value becomes cashBackValue. Renaming an id in the layout therefore means changing
     * the field, the constructor parameter, the bind local, the lookup and the constructor
     * argument together.
     */
    @NonNull
    public final AppCompatTextView cashBackValue;
    @NonNull
    public final AppCompatTextView clientNameLabel;
    @NonNull
    public final AppCompatTextView clientNameValue;
    @NonNull
    public final AppCompatImageView dottedLine;
    @NonNull
    public final AppCompatTextView estimatedPriceLabel;
    @NonNull
    public final AppCompatTextView estimatedPriceValue;
    @NonNull
    public final LinearLayoutCompat firstStopContainer;
    /**
     * Guidelines are held as plain references, and bind requires them to exist like any visible
     * child. Removing a guideline from the layout makes bind throw even if no code reads these
     * fields.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final AppCompatTextView liquidValue;
    @NonNull
    public final AppCompatTextView liquidValueLabel;
    @NonNull
    public final AppCompatTextView orderDetails;
    @NonNull
    public final AppCompatTextView orderIdLabel;
    @NonNull
    public final AppCompatTextView orderIdValue;
    @NonNull
    public final ConstraintLayout ordersDetailsContainer;
    @NonNull
    public final AppCompatTextView productValue;
    @NonNull
    public final AppCompatTextView productValueLabel;
    @NonNull
    public final AppCompatTextView returnToRideLabel;
    @NonNull
    public final LottieAnimationView returnToRideLoading;
    @NonNull
    public final LinearLayoutCompat rideAddressContainer;
    @NonNull
    public final AppCompatTextView rideAppFee;
    @NonNull
    public final AppCompatTextView rideAppFeeValue;
    @NonNull
    public final AppCompatTextView rideClientNameLabel;
    @NonNull
    public final AppCompatTextView rideClientNameValue;
    @NonNull
    public final AppCompatRatingBar rideClientRating;
    @NonNull
    public final AppCompatTextView rideDateLabel;
    @NonNull
    public final AppCompatTextView rideDateValue;
    @NonNull
    public final AppCompatTextView rideDestinationValue;
    @NonNull
    public final ConstraintLayout rideDetailContainer;
    /**
     * The MapView is only stored. This class forwards no lifecycle calls to it, so the screen that
     * owns the binding must do that, as the Maps SDK requires for a MapView.
     */
    @NonNull
    public final MapView rideDetailMap;
    /**
     * Same object as rootView. bind takes it by casting the root, not by an id lookup, so it can
     * never be missing. A root that is not a ScrollView fails with ClassCastException before any
     * binding is built.
     */
    @NonNull
    public final ScrollView rideDetailRootView;
    @NonNull
    public final AppCompatTextView rideDistanceValue;
    @NonNull
    public final AppCompatTextView rideFirstStopValue;
    @NonNull
    public final AppCompatTextView rideIdLabel;
    @NonNull
    public final AppCompatTextView rideIdValue;
    @NonNull
    public final AppCompatTextView rideNetValue;
    @NonNull
    public final AppCompatTextView rideNetValueLabel;
    @NonNull
    public final AppCompatTextView rideOriginTowLabel;
    @NonNull
    public final AppCompatTextView rideOriginTowValue;
    @NonNull
    public final AppCompatTextView rideOriginValue;
    @NonNull
    public final AppCompatTextView ridePaymentMethodValue;
    @NonNull
    public final AppCompatTextView ridePromotionalCodeLabel;
    @NonNull
    public final AppCompatTextView ridePromotionalCodeValue;
    @NonNull
    public final AppCompatTextView rideRequestedLabel;
    @NonNull
    public final AppCompatTextView rideRequestedText;
    @NonNull
    public final AppCompatTextView rideRequestedValue;
    @NonNull
    public final AppCompatTextView rideSecondStopValue;
    @NonNull
    public final AppCompatTextView rideServiceDestinationNoteLabel;
    @NonNull
    public final AppCompatTextView rideServiceDestinationNoteValue;
    @NonNull
    public final AppCompatTextView rideServiceLabel;
    @NonNull
    public final AppCompatTextView rideServiceOriginNoteLabel;
    @NonNull
    public final AppCompatTextView rideServiceOriginNoteValue;
    @NonNull
    public final AppCompatTextView rideServiceValue;
    @NonNull
    public final AppCompatTextView rideStatusLabel;
    @NonNull
    public final AppCompatTextView rideStatusValue;
    @NonNull
    public final LinearLayoutCompat rideTimeAndDistanceContainer;
    @NonNull
    public final AppCompatTextView rideTimeValue;
    @NonNull
    public final AppCompatTextView rideTotalValue;
    @NonNull
    public final AppCompatTextView rideVehicleColorTowLabel;
    @NonNull
    public final AppCompatTextView rideVehicleColorTowValue;
    @NonNull
    public final AppCompatTextView rideVehicleModelTowLabel;
    @NonNull
    public final AppCompatTextView rideVehicleModelTowValue;
    @NonNull
    public final AppCompatTextView rideVehiclePlateTowLabel;
    @NonNull
    public final AppCompatTextView rideVehiclePlateTowValue;
    @NonNull
    public final AppCompatTextView rideWhatHappenedTowLabel;
    @NonNull
    public final AppCompatTextView rideWhatHappenedTowValue;
    @NonNull
    public final LinearLayoutCompat secondStopContainer;
    @NonNull
    public final LinearLayoutCompat stopsGenericContainer;
    /**
     * Declared as a plain TextView, unlike the AppCompatTextView fields around it. The matching
     * lookup in bind therefore accepts a TextView or any subclass of it at that id.
     */
    @NonNull
    public final TextView stopsGenericTitle;
    @NonNull
    public final AppCompatTextView totalStopsLabel;
    @NonNull
    public final AppCompatTextView totalStopsValue;

    /**
     * Parameters appear in the same order as the fields and are stored without checks. The NonNull
     * annotations document the contract but are not enforced at run time, so non-nullness rests
     * entirely on the checks bind makes before it calls this constructor.
     */
    private RideDetailBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView backRideDetailButton,
            @NonNull AppCompatTextView backRideDetailText, @NonNull CardView btnCancelRide,
            @NonNull MaterialCardView btnCorrectAddress, @NonNull CardView btnReturnToRide,
            @NonNull LottieAnimationView cancelRideLoading, @NonNull AppCompatTextView cancelRideText,
            @NonNull AppCompatTextView cashBackLabel, @NonNull AppCompatTextView cashBackValue,
            @NonNull AppCompatTextView clientNameLabel, @NonNull AppCompatTextView clientNameValue,
            @NonNull AppCompatImageView dottedLine, @NonNull AppCompatTextView estimatedPriceLabel,
            @NonNull AppCompatTextView estimatedPriceValue,
            @NonNull LinearLayoutCompat firstStopContainer, @NonNull Guideline guideline,
            @NonNull Guideline guideline2, @NonNull AppCompatTextView liquidValue,
            @NonNull AppCompatTextView liquidValueLabel, @NonNull AppCompatTextView orderDetails,
            @NonNull AppCompatTextView orderIdLabel, @NonNull AppCompatTextView orderIdValue,
            @NonNull ConstraintLayout ordersDetailsContainer,
            @NonNull AppCompatTextView productValue,
            @NonNull AppCompatTextView productValueLabel,
            @NonNull AppCompatTextView returnToRideLabel,
            @NonNull LottieAnimationView returnToRideLoading,
            @NonNull LinearLayoutCompat rideAddressContainer,
            @NonNull AppCompatTextView rideAppFee,
            @NonNull AppCompatTextView rideAppFeeValue,
            @NonNull AppCompatTextView rideClientNameLabel,
            @NonNull AppCompatTextView rideClientNameValue,
            @NonNull AppCompatRatingBar rideClientRating,
            @NonNull AppCompatTextView rideDateLabel,
            @NonNull AppCompatTextView rideDateValue,
            @NonNull AppCompatTextView rideDestinationValue,
            @NonNull ConstraintLayout rideDetailContainer,
            @NonNull MapView rideDetailMap,
            @NonNull ScrollView rideDetailRootView,
            @NonNull AppCompatTextView rideDistanceValue,
            @NonNull AppCompatTextView rideFirstStopValue,
            @NonNull AppCompatTextView rideIdLabel,
            @NonNull AppCompatTextView rideIdValue,
            @NonNull AppCompatTextView rideNetValue,
            @NonNull AppCompatTextView rideNetValueLabel,
            @NonNull AppCompatTextView rideOriginTowLabel,
            @NonNull AppCompatTextView rideOriginTowValue,
            @NonNull AppCompatTextView rideOriginValue,
            @NonNull AppCompatTextView ridePaymentMethodValue,
            @NonNull AppCompatTextView ridePromotionalCodeLabel,
            @NonNull AppCompatTextView ridePromotionalCodeValue,
            @NonNull AppCompatTextView rideRequestedLabel,
            @NonNull AppCompatTextView rideRequestedText,
            @NonNull AppCompatTextView rideRequestedValue,
            @NonNull AppCompatTextView rideSecondStopValue,
            @NonNull AppCompatTextView rideServiceDestinationNoteLabel,
            @NonNull AppCompatTextView rideServiceDestinationNoteValue,
            @NonNull AppCompatTextView rideServiceLabel,
            @NonNull AppCompatTextView rideServiceOriginNoteLabel,
            @NonNull AppCompatTextView rideServiceOriginNoteValue,
            @NonNull AppCompatTextView rideServiceValue,
            @NonNull AppCompatTextView rideStatusLabel,
            @NonNull AppCompatTextView rideStatusValue,
            @NonNull LinearLayoutCompat rideTimeAndDistanceContainer,
            @NonNull AppCompatTextView rideTimeValue,
            @NonNull AppCompatTextView rideTotalValue,
            @NonNull AppCompatTextView rideVehicleColorTowLabel,
            @NonNull AppCompatTextView rideVehicleColorTowValue,
            @NonNull AppCompatTextView rideVehicleModelTowLabel,
            @NonNull AppCompatTextView rideVehicleModelTowValue,
            @NonNull AppCompatTextView rideVehiclePlateTowLabel,
            @NonNull AppCompatTextView rideVehiclePlateTowValue,
            @NonNull AppCompatTextView rideWhatHappenedTowLabel,
            @NonNull AppCompatTextView rideWhatHappenedTowValue,
            @NonNull LinearLayoutCompat secondStopContainer,
            @NonNull LinearLayoutCompat stopsGenericContainer,
            @NonNull TextView stopsGenericTitle,
            @NonNull AppCompatTextView totalStopsLabel,
            @NonNull AppCompatTextView totalStopsValue) {
        // Plain reference stores with no copying. Changes made later through a field, such as text
        // or visibility, act directly on the live view in the tree.
        this.rootView = rootView;
        this.backRideDetailButton = backRideDetailButton;
        this.backRideDetailText = backRideDetailText;
        this.btnCancelRide = btnCancelRide;
        this.btnCorrectAddress = btnCorrectAddress;
        this.btnReturnToRide = btnReturnToRide;
        this.cancelRideLoading = cancelRideLoading;
        this.cancelRideText = cancelRideText;
        this.cashBackLabel = cashBackLabel;
        this.cashBackValue = cashBackValue;
        this.clientNameLabel = clientNameLabel;
        this.clientNameValue = clientNameValue;
        this.dottedLine = dottedLine;
        this.estimatedPriceLabel = estimatedPriceLabel;
        this.estimatedPriceValue = estimatedPriceValue;
        this.firstStopContainer = firstStopContainer;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.liquidValue = liquidValue;
        this.liquidValueLabel = liquidValueLabel;
        this.orderDetails = orderDetails;
        this.orderIdLabel = orderIdLabel;
        this.orderIdValue = orderIdValue;
        this.ordersDetailsContainer = ordersDetailsContainer;
        this.productValue = productValue;
        this.productValueLabel = productValueLabel;
        this.returnToRideLabel = returnToRideLabel;
        this.returnToRideLoading = returnToRideLoading;
        this.rideAddressContainer = rideAddressContainer;
        this.rideAppFee = rideAppFee;
        this.rideAppFeeValue = rideAppFeeValue;
        this.rideClientNameLabel = rideClientNameLabel;
        this.rideClientNameValue = rideClientNameValue;
        this.rideClientRating = rideClientRating;
        this.rideDateLabel = rideDateLabel;
        this.rideDateValue = rideDateValue;
        this.rideDestinationValue = rideDestinationValue;
        this.rideDetailContainer = rideDetailContainer;
        this.rideDetailMap = rideDetailMap;
        this.rideDetailRootView = rideDetailRootView;
        this.rideDistanceValue = rideDistanceValue;
        this.rideFirstStopValue = rideFirstStopValue;
        this.rideIdLabel = rideIdLabel;
        this.rideIdValue = rideIdValue;
        this.rideNetValue = rideNetValue;
        this.rideNetValueLabel = rideNetValueLabel;
        this.rideOriginTowLabel = rideOriginTowLabel;
        this.rideOriginTowValue = rideOriginTowValue;
        this.rideOriginValue = rideOriginValue;
        this.ridePaymentMethodValue = ridePaymentMethodValue;
        this.ridePromotionalCodeLabel = ridePromotionalCodeLabel;
        this.ridePromotionalCodeValue = ridePromotionalCodeValue;
        this.rideRequestedLabel = rideRequestedLabel;
        this.rideRequestedText = rideRequestedText;
        this.rideRequestedValue = rideRequestedValue;
        this.rideSecondStopValue = rideSecondStopValue;
        this.rideServiceDestinationNoteLabel = rideServiceDestinationNoteLabel;
        this.rideServiceDestinationNoteValue = rideServiceDestinationNoteValue;
        this.rideServiceLabel = rideServiceLabel;
        this.rideServiceOriginNoteLabel = rideServiceOriginNoteLabel;
        this.rideServiceOriginNoteValue = rideServiceOriginNoteValue;
        this.rideServiceValue = rideServiceValue;
        this.rideStatusLabel = rideStatusLabel;
        this.rideStatusValue = rideStatusValue;
        this.rideTimeAndDistanceContainer = rideTimeAndDistanceContainer;
        this.rideTimeValue = rideTimeValue;
        this.rideTotalValue = rideTotalValue;
        this.rideVehicleColorTowLabel = rideVehicleColorTowLabel;
        this.rideVehicleColorTowValue = rideVehicleColorTowValue;
        this.rideVehicleModelTowLabel = rideVehicleModelTowLabel;
        this.rideVehicleModelTowValue = rideVehicleModelTowValue;
        this.rideVehiclePlateTowLabel = rideVehiclePlateTowLabel;
        this.rideVehiclePlateTowValue = rideVehiclePlateTowValue;
        this.rideWhatHappenedTowLabel = rideWhatHappenedTowLabel;
        this.rideWhatHappenedTowValue = rideWhatHappenedTowValue;
        this.secondStopContainer = secondStopContainer;
        this.stopsGenericContainer = stopsGenericContainer;
        this.stopsGenericTitle = stopsGenericTitle;
        this.totalStopsLabel = totalStopsLabel;
        this.totalStopsValue = totalStopsValue;
    }

    /**
     * Implements ViewBinding with the covariant ScrollView return type, so callers get the
     * concrete root without a cast. It returns the exact view that bind received.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent. The inflated root gets no layout params from a
     * container and is not attached, so the caller must add getRoot to a container or set it as
     * content.
     */
    @NonNull
    public static RideDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating with attachToParent false is what makes the null parent acceptable here,
        // because the branch that calls addView is skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because addView is
     * then called on it directly. When attachToParent is false, parent may be null or non-null and
     * is only used during inflation.
     */
    @NonNull
    public static RideDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot fixed at false even when attaching is wanted. With true,
        // LayoutInflater would return the parent instead of the new root, and bind needs the
        // inflated ScrollView. Passing a non-null parent still lets the inflater build layout
        // params for the root from that parent.
        View root = inflater.inflate(R.layout.ride_detail, parent, false);
        // Adding the root by hand after inflation produces the same tree as inflating with
        // attachToRoot true, while root keeps pointing at the inflated ScrollView. When the flag
        // is false, the root stays detached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If a required view is missing, the exception comes from
        // bind when the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, provided it is a ScrollView containing every id looked up
     * below. Otherwise bind throws and returns no binding. Calling bind twice on the same root
     * gives two bindings that point at the same view objects.
     */
    @NonNull
    public static RideDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is written before each search, so when a
        // break leaves the block it names exactly the view that was not found, and the throw after
        // the block can report it.
        int id;
        // Labeled block used as a forward jump. Each failed check breaks out of it, skipping the
        // return, and control falls through to the throw after the block. The label has the same
        // name as the String declared after the block, which Java allows because labels and
        // variables are in separate namespaces.
        missingId: {
        // Lookups run in a fixed order and stop at the first miss. Example: if the layout lacks
        // back_ride_detail_text, this first lookup succeeds. id then becomes
        // R.id.back_ride_detail_text, the search returns null, and the exception names
        // back_ride_detail_text even if later ids are also missing.
        id = R.id.back_ride_detail_button;
        // findChildViewById searches the views under rootView for the id and takes its return type
        // from the variable it is assigned to. If a view with this id exists but its class does
        // not fit the declared type, the implicit cast throws ClassCastException instead of the
        // missing-view error.
        AppCompatImageView backRideDetailButton = ViewBindings.findChildViewById(rootView, id);
        // A null result means the id is not in this tree. Views found earlier are not kept
        // anywhere, because their locals go out of scope when the break leaves the block.
        if (backRideDetailButton == null) {
            break missingId;
        }

        id = R.id.back_ride_detail_text;
        AppCompatTextView backRideDetailText = ViewBindings.findChildViewById(rootView, id);
        if (backRideDetailText == null) {
            break missingId;
        }

        id = R.id.btn_cancel_ride;
        CardView btnCancelRide = ViewBindings.findChildViewById(rootView, id);
        if (btnCancelRide == null) {
            break missingId;
        }

        id = R.id.btn_correct_address;
        MaterialCardView btnCorrectAddress = ViewBindings.findChildViewById(rootView, id);
        if (btnCorrectAddress == null) {
            break missingId;
        }

        id = R.id.btn_return_to_ride;
        CardView btnReturnToRide = ViewBindings.findChildViewById(rootView, id);
        if (btnReturnToRide == null) {
            break missingId;
        }

        id = R.id.cancel_ride_loading;
        LottieAnimationView cancelRideLoading = ViewBindings.findChildViewById(rootView, id);
        if (cancelRideLoading == null) {
            break missingId;
        }

        id = R.id.cancel_ride_text;
        AppCompatTextView cancelRideText = ViewBindings.findChildViewById(rootView, id);
        if (cancelRideText == null) {
            break missingId;
        }

        id = R.id.cash_back_label;
        AppCompatTextView cashBackLabel = ViewBindings.findChildViewById(rootView, id);
        if (cashBackLabel == null) {
            break missingId;
        }

        id = R.id.cash_back_value;
        AppCompatTextView cashBackValue = ViewBindings.findChildViewById(rootView, id);
        if (cashBackValue == null) {
            break missingId;
        }

        id = R.id.client_name_label;
        AppCompatTextView clientNameLabel = ViewBindings.findChildViewById(rootView, id);
        if (clientNameLabel == null) {
            break missingId;
        }

        id = R.id.client_name_value;
        AppCompatTextView clientNameValue = ViewBindings.findChildViewById(rootView, id);
        if (clientNameValue == null) {
            break missingId;
        }

        id = R.id.dotted_line;
        AppCompatImageView dottedLine = ViewBindings.findChildViewById(rootView, id);
        if (dottedLine == null) {
            break missingId;
        }

        id = R.id.estimated_price_label;
        AppCompatTextView estimatedPriceLabel = ViewBindings.findChildViewById(rootView, id);
        if (estimatedPriceLabel == null) {
            break missingId;
        }

        id = R.id.estimated_price_value;
        AppCompatTextView estimatedPriceValue = ViewBindings.findChildViewById(rootView, id);
        if (estimatedPriceValue == null) {
            break missingId;
        }

        // Containers are checked like leaf views. A view that the layout or a caller has hidden is
        // still found by id, so hiding a stop container is fine, but deleting it from the layout
        // makes bind throw.
        id = R.id.first_stop_container;
        LinearLayoutCompat firstStopContainer = ViewBindings.findChildViewById(rootView, id);
        if (firstStopContainer == null) {
            break missingId;
        }

        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }

        id = R.id.guideline2;
        Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
        if (guideline2 == null) {
            break missingId;
        }

        id = R.id.liquid_value;
        AppCompatTextView liquidValue = ViewBindings.findChildViewById(rootView, id);
        if (liquidValue == null) {
            break missingId;
        }

        id = R.id.liquid_value_label;
        AppCompatTextView liquidValueLabel = ViewBindings.findChildViewById(rootView, id);
        if (liquidValueLabel == null) {
            break missingId;
        }

        id = R.id.order_details;
        AppCompatTextView orderDetails = ViewBindings.findChildViewById(rootView, id);
        if (orderDetails == null) {
            break missingId;
        }

        id = R.id.order_id_label;
        AppCompatTextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
        if (orderIdLabel == null) {
            break missingId;
        }

        id = R.id.order_id_value;
        AppCompatTextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
        if (orderIdValue == null) {
            break missingId;
        }

        id = R.id.orders_details_container;
        ConstraintLayout ordersDetailsContainer = ViewBindings.findChildViewById(rootView, id);
        if (ordersDetailsContainer == null) {
            break missingId;
        }

        id = R.id.product_value;
        AppCompatTextView productValue = ViewBindings.findChildViewById(rootView, id);
        if (productValue == null) {
            break missingId;
        }

        id = R.id.product_value_label;
        AppCompatTextView productValueLabel = ViewBindings.findChildViewById(rootView, id);
        if (productValueLabel == null) {
            break missingId;
        }

        id = R.id.return_to_ride_label;
        AppCompatTextView returnToRideLabel = ViewBindings.findChildViewById(rootView, id);
        if (returnToRideLabel == null) {
            break missingId;
        }

        id = R.id.return_to_ride_loading;
        LottieAnimationView returnToRideLoading = ViewBindings.findChildViewById(rootView, id);
        if (returnToRideLoading == null) {
            break missingId;
        }

        id = R.id.ride_address_container;
        LinearLayoutCompat rideAddressContainer = ViewBindings.findChildViewById(rootView, id);
        if (rideAddressContainer == null) {
            break missingId;
        }

        id = R.id.ride_app_fee;
        AppCompatTextView rideAppFee = ViewBindings.findChildViewById(rootView, id);
        if (rideAppFee == null) {
            break missingId;
        }

        id = R.id.ride_app_fee_value;
        AppCompatTextView rideAppFeeValue = ViewBindings.findChildViewById(rootView, id);
        if (rideAppFeeValue == null) {
            break missingId;
        }

        id = R.id.ride_client_name_label;
        AppCompatTextView rideClientNameLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideClientNameLabel == null) {
            break missingId;
        }

        id = R.id.ride_client_name_value;
        AppCompatTextView rideClientNameValue = ViewBindings.findChildViewById(rootView, id);
        if (rideClientNameValue == null) {
            break missingId;
        }

        id = R.id.ride_client_rating;
        AppCompatRatingBar rideClientRating = ViewBindings.findChildViewById(rootView, id);
        if (rideClientRating == null) {
            break missingId;
        }

        id = R.id.ride_date_label;
        AppCompatTextView rideDateLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideDateLabel == null) {
            break missingId;
        }

        id = R.id.ride_date_value;
        AppCompatTextView rideDateValue = ViewBindings.findChildViewById(rootView, id);
        if (rideDateValue == null) {
            break missingId;
        }

        id = R.id.ride_destination_value;
        AppCompatTextView rideDestinationValue = ViewBindings.findChildViewById(rootView, id);
        if (rideDestinationValue == null) {
            break missingId;
        }

        id = R.id.ride_detail_container;
        ConstraintLayout rideDetailContainer = ViewBindings.findChildViewById(rootView, id);
        if (rideDetailContainer == null) {
            break missingId;
        }

        id = R.id.ride_detail_map;
        MapView rideDetailMap = ViewBindings.findChildViewById(rootView, id);
        if (rideDetailMap == null) {
            break missingId;
        }

        // No search and no null check here; this field is taken from the root by cast. The cast
        // sits in the middle of the sequence, so a root of the wrong type is only detected after
        // every earlier lookup has succeeded. Moving the line changes only when that failure is
        // noticed, not whether it happens.
        ScrollView rideDetailRootView = (ScrollView) rootView;

        // Lookups resume after the cast. id still holds R.id.ride_detail_map at this point, which
        // does no harm because it is overwritten before the next null check.
        id = R.id.ride_distance_value;
        AppCompatTextView rideDistanceValue = ViewBindings.findChildViewById(rootView, id);
        if (rideDistanceValue == null) {
            break missingId;
        }

        id = R.id.ride_first_stop_value;
        AppCompatTextView rideFirstStopValue = ViewBindings.findChildViewById(rootView, id);
        if (rideFirstStopValue == null) {
            break missingId;
        }

        id = R.id.ride_id_label;
        AppCompatTextView rideIdLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideIdLabel == null) {
            break missingId;
        }

        id = R.id.ride_id_value;
        AppCompatTextView rideIdValue = ViewBindings.findChildViewById(rootView, id);
        if (rideIdValue == null) {
            break missingId;
        }

        id = R.id.ride_net_value;
        AppCompatTextView rideNetValue = ViewBindings.findChildViewById(rootView, id);
        if (rideNetValue == null) {
            break missingId;
        }

        id = R.id.ride_net_value_label;
        AppCompatTextView rideNetValueLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideNetValueLabel == null) {
            break missingId;
        }

        id = R.id.ride_origin_tow_label;
        AppCompatTextView rideOriginTowLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideOriginTowLabel == null) {
            break missingId;
        }

        id = R.id.ride_origin_tow_value;
        AppCompatTextView rideOriginTowValue = ViewBindings.findChildViewById(rootView, id);
        if (rideOriginTowValue == null) {
            break missingId;
        }

        id = R.id.ride_origin_value;
        AppCompatTextView rideOriginValue = ViewBindings.findChildViewById(rootView, id);
        if (rideOriginValue == null) {
            break missingId;
        }

        id = R.id.ride_payment_method_value;
        AppCompatTextView ridePaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
        if (ridePaymentMethodValue == null) {
            break missingId;
        }

        id = R.id.ride_promotional_code_label;
        AppCompatTextView ridePromotionalCodeLabel = ViewBindings.findChildViewById(rootView, id);
        if (ridePromotionalCodeLabel == null) {
            break missingId;
        }

        id = R.id.ride_promotional_code_value;
        AppCompatTextView ridePromotionalCodeValue = ViewBindings.findChildViewById(rootView, id);
        if (ridePromotionalCodeValue == null) {
            break missingId;
        }

        id = R.id.ride_requested_label;
        AppCompatTextView rideRequestedLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideRequestedLabel == null) {
            break missingId;
        }

        id = R.id.ride_requested_text;
        AppCompatTextView rideRequestedText = ViewBindings.findChildViewById(rootView, id);
        if (rideRequestedText == null) {
            break missingId;
        }

        id = R.id.ride_requested_value;
        AppCompatTextView rideRequestedValue = ViewBindings.findChildViewById(rootView, id);
        if (rideRequestedValue == null) {
            break missingId;
        }

        id = R.id.ride_second_stop_value;
        AppCompatTextView rideSecondStopValue = ViewBindings.findChildViewById(rootView, id);
        if (rideSecondStopValue == null) {
            break missingId;
        }

        // Label and value views are looked up separately. A layout that keeps a value view but
        // drops its label still fails at the label's lookup.
        id = R.id.ride_service_destination_note_label;
        AppCompatTextView rideServiceDestinationNoteLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideServiceDestinationNoteLabel == null) {
            break missingId;
        }

        id = R.id.ride_service_destination_note_value;
        AppCompatTextView rideServiceDestinationNoteValue = ViewBindings.findChildViewById(rootView, id);
        if (rideServiceDestinationNoteValue == null) {
            break missingId;
        }

        id = R.id.ride_service_label;
        AppCompatTextView rideServiceLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideServiceLabel == null) {
            break missingId;
        }

        id = R.id.ride_service_origin_note_label;
        AppCompatTextView rideServiceOriginNoteLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideServiceOriginNoteLabel == null) {
            break missingId;
        }

        id = R.id.ride_service_origin_note_value;
        AppCompatTextView rideServiceOriginNoteValue = ViewBindings.findChildViewById(rootView, id);
        if (rideServiceOriginNoteValue == null) {
            break missingId;
        }

        id = R.id.ride_service_value;
        AppCompatTextView rideServiceValue = ViewBindings.findChildViewById(rootView, id);
        if (rideServiceValue == null) {
            break missingId;
        }

        id = R.id.ride_status_label;
        AppCompatTextView rideStatusLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideStatusLabel == null) {
            break missingId;
        }

        id = R.id.ride_status_value;
        AppCompatTextView rideStatusValue = ViewBindings.findChildViewById(rootView, id);
        if (rideStatusValue == null) {
            break missingId;
        }

        id = R.id.ride_time_and_distance_container;
        LinearLayoutCompat rideTimeAndDistanceContainer = ViewBindings.findChildViewById(rootView, id);
        if (rideTimeAndDistanceContainer == null) {
            break missingId;
        }

        id = R.id.ride_time_value;
        AppCompatTextView rideTimeValue = ViewBindings.findChildViewById(rootView, id);
        if (rideTimeValue == null) {
            break missingId;
        }

        id = R.id.ride_total_value;
        AppCompatTextView rideTotalValue = ViewBindings.findChildViewById(rootView, id);
        if (rideTotalValue == null) {
            break missingId;
        }

        // These views are required like all the others, because bind has no optional lookups. Any
        // alternative version of ride_detail that the resource system might pick, for example
        // through a qualifier, must contain every id in this sequence or bind will throw on the
        // devices that use that version.
        id = R.id.ride_vehicle_color_tow_label;
        AppCompatTextView rideVehicleColorTowLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideVehicleColorTowLabel == null) {
            break missingId;
        }

        id = R.id.ride_vehicle_color_tow_value;
        AppCompatTextView rideVehicleColorTowValue = ViewBindings.findChildViewById(rootView, id);
        if (rideVehicleColorTowValue == null) {
            break missingId;
        }

        id = R.id.ride_vehicle_model_tow_label;
        AppCompatTextView rideVehicleModelTowLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideVehicleModelTowLabel == null) {
            break missingId;
        }

        id = R.id.ride_vehicle_model_tow_value;
        AppCompatTextView rideVehicleModelTowValue = ViewBindings.findChildViewById(rootView, id);
        if (rideVehicleModelTowValue == null) {
            break missingId;
        }

        id = R.id.ride_vehicle_plate_tow_label;
        AppCompatTextView rideVehiclePlateTowLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideVehiclePlateTowLabel == null) {
            break missingId;
        }

        id = R.id.ride_vehicle_plate_tow_value;
        AppCompatTextView rideVehiclePlateTowValue = ViewBindings.findChildViewById(rootView, id);
        if (rideVehiclePlateTowValue == null) {
            break missingId;
        }

        id = R.id.ride_what_happened_tow_label;
        AppCompatTextView rideWhatHappenedTowLabel = ViewBindings.findChildViewById(rootView, id);
        if (rideWhatHappenedTowLabel == null) {
            break missingId;
        }

        id = R.id.ride_what_happened_tow_value;
        AppCompatTextView rideWhatHappenedTowValue = ViewBindings.findChildViewById(rootView, id);
        if (rideWhatHappenedTowValue == null) {
            break missingId;
        }

        id = R.id.second_stop_container;
        LinearLayoutCompat secondStopContainer = ViewBindings.findChildViewById(rootView, id);
        if (secondStopContainer == null) {
            break missingId;
        }

        id = R.id.stops_generic_container;
        LinearLayoutCompat stopsGenericContainer = ViewBindings.findChildViewById(rootView, id);
        if (stopsGenericContainer == null) {
            break missingId;
        }

        id = R.id.stops_generic_title;
        TextView stopsGenericTitle = ViewBindings.findChildViewById(rootView, id);
        if (stopsGenericTitle == null) {
            break missingId;
        }

        id = R.id.total_stops_label;
        AppCompatTextView totalStopsLabel = ViewBindings.findChildViewById(rootView, id);
        if (totalStopsLabel == null) {
            break missingId;
        }

        // Last lookup. Reaching the return below means every check passed, so the constructor
        // never receives null from this method.
        id = R.id.total_stops_value;
        AppCompatTextView totalStopsValue = ViewBindings.findChildViewById(rootView, id);
        if (totalStopsValue == null) {
            break missingId;
        }

        // Arguments must match the constructor parameters by position. Most of them are
        // AppCompatTextView, so swapping two neighbours still compiles and silently binds the
        // wrong views to fields. The root is cast again here, which cannot fail because the same
        // cast already succeeded for rideDetailRootView.
        return new RideDetailBinding((ScrollView) rootView, backRideDetailButton,
                backRideDetailText, btnCancelRide, btnCorrectAddress, btnReturnToRide,
                cancelRideLoading, cancelRideText, cashBackLabel, cashBackValue,
                clientNameLabel, clientNameValue, dottedLine, estimatedPriceLabel,
                estimatedPriceValue, firstStopContainer, guideline, guideline2,
                liquidValue, liquidValueLabel, orderDetails, orderIdLabel,
                orderIdValue, ordersDetailsContainer, productValue, productValueLabel,
                returnToRideLabel, returnToRideLoading, rideAddressContainer, rideAppFee,
                rideAppFeeValue, rideClientNameLabel, rideClientNameValue, rideClientRating,
                rideDateLabel, rideDateValue, rideDestinationValue, rideDetailContainer,
                rideDetailMap, rideDetailRootView, rideDistanceValue, rideFirstStopValue,
                rideIdLabel, rideIdValue, rideNetValue, rideNetValueLabel,
                rideOriginTowLabel, rideOriginTowValue, rideOriginValue, ridePaymentMethodValue,
                ridePromotionalCodeLabel, ridePromotionalCodeValue, rideRequestedLabel, rideRequestedText,
                rideRequestedValue, rideSecondStopValue, rideServiceDestinationNoteLabel, rideServiceDestinationNoteValue,
                rideServiceLabel, rideServiceOriginNoteLabel, rideServiceOriginNoteValue, rideServiceValue,
                rideStatusLabel, rideStatusValue, rideTimeAndDistanceContainer, rideTimeValue,
                rideTotalValue, rideVehicleColorTowLabel, rideVehicleColorTowValue, rideVehicleModelTowLabel,
                rideVehicleModelTowValue, rideVehiclePlateTowLabel, rideVehiclePlateTowValue, rideWhatHappenedTowLabel,
                rideWhatHappenedTowValue, secondStopContainer, stopsGenericContainer, stopsGenericTitle,
                totalStopsLabel, totalStopsValue);
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // turns that id into its full resource name; for example, a missing total_stops_value
        // gives a name ending in id/total_stops_value. If the id were not known to these
        // resources, the call would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException instead of returning null means callers of bind and
        // inflate never need a null check. In exchange, a layout that does not match this class
        // makes the app crash when binding. The message includes the resource name so the missing
        // view can be identified.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
