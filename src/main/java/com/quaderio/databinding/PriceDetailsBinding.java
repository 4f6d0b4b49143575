/*
 * Binds fourteen child views of a ScrollView-rooted layout, TextViews and LinearLayouts, to final
 * fields, plus viewScroll, which is the root itself. inflate and inflateAttached inflate the
 * layout and pass its root to bind. bind can also be called directly on a view that is already
 * inflated. It looks up each child by id in the order written and returns a binding only when all
 * are present. The first null result ends the lookups and produces a NullPointerException naming
 * that id.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class PriceDetailsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView root;

  @androidx.annotation.NonNull
  public final TextView appFee;

  @androidx.annotation.NonNull
  public final LinearLayout appFeeContainer;

  @androidx.annotation.NonNull
  public final TextView discountRace;

  @androidx.annotation.NonNull
  public final TextView methodPayment;

  @androidx.annotation.NonNull
  public final TextView priceMinutes;

  @androidx.annotation.NonNull
  public final TextView priceRace;

  @androidx.annotation.NonNull
  public final LinearLayout stopsContainer;

  @androidx.annotation.NonNull
  public final TextView stopsCounter;

  @androidx.annotation.NonNull
  public final TextView taxPerStop;

  @androidx.annotation.NonNull
  public final LinearLayout taxPerStopContainer;

  @androidx.annotation.NonNull
  public final TextView taxRace;

  @androidx.annotation.NonNull
  public final TextView totalDetail;

  @androidx.annotation.NonNull
  public final TextView totalRace;

  @androidx.annotation.NonNull
  public final LinearLayout viewAutomaticPrice;

  /**
   * Not found by id: bind fills it with rootView cast to ScrollView, so it and root are one view.
   */
  @androidx.annotation.NonNull
  public final ScrollView viewScroll;

  private PriceDetailsBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull TextView appFee, @androidx.annotation.NonNull LinearLayout appFeeContainer,
      @androidx.annotation.NonNull TextView discountRace,
      @androidx.annotation.NonNull TextView methodPayment,
      @androidx.annotation.NonNull TextView priceMinutes, @androidx.annotation.NonNull TextView priceRace,
      @androidx.annotation.NonNull LinearLayout stopsContainer,
      @androidx.annotation.NonNull TextView stopsCounter, @androidx.annotation.NonNull TextView taxPerStop,
      @androidx.annotation.NonNull LinearLayout taxPerStopContainer,
      @androidx.annotation.NonNull TextView taxRace, @androidx.annotation.NonNull TextView totalDetail,
      @androidx.annotation.NonNull TextView totalRace,
      @androidx.annotation.NonNull LinearLayout viewAutomaticPrice,
      @androidx.annotation.NonNull ScrollView viewScroll) {
    this.root = rootView;
    this.appFee = appFee;
    this.appFeeContainer = appFeeContainer;
    this.discountRace = discountRace;
    this.methodPayment = methodPayment;
    this.priceMinutes = priceMinutes;
    this.priceRace = priceRace;
    this.stopsContainer = stopsContainer;
    this.stopsCounter = stopsCounter;
    this.taxPerStop = taxPerStop;
    this.taxPerStopContainer = taxPerStopContainer;
    this.taxRace = taxRace;
    this.totalDetail = totalDetail;
    this.totalRace = totalRace;
    this.viewAutomaticPrice = viewAutomaticPrice;
    this.viewScroll = viewScroll;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PriceDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // The inflated root stays detached, with no layout params from a parent.
    return inflateAttached(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PriceDetailsBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the call return the layout root instead of the parent; parent still
    // supplies layout params when given.
    View root = inflater.inflate(2131492972, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PriceDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
    TextView appFee;
    LinearLayout appFeeContainer;
    TextView discountRace;
    TextView methodPayment;
    TextView priceMinutes;
    TextView priceRace;
    LinearLayout stopsContainer;
    TextView stopsCounter;
    TextView taxPerStop;
    LinearLayout taxPerStopContainer;
    TextView taxRace;
    TextView totalDetail;
    TextView totalRace;
    LinearLayout viewAutomaticPrice;
    // id always names the lookup underway, so a break leaves the missing view's id for the throw.
    int id = 2131296395;
    // Lookups follow the written order, so the taxPerStopContainer lookup runs before taxRace; if
    // both are absent, the container's id is the one reported.
    missingId: {
      // A view found under this id that is not a TextView fails the cast with ClassCastException
      // rather than reaching the throw.
      appFee = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appFee == null) {
        break missingId;
      }
      id = 2131296396;
      appFeeContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appFeeContainer == null) {
        break missingId;
      }
      id = 2131296733;
      discountRace = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discountRace == null) {
        break missingId;
      }
      id = 2131297054;
      methodPayment = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (methodPayment == null) {
        break missingId;
      }
      id = 2131297283;
      priceMinutes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceMinutes == null) {
        break missingId;
      }
      id = 2131297286;
      priceRace = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceRace == null) {
        break missingId;
      }
      id = 2131297598;
      stopsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stopsContainer == null) {
        break missingId;
      }
      id = 2131297599;
      stopsCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stopsCounter == null) {
        break missingId;
      }
      id = 2131297639;
      taxPerStop = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taxPerStop == null) {
        break missingId;
      }
      id = 2131297641;
      taxPerStopContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taxPerStopContainer == null) {
        break missingId;
      }
      id = 2131297640;
      taxRace = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taxRace == null) {
        break missingId;
      }
      id = 2131297737;
      totalDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalDetail == null) {
        break missingId;
      }
      id = 2131297740;
      totalRace = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalRace == null) {
        break missingId;
      }
      id = 2131297894;
      viewAutomaticPrice = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewAutomaticPrice == null) {
        break missingId;
      }
      // viewScroll needs no lookup because the root view itself fills it; the cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView viewScroll = (ScrollView) rootView;
      // rootView is passed twice, once as root and once as viewScroll.
      return new PriceDetailsBinding((ScrollView) rootView, appFee, appFeeContainer, discountRace,
          methodPayment, priceMinutes, priceRace, stopsContainer, stopsCounter, taxPerStop, taxPerStopContainer, taxRace, totalDetail, totalRace, viewAutomaticPrice, viewScroll);
    }
    // Reached only by a break; the message ends with the resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
