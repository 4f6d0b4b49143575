/*
 * Shows the count fixed at construction on the view when invoked.
 */
package com.quaderio.ui.home

internal class UpdateCounterAction(
    private val presenter: HomePresenter,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        presenter.view.showCount(count)
    }
}
