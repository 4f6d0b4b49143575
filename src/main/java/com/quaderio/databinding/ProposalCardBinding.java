/*
 * Wraps one inflated proposal card layout and keeps a direct reference to each of its required
 * views, so callers read fields instead of repeating lookups. Either inflate method builds the
 * view tree, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * required child by resource ID in a fixed order and passes them all to the private constructor.
 * If any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource, so a binding that is returned has every field set. The fields are final and are only
 * assigned in the constructor, so a binding stays tied to the view tree it was built from.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quaderio.R;

/**
 * Instances come only from bind, because the constructor is private; the ViewBinding contract is
 * met through getRoot alone.
 */
public final class ProposalCardBinding implements ViewBinding {
    /**
     * Root of the card, taken from the view handed to bind and cast there; kept private and
     * exposed only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootCard;

    /**
     * Holds the view found under R.id.btnCanceledRide; the field name does not follow that ID, so
     * search by the ID when tracing this field to the layout.
     */
    @NonNull
    public final AppCompatTextView firstText;

    /**
     * Holds the view found under R.id.btnConcludedRide.
     */
    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Holds the view found under R.id.btnInRide.
     */
    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Holds the view found under R.id.btnScheduledRide.
     */
    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final Button cancelProposal;

    @NonNull
    public final LinearLayout clientInfoContainer;

    @NonNull
    public final AppCompatTextView clientName;

    @NonNull
    public final AppCompatTextView clientRating;

    @NonNull
    public final AppCompatTextView clientRequestedRides;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerArrival;

    @NonNull
    public final View dividerOrigin;

    @NonNull
    public final ImageView dottedLineImage;

    @NonNull
    public final AppCompatTextView endPointAddress;

    @NonNull
    public final ConstraintLayout endPointContainer;

    @NonNull
    public final AppCompatTextView endPointDistance;

    @NonNull
    public final ConstraintLayout endPointDistanceContainer;

    @NonNull
    public final ImageView endPointIcon;

    /**
     * Guidelines are looked up like any other view, so removing one from the layout makes bind
     * throw even though a guideline draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Found under R.id.guideline_middle_icons; the underscored ID maps to this camel-case field.
     */
    @NonNull
    public final Guideline guidelineMiddleIcons;

    /**
     * Found under R.id.guideline_start_icons.
     */
    @NonNull
    public final Guideline guidelineStartIcons;

    @NonNull
    public final ConstraintLayout inDriveContentContainer;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final AppCompatTextView oldValue;

    @NonNull
    public final LinearLayout paymentContainer;

    @NonNull
    public final ConstraintLayout proposalRefuseContainer;

    @NonNull
    public final AppCompatTextView rideArrivalTimeValue;

    @NonNull
    public final AppCompatTextView rideOriginTimeValue;

    @NonNull
    public final AppCompatTextView service;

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
    public final ConstraintLayout timeArrivalContainerInfo;

    @NonNull
    public final ConstraintLayout timeOriginContainerInfo;

    /**
     * The view under R.id.timer must be a LinearProgressIndicator or a subclass, or the assignment
     * in bind fails with ClassCastException rather than returning null.
     */
    @NonNull
    public final LinearProgressIndicator timer;

    @NonNull
    public final AppCompatImageView timerArrivalIcon;

    @NonNull
    public final AppCompatImageView timerOriginIcon;

    @NonNull
    public final AppCompatTextView value;

