/*
 * Fragment that shows a ride-cancellation web form and acts as the RideCancelView driven by
 * RideCancelPresenter. When the view is created it asks the presenter to sync the active ride, and
 * the presenter then calls back into showCancelForm, the overlay methods, the retry dialog, the
 * broadcast and showCancelled. The system back press, the back button and the page's JavaScript
 * finish() all route to presenter.cancelRide(). The host activity is told when cancellation
 * finishes, but only if it implements RideCancelListener.
 */
package com.quaderio.ui.rideCancel

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quaderio.R
import com.quaderio.data.ParseRide
import com.quaderio.databinding.CancelWebViewBinding
import com.quaderio.utils.hide
import com.quaderio.utils.runWhenAttached
import com.quaderio.utils.show

class RideCancelFragment : Fragment(), RideCancelView {

    companion object {

        private const val TAG = "RideCancelFragment"

        @JvmStatic
        fun newInstance() = RideCancelFragment()
    }

    private var binding: CancelWebViewBinding? = null

    /**
     * Valid from onCreateView onward, because binding is never cleared; only access before
     * onCreateView throws.
     */
    private val mBinding get() = binding!!

    private val presenter = RideCancelPresenter(this)

    /**
     * Assigned in onCreate and removed in onDestroyView.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Set only when the host context implements RideCancelListener; otherwise showCancelled
     * finishes with no callback.
     */
    private var listener: RideCancelListener? = null

    /**
     * Kept so showRetryDialog can avoid stacking dialogs and onDestroyView can dismiss the open
     * one.
     */
    private var dialog: AlertDialog? = null

    interface RideCancelListener {
        fun onRideCancelFinished()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RideCancelListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start, so a back press never pops the fragment and asks the presenter
        // to cancel the ride instead. It is registered with this fragment as lifecycle owner, so
        // it only acts while the fragment is started.
        backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.cancelRide()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CancelWebViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun showCancelReasons() {
        if (view != null) {
            Toast.makeText(context, getString(R.string.cancel_reasons), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showCancelled() {
        // The overlay is hidden first so the window accepts touches again before the host reacts.
        hideLoadingOverlay()
        listener?.onRideCancelFinished()
    }

    override fun showMessage(messageRes: Int) {
        context?.let {
            Toast.makeText(it, messageRes, Toast.LENGTH_LONG).show()
        }
    }

    override fun broadcastRideCancelled(rideId: String) {
        context?.let {
            val i = Intent("ACTION_STATUS_RIDE")
            i.putExtra("rideId", rideId)
            i.putExtra("status", ParseRide.Status.CanceledByDriver().objectId)
            // The broadcast reports the ride as cancelled by the driver so other receivers can
            // update.
            LocalBroadcastManager.getInstance(it).sendBroadcast(i)
        }
    }

    override fun hideLoadingOverlay() {
        mBinding.containerLoadingCancel!!.hide()
        // Clears the touch block set by showLoadingOverlay; without it the whole activity window
        // stays unresponsive.
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showLoadingOverlay() {
        mBinding.containerLoadingCancel!!.show()
        this.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showCancelForm(sessionToken: String, rideId: String) {
        val url = "https://rides.example/parse"
        // Strip the Parse mount path to get the server root
        val parseUrl =
            url.replace(if (url.contains("/parse/")) "/parse/" else "/parse", "")
        mBinding.let {
            it.webView.loadUrl(
                "$parseUrl/public/web/justification-cancel.html?&rideId=" +
                        "$rideId&type=driver&appPackage=com.example.rides" +
                        "&sessionToken=$sessionToken"
            )
            it.webView.settings.javaScriptEnabled = true
            it.webView.webViewClient = object : WebViewClient() {
                // hideLoadingOverlay hides the loading container and showLoadingOverlay shows it
                // and blocks touches on the whole window; each page load blocks input until it
                // finishes.
                override fun onPageFinished(view: WebView, url: String) {
                    hideLoadingOverlay()
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    showLoadingOverlay()
                    super.onPageStarted(view, url, favicon)
                }
            }
            // Exposes JavascriptBridge to the page's scripts as window.Android, so the form can
            // call Android.finish().
            it.webView.addJavascriptInterface(
                JavascriptBridge(presenter),
                "Android"
            )
        }
    }

    override fun showRetryDialog() {
        // Guards against stacking a second dialog when a failure is reported more than once; a new
        // one is built only if none exists or the old one is gone.
        if (dialog == null || (dialog != null && dialog?.isShowing == false)) {
            runWhenAttached {
                hideLoadingOverlay()
                // The dialog is not cancelable, so only the OK button closes it, and that button
                // retries the cancellation.
                dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.cancel_ride_sucess_title)
                    .setMessage(R.string.cancel_ride_sucess_message)
                    .setPositiveButton(getString(R.string.ok_text)) { _, _ ->
                        presenter.cancelRide()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed together with the view so the dialog does not outlive the fragment's window.
        dialog?.dismiss()
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the view is recreated.
        presenter.syncActiveRide()

        mBinding.backButton.setOnClickListener {
            presenter.cancelRide()
        }
    }

    class JavascriptBridge(private val presenter: RideCancelPresenter) {
        @JavascriptInterface
        fun finish() {
            Log.d(TAG, "WebAppInterface finish")
            presenter.cancelRide()
        }
    }
}
