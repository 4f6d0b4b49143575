package com.quaderio.ui.taximeter

/**
 * Closes the payment dialog once the ride is synced
 */
internal class ReloadAction(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    /**
     * Lets the action be passed as a callback that closes the payment dialog.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.dismissPaymentDialog()
    }
}
