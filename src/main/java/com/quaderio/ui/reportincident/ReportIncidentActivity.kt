/*
 * Shows an incident-report screen whose text the presenter fills in from the app config, with a
 * close button and an up arrow that both leave the screen. The binding is created before the
 * presenter, and the presenter before initViews runs, so any callback from the presenter finds the
 * views ready.
 */
package com.quaderio.ui.reportincident

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.databinding.ReportIncidentBinding

class ReportIncidentActivity : AppCompatActivity(), ReportIncidentView {

    private lateinit var presenter: ReportIncidentPresenter

    private lateinit var binding: ReportIncidentBinding

    private fun initViews() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The message is filled in asynchronously, so the layout's own text stays visible until
        // the presenter calls showMessage.
        presenter.insertMessage()

        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    override fun showMessage(message: String) {
        binding.textReportIncident.text = message
    }

    /**
     * A short toast appears on top of the screen, and the layout's own text stays in place beneath
     * it.
     */
    override fun showDefaultMessage() {
        Toast.makeText(this, getString(R.string.dialog_report_incident_all_bases), Toast.LENGTH_SHORT).show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportIncidentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = ReportIncidentPresenter(this)

        // This must run after the presenter is assigned because it calls presenter.insertMessage.
        initViews()
    }

    /**
     * The up arrow behaves like the back key, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val TAG = "ReportIncidentActivity"
    }
}
