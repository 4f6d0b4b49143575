/*
 * Shows the finish-ride message; the BooleanRef is read when invoked, so writes made after
 * construction still apply.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R
import kotlin.jvm.internal.Ref

internal class ShowBooleanMessageAction(
    private val presenter: RideInProgressPresenter,
    private val flag: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.finish_ride_message, flag.element)
    }
}
