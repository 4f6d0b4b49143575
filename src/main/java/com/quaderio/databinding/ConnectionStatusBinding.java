/*
 * Binds the connection_status layout to seventeen typed child views: a CardView, five
 * RelativeLayouts, four TextViews, four Lottie animations, two Buttons and a FrameLayout. inflate
 * creates the tree from the layout and hands it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up every child by ID in a fixed order and, only if all are found, calls
 * the private constructor, which stores them in final public fields next to the private
 * ConstraintLayout root. The first lookup that fails stops bind with a NullPointerException
 * carrying that ID's resource name, so no binding with a null field is ever returned.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class ConnectionStatusBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so that getRoot can return this narrower type
   * instead of the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and each public field below is found once in bind and is final; replacing a child in the
   * hierarchy later does not update the field.
   */
  @NonNull
  public final RelativeLayout airplaneModeContainer;

  @NonNull
  public final Button btnOpenAirplaneModeSettings;

  @NonNull
  public final Button btnOpenMockLocationModeSettings;

  @NonNull
  public final CardView cardConnection;

  @NonNull
  public final RelativeLayout cardConnectionError;

  @NonNull
  public final RelativeLayout cardConnectionSuccess;

  @NonNull
  public final LottieAnimationView connectionErrorAnimation;

  @NonNull
  public final TextView connectionErrorMessage;

  @NonNull
  public final TextView connectionErrorTitle;

  @NonNull
  public final TextView connectionErrorWifiMessage;

  @NonNull
  public final LottieAnimationView connectionSuccessAnimation;

  @NonNull
  public final TextView connectionSuccessTitle;

  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final LottieAnimationView errorAnimationMock;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout mockLocationModeContainer;

  @NonNull
  public final RelativeLayout noInternetContainer;

  /**
   * Private so that the only way to build a binding is bind, which has already checked that no
   * argument is null. The parameter order must match the argument list in bind's final call: five
   * parameters are RelativeLayout and four are TextView, so swapping two of the same type would
   * still compile but bind the wrong views.
   */
  private ConnectionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout airplaneModeContainer,
      @NonNull Button btnOpenAirplaneModeSettings,
      @NonNull Button btnOpenMockLocationModeSettings, @NonNull CardView cardConnection,
      @NonNull RelativeLayout cardConnectionError, @NonNull RelativeLayout cardConnectionSuccess,
      @NonNull LottieAnimationView connectionErrorAnimation,
      @NonNull TextView connectionErrorMessage, @NonNull TextView connectionErrorTitle,
      @NonNull TextView connectionErrorWifiMessage,
      @NonNull LottieAnimationView connectionSuccessAnimation,
      @NonNull TextView connectionSuccessTitle, @NonNull LottieAnimationView errorAnimation,
      @NonNull LottieAnimationView errorAnimationMock, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout mockLocationModeContainer,
      @NonNull RelativeLayout noInternetContainer) {
    this.rootView = rootView;
    this.airplaneModeContainer = airplaneModeContainer;
    this.btnOpenAirplaneModeSettings = btnOpenAirplaneModeSettings;
    this.btnOpenMockLocationModeSettings = btnOpenMockLocationModeSettings;
    this.cardConnection = cardConnection;
    this.cardConnectionError = cardConnectionError;
    this.cardConnectionSuccess = cardConnectionSuccess;
    this.connectionErrorAnimation = connectionErrorAnimation;
    this.connectionErrorMessage = connectionErrorMessage;
    this.connectionErrorTitle = connectionErrorTitle;
    this.connectionErrorWifiMessage = connectionErrorWifiMessage;
    this.connectionSuccessAnimation = connectionSuccessAnimation;
    this.connectionSuccessTitle = connectionSuccessTitle;
    this.errorAnimation = errorAnimation;
    this.errorAnimationMock = errorAnimationMock;
    this.fragmentContainer = fragmentContainer;
    this.mockLocationModeContainer = mockLocationModeContainer;
    this.noInternetContainer = noInternetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root then gets default layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ConnectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's root instead of the parent, which
    // bind requires; a given parent still provides layout params. attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.connection_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionStatusBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // id is assigned just before each search so that, whichever check breaks, it holds the ID that
    // was not found.
    missingId: {
      // Lookups run alphabetically by ID name; when several views are missing, only the earliest
      // in this order is named in the exception.
      id = R.id.airplane_mode_container;
      RelativeLayout airplaneModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (airplaneModeContainer == null) {
        break missingId;
      }

      id = R.id.btn_open_airplane_mode_settings;
      Button btnOpenAirplaneModeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAirplaneModeSettings == null) {
        break missingId;
      }

      id = R.id.btn_open_mock_location_mode_settings;
      Button btnOpenMockLocationModeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMockLocationModeSettings == null) {
        break missingId;
      }

      id = R.id.card_connection;
      CardView cardConnection = ViewBindings.findChildViewById(rootView, id);
      if (cardConnection == null) {
        break missingId;
      }

      id = R.id.card_connection_error;
      RelativeLayout cardConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectionError == null) {
        break missingId;
      }

      id = R.id.card_connection_success;
      RelativeLayout cardConnectionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectionSuccess == null) {
        break missingId;
      }

      id = R.id.connection_error_animation;
      LottieAnimationView connectionErrorAnimation = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorAnimation == null) {
        break missingId;
      }

      id = R.id.connection_error_message;
      TextView connectionErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorMessage == null) {
        break missingId;
      }

      id = R.id.connection_error_title;
      TextView connectionErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorTitle == null) {
        break missingId;
      }

      id = R.id.connection_error_wifi_message;
      TextView connectionErrorWifiMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorWifiMessage == null) {
        break missingId;
      }

      id = R.id.connection_success_animation;
      LottieAnimationView connectionSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (connectionSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.connection_success_title;
      TextView connectionSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionSuccessTitle == null) {
        break missingId;
      }

      id = R.id.error_animation;
      LottieAnimationView errorAnimation = ViewBindings.findChildViewById(rootView, id);
      if (errorAnimation == null) {
        break missingId;
      }

      id = R.id.error_animation_mock;
      LottieAnimationView errorAnimationMock = ViewBindings.findChildViewById(rootView, id);
      if (errorAnimationMock == null) {
        break missingId;
      }

      // fragmentContainer is required like every other child; a layout without it makes bind throw
      // rather than leave the field null.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mock_location_mode_container;
      RelativeLayout mockLocationModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockLocationModeContainer == null) {
        break missingId;
      }

      id = R.id.no_internet_container;
      RelativeLayout noInternetContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException if bind is given a tree whose root is not a ConstraintLayout.
      return new ConnectionStatusBinding((ConstraintLayout) rootView, airplaneModeContainer,
          btnOpenAirplaneModeSettings, btnOpenMockLocationModeSettings, cardConnection,
          cardConnectionError, cardConnectionSuccess, connectionErrorAnimation,
          connectionErrorMessage, connectionErrorTitle, connectionErrorWifiMessage,
          connectionSuccessAnimation, connectionSuccessTitle, errorAnimation, errorAnimationMock,
          fragmentContainer, mockLocationModeContainer, noInternetContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name string, so the message shows
    // the ID's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
