/*
 * Forwards a full ride-view state to the view when invoked; most values come from the constructor
 * unchanged, while the online flag and a billing flag are read from the driver.
 */
package com.quaderio.ui.home

import com.quaderio.core.DriverRepository

internal class UpdateRideViewAction(
    private val presenter: HomePresenter,
    private val show: Boolean,
    private val enable: Boolean,
    private val buttonText: String,
    private val visible: Boolean,
    private val driver: DriverRepository,
    private val earnings: Boolean,
    private val timer: Boolean,
    private val showPayment: Boolean
) : () -> Unit {
    override fun invoke() {
        // The sixth argument is true when the billing system objectId is null, empty or any value
        // other than the fixed id.
        presenter.view.updateState(
            show,
            enable,
            buttonText,
            visible,
            driver.isOnline,
            driver.billingSystem.objectId.isNullOrEmpty() || driver.billingSystem.objectId != "UFq2OCmG6P",
            earnings,
            timer,
            showPayment
        )
    }
}
