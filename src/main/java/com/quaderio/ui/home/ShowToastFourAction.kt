/*
 * One of four actions, each showing a different cancellation message resource on the presenter's
 * view when invoked.
 */
package com.quaderio.ui.home

import com.quaderio.R

/**
 * Shows cancellation_message_4 through showMessageRes.
 */
internal class ShowToastFourAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showMessageRes(R.string.cancellation_message_4)
    }
}
