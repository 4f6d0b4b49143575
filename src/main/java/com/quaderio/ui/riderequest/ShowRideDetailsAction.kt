/*
 * Fills the request view with a ride's details, with each piece gated by AppConfig flags or ride
 * data. The pieces are payment method, price estimate, surcharge, ride preference, reject button,
 * passenger name, ride count and cashback. The steps are independent view calls, and only the
 * price step also updates presenter state.
 */
package com.quaderio.ui.riderequest

import com.quaderio.core.RideManager
import com.quaderio.core.SessionManager
import com.quaderio.data.AppConfig
import com.quaderio.data.ParseRide

internal class ShowRideDetailsAction(
    private val config: AppConfig,
    private val presenter: Presenter,
    private val ride: ParseRide,
    private val rideManager: RideManager
) : () -> Unit {
    override fun invoke() {
        if (config.isEsconderMetodoPagamento.not()) {
            presenter.view.showPaymentMethod(ride.paymentMethodObj)
        }

        // InDrive rides always get a price, and the presenter's InDrive flags are set before the
        // estimate is shown.
        if (config.isExibirPrecoAntes || ride.isInDriver) {
            presenter.setIsInDrive(inDrive = ride.isInDriver)
            presenter.setInDriveSearching(searching = ride.autoInDriverAccept)

            // The shown price is the net value when showLiquidValueAsTotal is set and that value
            // is nonzero, -1.0 when the estimate string is blank, and otherwise the parsed
            // estimate; for example, a liquidValue of 0.0 with an estimate of "12.5" gives 12.5.
            presenter.view.showPriceEstimate(
                if (config.showLiquidValueAsTotal && ride.liquidValue != 0.0) {
                    ride.liquidValue
                } else if (ride.rideEstimatedPrice.isBlank()) {
                    -1.0
                } else {
                    ride.rideEstimatedPrice.toDouble()
                },
                ride.originalPrice,
                ride.isInDriver,
                ride.inDriveConfig,
                config.showLiquidValueAsTotal
            )
        }

        ride.dynamicPrice?.let { value ->
            presenter.view.showSurcharge(value)
        }

        // The preference is shown only when the session's specific destination equals this ride's
        // id.
        if (SessionManager.getInstance().specificDestination == ride.id) {
            presenter.view.showRidePreference()
        }

        // The reject button shows if config allows it or a booked ride was rejected.
        if (config.isExibirCancelarNovaCorrida || rideManager.isRejectedBookedRide) {
            presenter.view.showRejectButton()
        }

        if (config.showPromotionalCodeOnRequest && ride.promotionalCode != null) {
            presenter.view.hideSearching()
        }

        if (config.showPassengerName) {
            presenter.view.showClientName(ride.clientName)
        }

        if (config.showNumberRidesRequestedByPassenger) {
            presenter.view.showRequestedRidesCount(ride.clientRideCount)
        }

        if (ride.cashback != 0.0) {
            presenter.view.showCashback(ride.cashback)
        }
    }
}
