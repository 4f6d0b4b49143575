/*
 * Holds typed references to the 27 child views of a layout whose root is a ConstraintLayout, so
 * screen code can reach them without repeated lookups. bind walks the children in a fixed order,
 * with each lookup nested inside the success of the one before. It either builds the object with
 * every reference filled or throws naming the first missing ID. Both inflate overloads end in
 * bind, so every instance, however it was made, has passed the same checks. The root view serves
 * twice, as getRoot and as containerContent.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ncorti.slidetoact.SlideToActView;

public final class RideScreenBinding implements ViewBinding {
    /**
     * Private and handed out only by getRoot; it is the same object as containerContent, so
     * changes made through either one affect a single view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is set only by the private constructor, which bind calls after every
     * lookup has passed its null check, so none is null on an instance.
     */
    @NonNull
    public final FrameLayout addStopContainer;

    @NonNull
    public final CardView addressCardView;

    @NonNull
    public final TextView addressTextView;

    @NonNull
    public final AppCompatImageView backTaximeterButton;

    @NonNull
    public final RelativeLayout btOpenNavigation;

    @NonNull
    public final FloatingActionButton btnAddStop;

    @NonNull
    public final CardView btnEmergency;

    @NonNull
    public final FloatingActionButton btnMyLocation;

    @NonNull
    public final FloatingActionButton btnQrCode;

    /**
     * The type comes from the slide-to-act library; bind casts the found view to it, so the layout
     * must use that class or a subclass.
     */
    @NonNull
    public final SlideToActView btnRideAction;

    /**
     * Not looked up in bind: it receives the root view itself, the same reference held in
     * rootView.
     */
    @NonNull
    public final ConstraintLayout containerContent;

    /**
     * Looked up directly after the root cast, so its absence is reported only when the root really
     * is a ConstraintLayout.
     */
    @NonNull
    public final TextView destinyBoxPrice;

    @NonNull
    public final AppCompatImageView icNavigation;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final CardView searchDestinyButton;

    @NonNull
    public final ProgressBar searchDestinyLoading;

    /**
     * Typed as AppCompatTextView rather than TextView, so the layout view must be that class or a
     * subclass for bind's cast to pass.
     */
    @NonNull
    public final AppCompatTextView stopCounter;

    @NonNull
    public final CardView taximeterBt;

    @NonNull
    public final LottieAnimationView taximeterBtLoading;

    @NonNull
    public final TextView taximeterBtText;

    @NonNull
    public final TextView titlePage;

    @NonNull
    public final LinearLayout trackInfo;

    /**
     * txtAccuracy, txtAge and txtSpeed are three TextViews looked up back to back; because they
     * share a type, they are easy to swap by accident in the constructor call.
     */
    @NonNull
    public final TextView txtAccuracy;

    @NonNull
    public final TextView txtAge;

    @NonNull
    public final TextView txtSpeed;

    @NonNull
    public final RelativeLayout waypointContainer;

    /**
     * The last lookup in bind, so its ID is reported only when every other child is present.
     */
    @NonNull
    public final LottieAnimationView waypointLoading;

    /**
     * Private, so bind is the only way in. All 28 parameters are positional and many share a type
     * (seven TextView, four CardView, three FloatingActionButton), so reordering arguments at the
     * call site still compiles but wires fields to the wrong views.
     */
    private RideScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout addStopContainer,
            @NonNull CardView addressCardView, @NonNull TextView addressTextView,
            @NonNull AppCompatImageView backTaximeterButton, @NonNull RelativeLayout btOpenNavigation,
            @NonNull FloatingActionButton btnAddStop, @NonNull CardView btnEmergency,
            @NonNull FloatingActionButton btnMyLocation, @NonNull FloatingActionButton btnQrCode,
            @NonNull SlideToActView btnRideAction, @NonNull ConstraintLayout containerContent,
            @NonNull TextView destinyBoxPrice, @NonNull AppCompatImageView icNavigation,
            @NonNull LinearLayout linearLayout2, @NonNull CardView searchDestinyButton,
            @NonNull ProgressBar searchDestinyLoading, @NonNull AppCompatTextView stopCounter,
            @NonNull CardView taximeterBt, @NonNull LottieAnimationView taximeterBtLoading,
            @NonNull TextView taximeterBtText, @NonNull TextView titlePage, @NonNull LinearLayout trackInfo,
            @NonNull TextView txtAccuracy, @NonNull TextView txtAge, @NonNull TextView txtSpeed,
            @NonNull RelativeLayout waypointContainer, @NonNull LottieAnimationView waypointLoading) {
        this.rootView = rootView;
        this.addStopContainer = addStopContainer;
        this.addressCardView = addressCardView;
        this.addressTextView = addressTextView;
        this.backTaximeterButton = backTaximeterButton;
        this.btOpenNavigation = btOpenNavigation;
        this.btnAddStop = btnAddStop;
        this.btnEmergency = btnEmergency;
        this.btnMyLocation = btnMyLocation;
        this.btnQrCode = btnQrCode;
        this.btnRideAction = btnRideAction;
        this.containerContent = containerContent;
        this.destinyBoxPrice = destinyBoxPrice;
        this.icNavigation = icNavigation;
        this.linearLayout2 = linearLayout2;
        this.searchDestinyButton = searchDestinyButton;
        this.searchDestinyLoading = searchDestinyLoading;
        this.stopCounter = stopCounter;
        this.taximeterBt = taximeterBt;
        this.taximeterBtLoading = taximeterBtLoading;
        this.taximeterBtText = taximeterBtText;
        this.titlePage = titlePage;
        this.trackInfo = trackInfo;
        this.txtAccuracy = txtAccuracy;
        this.txtAge = txtAge;
        this.txtSpeed = txtSpeed;
        this.waypointContainer = waypointContainer;
        this.waypointLoading = waypointLoading;
    }

    /**
     * Resolves each required child under rootView in a fixed order. Reaching the innermost level
     * returns the finished binding; any null lookup drops out of all open blocks to the shared
     * throw at the end.
     */
    @NonNull
    public static RideScreenBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a check fails it still names
        // that view when control reaches the throw.
        int id = 2131296366;
        // findChildViewById returns null when no view under rootView has the ID; if the view
        // exists but is not a FrameLayout, the cast throws ClassCastException, which bind does not
        // catch.
        FrameLayout addStopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296366);
        if (addStopContainer != null) {
            id = 2131296368;
            CardView addressCardView = (CardView) ViewBindings.findChildViewById(rootView, 2131296368);
            if (addressCardView != null) {
                id = 2131296373;
                TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131296373);
                if (addressTextView != null) {
                    id = 2131296416;
                    AppCompatImageView backTaximeterButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296416);
                    if (backTaximeterButton != null) {
                        id = 2131296449;
                        RelativeLayout btOpenNavigation = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296449);
                        if (btOpenNavigation != null) {
                            id = 2131296456;
                            FloatingActionButton btnAddStop = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131296456);
                            if (btnAddStop != null) {
                                id = 2131296474;
                                CardView btnEmergency = (CardView) ViewBindings.findChildViewById(rootView, 2131296474);
                                if (btnEmergency != null) {
                                    id = 2131296480;
                                    FloatingActionButton btnMyLocation = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131296480);
                                    if (btnMyLocation != null) {
                                        id = 2131296490;
                                        FloatingActionButton btnQrCode = (FloatingActionButton) ViewBindings.findChildViewById(rootView, 2131296490);
                                        if (btnQrCode != null) {
                                            id = 2131296496;
                                            // Tenth lookup; everything nested below runs only if
                                            // the nine before it succeeded.
                                            SlideToActView btnRideAction = (SlideToActView) ViewBindings.findChildViewById(rootView, 2131296496);
                                            if (btnRideAction != null) {
                                                // The root is cast only after ten successful
                                                // lookups. If an earlier child is missing, the
                                                // caller sees the missing-view NullPointerException;
                                                // otherwise a root that is not a ConstraintLayout
                                                // throws ClassCastException here.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                // containerContent has no lookup, so the sequence
                                                // goes straight from btnRideAction to
                                                // destinyBoxPrice.
                                                id = 2131296719;
                                                TextView destinyBoxPrice = (TextView) ViewBindings.findChildViewById(rootView, 2131296719);
                                                if (destinyBoxPrice != null) {
                                                    id = 2131296881;
                                                    AppCompatImageView icNavigation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296881);
                                                    if (icNavigation != null) {
                                                        id = 2131296977;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296977);
                                                        if (linearLayout2 != null) {
                                                            id = 2131297489;
                                                            CardView searchDestinyButton = (CardView) ViewBindings.findChildViewById(rootView, 2131297489);
                                                            if (searchDestinyButton != null) {
                                                                id = 2131297490;
                                                                ProgressBar searchDestinyLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131297490);
                                                                if (searchDestinyLoading != null) {
                                                                    id = 2131297595;
                                                                    AppCompatTextView stopCounter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297595);
                                                                    if (stopCounter != null) {
                                                                        id = 2131297642;
                                                                        CardView taximeterBt = (CardView) ViewBindings.findChildViewById(rootView, 2131297642);
                                                                        if (taximeterBt != null) {
                                                                            id = 2131297643;
                                                                            LottieAnimationView taximeterBtLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131297643);
                                                                            if (taximeterBtLoading != null) {
                                                                                id = 2131297644;
                                                                                TextView taximeterBtText = (TextView) ViewBindings.findChildViewById(rootView, 2131297644);
                                                                                if (taximeterBtText != null) {
                                                                                    id = 2131297714;
                                                                                    TextView titlePage = (TextView) ViewBindings.findChildViewById(rootView, 2131297714);
                                                                                    if (titlePage != null) {
                                                                                        id = 2131297745;
                                                                                        LinearLayout trackInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297745);
                                                                                        if (trackInfo != null) {
                                                                                            id = 2131297776;
                                                                                            TextView txtAccuracy = (TextView) ViewBindings.findChildViewById(rootView, 2131297776);
                                                                                            if (txtAccuracy != null) {
                                                                                                id = 2131297777;
                                                                                                TextView txtAge = (TextView) ViewBindings.findChildViewById(rootView, 2131297777);
                                                                                                if (txtAge != null) {
                                                                                                    id = 2131297863;
                                                                                                    TextView txtSpeed = (TextView) ViewBindings.findChildViewById(rootView, 2131297863);
                                                                                                    if (txtSpeed != null) {
                                                                                                        id = 2131297914;
                                                                                                        RelativeLayout waypointContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131297914);
                                                                                                        if (waypointContainer != null) {
                                                                                                            id = 2131297915;
                                                                                                            // The final check; if it fails, id keeps this last
                                                                                                            // value and the message names this view.
                                                                                                            LottieAnimationView waypointLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131297915);
                                                                                                            if (waypointLoading != null) {
                                                                                                                // Reached only after all 26 lookups succeed;
                                                                                                                // constraintLayout is passed twice, once as the root
                                                                                                                // and once as containerContent.
                                                                                                                return new RideScreenBinding(constraintLayout, addStopContainer, addressCardView, addressTextView, backTaximeterButton, btOpenNavigation, btnAddStop, btnEmergency, btnMyLocation, btnQrCode, btnRideAction, constraintLayout, destinyBoxPrice, icNavigation, linearLayout2, searchDestinyButton, searchDestinyLoading, stopCounter, taximeterBt, taximeterBtLoading, taximeterBtText, titlePage, trackInfo, txtAccuracy, txtAge, txtSpeed, waypointContainer, waypointLoading);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. For example, with addStopContainer and
        // addressCardView present but addressTextView absent, id was last set to 2131296373, so
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName throws Resources.NotFoundException instead if id is not a known
        // resource; otherwise the caller gets an unchecked NullPointerException carrying the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RideScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller wants attaching; a non-null
        // parent is still used to build the root's layout params.
        View root = inflater.inflate(2131493013, parent, false);
        // Attaching after inflating keeps bind working on the inflated root itself; passing true
        // to inflate would make it return the parent instead.
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attaching, so if a child is missing, the root has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
