/*
 * On invoke, runAction calls the view's showErrorAndHideLoading with one fixed numeric message id
 * and the boolean captured at construction.
 */
package com.quaderio.ui.taximeter

/**
 * Passes result to view
 */
internal class ShowResultMessageAction(
    private val presenter: TaximeterPresenter,
    private val result: Boolean
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        presenter.view.run {
            showErrorAndHideLoading(
                2131952624, result
            )
        }
    }
}
