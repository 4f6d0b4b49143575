/*
 * Shows today's earnings from the session manager when invoked, passing its hide-earnings flag and
 * the constructor's animate flag through unchanged.
 */
package com.quaderio.ui.home

import com.quaderio.core.SessionManager

internal class OpenRideAction(
    private val presenter: HomePresenter,
    private val sessionManager: SessionManager,
    private val animate: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.showTodayEarning(
            sessionManager.totalMoneyToday,
            sessionManager.isHideTodayEarnings,
            animate
        )
    }
}
