package com.quaderio.ui.taximeter

internal class ShowViewActionC(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Puts the destination box back and shows the route error.
            showSearchError()
        }
    }
}
