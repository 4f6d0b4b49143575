/*
 * Shows the driver's id and lets the user copy it or send it to other apps. onCreate inflates the
 * binding and calls setupViews, which starts SharePresenter.loadDriver and wires the two buttons.
 * The presenter later calls back showDriverId with the id, or showLoadError on failure. Copying
 * and both share options read whatever driverIdText currently holds, so the text on screen is the
 * single source for everything sent out.
 */
package com.quaderio.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.BuildConfig
import com.quaderio.R
import com.quaderio.databinding.RideDetailsBinding
import com.quaderio.utils.hide

/**
 * Activity reponsável por compartilhar o id do motorista para possibilitar a divulgação da corrida
 * para o possível passageiro
 */
class ShareActivity : AppCompatActivity(), ShareView {

    private lateinit var binding: RideDetailsBinding
    /**
     * Built during construction with this activity as its view; it touches the view only after
     * loadDriver, which setupViews calls once binding exists.
     */
    private val presenter = SharePresenter(this)

    private fun copyDriverId() {
        val clipboard = getSystemService(
            CLIPBOARD_SERVICE
        ) as ClipboardManager
        // Copies whatever the id text view shows; if loading failed, showLoadError hides this
        // button, so the fallback text is never copied.
        val clip = ClipData.newPlainText("IdDriver", binding.driverIdText.text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            this@ShareActivity,
            getString(R.string.id_copied),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun setupViews() {
        presenter.loadDriver()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.shareButton.setOnClickListener { showShareDialog() }
        binding.copyButton.setOnClickListener { copyDriverId() }
    }

    private fun showShareDialog() {
        // The positive button sends the full message naming the passenger app, the negative one
        // sends the bare id, and the neutral one only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_app_to_share))
            .setPositiveButton(R.string.message_payment_passanger) { _, _ -> shareWithAppName() }
            .setNegativeButton(R.string.only_id) { _, _ -> shareWithDriverId() }
            .setNeutralButton(R.string.cancel_button) { _, _ -> /* Do nothing on cancel */ }
            .show()
    }

    private fun shareWithAppName() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // Converte o id do app do motorista no id do app do passageiro
        val appName = when {
            // Branches are tried in order and the first match wins; for example "a.mobapps.driver"
            // becomes "a.mobapps.client". If the substring being replaced is absent, replace
            // returns the id unchanged.
            BuildConfig.APPLICATION_ID.contains("mobapps.driver") ->
                BuildConfig.APPLICATION_ID.replace("mobapps.driver", "mobapps.client")
            BuildConfig.APPLICATION_ID.contains("drivermachine") -> BuildConfig.APPLICATION_ID.replace(
                "taxi", "passenger"
            )
            else -> BuildConfig.APPLICATION_ID.replace("motorista", "passageiro")
        }
        // The string resource is formatted with the id text as its first argument and the derived
        // app id as its second.
        intent.putExtra(
            Intent.EXTRA_TEXT, getString(
                R.string.driver_id_share_text,
                binding.driverIdText.text, appName
            )
        )
        intent.type = "text/plain"
        // With a null title the system chooser shows its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun shareWithDriverId() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT, binding.driverIdText.text.toString()
        )
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showLoadError() {
        Toast.makeText(this, getString(R.string.paymentIdError), Toast.LENGTH_LONG).show()
        // Hiding both buttons keeps the user from copying or sharing when no id was loaded.
        binding.copyButton.hide()
        binding.shareButton.hide()
    }

    override fun showDriverId(driverId: String) {
        binding.driverIdText.text = driverId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RideDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    //Chamado ao navegar para cima na ActionBar (botão Up ou Home)
    override fun onSupportNavigateUp(): Boolean {
        // Returning true tells the framework that the Up navigation was handled here.
        onBackPressed()
        return true
    }
}
