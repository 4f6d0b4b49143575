package com.quaderio.ui.rideinprogress

/**
 * Dials the raw number when masking is off or unavailable.
 */
internal class ShowCallNumberAction(
    private val presenter: RideInProgressPresenter,
    private val phoneNumber: String,
) : () -> Unit {
    override fun invoke() {
        presenter.view.dialPhone(phoneNumber)
    }
}
