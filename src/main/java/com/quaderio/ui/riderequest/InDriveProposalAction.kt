/*
 * Callable action that applies a received InDrive proposal to a ride. On a passenger accept it
 * stops the view's counter, cancels the pending proposal, logs an event, copies the proposed value
 * into the ride's InDrive price and asks the presenter to accept the ride.
 */
package com.quaderio.ui.riderequest

import com.quaderio.data.InDriveActions
import com.quaderio.data.InDriveProposal
import com.quaderio.data.ParseRide
import com.quaderio.utils.AnalyticsLogger

internal class InDriveProposalAction(
    private val inDriveProposal: InDriveProposal,
    private val presenter: Presenter,
    private val ride: ParseRide
) : () -> Unit {
    override fun invoke() {
        // Any action other than a passenger accept shows the wait thanks and rejects the ride.
        if (inDriveProposal.action == InDriveActions.ACTION_PASSENGER_ACCEPT) {
            presenter.view.stopInDriveCounter()
            presenter.cancelInDriveProposalFor(false)

            AnalyticsLogger.logEvent("in_drive_driver_proposal_accepted")

            // The price is set on the ride before callAcceptRide runs.
            ride.inDrivePrice = inDriveProposal.value

            presenter.callAcceptRide()
        } else {
            presenter.view.showWaitThanks()
            presenter.view.rejectRide(null, false)
        }
    }
}
