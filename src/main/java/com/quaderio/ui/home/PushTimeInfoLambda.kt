package com.quaderio.ui.home

/**
 * Arguments are the fix's epoch milliseconds and the last location save's epoch milliseconds,
 * despite the start/end names.
 */
internal class PushTimeInfoLambda(
    private val presenter: HomePresenter,
    private val startTime: Long,
    private val endTime: Long
) : () -> Unit {
    fun pushTimeInfo() {
        presenter.view.showLocationTimes(startTime, endTime)
    }

    override fun invoke() {
        pushTimeInfo()
    }
}
