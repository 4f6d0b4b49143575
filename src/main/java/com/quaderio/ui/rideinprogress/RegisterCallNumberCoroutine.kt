/*
 * Starts a call to a given number: with number masking off, or when the driver has no phone
 * number, it dials that number directly; otherwise a cloud function supplies a masked number to
 * dial. Any exception shows a call error.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.core.DriverRepository
import com.quaderio.core.SessionManager
import com.quaderio.utils.runOnMainDispatcher
import com.parse.ParseCloud

internal suspend fun registerCallNumber(
    presenter: RideInProgressPresenter,
    toNumber: String,
) {
    try {
        val sessionManager = SessionManager.getInstance()
        val numberMaskingApiIsActive = sessionManager.isNumberMaskingApiIsActive
        if (!numberMaskingApiIsActive) {
            runOnMainDispatcher(ShowCallNumberAction(presenter, toNumber))
            return
        }
        val countryConfig = sessionManager.countryConfig
        val phoneCode = countryConfig.sanitizedPhoneCode()

        val driver = DriverRepository.ensureInitialized()

        driver.phoneNumber?.let {
            // Both numbers get the country's sanitized phone code prefixed; a null result makes !!
            // throw, which the catch turns into a call error.
            val result =
                ParseCloud.callFunction<String>(
                    "registerCallAndGetNumber",
                    mapOf(
                        "fromNumber" to phoneCode + it,
                        "toNumber" to phoneCode + toNumber,
                    ),
                )
            // The masked number returned by the cloud function is what the driver dials.
            presenter.view.dialPhone(result!!)
        } ?: runOnMainDispatcher(ShowCallNumberAction(presenter, toNumber))
    } catch (e: Exception) {
        runOnMainDispatcher(ShowCallErrorAction(e, presenter))
    }
}
