/*
 * Binds the report_incident layout to its two children, a Button and a TextView; the layout's root
 * is a LinearLayout rather than a ConstraintLayout. inflate builds the tree and passes the root to
 * bind. bind either throws an exception naming the first missing ID or returns a binding with both
 * references set.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaderio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportIncidentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView textReportIncident;

    private ReportIncidentBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull TextView textReportIncident) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.textReportIncident = textReportIncident;
    }

    /**
     * Returns LinearLayout, matching the cast in bind, so callers get the narrowed root type
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportIncidentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportIncidentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; the addView below attaches it, and it
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.report_incident, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportIncidentBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // btnClose is checked before textReportIncident, so if both are missing, the message names
        // the btnClose ID and the second lookup never runs.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.textReportIncident;
            TextView textReportIncident = ViewBindings.findChildViewById(rootView, id);
            if (textReportIncident == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of any other type can pass both lookups and
            // then fail this cast with ClassCastException.
            return new ReportIncidentBinding((LinearLayout) rootView, btnClose, textReportIncident
            );
        }
        // Converts the failed ID held in id into its resource name; an ID with no name in the
        // current resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
