package com.quaderio.ui.taximeter

internal class ClearDestinationAction(
    private val presenter: TaximeterPresenter
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            // Blanks the destination text, the price and the position, then prompts for a
            // destination.
            showAddressAndPrice("", "", null)
            showDestinyPrompt()
        }
    }
}
