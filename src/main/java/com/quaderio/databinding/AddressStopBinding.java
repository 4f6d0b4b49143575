/*
 * Binds the address_stop layout, a LinearLayoutCompat root with one required text view, address.
 * The root is exposed twice: through getRoot and through firstStopContainer, which are the same
 * object. The inflate overloads produce the tree and pass it to bind, which finds the address view
 * or throws.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class AddressStopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final LinearLayoutCompat firstStopContainer;

  /**
   * When built by bind, rootView and firstStopContainer receive the same instance.
   */
  private AddressStopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView address, @NonNull LinearLayoutCompat firstStopContainer) {
    this.rootView = rootView;
    this.address = address;
    this.firstStopContainer = firstStopContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from the layout file and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by the check below rather than by the inflater, but a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.address_stop, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressStopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.address;
      // findChildViewById searches only the descendants of rootView, never rootView itself. This
      // is why the container is taken from the root by casting rather than by lookup.
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root view itself serves as the first stop container.
      LinearLayoutCompat firstStopContainer = (LinearLayoutCompat) rootView;

      return new AddressStopBinding((LinearLayoutCompat) rootView, address, firstStopContainer);
    }
    // The address lookup is the only one that can break out of the block, so this message always
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
