/*
 * Lists campaigns for the driver's city and switches between active-only and all campaigns from
 * the options menu. Loading is delegated to CampaignsPresenter, which calls back showCampaigns
 * with the results or hideLoading on failure. The flipper shows child 0 while a load runs and
 * child 1 for the list. Child 2 holds two alerts, and only one of them is made visible.
 */
package com.quaderio.ui.campaigns

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.data.Campaign
import com.quaderio.databinding.CampaignsFragmentBinding
import com.quaderio.ui.adapters.CampaignAdapter
import com.quaderio.ui.campaignsdetails.CampaignDetailsActivity
import com.quaderio.utils.hide
import com.quaderio.utils.show

class CampaignsActivity : AppCompatActivity(), CampaignsView, CampaignAdapter.OnCampaignClickListener{

    companion object{
        private const val TAG = "CampaignsActivity"
        const val FILTER_ALL_ELEMENTS = "ALL_ELEMENTS"
        const val FILTER_ALL_ACTIVE_ELEMENTS = "ALL_ACTIVE_ELEMENTS"
    }

    private lateinit var binding: CampaignsFragmentBinding
    private val presenter = CampaignsPresenter(this)
    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CampaignsFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The first load uses the active-only filter.
        presenter.loadActiveCampaigns(FILTER_ALL_ACTIVE_ELEMENTS)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.campaigns_options_menu, menu)
        optionsMenu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The two filter items are checked by hand, so each branch unchecks the other item to keep
        // only one checked.
        item.isChecked = true
        when(item.itemId){
            R.id.activeCampaignsMenuItem -> {
                val idAllMenuItem = optionsMenu?.findItem(R.id.allCampaignsMenuItem)
                idAllMenuItem?.isChecked = false
                binding.campaignsFlipper.displayedChild = 0
                presenter.loadActiveCampaigns(FILTER_ALL_ACTIVE_ELEMENTS)
            }
            R.id.allCampaignsMenuItem -> {
                val idActiveMenuItem = optionsMenu?.findItem(R.id.activeCampaignsMenuItem)
                idActiveMenuItem?.isChecked = false
                // Resetting to child 0 before reloading hides the previous list or alert until the
                // new result arrives.
                binding.campaignsFlipper.displayedChild = 0
                presenter.loadActiveCampaigns(FILTER_ALL_ELEMENTS)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showCampaigns(list: ArrayList<Campaign>) {
        if(list.isNotEmpty()){
            val adapter = CampaignAdapter(
                list,
                this
            )
            binding.apply {
                campaignsRecyclerView.adapter = adapter
                campaignsFlipper.displayedChild = 1
            }
        } else{
            // An empty result shows the no-drivers alert in child 2 and hides the load-errors
            // alert.
            binding.campaignsFlipper.displayedChild = 2
            hide(binding.loadErrorsAlert)
            show(binding.noDriversAlert)
        }
    }

    override fun hideLoading() {
        // Shows the load-errors alert on child 2; the presenter calls this when loading throws.
        binding.campaignsFlipper.displayedChild = 2
        hide(binding.noDriversAlert)
        show(binding.loadErrorsAlert)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCampaignClick(item: Campaign) {
        val intent = Intent(this, CampaignDetailsActivity::class.java)
        intent.putExtra("CAMPAIGN_KEY_OBJ", item)
        startActivity(intent)
    }
}
