/*
 * Displays a list of services the user can turn on or off and saves the choice through a presenter
 * that gets this activity as its view. onCreate sets up the layout, presenter and save listener,
 * then asks the presenter to load; the presenter answers through showServices, showEmptyState or
 * showErrorMessage. On save, the adapter's items go to the presenter before the save runs.
 */
package com.quaderio.ui.services

import android.os.Bundle
import com.quaderio.databinding.ServiceOptionsBinding
import com.quaderio.ui.adapters.ServiceSelectionAdapter
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.hide
import com.quaderio.utils.show

class ServicesActivity : BaseActivity(),
    ServicesView {

    private lateinit var binding: ServiceOptionsBinding
    private lateinit var presenter: ServicesPresenter
    /**
     * Assigned only in showServices; the save click does nothing until it has run.
     */
    private lateinit var servicesAdapter: ServiceSelectionAdapter

    private fun setupClickListeners() {
        // Swaps the button label for a spinner; showErrorMessage swaps them back.
        binding.saveServiceButton.setOnClickListener {
            if (!::servicesAdapter.isInitialized) return@setOnClickListener
            hide(binding.saveServiceText)
            show(binding.serviceOptionsLoading)
            // Must come before saveServices so the save uses the current selections.
            presenter.updateEnabledServices(servicesAdapter.getServiceItems())
            presenter.saveServices()
        }
    }

    override fun showEmptyState() {
        hide(binding.loadServicesProgress)
        show(binding.emptyServicesText)
    }

    /**
     * Each call builds a new adapter, dropping the previous one and its selections.
     */
    override fun showServices(listServices: List<ServicesPresenter.AvailableService>) {
        servicesAdapter = ServiceSelectionAdapter(listServices)

        binding.serviceOptionsList.adapter = servicesAdapter
        show(binding.serviceOptionsList)
        show(binding.serviceTitle)
        hide(binding.loadServicesProgress)
    }

    override fun showErrorMessage(messageRes: Int) {
        showToast(messageRes)
        show(binding.saveServiceText)
        hide(binding.serviceOptionsLoading)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServiceOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created after binding, since its callbacks touch these views.
        presenter = ServicesPresenter(this)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        setupClickListeners()
        // Last, so views and the listener exist even if the answer comes at once.
        presenter.loadServices()
    }

    /**
     * The up arrow behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val TAG = "ServicesActivity"
    }

}
