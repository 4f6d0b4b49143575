/*
 * Holds typed references to the views of the bank_account layout so callers can reach them without
 * repeated lookups. Either inflate method creates the layout and hands its top view to bind. bind
 * finds each required child by resource ID, stops at the first one that is absent and throws, and
 * otherwise passes all of them to the private constructor. The resulting object keeps the views in
 * final fields and exposes the top view only through getRoot. Nothing here holds state beyond
 * those references, so one instance matches one inflated view tree.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

/**
 * Instances exist only through bind, since the constructor is private. Every public field is
 * non-null once an instance is built.
 */
public final class BankAccountBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to RelativeLayout in bind. A root of another type fails there
   * with a ClassCastException instead of reaching this field.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * Found under R.id.LoadingBarBank. Several fields below have a name other than their resource
   * ID, so search the layout for the ID used in bind, not for the field name.
   */
  @androidx.annotation.NonNull
  public final ProgressBar loadingBar;

  @androidx.annotation.NonNull
  public final TextInputLayout accountContainer;

  @androidx.annotation.NonNull
  public final TextInputEditText accountInput;

  /**
   * Looked up under R.id.bankAccountBackBt.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView bankAccountBackButton;

  @androidx.annotation.NonNull
  public final TextInputLayout branchContainer;

  @androidx.annotation.NonNull
  public final TextInputEditText branchInput;

  /**
   * Found under R.id.containerLoadingBank. It is a RelativeLayout separate from both the root and
   * loadingBar.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout loadingContainer;

  /**
   * Found under R.id.eraseBankAccountBt.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView eraseBankAccountButton;

  @androidx.annotation.NonNull
  public final TextInputLayout identifierNumberContainer;

  @androidx.annotation.NonNull
  public final TextInputEditText identifierNumberInput;

  @androidx.annotation.NonNull
  public final AppCompatImageView infoButton;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat otherGatewaysFormContainer;

  /**
   * Found under R.id.registerBankAccountBt. It is a CardView, not a Button, and
   * registerBankAccountLoading and registerBankAccountText are held as separate fields.
   */
  @androidx.annotation.NonNull
  public final CardView registerBankAccountButton;

  @androidx.annotation.NonNull
  public final LottieAnimationView registerBankAccountLoading;

  @androidx.annotation.NonNull
  public final TextView registerBankAccountText;

  @androidx.annotation.NonNull
  public final TextInputLayout stripeAccountNumberContainer;

  @androidx.annotation.NonNull
  public final TextInputEditText stripeAccountNumberInput;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat stripeGatewayFormContainer;

  @androidx.annotation.NonNull
  public final TextInputLayout stripeRoutingNumberContainer;

  @androidx.annotation.NonNull
  public final TextInputEditText stripeRoutingNumberInput;

  /**
   * Found under R.id.txtInputAccountOwnerType. The three MaterialAutoCompleteTextView fields use
   * IDs with a txtInput prefix, and their TextInputLayout containers below use txtLayout IDs.
   */
  @androidx.annotation.NonNull
  public final MaterialAutoCompleteTextView accountOwnerTypeInput;

  @androidx.annotation.NonNull
  public final MaterialAutoCompleteTextView accountTypeInput;

  @androidx.annotation.NonNull
  public final MaterialAutoCompleteTextView bankInput;

  /**
   * Found under R.id.txtLayoutAccountType.
   */
  @androidx.annotation.NonNull
  public final TextInputLayout accountTypeContainer;

  @androidx.annotation.NonNull
  public final TextInputLayout bankContainer;

  /**
   * Found under R.id.txtLayoutInputAccountOwnerType, which does not follow the pattern of the
   * other two txtLayout IDs.
   */
  @androidx.annotation.NonNull
  public final TextInputLayout accountOwnerTypeContainer;

  @androidx.annotation.NonNull
  public final TextInputLayout variationContainer;

  @androidx.annotation.NonNull
  public final TextInputEditText variationInput;

  /**
   * Called only from bind. Many parameters share a type: nine are TextInputLayout and six are
   * TextInputEditText. Swapping two of them would still compile but would wire a field to the
   * wrong view, so keep this order identical to the argument list in bind.
   */
  private BankAccountBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ProgressBar LoadingBarBank,
      @androidx.annotation.NonNull TextInputLayout accountContainer,
      @androidx.annotation.NonNull TextInputEditText accountInput,
      @androidx.annotation.NonNull AppCompatTextView bankAccountBackBt,
      @androidx.annotation.NonNull TextInputLayout branchContainer,
      @androidx.annotation.NonNull TextInputEditText branchInput,
      @androidx.annotation.NonNull RelativeLayout containerLoadingBank,
      @androidx.annotation.NonNull AppCompatImageView eraseBankAccountBt,
      @androidx.annotation.NonNull TextInputLayout identifierNumberContainer,
      @androidx.annotation.NonNull TextInputEditText identifierNumberInput,
      @androidx.annotation.NonNull AppCompatImageView infoButton,
      @androidx.annotation.NonNull LinearLayoutCompat otherGatewaysFormContainer,
      @androidx.annotation.NonNull CardView registerBankAccountBt,
      @androidx.annotation.NonNull LottieAnimationView registerBankAccountLoading,
      @androidx.annotation.NonNull TextView registerBankAccountText,
      @androidx.annotation.NonNull TextInputLayout stripeAccountNumberContainer,
      @androidx.annotation.NonNull TextInputEditText stripeAccountNumberInput,
      @androidx.annotation.NonNull LinearLayoutCompat stripeGatewayFormContainer,
      @androidx.annotation.NonNull TextInputLayout stripeRoutingNumberContainer,
      @androidx.annotation.NonNull TextInputEditText stripeRoutingNumberInput,
      @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputAccountOwnerType,
      @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputAccountType,
      @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputBank,
      @androidx.annotation.NonNull TextInputLayout txtLayoutAccountType,
      @androidx.annotation.NonNull TextInputLayout txtLayoutBank,
      @androidx.annotation.NonNull TextInputLayout txtLayoutInputAccountOwnerType,
      @androidx.annotation.NonNull TextInputLayout variationContainer,
      @androidx.annotation.NonNull TextInputEditText variationInput) {
    // Each parameter is stored without checks. bind has already rejected any null view, so the
    // NonNull annotations hold.
    this.root = rootView;
    this.loadingBar = LoadingBarBank;
    this.accountContainer = accountContainer;
    this.accountInput = accountInput;
    this.bankAccountBackButton = bankAccountBackBt;
    this.branchContainer = branchContainer;
    this.branchInput = branchInput;
    this.loadingContainer = containerLoadingBank;
    this.eraseBankAccountButton = eraseBankAccountBt;
    this.identifierNumberContainer = identifierNumberContainer;
    this.identifierNumberInput = identifierNumberInput;
    this.infoButton = infoButton;
    this.otherGatewaysFormContainer = otherGatewaysFormContainer;
    this.registerBankAccountButton = registerBankAccountBt;
    this.registerBankAccountLoading = registerBankAccountLoading;
    this.registerBankAccountText = registerBankAccountText;
    this.stripeAccountNumberContainer = stripeAccountNumberContainer;
    this.stripeAccountNumberInput = stripeAccountNumberInput;
    this.stripeGatewayFormContainer = stripeGatewayFormContainer;
    this.stripeRoutingNumberContainer = stripeRoutingNumberContainer;
    this.stripeRoutingNumberInput = stripeRoutingNumberInput;
    this.accountOwnerTypeInput = txtInputAccountOwnerType;
    this.accountTypeInput = txtInputAccountType;
    this.bankInput = txtInputBank;
    this.accountTypeContainer = txtLayoutAccountType;
    this.bankContainer = txtLayoutBank;
    this.accountOwnerTypeContainer = txtLayoutInputAccountOwnerType;
    this.variationContainer = variationContainer;
    this.variationInput = variationInput;
  }

  /**
   * Returns the view handed to bind, typed as RelativeLayout. When built through inflate, it is
   * the layout's top view, which is what a caller adds to a window or parent.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent, so the inflated top view gets no layout params from a parent and is not
   * attached. The caller must add getRoot() somewhere to show it.
   */
  @androidx.annotation.NonNull
  public static BankAccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BankAccountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. LayoutInflater then
    // returns the layout's own top view rather than the parent, which is what bind needs, while a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.bank_account, parent, false);
    // Attaching is done by hand afterwards. attachToParent true with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the tree has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view tree, not only one from inflate, as long as its top view is
   * a RelativeLayout holding every ID below.
   */
  @androidx.annotation.NonNull
  public static BankAccountBinding bind(@androidx.annotation.NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Every lookup breaks out of this labelled block on null. Only a full run reaches the return
    // inside it, so the code after the block runs only for a missing view.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. The error therefore names only
      // the first missing ID, even if several are absent.
      id = R.id.LoadingBarBank;
      // ViewBindings.findChildViewById searches below rootView. Its generic return type is
      // inferred from the variable, so a view with this ID but of another class fails with a
      // ClassCastException rather than returning null.
      ProgressBar LoadingBarBank = ViewBindings.findChildViewById(rootView, id);
      if (LoadingBarBank == null) {
        break missingId;
      }

      id = R.id.accountContainer;
      TextInputLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountInput;
      TextInputEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.bankAccountBackBt;
      AppCompatTextView bankAccountBackBt = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountBackBt == null) {
        break missingId;
      }

      id = R.id.branchContainer;
      TextInputLayout branchContainer = ViewBindings.findChildViewById(rootView, id);
      if (branchContainer == null) {
        break missingId;
      }

      id = R.id.branchInput;
      TextInputEditText branchInput = ViewBindings.findChildViewById(rootView, id);
      if (branchInput == null) {
        break missingId;
      }

      id = R.id.containerLoadingBank;
      RelativeLayout containerLoadingBank = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingBank == null) {
        break missingId;
      }

      id = R.id.eraseBankAccountBt;
      AppCompatImageView eraseBankAccountBt = ViewBindings.findChildViewById(rootView, id);
      if (eraseBankAccountBt == null) {
        break missingId;
      }

      id = R.id.identifierNumberContainer;
      TextInputLayout identifierNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (identifierNumberContainer == null) {
        break missingId;
      }

      id = R.id.identifierNumberInput;
      TextInputEditText identifierNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (identifierNumberInput == null) {
        break missingId;
      }

      id = R.id.infoButton;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.otherGatewaysFormContainer;
      LinearLayoutCompat otherGatewaysFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherGatewaysFormContainer == null) {
        break missingId;
      }

      id = R.id.registerBankAccountBt;
      CardView registerBankAccountBt = ViewBindings.findChildViewById(rootView, id);
      if (registerBankAccountBt == null) {
        break missingId;
      }

      id = R.id.registerBankAccountLoading;
      LottieAnimationView registerBankAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (registerBankAccountLoading == null) {
        break missingId;
      }

      id = R.id.registerBankAccountText;
      TextView registerBankAccountText = ViewBindings.findChildViewById(rootView, id);
      if (registerBankAccountText == null) {
        break missingId;
      }

      id = R.id.stripeAccountNumberContainer;
      TextInputLayout stripeAccountNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (stripeAccountNumberContainer == null) {
        break missingId;
      }

      id = R.id.stripeAccountNumberInput;
      TextInputEditText stripeAccountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (stripeAccountNumberInput == null) {
        break missingId;
      }

      id = R.id.stripeGatewayFormContainer;
      LinearLayoutCompat stripeGatewayFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (stripeGatewayFormContainer == null) {
        break missingId;
      }

      id = R.id.stripeRoutingNumberContainer;
      TextInputLayout stripeRoutingNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (stripeRoutingNumberContainer == null) {
        break missingId;
      }

      id = R.id.stripeRoutingNumberInput;
      TextInputEditText stripeRoutingNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (stripeRoutingNumberInput == null) {
        break missingId;
      }

      id = R.id.txtInputAccountOwnerType;
      MaterialAutoCompleteTextView txtInputAccountOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (txtInputAccountOwnerType == null) {
        break missingId;
      }

      id = R.id.txtInputAccountType;
      MaterialAutoCompleteTextView txtInputAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtInputAccountType == null) {
        break missingId;
      }

      id = R.id.txtInputBank;
      MaterialAutoCompleteTextView txtInputBank = ViewBindings.findChildViewById(rootView, id);
      if (txtInputBank == null) {
        break missingId;
      }

      id = R.id.txtLayoutAccountType;
      TextInputLayout txtLayoutAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutAccountType == null) {
        break missingId;
      }

      id = R.id.txtLayoutBank;
      TextInputLayout txtLayoutBank = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutBank == null) {
        break missingId;
      }

      id = R.id.txtLayoutInputAccountOwnerType;
      TextInputLayout txtLayoutInputAccountOwnerType = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutInputAccountOwnerType == null) {
        break missingId;
      }

      id = R.id.variationContainer;
      TextInputLayout variationContainer = ViewBindings.findChildViewById(rootView, id);
      if (variationContainer == null) {
        break missingId;
      }

      id = R.id.variationInput;
      TextInputEditText variationInput = ViewBindings.findChildViewById(rootView, id);
      if (variationInput == null) {
        break missingId;
      }

      // All lookups succeeded. The cast of rootView to RelativeLayout throws a ClassCastException
      // if the tree's top view is of another type.
      return new BankAccountBinding((RelativeLayout) rootView, LoadingBarBank, accountContainer,
          accountInput, bankAccountBackBt, branchContainer, branchInput, containerLoadingBank,
          eraseBankAccountBt, identifierNumberContainer, identifierNumberInput, infoButton,
          otherGatewaysFormContainer, registerBankAccountBt, registerBankAccountLoading,
          registerBankAccountText, stripeAccountNumberContainer, stripeAccountNumberInput,
          stripeGatewayFormContainer, stripeRoutingNumberContainer, stripeRoutingNumberInput,
          txtInputAccountOwnerType, txtInputAccountType, txtInputBank, txtLayoutAccountType,
          txtLayoutBank, txtLayoutInputAccountOwnerType, variationContainer, variationInput);
    }
    // getResourceName gives the full package:type/entry form. For example, if accountInput is the
    // first view missing, id still holds R.id.accountInput and the message ends with the package
    // name followed by :id/accountInput.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers need no try block. The inflated tree
    // is left as it is, including any attach already done in inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
