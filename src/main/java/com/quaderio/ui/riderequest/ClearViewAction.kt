package com.quaderio.ui.riderequest

internal class ClearViewAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        // Clearing the view here means cancelling the request on it.
        presenter.view.cancelRequest()
    }
}
