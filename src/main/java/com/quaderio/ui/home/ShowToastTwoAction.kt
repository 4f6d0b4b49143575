/*
 * One of four actions, each showing a different cancellation message resource on the presenter's
 * view when invoked.
 */
package com.quaderio.ui.home

import com.quaderio.R

/**
 * Shows cancellation_message_2 through showMessageRes.
 */
internal class ShowToastTwoAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showMessageRes(R.string.cancellation_message_2)
    }
}
