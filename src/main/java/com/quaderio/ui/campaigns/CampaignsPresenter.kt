/*
 * Fetches campaigns for the current driver's city on a coroutine launched from BasePresenter. It
 * hands the list, or a failure, back to the view through runOnMainDispatcher.
 */
package com.quaderio.ui.campaigns

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.data.Campaign
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch
import base.BasePresenter

class CampaignsPresenter(private val view: CampaignsView): BasePresenter() {

    companion object{
        private const val TAG = "CampaignsPresenter"
    }

    fun loadActiveCampaigns(filter: String){
        Log.d(TAG, "loadActiveCampaigns:")
        launch {
            try {
                val user = DriverRepository.ensureInitialized()
                // Only FILTER_ALL_ACTIVE_ELEMENTS selects active campaigns; any other string,
                // FILTER_ALL_ELEMENTS included, loads all of them.
                val campaigns: List<Campaign> = if(filter == CampaignsActivity.FILTER_ALL_ACTIVE_ELEMENTS)
                    Campaign.findAllActiveByCity(user.cityId)
                else Campaign.findAllByCity(user.cityId)
                runOnMainDispatcher {
                    view.showCampaigns(
                        ArrayList(campaigns)
                    )
                }
            }catch (e: Exception){
                // Any exception, from initialization or from either query, ends in hideLoading,
                // which shows the error alert.
                Log.d(TAG, "loadActiveCampaigns error: ${e.message}")
                e.printStackTrace()
                runOnMainDispatcher {
                    view.hideLoading()
                }
            }
        }
    }
}
