/*
 * Shows a report PDF whose link arrives in the launching intent, and lets the user share that link
 * or save the file. The PDF is not rendered locally: the link is URL-encoded and loaded in a
 * WebView through the Google Docs viewer. Saving goes through the system DownloadManager into the
 * public Downloads folder. On Android 9 and older this needs a storage permission first, and a
 * granted request goes straight into the download.
 */
package com.quaderio.ui.balance

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.quaderio.R
import com.quaderio.databinding.PdfReportBinding
import java.net.URLEncoder

class PDFActivity : AppCompatActivity() {

    /**
     * Both stay empty strings until onCreate copies them from the intent extras. url drives
     * viewing, sharing and downloading, while year is used only in the download title.
     */
    private var url: String = ""
    private var year: String = ""
    private lateinit var binding: PdfReportBinding

    /**
     * This is registered as a property so that it exists before the activity starts, as the
     * activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            downloadPdf()
        } else {
            Toast.makeText(this, getString(R.string.permission_denied_message), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra(URL_KEY).toString()
        year = intent.getStringExtra(YEAR_KEY).toString()
        loadPdfViewer()
        setupButtons()
    }

    private fun setupButtons() {
        binding.shareReportButton.setOnClickListener {
            shareLink()
        }
        binding.saveReportButton.setOnClickListener {
            onDownloadClicked()
        }
    }

    /**
     * Shares the report link as plain text through the system chooser, not the PDF file itself.
     */
    private fun shareLink() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.share_message)))
    }

    @Suppress("DEPRECATION")
    private fun onDownloadClicked() {
        // Writing to public storage needs the runtime permission only up to Android 9
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else if (url.isNotEmpty()) {
            downloadPdf()
        } else {
            Toast.makeText(this, getString(R.string.to_download_message), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun downloadPdf() {
        applicationContext.getSystemService(DownloadManager::class.java)
            .enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setMimeType(PDF_MIME_TYPE)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setTitle(getString(R.string.report_title, year, getString(R.string.app_name)))
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        getString(R.string.report_title, year, getString(R.string.app_name))
                    )
            )
        // The toast only confirms that the request was queued; the transfer itself carries on in
        // DownloadManager.
        Toast.makeText(this, getString(R.string.downloading_message), Toast.LENGTH_LONG).show()
    }

    private fun loadPdfViewer() {
        // WebView remote debugging follows the app's debuggable flag, so it is on only in
        // debuggable builds.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // The link is encoded because it becomes the value of the viewer's url query parameter. An
        // unencoded & or ? in it would break up that query.
        val encodedUrl = URLEncoder.encode(url)
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // an external browser.
        binding.pdfView.webViewClient = WebViewClient()
        binding.pdfView.settings.javaScriptEnabled = true
        binding.pdfView.loadUrl("https://docs.google.com/gview?embedded=true&url=$encodedUrl")
    }

    companion object {
        /**
         * Intent extra keys filled by ReportBalanceActivity.openReport.
         */
        const val URL_KEY = "url"
        const val YEAR_KEY = "year"
        private const val PDF_MIME_TYPE = "application/pdf"
    }
}
