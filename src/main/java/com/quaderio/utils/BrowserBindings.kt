package com.quaderio.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.BindingAdapter
import com.quaderio.ui.webview.WebViewActivity
import kotlin.jvm.JvmStatic

object BrowserBindings {

    /**
     * Data binding attribute. The layout must bind a String URL to it.
     */
    @BindingAdapter(value=["onClickOpenBrowser"])
    @JvmStatic
    fun bindOpenBrowserClick(view: View, url: String) {
        view.setOnClickListener {
            openUrlInWebView(view, url)
        }
    }

    /**
     * Opens the specified URL in a WebView.
     *
     * @param view The view whose context starts the WebView.
     * @param url The URL to open.
     */
    private fun openUrlInWebView(view: View, url: String) {
        // Clicks do nothing when the view's context is not an Activity, such as an application
        // context.
        if (view.context is Activity) {
            view.context.runIfActive {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", url)
                it.startActivity(intent)
            }
        }
    }
}
