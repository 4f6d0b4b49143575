/*
 * Binds the years_filter layout: a LinearLayout root with a button, a ProgressBar, and a
 * MaterialAutoCompleteTextView inside a TextInputLayout. inflate produces the tree, and bind looks
 * up the four views in a fixed order. bind throws on the first missing view and otherwise stores
 * all four in final fields, with the root available through getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.quaderio.R;

public final class YearsFilterBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  /**
   * Found under R.id.btnConsult.
   */
  @androidx.annotation.NonNull
  public final Button consultButton;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  /**
   * Found under R.id.txtInputYears. Its container yearsContainer is found separately under
   * R.id.txtLayoutYears, and bind does not check that one lies inside the other.
   */
  @androidx.annotation.NonNull
  public final MaterialAutoCompleteTextView yearsInput;

  @androidx.annotation.NonNull
  public final TextInputLayout yearsContainer;

  private YearsFilterBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button btnConsult, @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull MaterialAutoCompleteTextView txtInputYears,
      @androidx.annotation.NonNull TextInputLayout txtLayoutYears) {
    this.root = rootView;
    this.consultButton = btnConsult;
    this.progressBar = progressBar;
    this.yearsInput = txtInputYears;
    this.yearsContainer = txtLayoutYears;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static YearsFilterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static YearsFilterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the LinearLayout itself. A requested attach
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.years_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static YearsFilterBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConsult;
      Button btnConsult = ViewBindings.findChildViewById(rootView, id);
      if (btnConsult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtInputYears;
      MaterialAutoCompleteTextView txtInputYears = ViewBindings.findChildViewById(rootView, id);
      if (txtInputYears == null) {
        break missingId;
      }

      id = R.id.txtLayoutYears;
      TextInputLayout txtLayoutYears = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutYears == null) {
        break missingId;
      }

      // All four views were found. The cast requires rootView to be a LinearLayout.
      return new YearsFilterBinding((LinearLayout) rootView, btnConsult, progressBar, txtInputYears,
          txtLayoutYears);
    }
    // If only txtLayoutYears were missing, the three earlier lookups would pass and the message
    // would name R.id.txtLayoutYears by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
