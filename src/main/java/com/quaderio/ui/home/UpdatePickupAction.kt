/*
 * Opens the view's update dialog with the session manager's block intensity and newer version
 * code, read when invoked.
 */
package com.quaderio.ui.home

import com.quaderio.core.SessionManager

internal class UpdatePickupAction(
    private val presenter: HomePresenter,
    private val sessionManager: SessionManager
) : () -> Unit {
    override fun invoke() {
        presenter.view.showUpdateDialog(sessionManager.updateBlockIntensity, sessionManager.newerVersionCode)
    }
}