    /**
     * Arguments are positional and many share the type AppCompatTextView, so swapping two in
     * bind's call still compiles but wires the wrong views to fields; keep that call in the same
     * order as this list. Values are stored without checks because bind has already rejected every
     * null.
     */
    private ProposalCardBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView btnCanceledRide, @NonNull AppCompatTextView btnConcludedRide, @NonNull AppCompatTextView btnInRide, @NonNull AppCompatTextView btnScheduledRide, @NonNull Button cancelProposal, @NonNull LinearLayout clientInfoContainer, @NonNull AppCompatTextView clientName, @NonNull AppCompatTextView clientRating, @NonNull AppCompatTextView clientRequestedRides, @NonNull View divider, @NonNull View dividerArrival, @NonNull View dividerOrigin, @NonNull ImageView dottedLineImage, @NonNull AppCompatTextView endPointAddress, @NonNull ConstraintLayout endPointContainer, @NonNull AppCompatTextView endPointDistance, @NonNull ConstraintLayout endPointDistanceContainer, @NonNull ImageView endPointIcon, @NonNull Guideline guideline, @NonNull Guideline guidelineMiddleIcons, @NonNull Guideline guidelineStartIcons, @NonNull ConstraintLayout inDriveContentContainer, @NonNull LottieAnimationView lottieAnimation, @NonNull AppCompatTextView oldValue, @NonNull LinearLayout paymentContainer, @NonNull ConstraintLayout proposalRefuseContainer, @NonNull AppCompatTextView rideArrivalTimeValue, @NonNull AppCompatTextView rideOriginTimeValue, @NonNull AppCompatTextView service, @NonNull AppCompatTextView startPointAddress, @NonNull ConstraintLayout startPointContainer, @NonNull AppCompatTextView startPointDistance, @NonNull ConstraintLayout startPointDistanceContainer, @NonNull ImageView startPointIcon, @NonNull ConstraintLayout stopPointContainer, @NonNull ImageView stopPointIcon, @NonNull TextView stops, @NonNull ConstraintLayout timeArrivalContainerInfo, @NonNull ConstraintLayout timeOriginContainerInfo, @NonNull LinearProgressIndicator timer, @NonNull AppCompatImageView timerArrivalIcon, @NonNull AppCompatImageView timerOriginIcon, @NonNull AppCompatTextView value) {
        // The root is kept apart from the children because getRoot must return it typed as
        // MaterialCardView.
        this.rootCard = rootView;
        // The four parameters named after ride buttons land in firstText through fourthText, in
        // that order.
        this.firstText = btnCanceledRide;
        this.secondText = btnConcludedRide;
        this.thirdText = btnInRide;
        this.fourthText = btnScheduledRide;
        this.cancelProposal = cancelProposal;
        this.clientInfoContainer = clientInfoContainer;
        this.clientName = clientName;
        this.clientRating = clientRating;
        this.clientRequestedRides = clientRequestedRides;
        this.divider = divider;
        this.dividerArrival = dividerArrival;
        this.dividerOrigin = dividerOrigin;
        this.dottedLineImage = dottedLineImage;
        this.endPointAddress = endPointAddress;
        this.endPointContainer = endPointContainer;
        this.endPointDistance = endPointDistance;
        this.endPointDistanceContainer = endPointDistanceContainer;
        this.endPointIcon = endPointIcon;
        this.guideline = guideline;
        this.guidelineMiddleIcons = guidelineMiddleIcons;
        this.guidelineStartIcons = guidelineStartIcons;
        this.inDriveContentContainer = inDriveContentContainer;
        this.lottieAnimation = lottieAnimation;
        this.oldValue = oldValue;
        this.paymentContainer = paymentContainer;
        this.proposalRefuseContainer = proposalRefuseContainer;
        this.rideArrivalTimeValue = rideArrivalTimeValue;
        this.rideOriginTimeValue = rideOriginTimeValue;
        this.service = service;
        this.startPointAddress = startPointAddress;
        this.startPointContainer = startPointContainer;
        this.startPointDistance = startPointDistance;
        this.startPointDistanceContainer = startPointDistanceContainer;
        this.startPointIcon = startPointIcon;
        this.stopPointContainer = stopPointContainer;
        this.stopPointIcon = stopPointIcon;
        this.stops = stops;
        this.timeArrivalContainerInfo = timeArrivalContainerInfo;
        this.timeOriginContainerInfo = timeOriginContainerInfo;
        this.timer = timer;
        this.timerArrivalIcon = timerArrivalIcon;
        this.timerOriginIcon = timerOriginIcon;
        this.value = value;
    }

    /**
     * Returns the same root instance on every call; this is the view to place in a hierarchy when
     * showing the card.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot to a hierarchy
     * itself; with no parent the inflater builds no LayoutParams for the root, so the root's
     * layout width and height from the XML are not applied.
     */
    @NonNull
    public static ProposalCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, parent only supplies LayoutParams for the root and the caller
     * adds the view later.
     */
    @NonNull
    public static ProposalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, because
        // attaching makes inflate return parent instead of the layout root, and bind would then
        // search and cast the wrong view. The literal is the layout resource passed to the
        // inflater.
        View root = inflater.inflate(2131492975, parent, false);
        // Attaching happens here instead; addView keeps the LayoutParams the inflater already
        // built from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so when a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated anywhere and checks that it has every required child. Each lookup's
     * type is inferred from the local it is assigned to, so a view of another class under one of
     * these IDs throws ClassCastException at that line instead of counting as missing.
     */
    @NonNull
    public static ProposalCardBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id still set in "id".
        int id;
        // The labeled block stands in for a deep chain of nested ifs: a full pass reaches the
        // return inside it, and every null breaks out to the single throw below.
        missingId: {
            // id is set before each lookup so that, after a break, it still names the view that
            // failed; lookups run in this order and only the first missing view is reported.
            id = R.id.btnCanceledRide;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when none has the ID, which is what each null
            // check relies on.
            AppCompatTextView btnCanceledRide = ViewBindings.findChildViewById(rootView, id);
            if (btnCanceledRide == null) {
                break missingId;
            }
            id = R.id.btnConcludedRide;
            AppCompatTextView btnConcludedRide = ViewBindings.findChildViewById(rootView, id);
            if (btnConcludedRide == null) {
                break missingId;
            }
            id = R.id.btnInRide;
            AppCompatTextView btnInRide = ViewBindings.findChildViewById(rootView, id);
            if (btnInRide == null) {
                break missingId;
            }
            id = R.id.btnScheduledRide;
            AppCompatTextView btnScheduledRide = ViewBindings.findChildViewById(rootView, id);
            if (btnScheduledRide == null) {
                break missingId;
            }
            id = R.id.cancelProposal;
            Button cancelProposal = ViewBindings.findChildViewById(rootView, id);
            if (cancelProposal == null) {
                break missingId;
            }
            id = R.id.clientInfoContainer;
            LinearLayout clientInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clientInfoContainer == null) {
                break missingId;
            }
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
            id = R.id.clientRequestedRides;
            AppCompatTextView clientRequestedRides = ViewBindings.findChildViewById(rootView, id);
            if (clientRequestedRides == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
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
            id = R.id.dottedLineImage;
            ImageView dottedLineImage = ViewBindings.findChildViewById(rootView, id);
            if (dottedLineImage == null) {
                break missingId;
            }
            id = R.id.endPointAddress;
            AppCompatTextView endPointAddress = ViewBindings.findChildViewById(rootView, id);
            if (endPointAddress == null) {
                break missingId;
            }
            id = R.id.endPointContainer;
            ConstraintLayout endPointContainer = ViewBindings.findChildViewById(rootView, id);
            if (endPointContainer == null) {
                break missingId;
            }
            id = R.id.endPointDistance;
            AppCompatTextView endPointDistance = ViewBindings.findChildViewById(rootView, id);
            if (endPointDistance == null) {
                break missingId;
            }
            id = R.id.endPointDistanceContainer;
            ConstraintLayout endPointDistanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (endPointDistanceContainer == null) {
                break missingId;
            }
            id = R.id.endPointIcon;
            ImageView endPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (endPointIcon == null) {
                break missingId;
            }
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.guideline_middle_icons;
            Guideline guidelineMiddleIcons = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddleIcons == null) {
                break missingId;
            }
            id = R.id.guideline_start_icons;
            Guideline guidelineStartIcons = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStartIcons == null) {
                break missingId;
            }
            id = R.id.inDriveContentContainer;
            ConstraintLayout inDriveContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (inDriveContentContainer == null) {
                break missingId;
            }
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = R.id.oldValue;
            AppCompatTextView oldValue = ViewBindings.findChildViewById(rootView, id);
            if (oldValue == null) {
                break missingId;
            }
            id = R.id.paymentContainer;
            LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentContainer == null) {
                break missingId;
            }
            id = R.id.proposalRefuseContainer;
            ConstraintLayout proposalRefuseContainer = ViewBindings.findChildViewById(rootView, id);
            if (proposalRefuseContainer == null) {
                break missingId;
            }
            id = R.id.rideArrivalTimeValue;
            AppCompatTextView rideArrivalTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (rideArrivalTimeValue == null) {
                break missingId;
            }
            id = R.id.rideOriginTimeValue;
            AppCompatTextView rideOriginTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (rideOriginTimeValue == null) {
                break missingId;
            }
            id = R.id.service;
            AppCompatTextView service = ViewBindings.findChildViewById(rootView, id);
            if (service == null) {
                break missingId;
            }
            id = R.id.startPointAddress;
            AppCompatTextView startPointAddress = ViewBindings.findChildViewById(rootView, id);
            if (startPointAddress == null) {
                break missingId;
            }
            id = R.id.startPointContainer;
            ConstraintLayout startPointContainer = ViewBindings.findChildViewById(rootView, id);
            if (startPointContainer == null) {
                break missingId;
            }
            id = R.id.startPointDistance;
            AppCompatTextView startPointDistance = ViewBindings.findChildViewById(rootView, id);
            if (startPointDistance == null) {
                break missingId;
            }
            id = R.id.startPointDistanceContainer;
            ConstraintLayout startPointDistanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (startPointDistanceContainer == null) {
                break missingId;
            }
            id = R.id.startPointIcon;
            ImageView startPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (startPointIcon == null) {
                break missingId;
            }
            id = R.id.stopPointContainer;
            ConstraintLayout stopPointContainer = ViewBindings.findChildViewById(rootView, id);
            if (stopPointContainer == null) {
                break missingId;
            }
            id = R.id.stopPointIcon;
            ImageView stopPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopPointIcon == null) {
                break missingId;
            }
            id = R.id.stops;
            TextView stops = ViewBindings.findChildViewById(rootView, id);
            if (stops == null) {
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
            // Example: if every view up to timeOriginContainerInfo is found but nothing carries
            // R.id.timer, the break leaves id equal to R.id.timer and the exception message ends
            // with that resource's name.
            id = R.id.timer;
            LinearProgressIndicator timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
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
            // Last lookup; the constructor is reached only after this one succeeds too.
            id = R.id.value;
            AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The cast of the root happens only here, after all children were found, so a root
            // that is not a MaterialCardView fails with ClassCastException at this point.
            return new ProposalCardBinding((MaterialCardView) rootView, btnCanceledRide, btnConcludedRide,
                    btnInRide, btnScheduledRide, cancelProposal, clientInfoContainer, clientName,
                    clientRating, clientRequestedRides, divider, dividerArrival,
                    dividerOrigin, dottedLineImage, endPointAddress, endPointContainer,
                    endPointDistance, endPointDistanceContainer, endPointIcon, guideline,
                    guidelineMiddleIcons, guidelineStartIcons, inDriveContentContainer, lottieAnimation,
                    oldValue, paymentContainer, proposalRefuseContainer, rideArrivalTimeValue,
                    rideOriginTimeValue, service, startPointAddress, startPointContainer,
                    startPointDistance, startPointDistanceContainer, startPointIcon,
                    stopPointContainer, stopPointIcon, stops, timeArrivalContainerInfo,
                    timeOriginContainerInfo, timer, timerArrivalIcon, timerOriginIcon, value);
        }
        // getResourceName turns the numeric ID into its package:type/entry text; for an ID these
        // resources do not know it throws Resources.NotFoundException instead of the exception
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name so the layout lacking the view can be found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
