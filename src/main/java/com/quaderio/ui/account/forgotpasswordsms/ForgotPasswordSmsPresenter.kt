/*
 * Resets a password by SMS. It checks the phone number's format, asks the "login" cloud function
 * whether an account uses that number, has the "sendSMSCode" cloud function text a code, and
 * checks the typed code before opening the password change. Each public method launches a
 * coroutine, makes synchronous Parse cloud calls inside it, and returns results and errors to the
 * view through runOnMainDispatcher. The view keeps the attempt count: callers pass it in and
 * sendSms writes back the incremented value. validatePhoneNumber leads into sendSms, and
 * validateCode runs later with the code the view kept.
 */
package com.quaderio.ui.account.forgotpasswordsms

import android.util.Log
import base.BasePresenter
import com.quaderio.R
import com.quaderio.core.SessionManager
import com.quaderio.utils.BitmapDecoder
import com.quaderio.utils.InputValidator
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud
import com.parse.ParseException
import kotlinx.coroutines.launch

class ForgotPasswordSmsPresenter(
    private val view: ForgotPasswordSmsView,
    private val sessionManager: SessionManager
) : BasePresenter() {

    fun sendSms(
        phone: String,
        hash: String?,
        attempt: Int
    ) {
        Log.d(TAG, "sendSms: ")
        launch {
            try {
                // This guard runs before any network call. With MAX_SMS_ATTEMPTS at 3, attempts 0,
                // 1 and 2 send, and attempt 3 or higher only shows the limit error.
                if (attempt >= MAX_SMS_ATTEMPTS) {
                    runOnMainDispatcher {
                        view.showErrorWithCode(
                            LIMIT_EXCEEDED_ERROR,
                            R.string.error_sms_limit_exceeded
                        )
                    }
                    return@launch
                }

                // The count goes up before the call, so a failed send still uses an attempt. For
                // example, attempt 2 stores 3, and the next try is refused.
                runOnMainDispatcher {
                    view.setSmsAttempts(attempt + 1)
                }
                // This is a blocking cloud call, and its Int result goes to the view as the sent
                // code. Any exception it throws, including a server error, ends in the
                // send-failure message below.
                val codeSent = ParseCloud.callFunction<Int>(
                    "sendSMSCode",
                    mapOf(
                        "phoneNumber" to phone,
                        "action" to "forgotPassword",
                        "nsu" to BitmapDecoder.generateNsu(phone),
                        "hash" to hash
                    )
                )
                runOnMainDispatcher {
                    view.showCodeSent(codeSent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "sendSms: ${e.message}")
                runOnMainDispatcher {
                    view.showErrorWithCode(
                        SEND_FAIL_ERROR,
                        R.string.error_fail_send_sms_try_again
                    )
                }
            }
        }
    }

    fun validateCode(
        codeSent: String,
        codeTyped: String,
        phone: String
    ) {
        launch {
            Log.d(TAG, "validateCode: ")
            // The server's confirmSms decides; only a code it confirms opens the password change.
            if (codeSent == codeTyped) {
                try {
                    ParseCloud.callFunction<Any?>(
                        "confirmSms",
                        mapOf("user" to phone, "code" to codeTyped)
                    )
                    runOnMainDispatcher {
                        view.openChangePassword()
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "validateCode: ${e.message}")
                    runOnMainDispatcher {
                        view.showErrorWithCode(
                            INVALID_CODE_ERROR,
                            R.string.error_msg_invalid_code
                        )
                    }
                }
            } else {
                runOnMainDispatcher {
                    view.showErrorWithCode(
                        INVALID_CODE_ERROR,
                        R.string.error_msg_invalid_code
                    )
                }
            }
        }
    }

    fun validatePhoneNumber(
        phone: String,
        hash: String?,
        attempt: Int
    ) {
        launch {
            Log.d(TAG, "validatePhoneNumber: ")
            // The phone check uses the country code from the session's country config, so the same
            // digits can pass for one country and fail for another.
            if (!InputValidator.isValidPhone(
                    sessionManager.countryConfig.countryCodeOne,
                    phone
                )
            ) {
                runOnMainDispatcher {
                    view.showErrorWithCode(
                        INVALID_PHONE_ERROR,
                        R.string.error_msg_invalid_phone_number
                    )
                }
            } else if (userExistsWithNumber(phone)) {
                // sendSms launches its own coroutine, so this one ends without waiting for the
                // send result.
                sendSms(phone, hash, attempt)
            } else {
                runOnMainDispatcher {
                    view.showErrorWithCode(
                        INVALID_USER_ERROR,
                        R.string.error_msg_sms_code_sent_to_invalid_user
                    )
                }
            }
        }
    }

    private suspend fun userExistsWithNumber(phone: String): Boolean {
        return try {
            Log.d(TAG, "thereIsUserWithNumber: ")
            // The login function is used only as a lookup. A returned map holding a username key
            // means an account exists. The client key sets the passenger flag on the view before
            // the answer is returned.
            val user = ParseCloud.callFunction<HashMap<String, Any?>>(
                "login",
                mapOf("input" to phone, "app" to "driver")
            )
            runOnMainDispatcher {
                view.setPassenger(user.containsKey("client"))
            }
            user.containsKey("username")
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The error strings are keys passed to showErrorWithCode together with the message resource.
     */
    companion object {
        const val TAG = "ForgotPasswordSmsPres"
        const val MAX_SMS_ATTEMPTS = 3
        const val LIMIT_EXCEEDED_ERROR = "LIMIT_OF_SMS_EXCEEDED"
        const val INVALID_CODE_ERROR = "SHOW_INVALID_SMS_CODE"
        const val SEND_FAIL_ERROR = "SEND_SMS_FAIL"
        const val INVALID_PHONE_ERROR = "SHOW_INVALID_PHONE"
        const val INVALID_USER_ERROR = "INVALID_USER"
    }
}
