/*
 * Shows a GPS help screen whose tip text ends in a clickable "tutorial" link that opens a URL in a
 * browser. onCreate builds the layout, then the linked text; the up arrow goes back.
 */
package com.quaderio.ui.gpshelp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.databinding.GpsTipsBinding
import com.quaderio.utils.TextHelper

class GpsHelpActivity : AppCompatActivity() {

    private lateinit var binding: GpsTipsBinding

    private fun setupTutorialText() {
        // The cast requires this string resource to contain styling markup, since only then does
        // getText return a SpannedString.
        val tutorial = getText(R.string.tutorialuselocationscreen_4) as SpannedString

        // The cast requires this resource to be plain text with no markup.
        val url = getText(R.string.entervalidurl) as String
        // Link the "tutorial" part of the text to the url, opening it in a browser on click
        val spannedString: SpannableString = TextHelper.linkify(
            "tutorial",
            tutorial,
            this,
            url,
            object : TextHelper.OnLinkClickListener {
                override fun onClick(url: String) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    startActivity(intent)
                }
            }
        )
        binding.tipsGps.text = TextUtils.concat(
            getString(R.string.tutorialuselocationscreen_3) + " ",
            spannedString
        )
        // Without this movement method, taps on the link span never reach the click listener.
        binding.tipsGps.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GpsTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must run after binding is assigned, because it writes into binding.tipsGps.
        setupTutorialText()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
