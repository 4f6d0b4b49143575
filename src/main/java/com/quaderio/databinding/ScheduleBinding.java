/*
 * Binds a layout rooted at a ConstraintLayout to a ViewPager2, a TabLayout and a platform Toolbar.
 * Both inflate overloads go through bind, which checks the three IDs in field order. bind either
 * builds the binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaderio.R;

public final class ScheduleBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 pagerSchedule;

    @NonNull
    public final TabLayout tabsSchedule;

    /**
     * This is android.widget.Toolbar, not the AppCompat one, so bind's cast fails with
     * ClassCastException if the layout declares an androidx Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final ConstraintLayout rootView;

    private ScheduleBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ViewPager2 pagerSchedule, @NonNull final TabLayout tabsSchedule,
            @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.pagerSchedule = pagerSchedule;
        this.tabsSchedule = tabsSchedule;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // false makes inflate return the inflated root rather than the parent, so bind gets the
        // ConstraintLayout it casts.
        View root = inflater.inflate(2131493011, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleBinding bind(@NonNull final View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
        // view.
        missingId: {
        id = R.id.pager_schedule;
        ViewPager2 pagerSchedule = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if(pagerSchedule == null) {
            break missingId;
        }
        id = R.id.tabs_schedule;
        TabLayout tabsSchedule = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if(tabsSchedule == null) {
            break missingId;
        }
        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if(toolbar == null) {
            break missingId;
        }
        return new ScheduleBinding((ConstraintLayout) rootView, pagerSchedule, tabsSchedule, toolbar);
        }
        // Example: with tabs_schedule absent, the pager is found, id is R.id.tabs_schedule, the
        // toolbar lookup is skipped, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
