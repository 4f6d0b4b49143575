/*
 * Shows one campaign's title, description, reward, date range and goal list, plus dialogs for a
 * failed load and a completed campaign. The activity implements CampaignDetailsView and builds its
 * CampaignDetailsPresenter with itself, so the presenter can reach the show methods below.
 * onCreate either renders a Campaign passed in the intent and also hands it to the presenter, or
 * asks the presenter to load one by id. Both dialogs are kept in fields so they can be dismissed
 * later, including in onDestroy.
 */
package com.quaderio.ui.campaignsdetails

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.data.Campaign
import com.quaderio.databinding.CampaignsBinding
import com.quaderio.ui.adapters.GoalsAdapter
import com.quaderio.utils.DialogBuilder2
import com.quaderio.utils.hide
import com.quaderio.utils.isActivityAlive
import com.quaderio.utils.postDelayedOnMain
import java.text.SimpleDateFormat
import java.util.Locale

class CampaignDetailsActivity : AppCompatActivity(), CampaignDetailsView {

    /**
     * Built when the activity is constructed, before onCreate. Any view callback that runs before
     * binding is inflated would throw, because binding is lateinit.
     */
    private val presenter = CampaignDetailsPresenter(this)
    private lateinit var binding: CampaignsBinding

    private var loadErrorDialog: AlertDialog? = null
    private var completeDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CampaignsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        fun inteiExtras() {
            // The parcelled object wins over the id. If neither extra is present, nothing is
            // loaded or shown.
            val campaignObj: Campaign? = intent.getParcelableExtra(EXTRA_CAMPAIGN_OBJ)
            if (campaignObj != null) {
                presenter.showCampaign(campaignObj)
                showCampaign(campaignObj)
            } else {
                val campaignId: String? = intent.getStringExtra(EXTRA_CAMPAIGN_ID)
                if (campaignId != null) {
                    presenter.loadCampaignById(campaignId)
                }
            }
        }
        inteiExtras()
        binding.backButton.setOnClickListener(::handleBackClick)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun onCompleteDialogOkClick(view: View) {
        completeDialog?.dismiss()
        completeDialog = null
    }

    override fun showCampaignCompleteDialog() {
        Log.d(TAG, "showCompleteCampaign:")
        if (!isActivityAlive()) return
        // A new dialog replaces the field. The 4000 ms timer below closes it if the user has not
        // tapped OK.
        completeDialog = DialogBuilder2(this, layoutInflater).setup().apply {
            setLayout(R.layout.dialog_campaing_complete)
            setPositiveButton(::onCompleteDialogOkClick)
        }.create()
        completeDialog?.setCancelable(false)
        completeDialog?.show()
        // If OK was already tapped, the field is null and dismissCompleteDialog does nothing.
        postDelayedOnMain(4000L) {
            dismissCompleteDialog()
        }
    }

    override fun showLoadError() {
        Log.d(TAG, "showLoadError:")
        if (!isActivityAlive()) return
        // Stops a second error dialog from stacking on one that is still visible.
        if (loadErrorDialog?.isShowing != true) {
            loadErrorDialog = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.campaign))
                    .setMessage(getString(R.string.msg_not_found))
                    .setPositiveButton(getString(R.string.text_try_again)) { dialog, i -> onLoadRetryClicked(dialog, i) }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, i -> onLoadCancelClicked(dialog, i) }
                    .create()
            loadErrorDialog?.show()
        }
    }

    override fun showCampaignDetails(goals: ArrayList<CampaignDetailsPresenter.Goal>) {
        // Flipper child 1 holds the list and child 2 the empty state.
        if (goals.isNotEmpty()) {
            binding.goalsRecyclerView.adapter = GoalsAdapter(goals)
            binding.goalsFlipper.displayedChild = 1
        } else {
            binding.goalsFlipper.displayedChild = 2
        }
    }

    override fun showCampaign(campaign: Campaign) {
        binding.titleCampaign.text = campaign.name
        var descCriteria = campaign.description
        var rewardCriteria = campaign.reward
        val criteria = campaign.criteria

        // byRaceQuantityRank replaces the description. debitExemption replaces the reward only if
        // byRaceQuantityRank is absent. For criteria with both keys, the description text is
        // replaced, the reward stays campaign.reward, and the description is still hidden below.
        if (criteria != null) {
            if (criteria.has("byRaceQuantityRank")) {
                descCriteria = getString(R.string.byRaceQuantityRank_criteria)
            } else if (criteria.has("debitExemption")) {
                rewardCriteria = getString(R.string.debitExemption_criteria)
            }
        }
        if (criteria != null && criteria.has("debitExemption")) {
            binding.descriptionCampaign.hide()
        }

        binding.descriptionCampaign.text = descCriteria
        binding.rewardCampaign.text = rewardCriteria

        // The pattern comes from resources and is applied with the device's default locale to both
        // start and end dates.
        val dateFormat = SimpleDateFormat(getString(R.string.date_format_dash), Locale.getDefault())
        binding.dateCampaign.text = getString(R.string.text_format_date, dateFormat.format(campaign.startDate), dateFormat.format(campaign.endDate))
    }

    private fun onLoadRetryClicked(dialog: DialogInterface, which: Int) {
        // Retry only re-sends the parcelled campaign. An activity opened by id alone does nothing
        // here.
        val campaignObj: Campaign? = intent.getParcelableExtra(EXTRA_CAMPAIGN_OBJ)
        if (campaignObj != null) {
            presenter.showCampaign(campaignObj)
        }
    }

    private fun onLoadCancelClicked(dialog: DialogInterface, which: Int) {
        onBackPressed()
    }

    private fun dismissCompleteDialog() {
        if (completeDialog != null) {
            completeDialog?.dismiss()
            completeDialog = null
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy:")
        // Both dialogs are dismissed before super.onDestroy so that no dialog window outlives the
        // activity.
        loadErrorDialog?.dismiss()
        completeDialog?.dismiss()
        super.onDestroy()
    }

    companion object {

        private const val TAG = "DetailsCampaignActivity"

        /**
         * Keys a caller puts into the launching Intent, either the campaign id string or the
         * Parcelable Campaign.
         */
        const val EXTRA_CAMPAIGN_ID = "CAMPAIGN_KEY_ID"
        const val EXTRA_CAMPAIGN_OBJ = "CAMPAIGN_KEY_OBJ"
    }
}
