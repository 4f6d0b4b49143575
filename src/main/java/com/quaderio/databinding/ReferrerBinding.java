/*
 * Binds the referrer layout, which has a LinearLayout root, to a TextView, a TextInputEditText and
 * a TextInputLayout found by id. Both inflate overloads go through bind. bind checks the three ids
 * in order and throws NullPointerException naming the first absent one, so a returned instance
 * always holds all three views.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class ReferrerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextInputEditText txtInputReferrer;

  @NonNull
  public final TextInputLayout txtLayoutReferrer;

  /**
   * Private and reached only from bind, after every lookup has succeeded.
   */
  private ReferrerBinding(@NonNull LinearLayout rootView, @NonNull TextView textView5,
      @NonNull TextInputEditText txtInputReferrer, @NonNull TextInputLayout txtLayoutReferrer) {
    this.rootView = rootView;
    this.textView5 = textView5;
    this.txtInputReferrer = txtInputReferrer;
    this.txtLayoutReferrer = txtLayoutReferrer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referrer, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    missingId: {
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtInputReferrer;
      // If a view with this id is not a TextInputEditText, the implicit cast on the generic lookup
      // throws ClassCastException instead of breaking out.
      TextInputEditText txtInputReferrer = ViewBindings.findChildViewById(rootView, id);
      if (txtInputReferrer == null) {
        break missingId;
      }

      id = R.id.txtLayoutReferrer;
      TextInputLayout txtLayoutReferrer = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutReferrer == null) {
        break missingId;
      }

      return new ReferrerBinding((LinearLayout) rootView, textView5, txtInputReferrer,
          txtLayoutReferrer);
    }
    // Resolves the failing id to its full resource name for the message. For example, when only
    // the view with id txtLayoutReferrer is absent, that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
