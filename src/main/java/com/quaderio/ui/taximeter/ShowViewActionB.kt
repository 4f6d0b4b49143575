package com.quaderio.ui.taximeter

internal class ShowViewActionB(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Tells the driver there is no connection.
        presenter.view.run { showNoConnection() }
    }
}
