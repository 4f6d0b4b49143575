package com.quaderio.ui.riderequest

internal class ClearViewAction(private val presenter: Presenter) : () -> Unit {
    override fun invoke() {
        // Despite the class name, this shows the no-coverage error on the view.
        presenter.view.showNoCoverageError()
    }
}
