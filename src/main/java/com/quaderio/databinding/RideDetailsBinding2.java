/*
 * Turns the ride_order_details layout, rooted at a LinearLayout, into an object with 22 typed
 * TextView references. Both inflate overloads inflate the layout and pass its root to bind, the
 * only place instances are made. bind resolves the TextViews one by one in alphabetical order of
 * their ids, which is also the order the fields are declared. It calls the private constructor
 * only after all 22 are found. A single absent view aborts the whole bind with a
 * NullPointerException, so no partly filled instance exists.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

/**
 * Holds one reference per TextView of the ride_order_details layout; every field is resolved once in
 * bind() and never reassigned, so the binding becomes stale if the layout is inflated again.
 */
public final class RideDetailsBinding2 implements ViewBinding {
    /**
     * Private and final; exposed through getRoot, typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView clientDestiny;

    @NonNull
    public final TextView clientDestinyLabel;

    @NonNull
    public final TextView clientEstablishmentId;

    @NonNull
    public final TextView clientEstablishmentLabel;

    @NonNull
    public final TextView clientName;

    @NonNull
    public final TextView clientNameLabel;

    @NonNull
    public final TextView clientOrigin;

    @NonNull
    public final TextView clientOriginLabel;

    @NonNull
    public final TextView clientPhone;

    @NonNull
    public final TextView clientPhoneLabel;

    /**
     * description and descriptionLabel are the 11th and 12th lookups, the first two after the ten
     * client_ views.
     */
    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView orderIdLabel;

    @NonNull
    public final TextView paymentMethod;

    @NonNull
    public final TextView paymentMethodLabel;

    /**
     * price and ridePrice come from different ids, price and ride_price, and bind requires both. A
     * layout defining only one of them fails on the lookup of the one that is absent.
     */
    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView ridePrice;

    @NonNull
    public final TextView ridePriceLabel;

    @NonNull
    public final TextView rideStatus;

    /**
     * Looked up last, as the 22nd check. An exception naming ride_status_label therefore means all
     * 21 earlier lookups succeeded.
     */
    @NonNull
    public final TextView rideStatusLabel;

    /**
     * Takes the root plus 22 TextViews in the same order bind resolves them. Since every parameter
     * has the same type, swapping two arguments still compiles but assigns views to the wrong
     * fields. Keep this list and the call in bind in the same order.
     */
    private RideDetailsBinding2(@NonNull LinearLayout rootView, @NonNull TextView clientDestiny,
            @NonNull TextView clientDestinyLabel, @NonNull TextView clientEstablishmentId,
            @NonNull TextView clientEstablishmentLabel, @NonNull TextView clientName,
            @NonNull TextView clientNameLabel, @NonNull TextView clientOrigin,
            @NonNull TextView clientOriginLabel, @NonNull TextView clientPhone,
            @NonNull TextView clientPhoneLabel, @NonNull TextView description,
            @NonNull TextView descriptionLabel, @NonNull TextView orderId,
            @NonNull TextView orderIdLabel, @NonNull TextView paymentMethod,
            @NonNull TextView paymentMethodLabel, @NonNull TextView price,
            @NonNull TextView priceLabel, @NonNull TextView ridePrice,
            @NonNull TextView ridePriceLabel, @NonNull TextView rideStatus,
            @NonNull TextView rideStatusLabel) {
        this.rootView = rootView;
        this.clientDestiny = clientDestiny;
        this.clientDestinyLabel = clientDestinyLabel;
        this.clientEstablishmentId = clientEstablishmentId;
        this.clientEstablishmentLabel = clientEstablishmentLabel;
        this.clientName = clientName;
        this.clientNameLabel = clientNameLabel;
        this.clientOrigin = clientOrigin;
        this.clientOriginLabel = clientOriginLabel;
        this.clientPhone = clientPhone;
        this.clientPhoneLabel = clientPhoneLabel;
        this.description = description;
        this.descriptionLabel = descriptionLabel;
        this.orderId = orderId;
        this.orderIdLabel = orderIdLabel;
        this.paymentMethod = paymentMethod;
        this.paymentMethodLabel = paymentMethodLabel;
        this.price = price;
        this.priceLabel = priceLabel;
        this.ridePrice = ridePrice;
        this.ridePriceLabel = ridePriceLabel;
        this.rideStatus = rideStatus;
        this.rideStatusLabel = rideStatusLabel;
    }

