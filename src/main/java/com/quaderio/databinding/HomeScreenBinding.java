/*
 * Holds typed references to a ConstraintLayout root and 28 of its descendant views, so callers
 * reach widgets through fields instead of repeated lookups. Either inflate overload inflates the
 * layout and passes the new tree to bind. Because the constructor is private, bind is the single
 * place an instance is built. bind resolves every child by resource id in a fixed order and either
 * returns a fully populated binding or throws, so a caller never holds one with a null field. The
 * binding keeps no state beyond these final references.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the HomeScreen layout.
 */
public final class HomeScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout, so a layout
   * whose top element is another class fails with ClassCastException even when every child is
   * present.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Every public field below is final and assigned once in the constructor. Its value comes from a
   * lookup in bind that already rejected null, which is what makes the NonNull annotations hold.
   */
  @androidx.annotation.NonNull
  public final ViewFlipper adsFlipper;

  @androidx.annotation.NonNull
  public final LinearLayout backgroundPerformance;

  /**
   * CardView fields accept only a CardView or a subclass under their id. The assignment in bind
   * casts whatever view carries that id, so a different widget type throws ClassCastException
   * rather than being reported as missing.
   */
  @androidx.annotation.NonNull
  public final CardView btnBalance;

  /**
   * Material FloatingActionButton, as are btnMyLocation, btnOpenTaximeter and buttonRidesRadar.
   * The cast in bind requires that class or a subclass in the layout.
   */
  @androidx.annotation.NonNull
  public final FloatingActionButton btnMenu;

  @androidx.annotation.NonNull
  public final FloatingActionButton btnMyLocation;

  @androidx.annotation.NonNull
  public final FloatingActionButton btnOpenTaximeter;

  @androidx.annotation.NonNull
  public final CardView btnPerformance;

  @androidx.annotation.NonNull
  public final CardView btnRaceSchedule;

  @androidx.annotation.NonNull
  public final ImageButton btnSelectHeatMap;

  @androidx.annotation.NonNull
  public final CardView btnStartWorking;

  /**
   * Lottie animation view. The binding only holds the reference; playing, stopping or changing the
   * animation is left to whoever uses the field.
   */
  @androidx.annotation.NonNull
  public final LottieAnimationView btnStartWorkingLoadingAnimation;

  @androidx.annotation.NonNull
  public final TextView btnStartWorkingText;

  @androidx.annotation.NonNull
  public final FloatingActionButton buttonRidesRadar;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat creditsWarning;

  @androidx.annotation.NonNull
  public final TextView creditsWarningText;

  /**
   * Declared as plain View, so any widget class placed under this id satisfies the lookup. This
   * lookup can fail only through absence, never through type.
   */
  @androidx.annotation.NonNull
  public final View divPerformance;

  @androidx.annotation.NonNull
  public final CardView driverOnlineContainer;

  /**
   * AppCompatTextView rather than TextView, so the view found under this id must be that class or
   * a subclass for the cast in bind to succeed. The same holds for localLocationInfo,
   * serverLocationInfo and the AppCompatImageView locationStatusColor.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView driverOnlineCount;

  @androidx.annotation.NonNull
  public final TextView earningTextView;

  @androidx.annotation.NonNull
  public final ImageView iconPerformance;

  @androidx.annotation.NonNull
  public final AppCompatTextView localLocationInfo;

  @androidx.annotation.NonNull
  public final CardView locationInfoContainer;

  @androidx.annotation.NonNull
  public final AppCompatImageView locationStatusColor;

  @androidx.annotation.NonNull
  public final TextView performanceTextView;

  @androidx.annotation.NonNull
  public final LottieAnimationView radarAnimation;

  @androidx.annotation.NonNull
  public final AppCompatTextView serverLocationInfo;

  @androidx.annotation.NonNull
  public final TextView tvNewRidesCount;

  @androidx.annotation.NonNull
  public final ImageView userImageView;

  /**
   * Private, so instances come only from bind. Many parameters share a type, for example seven
   * CardViews and four FloatingActionButtons. Swapping two of them in the call from bind would
   * still compile and silently cross the fields, so the order here, the field assignments and the
   * call must stay aligned.
   */
  private HomeScreenBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ViewFlipper adsFlipper,
      @androidx.annotation.NonNull LinearLayout backgroundPerformance,
      @androidx.annotation.NonNull CardView btnBalance,
      @androidx.annotation.NonNull FloatingActionButton btnMenu,
      @androidx.annotation.NonNull FloatingActionButton btnMyLocation,
      @androidx.annotation.NonNull FloatingActionButton btnOpenTaximeter,
      @androidx.annotation.NonNull CardView btnPerformance,
      @androidx.annotation.NonNull CardView btnRaceSchedule,
      @androidx.annotation.NonNull ImageButton btnSelectHeatMap,
      @androidx.annotation.NonNull CardView btnStartWorking,
      @androidx.annotation.NonNull LottieAnimationView btnStartWorkingLoadingAnimation,
      @androidx.annotation.NonNull TextView btnStartWorkingText,
      @androidx.annotation.NonNull FloatingActionButton buttonRidesRadar,
      @androidx.annotation.NonNull LinearLayoutCompat creditsWarning,
      @androidx.annotation.NonNull TextView creditsWarningText, @androidx.annotation.NonNull View divPerformance,
      @androidx.annotation.NonNull CardView driverOnlineContainer,
      @androidx.annotation.NonNull AppCompatTextView driverOnlineCount,
      @androidx.annotation.NonNull TextView earningTextView, @androidx.annotation.NonNull ImageView iconPerformance,
      @androidx.annotation.NonNull AppCompatTextView localLocationInfo,
      @androidx.annotation.NonNull CardView locationInfoContainer,
      @androidx.annotation.NonNull AppCompatImageView locationStatusColor,
      @androidx.annotation.NonNull TextView performanceTextView,
      @androidx.annotation.NonNull LottieAnimationView radarAnimation,
      @androidx.annotation.NonNull AppCompatTextView serverLocationInfo,
      @androidx.annotation.NonNull TextView tvNewRidesCount,
      @androidx.annotation.NonNull ImageView userImageView) {
    this.root = root;
    this.adsFlipper = adsFlipper;
    this.backgroundPerformance = backgroundPerformance;
    this.btnBalance = btnBalance;
    this.btnMenu = btnMenu;
    this.btnMyLocation = btnMyLocation;
    this.btnOpenTaximeter = btnOpenTaximeter;
    this.btnPerformance = btnPerformance;
    this.btnRaceSchedule = btnRaceSchedule;
    this.btnSelectHeatMap = btnSelectHeatMap;
    this.btnStartWorking = btnStartWorking;
    this.btnStartWorkingLoadingAnimation = btnStartWorkingLoadingAnimation;
    this.btnStartWorkingText = btnStartWorkingText;
    this.buttonRidesRadar = buttonRidesRadar;
    this.creditsWarning = creditsWarning;
    this.creditsWarningText = creditsWarningText;
    this.divPerformance = divPerformance;
    this.driverOnlineContainer = driverOnlineContainer;
    this.driverOnlineCount = driverOnlineCount;
    this.earningTextView = earningTextView;
    this.iconPerformance = iconPerformance;
    this.localLocationInfo = localLocationInfo;
    this.locationInfoContainer = locationInfoContainer;
    this.locationStatusColor = locationStatusColor;
    this.performanceTextView = performanceTextView;
    this.radarAnimation = radarAnimation;
    this.serverLocationInfo = serverLocationInfo;
    this.tvNewRidesCount = tvNewRidesCount;
    this.userImageView = userImageView;
  }

  /**
   * Returns the same object bind received. Attaching it to a window or parent therefore brings
   * every bound child along with it.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. The root's own layout_ attributes then get no container to be
   * resolved against, so the caller must add it somewhere that supplies layout params.
   */
  @androidx.annotation.NonNull
  public static HomeScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on parent directly.
   * With a parent and false, the parent only shapes the root's layout params and the caller
   * attaches the view later.
   */
  @androidx.annotation.NonNull
  public static HomeScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when requested. With true, inflate would return the
    // parent instead of the new root, and bind would then treat the parent as the layout's top
    // view.
    View root = inflater.inflate(2131493002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown with the tree
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree inflated elsewhere. rootView must be the layout's own top view,
   * since the lookups search only its descendants and the result is cast to ConstraintLayout. The
   * root's own id is never matched by any lookup.
   */
  @androidx.annotation.NonNull
  public static HomeScreenBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block replaces 28 separate error paths. Each failed lookup breaks out with id
    // still holding the id that failed, and only full success leaves through the return inside the
    // block.
    missingId: {
      // Lookups run in ascending id order, and the search stops at the first absence. For example,
      // with both btnBalance and userImageView absent, the break happens at 2131296460 and only
      // btnBalance's name reaches the message.
      id = 2131296377;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id. The generic result is cast by this assignment, so a wrong widget type throws here
      // instead of breaking out.
      ViewFlipper adsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (adsFlipper == null) {
        break missingId;
      }

      id = 2131296419;
      LinearLayout backgroundPerformance = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPerformance == null) {
        break missingId;
      }

      id = 2131296460;
      CardView btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = 2131296478;
      FloatingActionButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = 2131296480;
      FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = 2131296487;
      FloatingActionButton btnOpenTaximeter = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTaximeter == null) {
        break missingId;
      }

      id = 2131296488;
      CardView btnPerformance = ViewBindings.findChildViewById(rootView, id);
      if (btnPerformance == null) {
        break missingId;
      }

      id = 2131296491;
      CardView btnRaceSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnRaceSchedule == null) {
        break missingId;
      }

      id = 2131296506;
      ImageButton btnSelectHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectHeatMap == null) {
        break missingId;
      }

      id = 2131296510;
      CardView btnStartWorking = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWorking == null) {
        break missingId;
      }

      id = 2131296511;
      LottieAnimationView btnStartWorkingLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWorkingLoadingAnimation == null) {
        break missingId;
      }

      id = 2131296512;
      TextView btnStartWorkingText = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWorkingText == null) {
        break missingId;
      }

      id = 2131296526;
      FloatingActionButton buttonRidesRadar = ViewBindings.findChildViewById(rootView, id);
      if (buttonRidesRadar == null) {
        break missingId;
      }

      id = 2131296681;
      LinearLayoutCompat creditsWarning = ViewBindings.findChildViewById(rootView, id);
      if (creditsWarning == null) {
        break missingId;
      }

      id = 2131296682;
      TextView creditsWarningText = ViewBindings.findChildViewById(rootView, id);
      if (creditsWarningText == null) {
        break missingId;
      }

      id = 2131296736;
      // Because the target type is View, the null check is the only way this step can fail.
      View divPerformance = ViewBindings.findChildViewById(rootView, id);
      if (divPerformance == null) {
        break missingId;
      }

      id = 2131296759;
      CardView driverOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (driverOnlineContainer == null) {
        break missingId;
      }

      id = 2131296760;
      AppCompatTextView driverOnlineCount = ViewBindings.findChildViewById(rootView, id);
      if (driverOnlineCount == null) {
        break missingId;
      }

      id = 2131296771;
      TextView earningTextView = ViewBindings.findChildViewById(rootView, id);
      if (earningTextView == null) {
        break missingId;
      }

      id = 2131296889;
      ImageView iconPerformance = ViewBindings.findChildViewById(rootView, id);
      if (iconPerformance == null) {
        break missingId;
      }

      id = 2131297005;
      AppCompatTextView localLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (localLocationInfo == null) {
        break missingId;
      }

      id = 2131297006;
      CardView locationInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoContainer == null) {
        break missingId;
      }

      id = 2131297007;
      AppCompatImageView locationStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (locationStatusColor == null) {
        break missingId;
      }

      id = 2131297230;
      TextView performanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (performanceTextView == null) {
        break missingId;
      }

      id = 2131297319;
      LottieAnimationView radarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (radarAnimation == null) {
        break missingId;
      }

      id = 2131297521;
      AppCompatTextView serverLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (serverLocationInfo == null) {
        break missingId;
      }

      id = 2131297768;
      TextView tvNewRidesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRidesCount == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means all 28 children were found.
      id = 2131297880;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Only the root cast remains unchecked at this point. A top view of another class throws
      // ClassCastException here after all lookups have already succeeded.
      return new HomeScreenBinding((ConstraintLayout) rootView, adsFlipper, backgroundPerformance,
          btnBalance, btnMenu, btnMyLocation, btnOpenTaximeter, btnPerformance, btnRaceSchedule,
          btnSelectHeatMap, btnStartWorking, btnStartWorkingLoadingAnimation, btnStartWorkingText,
          buttonRidesRadar, creditsWarning, creditsWarningText, divPerformance, driverOnlineContainer,
          driverOnlineCount, earningTextView, iconPerformance, localLocationInfo,
          locationInfoContainer, locationStatusColor, performanceTextView, radarAnimation,
          serverLocationInfo, tvNewRidesCount, userImageView);
    }
    // Reached only through a break, so id holds the failing lookup's id. getResourceName turns it
    // into the full package:type/entry form, which makes the message readable without the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no caller sees a binding with an
    // unresolved field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
