/*
 * Builds the data the payment page needs in a coroutine and hands the result to a
 * DriverPaymentView on the main thread. The result is either a PaymentOption or a load error.
 */
package com.quaderio.ui.driverpayment

import base.BasePresenter
import com.parse.ParseUser
import com.quaderio.core.DriverRepository
import com.quaderio.utils.runOnMainDispatcher
import kotlinx.coroutines.launch

class DriverPaymentPresenter(private val view: DriverPaymentView) : BasePresenter() {

    /**
     * Loads the driver and opens the payment page; a failure shows the retry dialog, whose repeat
     * button calls start again.
     */
    fun start() {
        launch {
            try {
                val driver = DriverRepository.ensureInitialized()
                // The token is null when no Parse user is logged in; the option is still built and
                // shown.
                val option = PaymentOption(driver.objectId, ParseUser.getCurrentUser()?.sessionToken)
                runOnMainDispatcher { view.showPaymentOption(option) }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMainDispatcher { view.showLoadError() }
            }
        }
    }
}
