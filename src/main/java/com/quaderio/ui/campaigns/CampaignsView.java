/*
 * Callbacks for a campaign list screen: hide the loading state and show the campaigns.
 */
package com.quaderio.ui.campaigns;

import com.quaderio.data.Campaign;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CampaignsView {
    void hideLoading();

    void showCampaigns(@NotNull ArrayList<Campaign> campaigns);
}
