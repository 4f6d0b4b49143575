/*
 * Callable action that, when config.showReasonOfCancel is set, asks the view for reject reasons
 * and otherwise rejects the ride with no reason.
 */
package com.quaderio.ui.riderequest

import com.quaderio.data.AppConfig

internal class CancelReasonAction(private val config: AppConfig, private val presenter: Presenter) :
    () -> Unit {
    override fun invoke() {
        if (config.showReasonOfCancel) {
            presenter.view.showRejectReasons()
        } else {
            presenter.view.rejectRide(null, false)
        }
    }
}
