/*
 * Wraps the balance layout, whose ConstraintLayout root contains a FrameLayout, a
 * LottieAnimationView, a ViewPager and a TabLayout, exposing each as a final field. inflate builds
 * the tree and passes it to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.quaderio.R;

public final class BalanceBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout balanceFrame;

    @androidx.annotation.NonNull
    public final LottieAnimationView balanceLoading;

    @androidx.annotation.NonNull
    public final ViewPager balancePager;

    @androidx.annotation.NonNull
    public final TabLayout balanceTabs;

    /**
     * pagerBalance and tabBalance are stored as balancePager and balanceTabs, the names callers
     * see.
     */
    private BalanceBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull FrameLayout balanceFrame,
            @androidx.annotation.NonNull LottieAnimationView balanceLoading,
            @androidx.annotation.NonNull ViewPager pagerBalance,
            @androidx.annotation.NonNull TabLayout tabBalance) {
        this.rootView = rootView;
        this.balanceFrame = balanceFrame;
        this.balanceLoading = balanceLoading;
        this.balancePager = pagerBalance;
        this.balanceTabs = tabBalance;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BalanceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The no-parent form returns a detached root, which the caller must add to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BalanceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told false so it returns the layout root rather than the parent; only
        // attachToParent decides whether the root is attached.
        View root = inflater.inflate(R.layout.balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BalanceBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // Lookup order is balance_frame, balance_loading, balance_pager, balance_tabs; if both
        // balance_pager and balance_tabs are missing, only balance_pager is reported, because the
        // block breaks at the first null.
        missingId: {
            id = R.id.balance_frame;
            FrameLayout balanceFrame = ViewBindings.findChildViewById(rootView, id);
            if (balanceFrame == null) {
                break missingId;
            }

            id = R.id.balance_loading;
            LottieAnimationView balanceLoading = ViewBindings.findChildViewById(rootView, id);
            if (balanceLoading == null) {
                break missingId;
            }

            id = R.id.balance_pager;
            ViewPager pagerBalance = ViewBindings.findChildViewById(rootView, id);
            if (pagerBalance == null) {
                break missingId;
            }

            id = R.id.balance_tabs;
            TabLayout tabBalance = ViewBindings.findChildViewById(rootView, id);
            if (tabBalance == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new BalanceBinding((ConstraintLayout) rootView, balanceFrame, balanceLoading,
                    pagerBalance, tabBalance);
        }
        // Reached only via a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
