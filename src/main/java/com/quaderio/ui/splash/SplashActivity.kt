/*
 * Launch screen that runs SplashPresenter on every resume and reacts to its callbacks. It either
 * leaves for login, home or fingerprint, or stays and shows loading, no-network, load-error or
 * forced-update states, or a new-version dialog, on a ConnectionErrorBinding layout. The presenter
 * observes CapabilityManager while the activity exists.
 */
package com.quaderio.ui.splash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.facebook.FacebookSdk
import com.quaderio.MobAppsApplication
import com.quaderio.R
import com.quaderio.core.CapabilityManager
import com.quaderio.data.db.AppRoomDatabase
import com.quaderio.databinding.ConnectionErrorBinding
import com.quaderio.ui.fingerprint.FingerprintActivity
import com.quaderio.ui.login.LoginActivity
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.BitmapDecoder
import com.quaderio.utils.hide
import com.quaderio.utils.runIfActive
import com.quaderio.utils.show

class SplashActivity : Activity(), SplashView {
    private val presenter: SplashPresenter = SplashPresenter(this)
    private var dialog: AlertDialog? = null
    /**
     * Set in onCreate. Every click handler and view callback reads it, so none of them may run
     * before setContentView.
     */
    private lateinit var binding: ConnectionErrorBinding

    private fun bindClicks() {
        binding.loadingErrorButton.setOnClickListener { onRetryClicked() }
        binding.updateButton.setOnClickListener { onUpdateClicked() }
    }

    private fun onRetryClicked() {
        binding.loading.show()
        binding.loadingErrorButton.hide()
        binding.connectionErrorMessage.hide()
        // Same arguments as onResume: the Room database and the signing key hash. The loading
        // state is shown first so the screen reflects the new attempt.
        presenter.start(AppRoomDatabase.get(this), BitmapDecoder.getSigningKeyHash(this))
    }

    private fun onUpdateClicked() {
        binding.loading.show()
        binding.updateButton.hide()
        binding.loadingErrorButton.hide()
        binding.connectionErrorMessage.hide()
        // The market: URI opens the store app. If nothing can handle it, startActivity throws and
        // the catch falls back to the https web listing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")))
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                )
            )
        }
    }

    private fun onDialogOk() {
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun showLoading() {
        // updateButton is not hidden here, so a force-update button that is already showing stays
        // visible.
        binding.loading.show()
        binding.loadingErrorButton.hide()
        binding.connectionErrorAnimation.hide()
        binding.connectionErrorMessage.hide()
    }

    override fun setFacebookKey(apiKey: String) {
        Log.d(TAG, "initFacebook")
        // The static isWorking flag makes SDK setup run at most once per session (logout clears
        // it), even though onResume can reach here repeatedly.
        runIfActive {
            if (MobAppsApplication.isWorking) return@runIfActive

            MobAppsApplication.isWorking = true
            FacebookSdk.setApplicationId(apiKey)
            FacebookSdk.sdkInitialize(applicationContext)
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.fullyInitialize()
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            AnalyticsLogger.init(applicationContext)
        }
    }

    override fun showLoginScreen() {
        finish()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun openHome() {
        finish()
        startActivity(MainActivity.createIntent(this))
    }

    override fun showFingerprint() {
        finish()
        startActivity(Intent(this, FingerprintActivity::class.java))
    }

    override fun showNewVersionDialog() {
        // Skips when the activity is closing or an earlier dialog is still showing, so repeated
        // calls do not stack dialogs.
        if (isFinishing) return
        dialog?.also {
            if (it.isShowing) return
        }

        dialog = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.new_version_title))
            setMessage(getString(R.string.new_version_text))
            setPositiveButton(getString(R.string.ok)) { _, _ -> onDialogOk() }
            // Not cancelable, so OK, which goes to login, is the only way to dismiss it.
            setCancelable(false)
        }.show()
    }

    /**
     * Unlike showErrorView, no retry button appears here. The screen stays in this state until the
     * presenter calls another view method.
     */
    override fun showNoNetwork() {
        binding.loading.hide()
        binding.connectionErrorAnimation.show()
        binding.connectionErrorMessage.text = getString(R.string.connecting)
        binding.connectionErrorMessage.show()
        binding.connectionErrorAnimation.playAnimation()
    }

    override fun showForceUpdate() {
        binding.loading.hide()
        binding.updateButton.show()
        binding.connectionErrorMessage.text=getString(R.string.update_needed)
        binding.connectionErrorMessage.show()
    }

    override fun showErrorView() {
        binding.loading.hide()
        binding.loadingErrorButton.show()
        binding.connectionErrorMessage.text = getString(R.string.loading_error)
        binding.connectionErrorMessage.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectionErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Removed again in onDestroy, so the presenter only gets CapabilityManager updates while
        // this activity exists.
        CapabilityManager.addObserver(presenter)
        bindClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
        CapabilityManager.removeObserver(presenter)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the full startup check repeats each time the screen comes back.
        presenter.start(AppRoomDatabase.get(this), BitmapDecoder.getSigningKeyHash(this))
    }
    companion object {
        const val TAG = "SplashActivity"
    }

}
