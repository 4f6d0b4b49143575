/*
 * Validates signup inputs inside a coroutine and, when they pass, stores them in DriverRepository
 * and saves a new Parse user as the driver. The checks run in a fixed order: email format,
 * passwords, referral length, remote referral lookup, then email existence. The first failure
 * shows one field error on the main dispatcher and stops. initVariables must run before register,
 * because it sets the signup-finished flag and isBike, which register uses to build the username
 * and to navigate.
 */
package com.quaderio.ui.signup.emailuser

import android.util.Log
import com.quaderio.core.DriverRepository
import com.quaderio.core.DriverRepository.ResultCode
import com.quaderio.ui.signup.SignUpPresenter
import com.quaderio.ui.signup.SignUpView.SignUpError
import com.quaderio.utils.InputValidator
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseUser
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONObject

class EmailPresenter(private val view: EmailView) : SignUpPresenter(view) {

	companion object {
		const val TAG = "EmailPresenter"
	}

	private var userEmail: String? = null
	private lateinit var password: String
	private var isBike = false


	// ==== INITIALIZATION ====

	fun initVariables(isClient: Boolean, isBike: Boolean) {
		Log.d(TAG, "initVariables: isClient:$isClient isBike:$isBike")
		// The isClient flag serves as the signup-finished flag, and only in that case is a stored
		// repository email prefilled and locked.
		setSignUpFinished(isClient)
		if (isClient) {
			if (!DriverRepository.email.isNullOrBlank()) {
				view.setEmail(DriverRepository.email!!)
			}
		}
		this.isBike = isBike
	}

	fun register(email: String?, password1: String, password2: String, referrer: String) {
		Log.d(TAG, "initEmailPassword:")

		launch {
			if (email != null) {
				if (InputValidator.isInvalidEmail(email)) {
					runOnMainDispatcher {
						view.showFieldError(SignUpError.ERROR_EMAIL, 2131952291)
					}
					return@launch
				}
			}

			if (!InputValidator.arePasswordsValid(password1, password2)) {
				runOnMainDispatcher {
					// Chooses which field to flag, for example "abc"/"abc" fails the length check
					// and marks the password, while "abcdef"/"abcdeg" marks the confirmation.
					if (password1.isBlank() || password1.length < 6) {
						view.showFieldError(SignUpError.ERROR_PASSWORD, 2131952364)
					} else if (password1 != password2 || password2.isBlank()) {
						view.showFieldError(SignUpError.ERROR_PASSWORD_CONFIRM, 2131952365)
					}
				}
				return@launch
			}

			if (referrer.isNotBlank()) {
				// A blank referral skips every referral check. A non-blank one needs at least 8
				// characters before the remote lookup is made.
				if (referrer.length < 8) {
					runOnMainDispatcher {
						view.showFieldError(SignUpError.ERROR_REFERRER, 2131952360)
					}
					return@launch
				}

				if (!InputValidator.checkExistsRemotely(mapOf("field" to "referrer", "input" to referrer, "app" to "driver"))) {
					runOnMainDispatcher {
						view.showFieldError(SignUpError.ERROR_REFERRER, 2131952369)
					}
					return@launch
				} else {
					// The accepted code is stored as a JSON object under "id".
					DriverRepository.referrer = JSONObject().put("id", referrer)
				}

			}

			password = password1
			if (email != null) {
				DriverRepository.email = email
				userEmail = email

				val emailExists = checkInputsExist(mapOf("doc" to "email", "input" to email))
				if (emailExists) {
					runOnMainDispatcher {
						view.showFieldError(SignUpError.ERROR_EMAIL, 2131952362)
					}
					return@launch
				}
			}

			val user = ParseUser().apply {
				// A finished signup gets the phone number plus "_" and a random UUID, so the
				// username differs from the bare phone number used otherwise.
				username = if (isSignUpFinished()) "${DriverRepository.phoneNumber}_${UUID.randomUUID()}" else DriverRepository.phoneNumber
				setPassword(this@EmailPresenter.password)
			}

			DriverRepository.setUser(user)

			// The result code of the save decides between navigating onward and onSignUpFailed.
			val resultCode = saveDriver()

			runOnMainDispatcher {
				if (resultCode == ResultCode.SUCCESS) {
					view.navigateToStepWithVehicle(isSignUpFinished(), isBike, 2131296343)
				} else {
					view.onSignUpFailed()
				}
			}
		}
	}
}