    /**
     * Returns the LinearLayout given to bind. All 22 fields were found by lookups starting from
     * it, so adding it to a hierarchy brings them along.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RideDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params come from a container, and the returned
        // LinearLayout is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards. addView runs before bind, so a
        // bind failure leaves the root already inside parent. A null parent with attachToParent
        // true throws NullPointerException before bind runs.
        View root = inflater.inflate(R.layout.ride_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RideDetailsBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // id is assigned before each lookup so that, when a break fires, it holds exactly the
            // id that failed. The labeled break leaves the block and skips the return.
            id = R.id.client_destiny;
            TextView clientDestiny = ViewBindings.findChildViewById(rootView, id);
            if (clientDestiny == null) {
                break missingId;
            }

            id = R.id.client_destiny_label;
            TextView clientDestinyLabel = ViewBindings.findChildViewById(rootView, id);
            if (clientDestinyLabel == null) {
                break missingId;
            }

            id = R.id.client_establishment_id;
            TextView clientEstablishmentId = ViewBindings.findChildViewById(rootView, id);
            if (clientEstablishmentId == null) {
                break missingId;
            }

            id = R.id.client_establishment_label;
            TextView clientEstablishmentLabel = ViewBindings.findChildViewById(rootView, id);
            if (clientEstablishmentLabel == null) {
                break missingId;
            }

            id = R.id.client_name;
            TextView clientName = ViewBindings.findChildViewById(rootView, id);
            if (clientName == null) {
                break missingId;
            }

            id = R.id.client_name_label;
            TextView clientNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (clientNameLabel == null) {
                break missingId;
            }

            id = R.id.client_origin;
            TextView clientOrigin = ViewBindings.findChildViewById(rootView, id);
            if (clientOrigin == null) {
                break missingId;
            }

            id = R.id.client_origin_label;
            TextView clientOriginLabel = ViewBindings.findChildViewById(rootView, id);
            if (clientOriginLabel == null) {
                break missingId;
            }

            id = R.id.client_phone;
            TextView clientPhone = ViewBindings.findChildViewById(rootView, id);
            if (clientPhone == null) {
                break missingId;
            }

            id = R.id.client_phone_label;
            TextView clientPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (clientPhoneLabel == null) {
                break missingId;
            }

            // Reaching this point means all ten client_ views exist; any failure from here names
            // one of the twelve later ids.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.description_label;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.order_id_label;
            TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderIdLabel == null) {
                break missingId;
            }

            id = R.id.payment_method;
            TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethod == null) {
                break missingId;
            }

            id = R.id.payment_method_label;
            TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLabel == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_label;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.ride_price;
            TextView ridePrice = ViewBindings.findChildViewById(rootView, id);
            if (ridePrice == null) {
                break missingId;
            }

            id = R.id.ride_price_label;
            TextView ridePriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (ridePriceLabel == null) {
                break missingId;
            }

            id = R.id.ride_status;
            TextView rideStatus = ViewBindings.findChildViewById(rootView, id);
            if (rideStatus == null) {
                break missingId;
            }

            id = R.id.ride_status_label;
            TextView rideStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (rideStatusLabel == null) {
                break missingId;
            }

            // Runs only after all 22 checks pass. The cast throws ClassCastException if rootView
            // is not a LinearLayout, for example a view from another layout passed to bind
            // directly.
            return new RideDetailsBinding2((LinearLayout) rootView, clientDestiny,
                    clientDestinyLabel, clientEstablishmentId, clientEstablishmentLabel, clientName,
                    clientNameLabel, clientOrigin, clientOriginLabel, clientPhone, clientPhoneLabel,
                    description, descriptionLabel, orderId, orderIdLabel, paymentMethod,
                    paymentMethodLabel, price, priceLabel, ridePrice, ridePriceLabel, rideStatus,
                    rideStatusLabel);
        }
        // id holds the failing lookup's id. Example: if both client_phone and price_label are
        // absent, the break at client_phone fires first. The message then reads Missing required
        // view with ID: followed by client_phone's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
