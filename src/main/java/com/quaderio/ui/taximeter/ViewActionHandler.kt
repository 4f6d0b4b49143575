package com.quaderio.ui.taximeter

/**
 * Asks the driver for the price by hand when the financials cannot be calculated (error 668)
 */
internal class ViewActionHandler(
    private val presenter: TaximeterPresenter
) : () -> Unit {

    /**
     * Lets the action be passed as a callback that opens the view's price input.
     */
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.showPriceInputDialog()
    }
}
