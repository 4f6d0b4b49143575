/*
 * Chooses what the view shows for the driver's block state when invoked: a block notice with the
 * end date and time, a hidden notice, or a stopped radar animation.
 */
package com.quaderio.ui.home

import com.quaderio.core.DriverRepository
import com.quaderio.utils.DateUtils

internal class ShowRideStatusAction(
    private val driver: DriverRepository,
    private val presenter: HomePresenter,
    private val emptyState: Boolean
) : () -> Unit {
    override fun invoke() {
        // A blocked driver never reaches the empty-state or radar branches, even when the dialog
        // is suppressed.
        if (driver.isTemporarilyBlocked) {
            // Blocked but with this flag off, the action does nothing at all.
            if (driver.shouldShowDialogOfBlock) {
                // The same block end is formatted twice, as a day/month/year date and as a 24-hour
                // time, for the notice's two fields.
                val date = DateUtils.formatDate(driver.getBlockedUntil(), "dd/MM/yyyy")
                val time = DateUtils.formatDate(driver.getBlockedUntil(), "HH:mm")
                presenter.view.showBlockedNotice(date, time)
            }
        } else {
            if (emptyState) {
                presenter.view.hideBlockedNotice()
            } else {
                presenter.view.stopRadarAnimation()
            }
        }
    }
}
