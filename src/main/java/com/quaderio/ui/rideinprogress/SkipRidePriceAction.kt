/*
 * A () -> Unit callback; the flag is inverted, so skipRidePrice true passes false to
 * showGettingPaymentInfoScreen.
 */
package com.quaderio.ui.rideinprogress

/**
 * Shows the payment screen; the price-loading text only when the price is not skipped.
 */
internal class SkipRidePriceAction(
    private val presenter: RideInProgressPresenter,
    private val skipRidePrice: Boolean,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showGettingPaymentInfoScreen(!skipRidePrice)
    }
}
