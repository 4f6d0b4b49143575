package com.quaderio.ui.taximeter

/**
 * Closes the dialog on the view
 */
private class ViewActionHandler(
    private val presenter: TaximeterPresenter
) : () -> Unit {

    /**
     * Lets the action be passed as a callback that closes the view's dialog.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.closeDialog()
    }
}
