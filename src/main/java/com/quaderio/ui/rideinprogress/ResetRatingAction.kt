/*
 * A () -> Unit callback that calls the view's finishRide once per invocation, with no checks.
 */
package com.quaderio.ui.rideinprogress

/**
 * The rating is stored, so the finished ride's screen is closed; holds no state of its own.
 */
internal class ResetRatingAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.finishRide()
    }
}
