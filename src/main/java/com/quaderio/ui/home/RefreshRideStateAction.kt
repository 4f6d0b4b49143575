/*
 * Sets the view's online state from the driver repository, paired with the earlier wasOnline
 * value, then shows the driver's photo URL.
 */
package com.quaderio.ui.home

internal class RefreshRideStateAction(
    private val presenter: com.quaderio.ui.home.HomePresenter,
    private val driver: com.quaderio.core.DriverRepository,
    private val wasOnline: Boolean
) : () -> Unit {
    override fun invoke() {
        presenter.view.setOnline(driver.isOnline, wasOnline)
        presenter.view.showDriverPhoto(driver.photoUrl)
    }
}
