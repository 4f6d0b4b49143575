/*
 * Collects email, password, confirmation and referral code for one signup step and hands them to
 * EmailPresenter, which validates them and answers through the EmailView callbacks. The continue
 * button switches between its text and a loading indicator. A click clears old errors and shows
 * loading, while showFieldError, navigateToStep and onSignUpFailed each switch it back to the
 * text. onViewCreated passes the isClient and isBike arguments to the presenter, hides fields
 * according to the app config, and starts an install referrer query that may prefill and lock the
 * referral field.
 */
package com.quaderio.ui.signup.emailuser

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.quaderio.R
import com.quaderio.core.AppConfigManager
import com.quaderio.data.AppConfig
import com.quaderio.databinding.SignUpBinding
import com.quaderio.ui.signup.BaseSignUpFragment
import com.quaderio.ui.signup.SignUpView.SignUpError
import com.quaderio.utils.hide
import com.quaderio.utils.show

class EmailFragment : BaseSignUpFragment(), EmailView {

	companion object {
		const val TAG = "EmailFragment"
	}

	/**
	 * Assigned in initInstallReferrer during onViewCreated; readInstallReferrer uses it only after
	 * the connection reports OK.
	 */
	private lateinit var referrerClient: InstallReferrerClient

	/**
	 * Set in onCreateView; getBinding throws IllegalStateException while this is null.
	 */
	private var binding: SignUpBinding? = null
	private var presenter = EmailPresenter(this)

	/**
	 * The config is fetched on first access, which is hideOptionalFields, and then reused for the
	 * rest of the fragment's life.
	 */
	private val appConfigLazy = lazy { AppConfigManager.getConfig() }
	private val appConfig: AppConfig
		get() = appConfigLazy.value

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = SignUpBinding.inflate(inflater, container, false)
		return getBinding().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreatedWithPresenter(view, savedInstanceState, presenter)

		// Missing arguments or missing keys both default to false.
		val isClient = arguments?.getBoolean("isClient") ?: false
		val isBike = arguments?.getBoolean("isBike") ?: false

		// initVariables may call back setEmail, which works here because onCreateView has already
		// created the binding.
		presenter.initVariables(isClient, isBike)

		hideOptionalFields()

		initInstallReferrer()
		setupListeners()
		// Starts the button in its text state.
		resetContinueButton()
	}

	/**
	 * Editable inputs are wiped on every pause, so typed passwords never outlive the screen being visible.
	 */
	override fun onPause() {
		super.onPause()
		clearFields()
	}

	override fun onSignUpFailed() {
		resetContinueButton()
	}

	override fun onResume() {
		super.onResume()
		showLogos()
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		// Restores the presenter only when the fragment is recreated with saved state, not on a
		// first launch.
		if (savedInstanceState != null) {
			presenter.restoreState()
		}
	}

	override fun onDestroy() {
		// Presenter data is written locally only while flowActive is set.
		if (flowActive) {
			presenter.saveDataLocally()
		}
		super.onDestroy()
	}

	override fun setEmail(email: String) {
		getBinding().emailInput.setText(email)
		// Disabling the prefilled email also makes clearFields leave it in place across pauses.
		getBinding().emailInput.isEnabled = false

	}

	override fun navigateToStep(stepCode: Int) {
		super.navigateToStep(stepCode)
		resetContinueButton()
	}

	override fun showFieldError(fieldError: SignUpError, messageCode: Int) {
		resetContinueButton()

		val binding = getBinding()

		when (fieldError) {
			SignUpError.ERROR_EMAIL -> binding.emailLayout.error = getString(messageCode)
			SignUpError.ERROR_PASSWORD -> binding.passwordLayout.error = getString(messageCode)
			SignUpError.ERROR_PASSWORD_CONFIRM -> binding.confirmPasswordLayout.error = getString(messageCode)
			SignUpError.ERROR_REFERRER -> binding.referrerLayout.error = getString(messageCode)
			else -> {}
		}
	}

	private fun hideOptionalFields() {
		val binding = getBinding()

		// A hidden email makes the click handler pass null, which skips every email check in the
		// presenter.
		if (appConfig.removeEmailOnRegister) {
			binding.emailLayout.hide()
		}
		if (!appConfig.referrerIsEnabled) {
			binding.referrerLayout.hide()
		}
	}

	private fun showLogos() {
		val binding = getBinding()
		binding.topbar.leftLogo.run {
			visibility = View.VISIBLE
			setImageResource(2131231205)
		}
		binding.topbar.rightLogo.run {
			visibility = View.VISIBLE
			setImageResource(2131231205)
		}
	}

	private fun setupListeners() {
		val binding = getBinding()

		binding.continueButton.setOnClickListener {
			clearErrors()
			showContinueLoading()
			presenter.register(
					if (appConfig.removeEmailOnRegister) null else binding.emailInput.text.toString(),
					binding.passwordInput.text.toString(),
					binding.confirmPasswordInput.text.toString(),
					binding.referrerInput.text.toString()
			)
		}

		// The back button is looked up through the view rather than the binding, and no listener
		// is set if it isn't found.
		val backButton = view?.findViewById<ImageButton>(R.id.back_button)

		backButton?.setOnClickListener {
			showAbortDialog(true)
		}
	}

	private fun initInstallReferrer() {
		referrerClient = InstallReferrerClient.newBuilder(requireContext()).build()
		referrerClient.startConnection(object : InstallReferrerStateListener {
			override fun onInstallReferrerSetupFinished(responseCode: Int) {
				// Response codes other than these three are ignored.
				when (responseCode) {
					InstallReferrerResponse.OK -> {
						readInstallReferrer()
					}
					InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
						Log.d(TAG, "initTracking: InstallReferrer not supported.")
					}
					InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
						Log.d(TAG, "initTracking: Unable to connect to the service.")
					}
				}
			}

			override fun onInstallReferrerServiceDisconnected() {
				// Reconnects with the same listener, so an OK response after reconnecting reads
				// the referrer again.
				referrerClient.startConnection(this)
			}

		})
	}

	private fun readInstallReferrer() {
		val response = referrerClient.installReferrer
		val installReferrer = response.installReferrer
		// A 10-character install referrer is taken as the referral code
		if (installReferrer.length == 10) {
			getBinding().run {
				referrerInput.setText(installReferrer)
				// Locked so the detected code can't be edited.
				referrerInput.isEnabled = false
			}
		}

		// The connection is ended only here, after a successful read.
		referrerClient.endConnection()
	}

	private fun clearErrors() {
		getBinding().run {
			emailLayout.isErrorEnabled = false
			confirmPasswordLayout.isErrorEnabled = false
			passwordLayout.isErrorEnabled = false
			referrerLayout.isErrorEnabled = false
		}
	}

	private fun resetContinueButton() {
		getBinding().run {
			continueLoading.hide()
			continueText.show()
		}
	}

	private fun showContinueLoading() {
		getBinding().run {
			continueLoading.show()
			continueText.hide()
		}
	}

	private fun clearFields() {
		getBinding().run {
			// A disabled email input holds the prefilled address from setEmail and is kept, while
			// both password fields are always wiped.
			if (emailInput.isEnabled) emailInput.setText(null)
			passwordInput.setText(null)
			confirmPasswordInput.setText(null)
		}
	}

	private fun getBinding() = checkNotNull(binding)
}
