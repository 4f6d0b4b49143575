/*
 * Shows the finish-ride message through showRideActionError, passing the BooleanRef's element as
 * read at invoke time, not construction.
 */
package com.quaderio.ui.rideinprogress

import com.quaderio.R
import kotlin.jvm.internal.Ref

internal class ShowMessageDialogAction(
    private val presenter: RideInProgressPresenter,
    private val flag: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        presenter.view.showRideActionError(R.string.finish_ride_message, flag.element)
    }
}
