/*
 * Binds a layout rooted at a CardView to seven required TextView children. The two inflate
 * overloads inflate the layout and hand its root to bind, and bind can also wrap a root inflated
 * elsewhere. bind resolves the seven IDs in the order the fields are declared and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException that names the
 * first missing ID. The fields are final and are set once by the private constructor.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaderio.R;

public final class CreditLogItemBinding implements ViewBinding {
    @NonNull
    public final TextView creditLogDateLabel;

    @NonNull
    public final TextView isOfflineRideIdLabel;

    @NonNull
    public final TextView previousBalanceLabel;

    @NonNull
    public final TextView rideIdLabel;

    @NonNull
    public final TextView statusCreditLogLabel;

    @NonNull
    public final TextView subsequentBalanceLabel;

    @NonNull
    public final TextView typeOfDebitLabel;

    /**
     * Returned by getRoot; it is the same object bind received, cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    private CreditLogItemBinding(@NonNull final CardView rootView,
            @NonNull final TextView creditLogDateLabel,
            @NonNull final TextView isOfflineRideIdLabel,
            @NonNull final TextView previousBalanceLabel,
            @NonNull final TextView rideIdLabel,
            @NonNull final TextView statusCreditLogLabel,
            @NonNull final TextView subsequentBalanceLabel,
            @NonNull final TextView typeOfDebitLabel) {
        this.rootView = rootView;
        this.creditLogDateLabel = creditLogDateLabel;
        this.isOfflineRideIdLabel = isOfflineRideIdLabel;
        this.previousBalanceLabel = previousBalanceLabel;
        this.rideIdLabel = rideIdLabel;
        this.statusCreditLogLabel = statusCreditLogLabel;
        this.subsequentBalanceLabel = subsequentBalanceLabel;
        this.typeOfDebitLabel = typeOfDebitLabel;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditLogItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditLogItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated view instead of the parent, so
        // bind gets the CardView root; attaching is then done by hand below.
        View root = inflater.inflate(2131492940, parent, false);
        // Attaching needs a non-null parent, because addView is called on it.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditLogItemBinding bind(@NonNull final View rootView) {
        int id;
        // Every lookup writes id before searching, so when a break leaves this block id still
        // holds the ID of the view that was not found.
        missingId: {
        id = R.id.credit_log_date_label;
        // findChildViewById returns null when rootView is not a ViewGroup, and it searches the
        // root's children and their descendants but not the root itself, so the card's own ID
        // would never match.
        TextView creditLogDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(creditLogDateLabel == null) {
            break missingId;
        }
        id = R.id.is_offline_ride_id_label;
        TextView isOfflineRideIdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(isOfflineRideIdLabel == null) {
            break missingId;
        }
        id = R.id.previous_balance_label;
        TextView previousBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(previousBalanceLabel == null) {
            break missingId;
        }
        id = R.id.ride_id_label;
        TextView rideIdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(rideIdLabel == null) {
            break missingId;
        }
        id = R.id.status_credit_log_label;
        TextView statusCreditLogLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(statusCreditLogLabel == null) {
            break missingId;
        }
        id = R.id.subsequent_balance_label;
        TextView subsequentBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(subsequentBalanceLabel == null) {
            break missingId;
        }
        id = R.id.type_of_debit_label;
        TextView typeOfDebitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(typeOfDebitLabel == null) {
            break missingId;
        }
        // When the root is not a CardView, this cast throws ClassCastException rather than the
        // NullPointerException below.
        return new CreditLogItemBinding((CardView) rootView, creditLogDateLabel, isOfflineRideIdLabel, previousBalanceLabel, rideIdLabel, statusCreditLogLabel, subsequentBalanceLabel, typeOfDebitLabel);
        }
        // Example: with is_offline_ride_id_label absent, the date label is found, id becomes
        // R.id.is_offline_ride_id_label, the break skips the other five lookups, and that resource
        // name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
