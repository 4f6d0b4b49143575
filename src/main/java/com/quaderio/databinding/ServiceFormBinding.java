/*
 * Binds the views of a form layout whose root is a ScrollView: text fields, an
 * AutoCompleteTextView, two Spinners, labels and the LinearLayouts that group them. inflate builds
 * the hierarchy from a fixed layout resource and hands the root to bind. bind looks up twelve
 * child views by id in a fixed order, then uses the root itself as the thirteenth reference. It
 * builds the object only once every lookup has succeeded. Otherwise it ends with an exception
 * naming the id it could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class ServiceFormBinding implements ViewBinding {
  /**
   * Same object as viewScroll, because bind passes the root for both. getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText clientCpf;

  @NonNull
  public final LinearLayout clientCpfLayout;

  @NonNull
  public final LinearLayout clientInfoContainer;

  @NonNull
  public final EditText clientName;

  @NonNull
  public final EditText clientPhoneNumber;

  @NonNull
  public final AutoCompleteTextView companyName;

  @NonNull
  public final TextView companyNameLabel;

  @NonNull
  public final LinearLayout paymentMethodContainer;

  @NonNull
  public final Spinner paymentMethodSpinner;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final Spinner servicesSpinner;

  @NonNull
  public final TextView textView4;

  /**
   * No lookup backs this field, so it can never be reported missing. Because the constructor is
   * only called from bind, it always refers to the same view that getRoot returns.
   */
  @NonNull
  public final ScrollView viewScroll;

  /**
   * Parameters follow the lookup order in bind, with the root passed at both ends. They are stored
   * as given.
   */
  private ServiceFormBinding(@NonNull ScrollView rootView, @NonNull EditText clientCpf,
      @NonNull LinearLayout clientCpfLayout, @NonNull LinearLayout clientInfoContainer,
      @NonNull EditText clientName, @NonNull EditText clientPhoneNumber,
      @NonNull AutoCompleteTextView companyName, @NonNull TextView companyNameLabel,
      @NonNull LinearLayout paymentMethodContainer, @NonNull Spinner paymentMethodSpinner,
      @NonNull LinearLayout servicesContainer, @NonNull Spinner servicesSpinner,
      @NonNull TextView textView4, @NonNull ScrollView viewScroll) {
    this.rootView = rootView;
    this.clientCpf = clientCpf;
    this.clientCpfLayout = clientCpfLayout;
    this.clientInfoContainer = clientInfoContainer;
    this.clientName = clientName;
    this.clientPhoneNumber = clientPhoneNumber;
    this.companyName = companyName;
    this.companyNameLabel = companyNameLabel;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodSpinner = paymentMethodSpinner;
    this.servicesContainer = servicesContainer;
    this.servicesSpinner = servicesSpinner;
    this.textView4 = textView4;
    this.viewScroll = viewScroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout's own root, which bind
    // needs, rather than the parent. A non-null parent still gives the root its layout parameters.
    View root = inflater.inflate(2131492984, parent, false);
    // Attaching is done by hand here, so attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way. After a break out of the labeled block, it is the id
    // reported as missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first one that returns null stops the
      // method, so at most one missing id is reported per call even if several views are absent.
      id = R.id.client_cpf;
      EditText clientCpf = ViewBindings.findChildViewById(rootView, id);
      if (clientCpf == null) {
        break missingId;
      }

      id = R.id.client_cpf_layout;
      LinearLayout clientCpfLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientCpfLayout == null) {
        break missingId;
      }

      id = R.id.client_info_container;
      LinearLayout clientInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoContainer == null) {
        break missingId;
      }

      id = R.id.client_name;
      EditText clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.client_phone_number;
      EditText clientPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (clientPhoneNumber == null) {
        break missingId;
      }

      id = R.id.company_name;
      // The AutoCompleteTextView is fetched like any other view. bind sets no adapter or other
      // state on it or on the two spinners.
      AutoCompleteTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_name_label;
      TextView companyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLabel == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      LinearLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_spinner;
      Spinner paymentMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSpinner == null) {
        break missingId;
      }

      id = R.id.services_container;
      LinearLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.services_spinner;
      Spinner servicesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (servicesSpinner == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The scroll view is the root view itself.
      ScrollView viewScroll = (ScrollView) rootView;

      // The root appears twice, as the root and as the viewScroll field. A root that is not a
      // ScrollView has already failed the cast above with ClassCastException.
      return new ServiceFormBinding(viewScroll, clientCpf, clientCpfLayout,
          clientInfoContainer, clientName, clientPhoneNumber, companyName, companyNameLabel,
          paymentMethodContainer, paymentMethodSpinner, servicesContainer, servicesSpinner,
          textView4, viewScroll);
    }
    // Example: if every lookup through services_spinner succeeds but textView4 is absent, id holds
    // R.id.textView4 and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
