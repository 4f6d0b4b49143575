package com.quaderio.ui.taximeter

private class ClearDestinationAction(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Blanks the destination text, the price and the position before clearing the
            // destination.
            showDestination("", "", null)
            clearDestination()
        }
    }
}
