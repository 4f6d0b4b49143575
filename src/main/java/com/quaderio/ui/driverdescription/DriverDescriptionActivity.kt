/*
 * Lets the user view and edit a driver description through a DescriptionPresenter. onCreate asks
 * the presenter to load the current text into the input, and the save button passes the typed text
 * to it. The presenter replies with showDescriptionSaved or showDescriptionError, and both put the
 * button text back. The keyboard is hidden on pause and on destroy.
 */
package com.quaderio.ui.driverdescription

import android.os.Bundle
import android.util.Log
import android.view.View
import com.quaderio.databinding.SaveDescriptionBinding
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.hide
import com.quaderio.utils.hideKeyboard
import com.quaderio.utils.show

class DriverDescriptionActivity : BaseActivity(), DriverDescriptionView {

    private lateinit var binding: SaveDescriptionBinding
    private lateinit var presenter: DescriptionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SaveDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = DescriptionPresenter(this)
        presenter.loadDescription()

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupListeners()
    }

    override fun onDestroy() {
        hideKeyboard(this)
        super.onDestroy()
    }

    override fun onPause() {
        hideKeyboard(this)
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves the same as the system back action.
        onBackPressed()
        return true
    }

    private fun setupListeners() {
        binding.run {
            // Inside run, this refers to the binding, which is passed on together with the clicked
            // view.
            saveDescription.setOnClickListener { view -> onSaveClicked(this, view) }
        }
    }

    private fun onSaveClicked(binding: SaveDescriptionBinding, view: View) {
        // Swaps the button text for a progress animation until the presenter replies through
        // showDescriptionSaved or showDescriptionError.
        hide(binding.continueText)
        show(binding.saveDescriptionAnimation)
        presenter.saveDescription(binding.descriptionInput.text.toString())
    }

    override fun showDescriptionSaved(messageRes: Int) {
        showToast(messageRes)
        // This clears any error message left by an earlier failed save.
        binding.descriptionLayout.error = null
        hide(binding.saveDescriptionAnimation)
        show(binding.continueText)
    }

    override fun showDescriptionError(messageRes: Int) {
        // The error is shown on the input's layout, and the typed text is kept so the user can
        // correct it.
        binding.descriptionLayout.error = getString(messageRes)
        hide(binding.saveDescriptionAnimation)
        show(binding.continueText)
    }

    override fun showDescription(driverDescription: String?) {
        Log.d(TAG, "setDriverDescription: message=${driverDescription}")
        // A null description leaves the input as it is.
        driverDescription?.let { it -> binding.descriptionInput.setText("$it") }
    }

    companion object {
        private const val TAG = "DriverDescription"
    }
}
