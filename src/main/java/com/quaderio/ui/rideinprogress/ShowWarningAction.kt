/*
 * Shows the finish-ride cancel warning; the BooleanRef's element is read only when the action is
 * invoked.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R
import kotlin.jvm.internal.Ref

internal class ShowWarningAction(
    private val presenter: RideInProgressPresenter,
    private val flag: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.finish_ride_cancel_warning, flag.element)
    }
}
