/*
 * Binds the service_name_card layout, whose top view is a CardView holding one required TextView
 * found under R.id.tvServiceName. inflate hands the card to bind, which throws if that TextView is
 * absent. Otherwise bind returns an instance exposing the TextView as serviceNameText and the card
 * through getRoot.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class ServiceNameCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView root;

  @androidx.annotation.NonNull
  public final TextView serviceNameText;

  private ServiceNameCardBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull TextView tvServiceName) {
    this.root = rootView;
    this.serviceNameText = tvServiceName;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ServiceNameCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ServiceNameCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView itself comes back. attachToParent true with a null
    // parent throws on the next line.
    View root = inflater.inflate(R.layout.service_name_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ServiceNameCardBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvServiceName;
      TextView serviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameText == null) {
        break missingId;
      }

      // rootView must be a CardView, or the cast throws a ClassCastException.
      return new ServiceNameCardBinding((CardView) rootView, serviceNameText);
    }
    // With a single lookup, id can only be R.id.tvServiceName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
