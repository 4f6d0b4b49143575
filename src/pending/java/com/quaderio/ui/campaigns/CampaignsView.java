package com.quaderio.ui.campaigns;

import com.quaderio.data.Campaign;

import java.util.ArrayList;

import l4.l_2;

public interface CampaignsView {
    void hideLoading();

    /**
     * The list must be non-null.
     */
    void showCampaigns(@l_2 ArrayList<Campaign> campaigns);
}
