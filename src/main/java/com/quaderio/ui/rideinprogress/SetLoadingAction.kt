/*
 * Invoking passes the negated flag to the view, so loading=false calls
 * showGettingPaymentInfoScreen(true).
 */
package com.quaderio.ui.rideinprogress

internal class SetLoadingAction(
    private val presenter: RideInProgressPresenter,
    private val loading: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGettingPaymentInfoScreen(!loading)
    }
}
