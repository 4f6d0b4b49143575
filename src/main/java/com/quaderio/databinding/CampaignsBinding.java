/*
 * Binds the campaigns layout, a RelativeLayout root with twelve required child views of mixed
 * types. inflate creates the tree, and bind walks the twelve ids in declaration order. bind stops
 * at the first absent id and throws with its resource name. On success every field is set once and
 * never reassigned.
 */
package com.quaderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaderio.R;

public final class CampaignsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat alertContainer;

    @androidx.annotation.NonNull
    public final AppCompatImageButton backButton;

    /**
     * goalsFlipper and goalsRecyclerView come from the goals_flipper and goals_recycler_view ids;
     * the constructor receives them as campaignsGoalsFlipper and campaignsGoalsRecyclerView.
     */
    @androidx.annotation.NonNull
    public final ViewFlipper goalsFlipper;

    @androidx.annotation.NonNull
    public final RecyclerView goalsRecyclerView;

    /**
     * detailsContainer and loadingContainer are filled from details_container and
     * loading_container, passed in as containerDetails and containerLoading.
     */
    @androidx.annotation.NonNull
    public final CardView detailsContainer;

    @androidx.annotation.NonNull
    public final RelativeLayout loadingContainer;

    @androidx.annotation.NonNull
    public final TextView dateCampaign;

    @androidx.annotation.NonNull
    public final TextView descriptionCampaign;

    /**
     * Found through the R.id.lottieAnimation constant that AcceptDialogBinding and
     * IconMessageBinding also use; each lookup searches only under the root it is given, so the
     * same id in other layouts does not interfere.
     */
    @androidx.annotation.NonNull
    public final LottieAnimationView lottieAnimation;

    @androidx.annotation.NonNull
    public final TextView noDataText;

    @androidx.annotation.NonNull
    public final TextView rewardCampaign;

    @androidx.annotation.NonNull
    public final TextView titleCampaign;

    /**
     * Argument order is fixed, and several parameters share a type: five TextViews, and two
     * RelativeLayouts counting the root. Swapping two same-typed arguments would compile but wire
     * the wrong views.
     */
    private CampaignsBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull LinearLayoutCompat alertContainer,
            @androidx.annotation.NonNull AppCompatImageButton backButton,
            @androidx.annotation.NonNull ViewFlipper campaignsGoalsFlipper,
            @androidx.annotation.NonNull RecyclerView campaignsGoalsRecyclerView,
            @androidx.annotation.NonNull CardView containerDetails,
            @androidx.annotation.NonNull RelativeLayout containerLoading,
            @androidx.annotation.NonNull TextView dateCampaign,
            @androidx.annotation.NonNull TextView descriptionCampaign,
            @androidx.annotation.NonNull LottieAnimationView lottieAnimation,
            @androidx.annotation.NonNull TextView noDataText,
            @androidx.annotation.NonNull TextView rewardCampaign,
            @androidx.annotation.NonNull TextView titleCampaign) {
        this.rootView = rootView;
        this.alertContainer = alertContainer;
        this.backButton = backButton;
        this.goalsFlipper = campaignsGoalsFlipper;
        this.goalsRecyclerView = campaignsGoalsRecyclerView;
        this.detailsContainer = containerDetails;
        this.loadingContainer = containerLoading;
        this.dateCampaign = dateCampaign;
        this.descriptionCampaign = descriptionCampaign;
        this.lottieAnimation = lottieAnimation;
        this.noDataText = noDataText;
        this.rewardCampaign = rewardCampaign;
        this.titleCampaign = titleCampaign;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CampaignsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent the inflater creates no parent-specific LayoutParams for the root, so its
        // layout_* attributes are not applied until the caller attaches it with its own params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CampaignsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept apart from inflation so that the returned view is the layout's
        // RelativeLayout, which bind then casts.
        View root = inflater.inflate(R.layout.campaigns, parent, false);
        // parent must be non-null whenever attachToParent is true, as addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CampaignsBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // Each step overwrites id before its lookup, so when a break leaves the block id
        // identifies exactly the failing view. E.g. with alert_container present and back_button
        // absent, the exception names back_button and the remaining ten ids are never checked.
        missingId: {
            id = R.id.alert_container;
            LinearLayoutCompat alertContainer = ViewBindings.findChildViewById(rootView, id);
            if (alertContainer == null) {
                break missingId;
            }

            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.goals_flipper;
            ViewFlipper campaignsGoalsFlipper = ViewBindings.findChildViewById(rootView, id);
            if (campaignsGoalsFlipper == null) {
                break missingId;
            }

            id = R.id.goals_recycler_view;
            RecyclerView campaignsGoalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (campaignsGoalsRecyclerView == null) {
                break missingId;
            }

            id = R.id.details_container;
            CardView containerDetails = ViewBindings.findChildViewById(rootView, id);
            if (containerDetails == null) {
                break missingId;
            }

            id = R.id.loading_container;
            RelativeLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
            if (containerLoading == null) {
                break missingId;
            }

            id = R.id.date_campaign;
            TextView dateCampaign = ViewBindings.findChildViewById(rootView, id);
            if (dateCampaign == null) {
                break missingId;
            }

            id = R.id.description_campaign;
            TextView descriptionCampaign = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCampaign == null) {
                break missingId;
            }

            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.no_data_text;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            id = R.id.reward_campaign;
            TextView rewardCampaign = ViewBindings.findChildViewById(rootView, id);
            if (rewardCampaign == null) {
                break missingId;
            }

            id = R.id.title_campaign;
            TextView titleCampaign = ViewBindings.findChildViewById(rootView, id);
            if (titleCampaign == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned non-null; the cast needs rootView to
            // be a RelativeLayout.
            return new CampaignsBinding((RelativeLayout) rootView, alertContainer, backButton,
                    campaignsGoalsFlipper, campaignsGoalsRecyclerView, containerDetails,
                    containerLoading, dateCampaign, descriptionCampaign, lottieAnimation,
                    noDataText, rewardCampaign, titleCampaign);
        }
        // The thrown NullPointerException carries the resource name, e.g. one ending in
        // id/no_data_text if that was the first view absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
