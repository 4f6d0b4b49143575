/*
 * Callable action that only asks the view to show the second ride.
 */
package com.quaderio.ui.riderequest

internal class ResetViewAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showSecondRide()
    }
}
