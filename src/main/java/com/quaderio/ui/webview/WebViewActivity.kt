/*
 * Shows a web page in a full-screen WebView. onCreate inflates the layout, turns on the up arrow,
 * enables JavaScript and loads the address passed in the "url" intent extra. The up arrow goes
 * back through the back-pressed dispatcher.
 */
package com.quaderio.ui.webview

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.databinding.WebViewScreenBinding

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: WebViewScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar()
        val url = intent.getStringExtra("url").toString()
        binding.webView.settings.run {
            javaScriptEnabled = true
        }

        // With a plain WebViewClient set, links load inside this WebView.
        binding.webView.webViewClient = object: WebViewClient() {

        }

        binding.webView.loadUrl(url)

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
