/*
 * Callbacks for a campaign details screen: show the campaign, its list of goals, a load error, or
 * a completion dialog.
 */
package com.quaderio.ui.campaignsdetails;

import com.quaderio.data.Campaign;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CampaignDetailsView {
    void showCampaignCompleteDialog();

    /**
     * Takes the presenter's goals, not raw Campaign data.
     */
    void showCampaignDetails(@NotNull ArrayList<CampaignDetailsPresenter.Goal> details);

    void showLoadError();

    void showCampaign(@NotNull Campaign campaign);
}
