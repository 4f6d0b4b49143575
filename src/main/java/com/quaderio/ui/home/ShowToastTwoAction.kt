package com.quaderio.ui.home

import com.quaderio.R

/**
 * Shows cancellation_message_2 through showCounter.
 */
internal class ShowToastTwoAction(private val presenter: HomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.showCounter(R.string.cancellation_message_2)
    }
}
