/*
 * Holds typed references to the views of the docs_list layout, so callers use fields instead of
 * looking views up each time. Either inflate method builds the layout and hands its root to bind.
 * bind checks each required child by ID and throws, naming the first one it cannot find. Otherwise
 * it returns an instance whose fields are final.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class DocsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListView docsList;

  @NonNull
  public final TextView message;

  /**
   * The root is stored twice, as the private rootView returned by getRoot and as the public
   * container field, so both name the same LinearLayout.
   */
  private DocsListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull ListView listDocsRequired, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.container = linearLayout;
    this.docsList = listDocsRequired;
    this.message = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without adding it,
    // and the add happens just below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.docs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the ID that was not found, so the code
    // after the block can name that view.
    missingId: {
      // container is not looked up by ID: it is the root itself, because findChildViewById
      // searches only the views under rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.listDocsRequired;
      ListView docsList = ViewBindings.findChildViewById(rootView, id);
      if (docsList == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DocsListBinding((LinearLayout) rootView, container, docsList, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
