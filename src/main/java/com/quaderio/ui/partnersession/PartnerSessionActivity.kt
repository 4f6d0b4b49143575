/*
 * Shows the partners for the session's city and switches to a detail pane when one is tapped.
 * onCreate builds the binding, creates the presenter and starts the load, and the presenter later
 * answers with showPartners or showLoadError. A tapped item advances the view flipper and hides
 * the action bar. The back button wired in setupToolbar steps the flipper back and shows the
 * action bar again, so these two paths must stay paired.
 */
package com.quaderio.ui.partnersession

import android.os.Bundle
import com.bumptech.glide.Glide
import com.quaderio.R
import com.quaderio.data.Partners
import com.quaderio.databinding.PartnerSessionBinding
import com.quaderio.ui.adapters.PartnersAdapter
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.hide
import com.quaderio.utils.show

class PartnerSessionActivity : BaseActivity(), PartnerSessionView, PartnersAdapter.PartnerClickListener {

    private lateinit var presenter: PartnerSessionPresenter
    private lateinit var binding: PartnerSessionBinding

    /**
     * Called by PartnersAdapter for a tapped row; the up arrow and action bar are hidden here, so
     * leaving the detail pane relies on the back button from setupToolbar.
     */
    override fun onPartnerClick(itemClicked: Partners) {
        binding.viewFlipperContent.showNext()
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        supportActionBar?.hide()
        binding.nameDetail.text = itemClicked.name
        binding.addressDetail.text = itemClicked.address
        binding.phoneDetail.text = itemClicked.phone
        binding.descriptionDetail.text = itemClicked.description

        // A missing logo falls back to the default banner, which is also passed to placeholder for the same
        // image.
        Glide.with(this)
            .load(itemClicked.logo ?: R.drawable.bannerpadrao)
            .placeholder(R.drawable.bannerpadrao)
            .dontAnimate()
            .into(binding.logoPartnerDetail)

        Glide.with(this)
            .load(itemClicked.background ?: R.drawable.bannerpadrao)
            .placeholder(R.drawable.bannerpadrao)
            .dontAnimate()
            .into(binding.imagePartnerDetail)
    }

    private fun setupToolbar() {
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Restores everything onPartnerClick turned off and steps the flipper back one child,
        // which returns from the detail pane to the list.
        binding.fabBackToList.setOnClickListener {
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.show()
            binding.viewFlipperContent.showPrevious()
        }
    }

    /**
     * Up is treated as a Back press, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showPartners(partners: List<Partners>) {
        // Either way the loading indicator is hidden; an empty list leaves the list view hidden
        // and shows the empty-state animation and text instead.
        if (partners.isNotEmpty()) {
            binding.listOfPartners.adapter = PartnersAdapter(partners, this)
            binding.progressLoading.hide()
            binding.listOfPartners.show()
        } else {
            binding.progressLoading.hide()
            binding.lottieAnimationView.show()
            binding.textPartnerListEmpty.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before the presenter starts loading, because its callbacks write
        // to this lateinit field.
        binding = PartnerSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = PartnerSessionPresenter(this)
        presenter.loadPartners()

        setupToolbar()
    }

    override fun showLoadError() {
        showToast(R.string.error_generic)
    }

    companion object {
        private const val TAG = "PartnerSessionActivity"
    }
}
