/*
 * Wraps a single RideFinancials value in a no-argument callback; invoke delegates to runAction,
 * which forwards the value unchanged to the presenter's view.
 */
package com.quaderio.ui.taximeter

import com.quaderio.core.RideManager

/**
 * Shows the ride financials on the view
 */
internal class ApplyChoiceAction(
    private val presenter: TaximeterPresenter,
    private val payment: RideManager.RideFinancials
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.showRidePayment(payment)
    }
}
