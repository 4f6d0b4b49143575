package com.quaderio.ui.signup

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderio.R
import com.quaderio.core.DriverRepository
import com.quaderio.core.FirebaseManager
import com.quaderio.core.SessionManager
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseACL
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import base.BasePresenter
import org.json.JSONObject

abstract class SignUpPresenter internal constructor(private val view: SignUpView)  : BasePresenter() {
    companion object {
        const val TAG = "SignUpPresenter"
    }
    private var signUpFinished = false

    /** The draft being read back after the process ended; a step's first read of the draft waits for it. */
    protected var restoring: Job? = null

    @Throws(ParseException::class)
    protected fun checkInputsExist(inputs: Map<String, String>): Boolean {
        Log.d(TAG, "checkInputsUsage: inputs:$inputs")
        val response = ParseCloud.callFunction<HashMap<String, Any>?>("validateDoc", inputs)
        // A null response, or one without a Boolean "exists" entry, makes this cast throw instead
        // of returning false.
        return response?.get("exists") as Boolean
    }

    fun forceLogout() {
        Log.d(TAG, "forceLogout:")
        launch {
            try {
                // Local data is unpinned before logout, and failures are only printed so the
                // logout never reaches the caller as an error.
                DriverRepository.unpinLocally()
                if (ParseUser.getCurrentUser() != null) {
                    ParseUser.logOut()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected fun isSignUpFinished(): Boolean = signUpFinished

    fun saveDataLocally() {
        Log.d(TAG, "saveDataInLocal:")
        DriverRepository.pinLocally()
    }

    /**
     * Signs up the current user, makes the driver record private to that user and inactive, then
     * saves the driver. Any exception ends in ERROR after the save-data error is shown, so
     * callers only need to branch on the returned code.
     */
    protected suspend fun saveDriver(): DriverRepository.ResultCode {
        Log.d(TAG, "saveDriver:")

        try {
            DriverRepository.getUser()?.let {
                it.signUp()

                val acl = ParseACL(DriverRepository.getUser())
                acl.setPublicReadAccess(false)
                DriverRepository.awaitInstance().acl = acl
                DriverRepository.isActive = false
            } ?: throw Exception("User is not initialized in ParseDriver")
            val resultCode = DriverRepository.save()
            when (resultCode) {
                DriverRepository.ResultCode.SUCCESS -> {
                    FirebaseManager.subscribeAwaitingApproval(DriverRepository.cityId)
                    // The token update and installation info run later in this listener, after
                    // saveDriver has already returned SUCCESS, so callers cannot rely on them
                    // having happened.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
                        DriverRepository.updateDeviceToken(result)
                        DriverRepository.updateInstallationInfo()
                        SessionManager.getInstance().version = "3.26.13"
                    }
                }
                DriverRepository.ResultCode.ERROR -> {
                    // The account is deleted only while sign-up is not marked finished, so a
                    // failed save cannot remove a fully registered user.
                    if (ParseUser.getCurrentUser() != null && !signUpFinished)
                        ParseUser.getCurrentUser().delete()
                    runOnMainDispatcher { view.showMessageRes(R.string.save_data_error) }
                }
                DriverRepository.ResultCode.ERROR_INVALID_REFERRER ->
                    runOnMainDispatcher { view.showReferrerDialog(R.string.invalid_referrer_id) }
                else -> {}
            }
            return resultCode
        } catch (e: Exception) {
            e.printStackTrace()
            runOnMainDispatcher { view.showMessageRes(R.string.save_data_error) }
            return DriverRepository.ResultCode.ERROR
        }
    }

    fun saveWithoutReferrer() {
        Log.d(TAG, "saveWithoutReferrer:")
        launch {
            // The referrer is removed before saving so a value set by an earlier attempt is not
            // stored.
            DriverRepository.awaitInstance().remove("referrer")
            saveDriver()
        }
    }

    protected fun setSignUpFinished(value: Boolean) {
        signUpFinished = value
    }

    fun saveWithReferrer(referrer: String) {
        launch {
            when {
                // A blank referrer is dropped from the driver before saving
                referrer.isBlank() -> {
                    DriverRepository.awaitInstance().remove("referrer")
                    saveDriver()
                }
                // Referrers of 1 to 7 characters are rejected with a toast and the driver is not
                // saved; only 8 or more characters are sent on as an "id" object.
                referrer.length < 8 ->
                    runOnMainDispatcher { view.showReferrerDialog(R.string.referrer_id_length_at_least_8) }
                else -> {
                    DriverRepository.referrer = JSONObject().put("id", referrer)
                    saveDriver()
                }
            }
        }
    }

    fun restoreState() {
        Log.d(TAG, "tryRestoreDataLocal:")
        restoring = launch {
            // The callback aborts the sign-up after the local store has loaded.
            DriverRepository.loadFromLocalStore({
                view.abortSignUp()
            })
        }
    }

}
