package com.quaderio.ui.taximeter

private class ShowViewActionB(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Shows the view's ride-started state.
        presenter.view.run { showRideStarted() }
    }
}
