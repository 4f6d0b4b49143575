/*
 * Locks the app behind a BiometricPrompt and opens MainActivity only from the success callback.
 * onCreate creates the prompt once, bound to this activity and the main executor, and starts the
 * first attempt. Every later attempt comes from the retry button. authenticate hides that button
 * while a prompt is up, and the error callback shows it again.
 */
package com.quaderio.ui.fingerprint

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.quaderio.R
import com.quaderio.databinding.FingerprintUnlockBinding
import com.quaderio.ui.main.MainActivity
import com.quaderio.utils.hide
import com.quaderio.utils.show

/**
 * Biometric unlock the splash opens when the fingerprint setting is on; home opens only after a
 * successful authentication. The allowed authenticators match the check that enables the setting.
 */
class FingerprintActivity : AppCompatActivity() {

    private lateinit var binding: FingerprintUnlockBinding

    private lateinit var prompt: BiometricPrompt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FingerprintUnlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Callbacks run on the main executor, so they can touch the views directly.
        prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Finishing first takes this screen off the back stack, so pressing back from home
                // does not return to the lock.
                finish()
                startActivity(MainActivity.createIntent(this@FingerprintActivity))
            }

            // Cancel or lockout leaves the screen locked; the driver retries with the button.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // The system's error text replaces the hint, so the driver sees why the prompt
                // stopped.
                binding.touchHint.text = errString
                binding.tryAgainButton.show()
            }
        })

        binding.tryAgainButton.setOnClickListener { authenticate() }
        authenticate()
    }

    private fun authenticate() {
        binding.tryAgainButton.hide()
        // A fresh PromptInfo is built on every attempt, always titled with the app name.
        val info = BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.app_name))
        // A device credential may stand in for biometrics only from API 30; older versions need a
        // negative button instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
        } else {
            info.setNegativeButtonText(getString(R.string.cancel))
        }
        prompt.authenticate(info.build())
    }
}
