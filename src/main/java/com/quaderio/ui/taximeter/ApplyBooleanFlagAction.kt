package com.quaderio.ui.taximeter

internal class ApplyBooleanFlagAction(
    private val presenter: TaximeterPresenter,
    private val locked: Boolean
) : () -> Unit {

    /**
     * Shows the payment error; the flag picks the tap button or the slider to reset.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.showRidePaymentError(locked)
    }
}
