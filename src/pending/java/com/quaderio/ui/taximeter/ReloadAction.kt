package com.quaderio.ui.taximeter

/**
 * Reloads ride view
 */
private class ReloadAction(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    /**
     * Lets the action be passed as a callback that reloads the ride view.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.reloadRide()
    }
}
