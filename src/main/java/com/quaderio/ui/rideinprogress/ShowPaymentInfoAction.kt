/*
 * A () -> Unit callback that runs the presenter's end-of-ride payment step in three calls: the
 * finish speech, the payment summary, and the wait-charge speech. The summary's amounts come from
 * the RideFinancials passed in, with every nullable amount except cancelFee and tollValue replaced
 * by 0.0. The liquid value and billing fees are read from RideStoreHolder's current ride and
 * depend on the config and plan flags captured at construction.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R
import com.quaderio.core.RideManager
import com.quaderio.data.ParseRide

/**
 * Announces the finished ride, then fills the payment summary, then asks the driver to collect
 * payment for in-person methods.
 */
internal class ShowPaymentInfoAction(
    private val financials: RideManager.RideFinancials,
    private val presenter: RideInProgressPresenter,
    private val showPredictedLiquidValue: Boolean,
    private val isAppPercentPlan: Boolean,
    private val isFixPlan: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The payment method from the financials is the speech complement, and it is passed to the
        // summary unchanged as well.
        presenter.speakMessage(
            RideInProgressBaseFragment.Speech(
                R.string.finish_ride_tts,
                complementResource = financials.paymentMethod,
            ),
        )
        // Null financial fields fall back to 0.0, so a ride with no discount still shows 0.0, not
        // a blank.
        presenter.view.showPaymentInfo(
            RideInProgressBaseFragment.PaymentInfo(
                rideValue = financials.rideValue ?: 0.0,
                discount = financials.discount ?: 0.0,
                cashback = financials.cashback ?: 0.0,
                taxes = financials.taxes ?: 0.0,
                durationValue = financials.durationValue ?: 0.0,
                finalValue = financials.finalValue ?: 0.0,
                paymentMethod = financials.paymentMethod,
                cancelFee = financials.cancelFee,
                tollValue = financials.tollValue,
                rideAppFee = financials.appFee ?: 0.0,
                taxesPerStop = financials.taxesPerStop ?: 0.0,
                productValue = (financials.productValue ?: 0.0).toString(),
                liquidValue = if (showPredictedLiquidValue && (isAppPercentPlan || isFixPlan)) {
                    // Only a driver on the percent or fixed plan, with the predicted liquid value
                    // shown by the config, sees these. Anything else shows 0.0.
                    RideManager.RideStoreHolder.getCurrentRide()?.liquidValue ?: 0.0
                } else {
                    // Example: showPredictedLiquidValue true, isFixPlan true and a liquidValue of
                    // 42.0 on the current ride give 42.0; if showPredictedLiquidValue is false,
                    // the result is 0.0 whatever the plans are.
                    0.0
                },
                billingSystemFees = if (showPredictedLiquidValue && (isAppPercentPlan || isFixPlan)) {
                    // Same condition as liquidValue, so both amounts are real or both are 0.0; for
                    // instance, the percent plan with showPredictedLiquidValue off gives 0.0 for
                    // each.
                    RideManager.RideStoreHolder.getCurrentRide()?.billingSystemFees ?: 0.0
                } else {
                    0.0
                },
            ),
        )
        // The current ride is read again here, so it can differ from the financials passed in.
        val currentRide = RideManager.RideStoreHolder.getCurrentRide()
        val paymentMethod = currentRide?.paymentMethod
        // Only cash, debit machine or credit machine trigger this. With no current ride, nothing
        // is spoken.
        if (paymentMethod?.objectId.equals(ParseRide.RidePaymentMethod.Money().parseObject.objectId) ||
            paymentMethod?.objectId.equals(ParseRide.RidePaymentMethod.DebitMachine().parseObject.objectId) ||
            paymentMethod?.objectId.equals(ParseRide.RidePaymentMethod.CreditMachine().parseObject.objectId)
        ) {
            // Example: a Money ride hears finish_ride_tts and then wait_charge; a ride paid by any
            // other method hears only the first.
            presenter.speakMessage(RideInProgressBaseFragment.Speech(R.string.wait_charge))
        }
    }
}
