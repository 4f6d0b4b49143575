/*
 * Lets the user pick or type a year and asks ReportBalancePresenter for that year's report. The
 * activity passes itself to the presenter as a BalanceNavigator. openReport starts PDFActivity
 * with the link and the typed year, and showReportError stops the wait with a message. A progress
 * bar covers the wait and is reset in onResume and on error.
 */
package com.quaderio.ui.balance

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.databinding.YearsFilterBinding
import com.quaderio.utils.hide
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show

class ReportBalanceActivity : AppCompatActivity(), BalanceNavigator {

    private var presenter = ReportBalancePresenter(this)
    private lateinit var binding: YearsFilterBinding
    /**
     * Holds the time of the last accepted search tap, in elapsedRealtime milliseconds; the
     * starting value of 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = YearsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()
        populateAdapter()
        setupClickListeners()
    }

    /**
     * On return from PDFActivity, this clears a spinner that is still visible and any old year
     * error.
     */
    override fun onResume() {
        super.onResume()
        hide(binding.progressBar)
        binding.yearsContainer.error = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up reuses the back handling, then returns the default up result.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun setupClickListeners() {
        binding.consultButton.setOnClickListener {
            onSearchClicked(it)
        }
    }

    private fun onSearchClicked(view: View) {
        show(binding.progressBar)

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            Toast.makeText(applicationContext, getString(R.string.already_in_progress), Toast.LENGTH_SHORT).show()
            hide(binding.progressBar)
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        val year = binding.yearsInput.text.toString()
        // Only a non-empty string of digits reaches the presenter. Anything else shows the year
        // error and stops the spinner.
        if (year.isEmpty() || !TextUtils.isDigitsOnly(year)) {
            binding.yearsContainer.error = getString(R.string.year_error)
            hide(binding.progressBar)
        } else {
            // The spinner stays visible until the activity resumes again or showReportError runs.
            presenter.searchReport(year.toInt())
        }
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.year_report_title)
        }
    }

    private fun populateAdapter() {
        // The years array only fills the dropdown suggestions, and typed text is still checked in
        // onSearchClicked.
        val years = resources.getStringArray(R.array.years)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, years)
        binding.yearsInput.setAdapter(adapter)
        binding.yearsInput.setError(null)
    }

    override fun openReport(url: String) {
        val intent = Intent(this, PDFActivity::class.java)
        intent.putExtra(PDFActivity.URL_KEY, url)
        // The year is read from the input field at this moment and reaches PDFActivity as YEAR_KEY
        // for the download title.
        intent.putExtra(PDFActivity.YEAR_KEY, binding.yearsInput.text.toString())
        startActivity(intent)
    }

    override fun showReportError() {
        runIfActive {
            hide(binding.progressBar)
            binding.yearsContainer.error = null
            Toast.makeText(this, getString(R.string.report_error_message), Toast.LENGTH_LONG).show()
        }
    }
}
