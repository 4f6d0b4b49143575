/*
 * Binds a report screen whose RelativeLayout root holds a WebView and two floating action buttons,
 * one to save and one to share. Both inflate overloads funnel into bind. bind resolves the three
 * children in order and passes them to the private constructor, so a binding exists only when all
 * three are present.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaderio.R;

public final class PdfReportBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final FloatingActionButton saveReportButton;

  @androidx.annotation.NonNull
  public final WebView pdfView;

  @androidx.annotation.NonNull
  public final FloatingActionButton shareReportButton;

  /**
   * Parameters come in bind's lookup order: save button, share button, web view. This differs from
   * the field declaration order.
   */
  private PdfReportBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull FloatingActionButton btnSaveReport,
      @androidx.annotation.NonNull FloatingActionButton btnShareReport,
      @androidx.annotation.NonNull WebView pdfView) {
    this.root = rootView;
    this.saveReportButton = btnSaveReport;
    this.shareReportButton = btnShareReport;
    this.pdfView = pdfView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PdfReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachment is up to the caller.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PdfReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the RelativeLayout root that bind
    // expects.
    View root = inflater.inflate(2131493030, parent, false);
    // parent must be non-null when this flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PdfReportBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The first null lookup breaks here with id set to that view's resource id. Later lookups are
    // not attempted.
    missingId: {
      id = R.id.btn_save_report;
      FloatingActionButton btnSaveReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveReport == null) {
        break missingId;
      }

      id = R.id.btn_share_report;
      FloatingActionButton btnShareReport = ViewBindings.findChildViewById(rootView, id);
      if (btnShareReport == null) {
        break missingId;
      }

      id = R.id.pdfView;
      WebView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PdfReportBinding((RelativeLayout) rootView, btnSaveReport, btnShareReport, pdfView);
    }
    // The full resource name of the missing id goes into the exception message, for example one
    // ending in id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
