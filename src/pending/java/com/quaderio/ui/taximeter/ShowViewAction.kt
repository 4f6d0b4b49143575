package com.quaderio.ui.taximeter

private class ShowViewAction(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Switches the view to the ride view.
        presenter.view.run { showRideView() }
    }
}
