/*
 * Binds nine child views of a ConstraintLayout-rooted layout to final fields. Among them are two
 * TextInputEditText fields, each paired with a TextInputLayout, along with a Group, a ProgressBar
 * and a Button. The static factories either inflate the layout or take an existing root, and all
 * of them funnel into bind. bind fetches the children in a fixed order and either builds the
 * instance or throws a NullPointerException naming the first missing id. Callers then reach the
 * views through the fields and the root through getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class NewPasswordBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Group loadingGroup;

  /**
   * Typed as a plain View, so bind stores it without a cast and a view of any class is accepted
   * under this id.
   */
  @androidx.annotation.NonNull
  public final View loadingView;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final Button sendNewPasswordButton;

  @androidx.annotation.NonNull
  public final TextInputEditText txtInputNewPassword;

  @androidx.annotation.NonNull
  public final TextInputEditText txtInputNewPasswordConfirmation;

  @androidx.annotation.NonNull
  public final TextInputLayout txtLayoutNewPassword;

  @androidx.annotation.NonNull
  public final TextInputLayout txtLayoutNewPasswordConfirmation;

  @androidx.annotation.NonNull
  public final TextView typeNewPassword;

  private NewPasswordBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Group loadingGroup, @androidx.annotation.NonNull View loadingView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull Button sendNewPasswordButton,
      @androidx.annotation.NonNull TextInputEditText txtInputNewPassword,
      @androidx.annotation.NonNull TextInputEditText txtInputNewPasswordConfirmation,
      @androidx.annotation.NonNull TextInputLayout txtLayoutNewPassword,
      @androidx.annotation.NonNull TextInputLayout txtLayoutNewPasswordConfirmation,
      @androidx.annotation.NonNull TextView typeNewPassword) {
    this.root = rootView;
    this.loadingGroup = loadingGroup;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.sendNewPasswordButton = sendNewPasswordButton;
    this.txtInputNewPassword = txtInputNewPassword;
    this.txtInputNewPasswordConfirmation = txtInputNewPasswordConfirmation;
    this.txtLayoutNewPassword = txtLayoutNewPassword;
    this.txtLayoutNewPasswordConfirmation = txtLayoutNewPasswordConfirmation;
    this.typeNewPassword = typeNewPassword;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static NewPasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflateAttached(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NewPasswordBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind expects, rather
    // than the parent.
    View root = inflater.inflate(2131492895, parent, false);
    // Needs a non-null parent when true; with a null parent addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NewPasswordBinding bind(@androidx.annotation.NonNull View rootView) {
    Group loadingGroup;
    View loadingView;
    ProgressBar progressBar;
    Button sendNewPasswordButton;
    TextInputEditText txtInputNewPassword;
    TextInputEditText txtInputNewPasswordConfirmation;
    TextInputLayout txtLayoutNewPassword;
    TextInputLayout txtLayoutNewPasswordConfirmation;
    TextView typeNewPassword;
    // id tracks the lookup in progress, so a break carries the missing view's id to the exception.
    int id = 2131296998;
    // Any null lookup breaks out of this block. A non-null view of the wrong class fails its cast
    // with ClassCastException instead of reaching the throw.
    missingId: {
      loadingGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }
      id = 2131297002;
      // The only lookup without a cast, matching the View-typed field.
      loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = 2131297294;
      progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = 2131297520;
      sendNewPasswordButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendNewPasswordButton == null) {
        break missingId;
      }
      id = 2131297803;
      txtInputNewPassword = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtInputNewPassword == null) {
        break missingId;
      }
      id = 2131297804;
      txtInputNewPasswordConfirmation = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtInputNewPasswordConfirmation == null) {
        break missingId;
      }
      id = 2131297839;
      txtLayoutNewPassword = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutNewPassword == null) {
        break missingId;
      }
      id = 2131297840;
      txtLayoutNewPasswordConfirmation = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutNewPasswordConfirmation == null) {
        break missingId;
      }
      id = 2131297868;
      typeNewPassword = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeNewPassword == null) {
        break missingId;
      }
      // All nine lookups passed; rootView must be a ConstraintLayout for this cast to succeed.
      return new NewPasswordBinding((ConstraintLayout) rootView, loadingGroup, loadingView,
          progressBar, sendNewPasswordButton, txtInputNewPassword, txtInputNewPasswordConfirmation,
          txtLayoutNewPassword, txtLayoutNewPasswordConfirmation, typeNewPassword);
    }
    // The message is the fixed prefix plus the resource name that getResourceName reports for id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
