/*
 * Signs a driver in with Parse credentials inside a coroutine, then uses the private logout
 * routine to load the driver record and route by its state. Non-operational drivers are signed out
 * and shown either a disabled-account error or a recovery dialog. Operational drivers get token,
 * notification topic and ride refreshes before navigating to the main screen. Every view call is
 * wrapped in runOnMainDispatcher.
 */
package com.quaderio.ui.account.forgotpassword

import base.BasePresenter
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderio.R
import com.quaderio.core.DriverRepository
import com.quaderio.core.FirebaseManager
import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.utils.AnalyticsLogger
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.coroutines.launch

class ForgotPasswordPresenter(private val view: ForgotPasswordView): BasePresenter() {

    fun login(username: String?, password: String?){
        // Null credentials return silently, with no loading indicator or error shown.
        if (username == null || password == null) return

        AnalyticsLogger.logEvent("forgot_password", mapOf("status" to "success"))
        launch {

            runOnMainDispatcher {
                view.showLoading()
            }

            try{
                ParseUser.logIn(username,password)
                // Reached only when logIn returns without throwing; a ParseException from it skips
                // this and goes to the catch.
                logout()
            } catch (e: ParseException){
                runOnMainDispatcher {
                    view.showErrorMessage(R.string.login_fail_validation)
                }
                e.printStackTrace()
                ParseUser.logOut()
            }
        }
    }

    fun handleResetResponse(response: String?){
        // Only the exact string "true" shows the code-sent state; null or any other value does
        // nothing.
        if (response != null && response == "true"){
            launch {
                runOnMainDispatcher {
                    view.showCodeSent()
                }
            }
        }
    }

    private suspend fun logout() {
        DriverRepository.loadCurrentDriver()
        FirebaseManager.unsubscribeAwaitingApproval(DriverRepository.cityId)
        // isActive then chooses between the disabled-account error and the recovery dialog.
        if(!DriverRepository.isOperational) {
            val user = DriverRepository.awaitInstance()
            user.unpinInBackground()

            ParseUser.logOutInBackground()
            runOnMainDispatcher {

                if (!DriverRepository.isActive) {
                    view.showErrorMessage(R.string.account_disabled_message)
                } else {
                    view.showRecoveryDialog()
                }
            }
        }
        else {
            // The listener runs asynchronously, so navigation below can happen before the token
            // and installation info are updated.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
                DriverRepository.updateDeviceToken(result)
                DriverRepository.updateInstallationInfo()

                SessionManager.getInstance().version = "3.26.13"
            }

            // Falls back to a 5.0 rating when no average is stored
            val ratingInfo = DriverRepository.ratingInfo
            // With no ratingInfo or no averageDriver key, topics are subscribed with 5.0.
            val rating = if (ratingInfo != null && ratingInfo.has("averageDriver")) ratingInfo.getDouble("averageDriver") else 5.0
            FirebaseManager.unsubscribeRatingTopics()

            FirebaseManager.subscribeNotificationTopics(rating, DriverRepository.gender, DriverRepository.cityId)
            RideManager.refreshRides()
            runOnMainDispatcher {
                view.navigateToMain()
            }
        }
    }

}
