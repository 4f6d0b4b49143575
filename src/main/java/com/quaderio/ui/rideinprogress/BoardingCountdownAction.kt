/*
 * A () -> Unit callback that starts the view's boarding countdown; invoking it again passes the
 * same fixed value again.
 */
package com.quaderio.ui.rideinprogress

/**
 * Hands the view the time captured at construction, not a value read at run time.
 */
internal class BoardingCountdownAction(
    private val presenter: RideInProgressPresenter,
    private val time: Long,
) : () -> Unit {
    override fun invoke() {
        presenter.view.startBoardingCountdown(time)
    }
}
