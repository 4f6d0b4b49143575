package com.quaderio.ui.campaignsdetails;

import com.quaderio.data.Campaign;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CampaignDetailsView {
    void showLoading();

    /**
     * Takes adapter detail items, not raw Campaign data.
     */
    void showCampaignDetails(@NotNull ArrayList<CampaignDetailsAdapter.DetailItem> details);

    void hideLoading();

    /**
     * The campaign must be non-null.
     */
    void showCampaign(@NotNull Campaign campaign);
}
