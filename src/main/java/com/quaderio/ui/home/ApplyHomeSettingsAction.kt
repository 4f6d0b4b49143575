/*
 * Applies an AppConfig to the home screen when invoked: each config flag that is set shows its
 * button or dialog on the presenter's view, then the heat map is updated and online drivers may be
 * loaded.
 */
package com.quaderio.ui.home

import com.quaderio.data.AppConfig

internal class ApplyHomeSettingsAction(
    private val presenter: com.quaderio.ui.home.HomePresenter,
    private val config: AppConfig,
    private val taximeterBlocked: Boolean
) : () -> Unit {
    override fun invoke() {
        // Short-circuits, so runIsBeforeCutoff runs only when both flags before it hold.
        if (presenter.sessionManager.isShowRetrospectiveDialog && config.retrospectiveIsActive && presenter.runIsBeforeCutoff()) {
            presenter.view.showRetrospectiveDialog()
        }

        if (config.isTaximeterAvailable && !taximeterBlocked) {
            presenter.view.showTaximeterButton()
        }

        if (config.showScheduleSession) {
            presenter.view.showScheduleButton()
        }

        if (config.showRideRadar) {
            presenter.view.showRidesRadarButton()
        }

        // Runs on every invoke and receives the flag as is, true or false.
        presenter.updateHeatMap(config.hideHeatMap)

        if (config.showDriversOnline) {
            presenter.runLoadDriversOnline()
        }
    }
}
