/*
 * Callable action whose only step is the presenter's callAcceptRide.
 */
package com.quaderio.ui.riderequest

internal class ReloadRequestAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        presenter.callAcceptRide()
    }
}
