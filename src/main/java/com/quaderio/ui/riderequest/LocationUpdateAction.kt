/*
 * Callable action that passes its stored distance, speed and total time to the view's InDrive wait
 * dialog.
 */
package com.quaderio.ui.riderequest

internal class LocationUpdateAction(
    private val presenter: Presenter,
    private val distance: Double,
    private val speed: Double,
    private val totalTime: Long
) : () -> Unit {
    override fun invoke() {
        presenter.view.showInDriveWaitDialog(distance, speed, totalTime)
    }
}
