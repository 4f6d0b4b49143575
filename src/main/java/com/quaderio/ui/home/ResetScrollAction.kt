/*
 * Invoking it shows zero earnings, hidden, without animation, in OpenRideAction's argument order.
 */
package com.quaderio.ui.home

internal class ResetScrollAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showTodayEarning(0.0f, true, false)
    }
}
