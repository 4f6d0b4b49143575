/*
 * Sets the view's online state from the driver repository's current value and the wasOnline flag
 * given at construction.
 */
package com.quaderio.ui.home

import com.quaderio.core.DriverRepository

internal class UpdateDriverStateAction(
    private val presenter: HomePresenter,
    private val driver: DriverRepository,
    private val wasOnline: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.setOnline(driver.isOnline, wasOnline)
    }
}
