package com.quaderio.ui.taximeter

private class ShowViewActionC(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Returns the view to its default state.
            showDefaultState()
        }
    }
}
