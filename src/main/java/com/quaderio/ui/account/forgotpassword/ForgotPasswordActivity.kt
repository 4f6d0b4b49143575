/*
 * Shows a password-recovery web page in a WebView and lets the page's JavaScript call into the app
 * through a bridge named "Android", which forwards to ForgotPasswordPresenter. The presenter then
 * drives this activity through the ForgotPasswordView methods. showLoading blocks touches, and
 * showErrorMessage, showRecoveryDialog and navigateToMain lift that block through hideProgress.
 * The page reached after the code is sent is kept in currentUrl and in the saved instance state,
 * so a recreated activity reopens that page instead of the start page.
 */
package com.quaderio.ui.account.forgotpassword

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quaderio.R
import com.quaderio.databinding.PasswordRecoveryBinding
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.hide
import com.quaderio.utils.show

class ForgotPasswordActivity : AppCompatActivity(), ForgotPasswordView {

    private lateinit var binding: PasswordRecoveryBinding

    /**
     * Holds the page to restore on recreation. It is null until it is read from the saved state in
     * onCreate or copied from the WebView in showCodeSent.
     */
    private var currentUrl: String? = null

    /**
     * Created when the activity is constructed, before onCreate runs, with this activity as its
     * view.
     */
    private val presenter = ForgotPasswordPresenter(this)

    class JsBridge(private val presenter: ForgotPasswordPresenter) {
        @JavascriptInterface
        fun isSecondPart(result: String?) {
            presenter.handleResetResponse(result)
        }

        @JavascriptInterface
        fun loginInApp(phone: String?, email: String?) {
            presenter.login(phone, email)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordRecoveryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        AnalyticsLogger.logEvent("forgot_password", mapOf("View" to "entry"))
        setupActionBar()
        val url = "https://rides.example/parse"
        // Strip the "/parse" path to get the server's base address
        val domain = url.replace(if (!url.contains("/parse/")) "/parse" else "/parse/", "")
        currentUrl = savedInstanceState?.getString("secondPart")

        // On a first launch, or when no page was saved, the start page is loaded with the domain
        // passed in its query. Otherwise the saved page is reloaded.
        if (savedInstanceState == null || currentUrl.isNullOrBlank()) {
            binding.webReset.loadUrl("$domain/public/web/send_email_reset.html?&addr=$domain&appPackage=com.example.driverapp")
        } else {
            binding.webReset.loadUrl(currentUrl!!)
        }

        binding.webReset.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        binding.webReset.webViewClient = WebViewClient()
        // Exposes JsBridge to pages as the global JavaScript object "Android".
        binding.webReset.addJavascriptInterface(JsBridge(presenter), "Android")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the page under "secondPart", the same key that onCreate reads. A null or blank value
     * makes onCreate load the start page again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("secondPart", currentUrl)
        super.onSaveInstanceState(outState)
    }

    override fun showRecoveryDialog() {
        hideProgress()
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.dialog_header_password_recovery))
            .setMessage(getString(R.string.dialog_description_password_recovery, getString(R.string.dialog_description_password_recovery_action)))
            .setPositiveButton(getString(R.string.snackbar_action_ok), null)
            .show()
    }

    /**
     * Only records the WebView's current URL for restoration. It leaves the loading overlay and
     * the touch block as they are.
     */
    override fun showCodeSent() {
        currentUrl = binding.webReset.url
    }

    /**
     * A network error shows a non-cancelable dialog whose OK button opens LoginActivity and closes
     * this screen. Any other message id is shown as a long toast, and the user stays on this
     * screen.
     */
    override fun showErrorMessage(errorMessageId: Int) {
        hideProgress()
        if (errorMessageId == R.string.error_network_request) {
            AlertDialog.Builder(this@ForgotPasswordActivity)
                .setCancelable(false)
                .setTitle(getString(R.string.view_error_header))
                .setMessage(getString(R.string.error_network_request))
                .setPositiveButton(getString(R.string.snackbar_action_ok)) { _, _ ->
                    this@ForgotPasswordActivity.navigateToLogin()
                }
                .show()
        } else {
            Toast.makeText(
                this@ForgotPasswordActivity, getString(errorMessageId),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun navigateToMain() {
        hideProgress()
        startActivity(MainActivity.newIntent(this@ForgotPasswordActivity))
        finish()
    }

    override fun showLoading() {
        show(binding.containerLoadingPasswordRecovery)
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideProgress clears it,
        // so every path that ends loading has to call hideProgress.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress() {
        hide(binding.containerLoadingPasswordRecovery)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun setupActionBar() {
        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
    }

    /**
     * finish removes this activity, so pressing Back from the login screen does not return to the
     * recovery page.
     */
    private fun navigateToLogin() {
        startActivity(Intent(this@ForgotPasswordActivity, LoginActivity::class.java))
        finish()
    }
}
