/*
 * A () -> Unit callback that, when invoked, only asks the presenter's view for the toll dialog.
 */
package com.quaderio.ui.rideinprogress

/**
 * The ride has tolls but no toll value yet: opens the toll value dialog, which sets it.
 */
internal class AskTollAction(
    private val presenter: RideInProgressPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showTollDialog()
    }
}
