/*
 * Updates the view's buttons after a location exception when invoked.
 */
package com.quaderio.ui.home

import com.quaderio.core.DriverRepository

internal class ShowLocationErrorAction(
    private val presenter: HomePresenter,
    private val exception: Exception,
    private val wasOnline: Boolean
) : () -> Unit {
    override fun invoke() {
        // True only for the exact message "invalid location"; a null message gives false. Online
        // state is read from the DriverRepository object.
        presenter.view.setButtons(
            exception.message == "invalid location",
            DriverRepository.isOnline,
            wasOnline
        )
    }
}
