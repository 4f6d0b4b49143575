/*
 * Checks a new password against its confirmation and a minimum length, then asks a Parse cloud
 * function to reset the password using the phone number and SMS code. Every outcome reaches the
 * view through runOnMainDispatcher: either showPasswordChanged with the string the function
 * returns, or showErrorWithCode with one of the error codes in the companion object. Validation
 * always runs before any server call, and it reports its own errors.
 */
package com.quaderio.ui.account.changepassword

import base.BasePresenter
import android.util.Log
import com.quaderio.R
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseException
import kotlinx.coroutines.launch

class ChangePasswordPresenter(private val view: ChangePasswordView) :
    BasePresenter() {

    companion object {
        const val TAG = "ChangePasswordPresenter"
        const val DIFFERENT_PASSWORDS_ERROR = "DIFFERENT_PASSWORDS"
        const val TOO_SMALL_PASSWORD_ERROR = "TOO_SMALL_PASSWORD"
        const val RESET_PASSWORD_ERROR = "ERROR_RESETTING_PASSWORD"
    }

    /**
     * All of the work runs in a coroutine started by launch. Only ParseException is caught, so any
     * other exception thrown by the cloud call is not reported to the view.
     */
    fun resetPassword(
        newPassword: String,
        newPasswordConfirmation: String,
        phone: String,
        smsCode: String,
        isPassenger: Boolean
    ) {
        launch {
            Log.d(
                TAG,
                "changePassword: phone:$phone, isPassenger:$isPassenger"
            )
            // When invalidNewPasswords returns true, it has already shown the matching error, so
            // the coroutine only needs to end here.
            if (invalidNewPasswords(newPassword, newPasswordConfirmation)) {
                return@launch
            }

            try {
                // Both branches call the same cloud function with the phone, the new password and
                // the SMS code. The only difference is that the non-passenger call adds an "app"
                // entry set to "driver".
                val userPhone = if(isPassenger){
                    ParseCloud.callFunction<String>(
                        "resetPasswordBySms", mapOf(
                            "user" to phone,
                            "password" to newPassword,
                            "code" to smsCode
                        )
                    )
                }else{
                    ParseCloud.callFunction<String>(
                        "resetPasswordBySms", mapOf(
                            "user" to phone,
                            "password" to newPassword,
                            "code" to smsCode,
                            "app" to "driver"
                        )
                    )
                }
                // The string returned by the cloud function is passed straight to showPasswordChanged on the
                // main thread.
                runOnMainDispatcher {
                    view.showPasswordChanged(userPhone)
                }
            } catch (e: ParseException) {
                Log.d(TAG, "changePassword: exception:${e.printStackTrace()}")
                runOnMainDispatcher {
                    view.showErrorWithCode(
                        RESET_PASSWORD_ERROR,
                        R.string.reset_password_change_password_error
                    )
                }
            }
        }
    }

    /**
     * Returns true after posting the error for the first check that fails. The mismatch check runs
     * first, so "abc" against "abd" reports DIFFERENT_PASSWORDS even though both are also too
     * short.
     */
    private suspend fun invalidNewPasswords(
        newPassword: String,
        newPasswordConfirmation: String
    ): Boolean {
        Log.d(
            TAG,
            "invalidNewPasswords: checking new password"
        )
        if (newPassword != newPasswordConfirmation) {
            runOnMainDispatcher {
                view.showErrorWithCode(
                    DIFFERENT_PASSWORDS_ERROR,
                    R.string.change_password_alert_message_different_passwords
                )
            }
            return true
        }
        // The minimum length is 7 UTF-16 chars: a 6-char password is rejected and a 7-char one
        // passes.
        if (newPassword.length < 7) {
            runOnMainDispatcher {
                view.showErrorWithCode(
                    TOO_SMALL_PASSWORD_ERROR,
                    R.string.forgot_password_alert_message_too_small_password
                )
            }
            return true
        }
        return false
    }
}
