/*
 * Captures one boolean at construction and, on every invoke, hands it to the view's
 * setupSlideAction through runAction.
 */
package com.quaderio.ui.taximeter

/**
 * Passes the flag to the view
 */
internal class SetFlagAction(
    private val presenter: TaximeterPresenter,
    private val result: Boolean
) : Function0<Unit> {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            setupSlideAction(result)
        }
    }
}
