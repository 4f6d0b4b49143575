/*
 * Shows the driver payment web pages in a WebView and lets a presenter decide when they are ready.
 * onCreate computes the base URL and starts the presenter, which calls back either
 * showPaymentOption to set up the WebView, attach the JavaScript bridge and load the page, or
 * showLoadError to offer a retry. A page-start hook shows or hides the history menu item. Back and
 * up navigation step through the WebView history before leaving the activity. The one dialog field
 * keeps a single error dialog at a time and is dismissed on destroy.
 */
package com.quaderio.ui.driverpayment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.databinding.WebViewBinding
import com.quaderio.utils.runIfActive

class DriverPaymentActivity: AppCompatActivity(), DriverPaymentView{

    private lateinit var binding: WebViewBinding
    private lateinit var baseUrl: String
    private lateinit var presenter: DriverPaymentPresenter
    /**
     * Read by onCreateOptionsMenu and kept up to date by onPageStarted, so the menu only shows the
     * history item away from the history page.
     */
    private var showHistoryItem = true
    private var dialog: AlertDialog? = null

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must be set before presenter.start(), since showPaymentOption loads baseUrl and the
        // history item appends to it.
        baseUrl = pageUrl()
        presenter = DriverPaymentPresenter(this)
        presenter.start()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean{
        menuInflater.inflate(R.menu.web_payment, menu)
        menu?.findItem(R.id.historyItem)?.isVisible = showHistoryItem
        return true
    }

    override fun onDestroy(){
        // Dismissing here keeps a showing dialog from outliving its activity window.
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean{
        // The back key first pops pages within the WebView and only then falls back to the default
        // behaviour.
        if(keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()){
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean{
        if(item.itemId == R.id.historyItem){
            // baseUrl ends in "/web/", so this loads ".../web/history".
            val url = baseUrl.plus("history")
            binding.webView.loadUrl(url)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean{
        if(binding.webView.canGoBack()){
            binding.webView.goBack()
            return true
        }
        // With no WebView history left, up behaves like back and leaves the screen.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun showLoadError(){
        // A second failure while the dialog is up adds no new dialog.
        if(dialog?.isShowing == true) return
        runIfActive {
            // Not cancelable, so the driver must either retry, which runs presenter.start() again,
            // or leave through the back dispatcher.
            dialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.message_loading_title))
                .setMessage(getString(R.string.message_loading_body))
                .setPositiveButton(getString(R.string.button_repeat)){ _, _ ->
                    presenter.start()
                }
                .setNegativeButton(getString(R.string.action_cancel)){_, _ ->
                    onBackPressedDispatcher.onBackPressed()
                }
                .create()
            dialog?.show()
        }
    }

    override fun showPaymentOption(paymentOption: PaymentOption){
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        // Page scripts reach PaymentJavascriptInterface under the name "Android", and the
        // interface is built with the given payment option.
        binding.webView.addJavascriptInterface(PaymentJavascriptInterface(this, paymentOption), "Android")
        binding.webView.webViewClient = object: WebViewClient(){
            // Only the payment site's own pages load here, as they reach the bridge; a link to
            // another site opens in the browser.
            @Suppress("DEPRECATION")
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if(Uri.parse(url).host == Uri.parse(baseUrl).host) return false
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?){
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "onPageStarted: $url")
                // This is true when the URL does not contain "history", which keeps the history
                // item visible everywhere except on the history page.
                val isHistory = (url?.contains("history") == false)
                // The menu is rebuilt only when the flag actually changes, not on every page load.
                if(showHistoryItem != isHistory){
                    showHistoryItem = isHistory
                    invalidateOptionsMenu()
                }
            }
        }
        binding.webView.loadUrl(baseUrl)
    }

    companion object{
        private const val TAG = "DriverPaymentActivity"

        /** The page where the driver pays the platform, which also recharges the wallet and credits. */
        @JvmStatic
        fun pageUrl(): String {
            val serverUrl = "https://driver.example/parse"
            var endPoint = "/parse/"
            if(!serverUrl.contains(endPoint)){
                endPoint = "/parse"
            }
            // The web pages live next to the API endpoint, under /web/
            return serverUrl.removeSuffix(endPoint).plus("/web/")
        }
    }
}
