package com.quaderio.ui.taximeter

internal class ShowViewAction(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Shows the driver fee info dialog.
        presenter.view.run { showInfoDialog() }
    }
}
