package com.quaderio.ui.rideinprogress

/**
 * Deferred view call that resets the screen; holds no state of its own.
 */
internal class ResetScreenAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.resetScreen()
    }
}
