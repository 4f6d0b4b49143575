/*
 * Binds the views of the earnings_summary layout to typed, final fields, so callers reach them
 * without repeated findViewById calls. A binding comes from bind or from inflate. bind looks up 34
 * required child ids under a ScrollView root and throws if any is missing. inflate inflates the
 * layout and then passes the new root to bind. The private constructor sets every field once and
 * nothing reassigns them, so a binding stays tied to the one view tree it was made from, and
 * getRoot returns that tree's ScrollView.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.quaderio.R;

/**
 * Implements ViewBinding so shared code can ask any binding for its root. The class is final and
 * its constructor private, so instances come only from bind or inflate.
 */
public final class EarningsSummaryBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot, which ViewBinding requires. It is the same view object
     * bind received, cast to ScrollView.
     */
    @NonNull
    private final ScrollView root;

    /**
     * The public fields are in alphabetical order of their ids, and each holds the child found
     * under its matching id. None is null once a binding exists, because bind refuses to construct
     * one when any lookup returns null.
     */
    @NonNull
    public final LinearLayout callAccepted;

    /**
     * Like every TextView field here, the binding only holds the view. Its text is whatever the
     * layout or later caller code sets.
     */
    @NonNull
    public final TextView callAcceptedQuantity;

    @NonNull
    public final TextView callPerWeekQuantity;

    /**
     * callAccepted and callRefused are LinearLayouts, while their Quantity partners are separate
     * TextViews. Each is looked up on its own, so bind does not check that a quantity view sits
     * inside its layout.
     */
    @NonNull
    public final LinearLayout callRefused;

    @NonNull
    public final TextView callRefusedQuantity;

    /**
     * A LinearLayout found under R.id.callWeekLayout. It is distinct from callPerWeekQuantity,
     * which is a TextView with its own id.
     */
    @NonNull
    public final LinearLayout callWeekLayout;

    /**
     * Each weekday has three fields: a LinearLayout, a percent TextView and a ProgressBar. All
     * three are resolved independently from rootView, so their nesting in the layout is not
     * verified here.
     */
    @NonNull
    public final LinearLayout fridayLayout;

    @NonNull
    public final TextView fridayPercent;

    /**
     * Filled from R.id.historic_btn, so the field and id differ in spelling. Search by the id when
     * tracing it in the layout.
     */
    @NonNull
    public final TextView historicBtn;

    /**
     * Filled from R.id.layout_historic. Like historicBtn, its camelCase field name differs from
     * its snake_case id.
     */
    @NonNull
    public final LinearLayout layoutHistoric;

    @NonNull
    public final LinearLayout mondayLayout;

    @NonNull
    public final TextView mondayPercent;

    /**
     * Seven platform ProgressBar fields, one per weekday name, declared in alphabetical rather
     * than calendar order. Any range or progress value on them is set outside this class.
     */
    @NonNull
    public final ProgressBar progressBarFriday;

    @NonNull
    public final ProgressBar progressBarMonday;

    @NonNull
    public final ProgressBar progressBarSaturday;

    @NonNull
    public final ProgressBar progressBarSunday;

    @NonNull
    public final ProgressBar progressBarThursday;

    @NonNull
    public final ProgressBar progressBarTuesday;

    @NonNull
    public final ProgressBar progressBarWednesday;

    /**
     * Typed as the library's CircularProgressBar. The view with id progressCircular must be that
     * class or a subclass, or the lookup in bind fails with ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final CircularProgressBar progressCircular;

    /**
     * A TextView resolved from R.id.progressValue. The binding does not link it to
     * progressCircular in any way.
     */
    @NonNull
    public final TextView progressValue;

    @NonNull
    public final LinearLayout saturdayLayout;

    @NonNull
    public final TextView saturdayPercent;

    @NonNull
    public final LinearLayout sundayLayout;

    @NonNull
    public final TextView sundayPercent;

    /**
     * Filled from R.id.text_tax. This field, titleTax and titleTaxDaily are the other fields whose
     * id uses underscores.
     */
    @NonNull
    public final TextView textTax;

    @NonNull
    public final LinearLayout thursdayLayout;

    @NonNull
    public final TextView thursdayPercent;

    /**
     * Filled from R.id.title_tax.
     */
    @NonNull
    public final TextView titleTax;

    /**
     * Filled from R.id.title_tax_daily.
     */
    @NonNull
    public final TextView titleTaxDaily;

    @NonNull
    public final LinearLayout tuesdayLayout;

    @NonNull
    public final TextView tuesdayPercent;

    @NonNull
    public final LinearLayout wednesdayLayout;

    @NonNull
    public final TextView wednesdayPercent;

    /**
     * Only stores references and does no lookups or checks, so all validation lives in bind, its
     * sole caller. The parameter order is the positional contract with the call in bind.
     */
    private EarningsSummaryBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout callAccepted,
            @NonNull TextView callAcceptedQuantity,
            @NonNull TextView callPerWeekQuantity,
            @NonNull LinearLayout callRefused,
            @NonNull TextView callRefusedQuantity,
            @NonNull LinearLayout callWeekLayout,
            @NonNull LinearLayout fridayLayout,
            @NonNull TextView fridayPercent,
            @NonNull TextView historicBtn,
            @NonNull LinearLayout layoutHistoric,
            @NonNull LinearLayout mondayLayout,
            @NonNull TextView mondayPercent,
            @NonNull ProgressBar progressBarFriday,
            @NonNull ProgressBar progressBarMonday,
            @NonNull ProgressBar progressBarSaturday,
            @NonNull ProgressBar progressBarSunday,
            @NonNull ProgressBar progressBarThursday,
            @NonNull ProgressBar progressBarTuesday,
            @NonNull ProgressBar progressBarWednesday,
            @NonNull CircularProgressBar progressCircular,
            @NonNull TextView progressValue,
            @NonNull LinearLayout saturdayLayout,
            @NonNull TextView saturdayPercent,
            @NonNull LinearLayout sundayLayout,
            @NonNull TextView sundayPercent,
            @NonNull TextView textTax,
            @NonNull LinearLayout thursdayLayout,
            @NonNull TextView thursdayPercent,
            @NonNull TextView titleTax,
            @NonNull TextView titleTaxDaily,
            @NonNull LinearLayout tuesdayLayout,
            @NonNull TextView tuesdayPercent,
            @NonNull LinearLayout wednesdayLayout,
            @NonNull TextView wednesdayPercent) {
        // rootView is stored as root, the only field whose name differs from its parameter in this
        // class.
        this.root = rootView;
        this.callAccepted = callAccepted;
        this.callAcceptedQuantity = callAcceptedQuantity;
        this.callPerWeekQuantity = callPerWeekQuantity;
        this.callRefused = callRefused;
        this.callRefusedQuantity = callRefusedQuantity;
        this.callWeekLayout = callWeekLayout;
        this.fridayLayout = fridayLayout;
        this.fridayPercent = fridayPercent;
        this.historicBtn = historicBtn;
        this.layoutHistoric = layoutHistoric;
        this.mondayLayout = mondayLayout;
        this.mondayPercent = mondayPercent;
        this.progressBarFriday = progressBarFriday;
        this.progressBarMonday = progressBarMonday;
        this.progressBarSaturday = progressBarSaturday;
        this.progressBarSunday = progressBarSunday;
        this.progressBarThursday = progressBarThursday;
        this.progressBarTuesday = progressBarTuesday;
        this.progressBarWednesday = progressBarWednesday;
        this.progressCircular = progressCircular;
        this.progressValue = progressValue;
        this.saturdayLayout = saturdayLayout;
        this.saturdayPercent = saturdayPercent;
        this.sundayLayout = sundayLayout;
        this.sundayPercent = sundayPercent;
        this.textTax = textTax;
        this.thursdayLayout = thursdayLayout;
        this.thursdayPercent = thursdayPercent;
        this.titleTax = titleTax;
        this.titleTaxDaily = titleTaxDaily;
        this.tuesdayLayout = tuesdayLayout;
        this.tuesdayPercent = tuesdayPercent;
        this.wednesdayLayout = wednesdayLayout;
        this.wednesdayPercent = wednesdayPercent;
    }

    /**
     * Resolves every required child of an already inflated earnings_summary tree in a fixed order.
     * It returns a new binding, or throws NullPointerException naming the first id it could not
     * find. Each successful lookup nests the next, so the constructor runs only when all 34
     * results are non-null. A null skips every deeper block and leaves the labeled block toward
     * the throw.
     */
    @NonNull
    public static EarningsSummaryBinding bind(@NonNull View rootView) {
        // Set before every lookup, so on failure it still holds the id whose lookup returned null.
        // It is declared outside the labeled block so the error message after the block can use
        // it.
        int id;
        // Besides the return inside it, every path out of this block, by break or by falling past
        // a failed if, reaches the throw below.
        missingId: {
            id = R.id.callAccepted;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // Its generic result is cast to the declared variable type, so a view of the wrong
            // class throws ClassCastException here rather than yielding null.
            LinearLayout callAccepted = ViewBindings.findChildViewById(rootView, id);
            if (callAccepted != null) {
                id = R.id.callAcceptedQuantity;
                TextView callAcceptedQuantity = ViewBindings.findChildViewById(rootView, id);
                if (callAcceptedQuantity != null) {
                    id = R.id.callPerWeekQuantity;
                    TextView callPerWeekQuantity = ViewBindings.findChildViewById(rootView, id);
                    if (callPerWeekQuantity != null) {
                        // Failure trace: if only callRefused is absent, the first three lookups
                        // succeed and id becomes R.id.callRefused. That lookup returns null, so
                        // every nested block is skipped and the throw reports the resource name of
                        // R.id.callRefused.
                        id = R.id.callRefused;
                        LinearLayout callRefused = ViewBindings.findChildViewById(rootView, id);
                        if (callRefused != null) {
                            id = R.id.callRefusedQuantity;
                            TextView callRefusedQuantity = ViewBindings.findChildViewById(rootView, id);
                            if (callRefusedQuantity != null) {
                                id = R.id.callWeekLayout;
                                LinearLayout callWeekLayout = ViewBindings.findChildViewById(rootView, id);
                                if (callWeekLayout != null) {
                                    id = R.id.fridayLayout;
                                    LinearLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (fridayLayout != null) {
                                        id = R.id.fridayPercent;
                                        TextView fridayPercent = ViewBindings.findChildViewById(rootView, id);
                                        if (fridayPercent != null) {
                                            // Snake_case ids such as historic_btn feed camelCase
                                            // locals. When an id is renamed in the layout, this
                                            // lookup must change with it.
                                            id = R.id.historic_btn;
                                            TextView historicBtn = ViewBindings.findChildViewById(rootView, id);
                                            if (historicBtn != null) {
                                                id = R.id.layout_historic;
                                                LinearLayout layoutHistoric = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutHistoric != null) {
                                                    id = R.id.mondayLayout;
                                                    LinearLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (mondayLayout != null) {
                                                        id = R.id.mondayPercent;
                                                        TextView mondayPercent = ViewBindings.findChildViewById(rootView, id);
                                                        if (mondayPercent != null) {
                                                            // The seven ProgressBar lookups follow alphabetical
                                                            // order, Friday first, matching the field and
                                                            // parameter order rather than the order of the days.
                                                            id = R.id.progressBarFriday;
                                                            ProgressBar progressBarFriday = ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBarFriday != null) {
                                                                id = R.id.progressBarMonday;
                                                                ProgressBar progressBarMonday = ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBarMonday != null) {
                                                                    id = R.id.progressBarSaturday;
                                                                    ProgressBar progressBarSaturday = ViewBindings.findChildViewById(rootView, id);
                                                                    if (progressBarSaturday != null) {
                                                                        id = R.id.progressBarSunday;
                                                                        ProgressBar progressBarSunday = ViewBindings.findChildViewById(rootView, id);
                                                                        if (progressBarSunday != null) {
                                                                            id = R.id.progressBarThursday;
                                                                            ProgressBar progressBarThursday = ViewBindings.findChildViewById(rootView, id);
                                                                            if (progressBarThursday != null) {
                                                                                id = R.id.progressBarTuesday;
                                                                                ProgressBar progressBarTuesday = ViewBindings.findChildViewById(rootView, id);
                                                                                if (progressBarTuesday != null) {
                                                                                    id = R.id.progressBarWednesday;
                                                                                    ProgressBar progressBarWednesday = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (progressBarWednesday != null) {
                                                                                        id = R.id.progressCircular;
                                                                                        // A wrong view class under this id surfaces as
                                                                                        // ClassCastException at this assignment, before the
                                                                                        // null check runs.
                                                                                        CircularProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (progressCircular != null) {
                                                                                            id = R.id.progressValue;
                                                                                            TextView progressValue = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (progressValue != null) {
                                                                                                id = R.id.saturdayLayout;
                                                                                                LinearLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (saturdayLayout != null) {
                                                                                                    id = R.id.saturdayPercent;
                                                                                                    TextView saturdayPercent = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (saturdayPercent != null) {
                                                                                                        id = R.id.sundayLayout;
                                                                                                        LinearLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (sundayLayout != null) {
                                                                                                            id = R.id.sundayPercent;
                                                                                                            TextView sundayPercent = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (sundayPercent != null) {
                                                                                                                id = R.id.text_tax;
                                                                                                                TextView textTax = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textTax != null) {
                                                                                                                    id = R.id.thursdayLayout;
                                                                                                                    LinearLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (thursdayLayout != null) {
                                                                                                                        id = R.id.thursdayPercent;
                                                                                                                        TextView thursdayPercent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (thursdayPercent != null) {
                                                                                                                            id = R.id.title_tax;
                                                                                                                            TextView titleTax = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (titleTax != null) {
                                                                                                                                id = R.id.title_tax_daily;
                                                                                                                                TextView titleTaxDaily = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (titleTaxDaily != null) {
                                                                                                                                    id = R.id.tuesdayLayout;
                                                                                                                                    LinearLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tuesdayLayout != null) {
                                                                                                                                        id = R.id.tuesdayPercent;
                                                                                                                                        TextView tuesdayPercent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tuesdayPercent != null) {
                                                                                                                                            id = R.id.wednesdayLayout;
                                                                                                                                            LinearLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (wednesdayLayout != null) {
                                                                                                                                                id = R.id.wednesdayPercent;
                                                                                                                                                TextView wednesdayPercent = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (wednesdayPercent != null) {
                                                                                                                                                    // The cast succeeds only if the layout's root is a
                                                                                                                                                    // ScrollView. The 35 arguments must follow the
                                                                                                                                                    // constructor's parameter order, and many neighbours
                                                                                                                                                    // share a type, so a swapped pair would still
                                                                                                                                                    // compile but wire the wrong views.
                                                                                                                                                    return new EarningsSummaryBinding((ScrollView) rootView, callAccepted, callAcceptedQuantity, callPerWeekQuantity, callRefused, callRefusedQuantity, callWeekLayout, fridayLayout, fridayPercent, historicBtn, layoutHistoric, mondayLayout, mondayPercent, progressBarFriday, progressBarMonday, progressBarSaturday, progressBarSunday, progressBarThursday, progressBarTuesday, progressBarWednesday, progressCircular, progressValue, saturdayLayout, saturdayPercent, sundayLayout, sundayPercent, textTax, thursdayLayout, thursdayPercent, titleTax, titleTaxDaily, tuesdayLayout, tuesdayPercent, wednesdayLayout, wednesdayPercent);
                                                                                                                                                }
                                                                                                                                                else {
                                                                                                                                                    // This is the only explicit break. Every earlier
                                                                                                                                                    // null check simply falls past its if, and both
                                                                                                                                                    // routes land on the same throw, so any missing id
                                                                                                                                                    // is reported the same way.
                                                                                                                                                    break missingId;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Reached only when a required child view is missing; id holds the last one looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the name getResourceName returns for the
        // failed id. For example, a missing wednesdayPercent reports the resource name of
        // R.id.wednesdayPercent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root gets no parent-derived
     * layout params. The caller must add getRoot to a container itself.
     */
    @NonNull
    public static EarningsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to LayoutInflater only so the root's layout attributes yield matching
     * LayoutParams, and attachToRoot is always false. The view is added by hand when
     * attachToParent is true, which needs a non-null parent because parent.addView is called
     * directly.
     */
    @NonNull
    public static EarningsSummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // that root is what bind needs as rootView.
        View root = inflater.inflate(R.layout.earnings_summary, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a child view is missing the exception is thrown after the
            // view has already been added to parent.
            parent.addView(root);
        }
        // Every binding, inflated or not, passes through the same lookups and the same
        // missing-view check.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, which Java's covariant return types
     * allow, so callers get the root without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
