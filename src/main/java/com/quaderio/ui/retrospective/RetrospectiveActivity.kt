/*
 * Shows a driver's retrospective web page in a WebView and shares the images that page sends back.
 * onCreate puts up a touch-blocking loading overlay and asks the presenter to load the session,
 * and the presenter replies through showWebView or showError. The page reaches the app through the
 * object registered as "Android". Its onResult forwards image JSON to the presenter's saveImages,
 * and sharePhotos sends the resulting URIs to a share chooser.
 */
package com.quaderio.ui.retrospective

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.quaderio.R
import com.quaderio.databinding.LoadingWebViewBinding
import com.quaderio.ui.base.BaseActivity
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.hide
import com.quaderio.utils.show
import java.util.Locale

class RetrospectiveActivity : BaseActivity(), RetrospectiveView {

    private lateinit var presenter: RetrospectivePresenter

    private lateinit var binding: LoadingWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate")

        binding = LoadingWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter = RetrospectivePresenter(this, contentResolver)

        showLoading()
        presenter.loadSession()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore every touch until hideLoading clears it, so each
     * showLoading needs a matching hideLoading.
     */
    private fun showLoading() {
        Log.d(TAG, "showLoading")

        val rootLayout = binding.loadingContainer
        rootLayout.show()
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideLoading() {
        Log.d(TAG, "hideLoading")

        val rootLayout = binding.loadingContainer
        rootLayout.hide()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showError() {
        Log.d(TAG, "showError")
        binding.webView.hide()
        // On error the web view is hidden and the loading overlay is removed so touch is
        // restored.
        hideLoading()
        showToast(2131952224)
    }

    override fun showShareError() {
        Log.d(TAG, "showShareFailMessage:")
        showToast(R.string.dialog_retrospective_2024_error_image_share)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showWebView(
        driverId: String,
        sessionToken: String,
    ) {
        val webView = binding.webView

        Log.d(TAG, "showWebView: clientId=$driverId")

        // Remove o caminho do Parse para obter a URL base do servidor
        val baseUrl = "https://api.example/parse".replace(
            if ("https://api.example/parse".contains("/parse/")) "/parse/" else "/parse",
            ""
        )
        // The base is the configured server address with a /parse/ segment cut out when one is
        // present, or with the /parse text removed otherwise. PAGE_PATH is appended to that root.
        val pageUrl = "$baseUrl$PAGE_PATH"

        // Configurações básicas do WebView
        webView.settings.javaScriptEnabled = true
        // JavaScript must stay enabled for the page to call the Android interface registered
        // below.
        webView.settings.domStorageEnabled = true

        // Each page start shows the overlay and blocks touch, and each finish removes it, so
        // navigation inside the page toggles the overlay again.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                hideLoading()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showLoading()
                super.onPageStarted(view, url, favicon)
            }

        }

        // Exposes WebAppInterface to the page's scripts as the global object Android, and the page
        // calls Android.onResult to hand over its images.
        webView.addJavascriptInterface(WebAppInterface(this), "Android")

        val primaryColor = ContextCompat.getColor(webView.context, R.color.primaryColorStaticEncoded)
        val secondaryColor = ContextCompat.getColor(webView.context, R.color.secondaryColorStaticEncoded)

        // For an opaque ARGB color, toHexString gives eight digits, substring(2) drops the alpha
        // pair, and %23 is the URL-encoded '#'. For example, 0xFF1A2B3C becomes %231A2B3C.
        val primaryColorHex = "%23"+Integer.toHexString(primaryColor).substring(2).uppercase(Locale.getDefault())
        val secondaryColorHex = "%23"+Integer.toHexString(secondaryColor).substring(2).uppercase(Locale.getDefault())

        // The session token and driver id travel in the query string as plain, unencoded values.
        webView.loadUrl("${pageUrl}?&userId=$driverId&device=android&type=driver&sessionToken=$sessionToken&primaryColor=${primaryColorHex}&secondaryColor=${secondaryColorHex}")
    }

    /**
     * This is reached through WebAppInterface, which the WebView calls on a background thread
     * rather than the main thread.
     */
    override fun onImagesReceived(imagesJson: String) {
        Log.d(TAG, "onResult: $imagesJson")
        presenter.saveImages(imagesJson)
    }

    override fun sharePhotos(images: ArrayList<Uri>) {
        AnalyticsLogger.logEvent("retrospective_2024_click_to_share", emptyMap())
        Log.d(TAG, "share:")
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
            type = "image/*"
        }
        // A null title lets the system chooser use its default heading.
        startActivity(Intent.createChooser(shareIntent, null))
    }


    class WebAppInterface(private val view: RetrospectiveView) {

        @JavascriptInterface
        fun onResult(imagesJson: String) {
            Log.d(TAG, "WebAppInterface onResult")
            view.onImagesReceived(imagesJson)
        }

    }

    companion object {
        private const val TAG = "RetrospectiveActivity"
        private const val PAGE_PATH = "/public/web/retrospective.html"
    }
}
