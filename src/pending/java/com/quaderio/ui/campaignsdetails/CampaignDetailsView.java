package com.quaderio.ui.campaignsdetails;

import com.quaderio.data.Campaign;

import java.util.ArrayList;

import l4.l_2;

public interface CampaignDetailsView {
    void showLoading();

    /**
     * Takes adapter detail items, not raw Campaign data.
     */
    void showCampaignDetails(@l_2 ArrayList<CampaignDetailsAdapter.DetailItem> details);

    void hideLoading();

    /**
     * The campaign must be non-null.
     */
    void showCampaign(@l_2 Campaign campaign);
}
